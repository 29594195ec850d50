/*
 * Holds one int kind tag for subclasses: Account sets it to 1, and otherwise it stays 0.
 */
package com.evrevo.paraalarm.model;

public class BaseAccountItem {
    private int base_item_type;

    public int getBase_item_type() {
        return base_item_type;
    }

    public void setBase_item_type(int base_item_type) {
        this.base_item_type = base_item_type;
    }

}
