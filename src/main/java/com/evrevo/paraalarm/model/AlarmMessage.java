/*
 * AlarmMessage keeps four top-level values and a nested P object, and several of its getters read
 * P's fields instead of storing their own copies. P must be set before getAid, getCid, getJid,
 * getJn, getM or toString is called, because each of them dereferences it.
 */
package com.evrevo.paraalarm.model;

public class AlarmMessage {

    private long sid;
	private int c;
	private int tp;
	private long t;

	/**
	 * Holds the remaining fields. AlarmMessage has no setters for them, so they change only
	 * through getP() or through a new P passed to setP.
	 */
	private P p;

	public String getAid() {
		return p.getAid();
	}

	public int getC() {
		return c;
	}

	public String getCid() {
        return p.getCid();
	}

	public int getJid() {
		return p.getJid();
	}

	public String getJn() {
		return p.getJn();
	}

	public String getM (){
		return p.getM();
	}

	public P getP() {
        return p;
    }

	public long getSid(){return sid;}

    public long getT() {
        return t;
    }

	public int getTp() {
		return tp;
	}

    public void setC(int c) {
        this.c = c;
    }

    public void setP(P p) {
        this.p = p;
    }

    public void setSid(long sid){this.sid = sid;}

    public void setT(long t) {
        this.t = t;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    /**
     * p appears twice in the output, once through the explicit p.toString() call and once through
     * string concatenation.
     */
    @Override
    public String toString() {
        return "AlarmMessage{"
                + "payloadObj=" + p.toString()
                + ", sid="+ sid
                + ", c=" + c
                + ", tp=" + tp
                + ", t=" + t
                + ", p='" + p + "'"
                + '}';
    }

    /**
     * P is a package-private static holder of five fields, so only code in this package can name
     * the type that getP returns.
     */
    static class P {
    	private String aid;
    	private int jid;
    	private String jn;
    	private String m;
    	private String cid;

    	public String getAid() {
    		return aid;
    	}

    	public String getCid() {
    		return cid;
    	}

    	public int getJid() {
    		return jid;
    	}

    	public String getJn() {
    		return jn;
    	}

        public String getM (){return m;}

    	public void setAid(String aid) {
    		this.aid = aid;
    	}

    	public void setCid(String cid) {
    		this.cid = cid;
    	}

    	public void setJid(int jid) {
    		this.jid = jid;
    	}

    	public void setJn(String jn) {
    		this.jn = jn;
    	}

        public void setM (String m){ this.m = m;}

    	@Override
    	public String toString() {
    		return "P{"
    				+ "aid='" + aid + '\''
    				+ ", jid=" + jid
    				+ ", jn='" + jn + '\''
                    + ", m='" + m + '\''
    				+ ", cid='" + cid + '\''
    				+ '}';
    	}
    }
}
