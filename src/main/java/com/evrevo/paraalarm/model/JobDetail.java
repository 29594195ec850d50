/*
 * JobDetail holds twelve private fields, four String and the rest int or long, each with a plain
 * getter and setter and no other logic.
 */
package com.evrevo.paraalarm.model;

public class JobDetail {
	/**
	 * There is no constructor, so the String fields start as null and the numeric fields as 0
	 * until set, and the getters return those defaults.
	 */
	private String ca;
	private long et;
	private int jid;
	private String jn;
	private int sl;
	private String st;
	private long stt;
	private long wt;

    private String cn;
    private int c;
    private long n;
    private long utt;

	public int getC() {
		return c;
	}

	public String getCa() {
		return ca;
	}

	public String getCn() {
		return cn;
	}

	public long getEt() {
		return et;
	}

	public int getJid() {
		return jid;
	}

	public String getJn() {
		return jn;
	}

	public long getN() {
		return n;
	}

	public int getSl() {
		return sl;
	}

	public String getSt() {
		return st;
	}

	public long getStt() {
		return stt;
	}

	public long getUtt() {
		return utt;
	}

	public long getWt() {
		return wt;
	}

    public void setC(int c) {
        this.c = c;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    /**
     * Like every setter here, it stores the value without checks, so negative long values are kept
     * as given.
     */
    public void setEt(long et) {

        this.et = et;
    }

    public void setJid(int jid) {
        this.jid = jid;
    }

    public void setJn(String jn) {
        this.jn = jn;
    }

    public void setN(long n) {
        this.n = n;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStt(long stt) {
        this.stt = stt;
    }

    public void setUtt(long utt) {
        this.utt = utt;
    }

    public void setWt(long wt) {
        this.wt = wt;
    }
}
