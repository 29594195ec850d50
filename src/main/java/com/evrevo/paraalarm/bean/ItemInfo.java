/*
 * Holds a public integer id with title and content strings, and no logic.
 */
package com.evrevo.paraalarm.bean;

public class ItemInfo {
    public int id;
    public String title;
    public String content;
}
