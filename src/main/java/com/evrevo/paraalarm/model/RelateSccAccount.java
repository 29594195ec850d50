/*
 * Holds four String fields, clusterName, jobuserName, jobuserPassword and userId, each with a
 * plain getter and setter.
 */
package com.evrevo.paraalarm.model;

public class RelateSccAccount {
    /**
     * There is no constructor or validation, so every field is null until its setter runs, and the
     * setters accept null or any text.
     */
    private String clusterName;
    private String jobuserName;
    private String jobuserPassword;
    private String userId;

    public String getClusterName() {
        return clusterName;
    }

    public String getJobuserName() {
        return jobuserName;
    }

    public String getJobuserPassword() {
        return jobuserPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setJobuserName(String jobuserName) {
        this.jobuserName = jobuserName;
    }

    public void setJobuserPassword(String jobuserPassword) {
        this.jobuserPassword = jobuserPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
