/*
 * Plain holder of three public fields, with no methods or checks.
 */
package com.evrevo.paraalarm.model;

public class AlarmTypes {
    public int category;
    public int type;
    public String name;
}
