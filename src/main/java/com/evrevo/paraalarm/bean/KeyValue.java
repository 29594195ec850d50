/*
 * Holds two public, mutable strings, key and value, with no behaviour.
 */
package com.evrevo.paraalarm.bean;

public class KeyValue {
    public String key;
    public String value;
}
