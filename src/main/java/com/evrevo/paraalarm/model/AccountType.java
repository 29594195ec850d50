package com.evrevo.paraalarm.model;

/**
 * Header row of an account group. It keeps base item type 0, which tells it apart from Account.
 */
public class AccountType extends BaseAccountItem {
    private String typeName;

    public AccountType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
