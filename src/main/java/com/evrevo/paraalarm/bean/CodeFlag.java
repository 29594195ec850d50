/*
 * Pairs an integer code with an enabled flag; both fields are public and mutable.
 */
package com.evrevo.paraalarm.bean;

public class CodeFlag {
    public CodeFlag(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }
    public int code;
    public boolean enabled = true;
}
