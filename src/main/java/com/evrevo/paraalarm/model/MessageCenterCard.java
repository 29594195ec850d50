/*
 * MessageCenterCard holds one database row plus a selection flag kept only in memory. fromCursor
 * builds a card from the row the given Android Cursor currently points at, reading ten named
 * columns.
 */
package com.evrevo.paraalarm.model;

import android.database.Cursor;

public class MessageCenterCard {

	/**
	 * selected has no column behind it, and fromCursor always resets it to false.
	 */
	public boolean isSelected() {
		return selected;
	}

	private int c;
	private int tp;
	private long t;
	private String aid;
	private int jid;
	private String jn;
	private String m;
	private String cid;
	private int is_read;
	private int is_deleted;
	private boolean selected;
	private long sid;

	/**
	 * The cursor must already sit on a valid row, and every column named here must exist.
	 * getColumnIndex returns -1 for a missing name, and reading at -1 throws. is_deleted is not
	 * read, so it stays 0 on cards built here.
	 */
	public static MessageCenterCard fromCursor(Cursor cursor) {
		MessageCenterCard mcc = new MessageCenterCard();
		mcc.setSid(cursor.getLong(cursor.getColumnIndex("sid")));
		mcc.setC(cursor.getInt(cursor.getColumnIndex("c")));
		mcc.setTp(cursor.getInt(cursor.getColumnIndex("tp")));
		mcc.setT(cursor.getLong(cursor.getColumnIndex("t")));
		mcc.setAid(cursor.getString(cursor.getColumnIndex("aid")));
		mcc.setJid(cursor.getInt(cursor.getColumnIndex("jid")));
		mcc.setJn(cursor.getString(cursor.getColumnIndex("jn")));
		mcc.setM(cursor.getString(cursor.getColumnIndex("m")));
		mcc.setCid(cursor.getString(cursor.getColumnIndex("cid")));
		mcc.setIs_read(cursor.getInt(cursor.getColumnIndex("is_read")));
		mcc.setSelected(false);
		return mcc;
	}

	public String getAid() {
		return aid;
	}

	public int getC() {
		return c;
	}

	public String getCid() {
		return cid;
	}

	public int getIs_deleted() {
		return is_deleted;
	}

	public int getIs_read() {
		return is_read;
	}

	public int getJid() {
		return jid;
	}

	public String getJn() {
		return jn;
	}

	public String getM() {
		return m;
	}

	public long getSid() {
		return sid;
	}

	public long getT() {
		return t;
	}

	public int getTp() {
		return tp;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setC(int c) {
		this.c = c;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setIs_deleted(int is_deleted) {
		this.is_deleted = is_deleted;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public void setJid(int jid) {
		this.jid = jid;
	}

	public void setJn(String jn) {
		this.jn = jn;
	}

	public void setM(String m) {
		this.m = m;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public void setT(long t) {
		this.t = t;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}
}
