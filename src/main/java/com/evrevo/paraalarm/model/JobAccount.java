/*
 * JobAccount holds one record of sixteen fields and converts it to and from JSON with Gson, which
 * maps each JSON key to the field of the same name. A record parsed with fromJson can be written
 * back with toJson, and its field values survive the round trip.
 */
package com.evrevo.paraalarm.model;

import com.google.gson.Gson;

public class JobAccount {
    /**
     * Field names double as JSON keys for Gson, so renaming a field changes the key that fromJson
     * reads and toJson writes.
     */
    private String centerId;
    private int cores;
    private String jobId;
    private String userId;
    private String account;
    private long startTime;
    private long endTime;
    private String payStatus;
    private int cashAmount;
    private int pointAmount;
    private int costVantage;
    private int costTime;
    private String payAccount;
    private String jobName;
    private String payUserId;
    private long payTime;

    /**
     * Creates a fresh Gson on each call. Keys missing from the JSON leave their fields at 0 or
     * null, unknown keys are ignored, and malformed input throws Gson's JsonSyntaxException. A
     * null argument gives a null result.
     */
    public static JobAccount fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, JobAccount.class);
    }

    public String getAccount() {
        return account;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public String getCenterId() {
        return centerId;
    }

    public int getCores() {
        return cores;
    }

    public int getCostTime() {
        return costTime;
    }

    public int getCostVantage() {
        return costVantage;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCashAmount(int cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setCores(int cores) {
        this.cores = cores;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setCostVantage(int costVantage) {
        this.costVantage = costVantage;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes every field under its Java name. A default Gson skips nulls, so null String fields
     * are left out, while numeric fields always appear, including those that are 0.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
