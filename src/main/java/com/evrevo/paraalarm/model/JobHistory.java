/*
 * Holds two Strings, d and st, and a long, t, each with an unchecked getter and setter. They start
 * at null and 0.
 */
package com.evrevo.paraalarm.model;

public class JobHistory {
    private String d;
	private long t;
	private String st;

    public String getD() {
        return d;
    }

    public long getT() {
    return t;
}

    public String getSt() {
    return st;
}

    public void setD(String d) {
    this.d = d;
}
	public void setT(long t) {

		this.t = t;
	}

    public void setSt(String st) {
    this.st = st;
}

}
