/*
 * JobStatus holds eleven private fields, each with a plain getter and setter: three float, five
 * String, two int and one long.
 */
package com.evrevo.paraalarm.model;

public class JobStatus {

		/**
		 * The float fields hold about seven significant digits. For example, an int 16777217
		 * passed to setAg is stored as 16777216.
		 */
		private float ag;
		private String cid;
		private String cu;
		private float jg;
		/**
		 * jid, jn, sl, st and wt have the same names and types as in JobDetail, but nothing here
		 * copies values between the two classes.
		 */
		private int jid;
		private String jn;
		private String pc;
		private float pi;
		private int sl;
		private String st;
		private long wt;

		public float getAg() {
			return ag;
		}

		public String getCid() {
			return cid;
		}

		public String getCu() {
			return cu;
		}

		public float getJg() {
			return jg;
		}

		public int getJid() {
			return jid;
		}

		public String getJn() {
			return jn;
		}

		public String getPc() {
			return pc;
		}

		public float getPi() {
			return pi;
		}

		public int getSl() {
			return sl;
		}

		public String getSt() {
			return st;
		}

		public long getWt() {
			return wt;
		}

		public void setAg(float ag) {
			this.ag = ag;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		public void setCu(String cu) {
			this.cu = cu;
		}

		public void setJg(float jg) {
			this.jg = jg;
		}

		public void setJid(int jid) {
			this.jid = jid;
		}

		public void setJn(String jn) {
			this.jn = jn;
		}

		public void setPc(String pc) {
			this.pc = pc;
		}

		public void setPi(float pi) {
			this.pi = pi;
		}

		public void setSl(int sl) {
			this.sl = sl;
		}

		public void setSt(String st) {
			this.st = st;
		}

		public void setWt(long wt) {
			this.wt = wt;
		}

	}
