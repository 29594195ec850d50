/*
 * Account extends BaseAccountItem, tags itself with kind 1 in its constructor, and holds five
 * plain fields with getters and setters. toJson writes those five fields into one JSON object
 * string, but not the inherited kind.
 */
package com.evrevo.paraalarm.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Account extends BaseAccountItem {

    /**
     * Every Account constructor call stores this value as base_item_type.
     */
    public static final int BASEITEMACCOUNT = 1;

	private int at;
	private boolean superAdmin;
	private String aid;
    private String cluster;
	private String ade;

    public String getAde() {
        return ade;
    }
    public String getAid() {
        return aid;
    }

    public int getAt() {
        return at;
    }

    public String getCluster() {return cluster;}

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public Account(){
        this.setBase_item_type(BASEITEMACCOUNT);
    }

    public void setAde(String ade) {
        this.ade = ade;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setCluster(String cluster){this.cluster=cluster;}

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    /**
     * Builds a HashMap keyed by field name and hands it to org.json. The key order in the output
     * is not fixed, and base_item_type is left out.
     */
    public String toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("at", this.at);
        map.put("aid", this.aid);
        map.put("ade", this.ade);
        map.put("superAdmin", this.superAdmin);
        map.put("cluster",this.cluster);

        return new JSONObject(map).toString();
    }
}
