/*
 * UserInfo holds eight user fields and converts them to and from JSON with Gson, which matches
 * JSON keys to field names. getUserLoginName returns email or mphone. main parses a sample record,
 * sets m_token and prints the result of toJson.
 */
package com.evrevo.paraalarm.model;

import com.google.gson.Gson;

public class UserInfo {
    private String userId;
    private int role;
    private String email;
    private long updateDate;
    private long createDate;
    private String mphone;
    private String name;
    private String m_token;

    /**
     * Keys with no matching field, such as password or sex in the sample in main, are ignored.
     * Missing keys leave their fields at 0 or null, and a null argument returns null.
     */
    public static UserInfo fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserInfo.class);
    }

    /**
     * The first println shows only Object's default class-and-hash text, since UserInfo does not
     * override toString. The second shows the JSON, now with m_token but without the null name and
     * mphone.
     */
    public static void main(String[] args) {
        String json = "{\n" +
                "        \"userId\": \"SELF-0000000000000000000000000000000000000000000\",\n" +
                "        \"password\": null,\n" +
                "        \"role\": 1,\n" +
                "        \"sex\": 0,\n" +
                "        \"email\": \"user@mail.example\",\n" +
                "        \"name\": null,\n" +
                "        \"mphone\": null,\n" +
                "        \"deleted\": false,\n" +
                "        \"createDate\": 1439804136000,\n" +
                "        \"updateDate\": 1439804136000,\n" +
                "        \"lockStatus\": 0,\n" +
                "        \"lockExpiredTime\": null,\n" +
                "        \"weixinId\": null,\n" +
                "        \"idCardNumber\": null\n" +
                "        }";
        UserInfo userInfo = UserInfo.fromJson(json);
        System.out.println(userInfo);
        userInfo.m_token = "aaa";
        System.out.println(userInfo.toJson());
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getM_token() {
        return m_token;
    }

    public String getMphone() {
        return mphone;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns email when it is non-null and mphone otherwise, so the result is null when both are
     * null.
     */
    public String getUserLoginName() {
        return this.email != null ? this.email : this.mphone;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setM_token(String m_token){this.m_token = m_token;}

    public void setMphone(String mphone){
        this.mphone = mphone;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Uses a default Gson, so null String fields are left out of the output, while role and both
     * dates are always written.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
