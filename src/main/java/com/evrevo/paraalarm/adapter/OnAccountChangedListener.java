/*
 * Callback fired after AccountMenuAdapter has saved and redrawn a newly chosen account.
 */
package com.evrevo.paraalarm.adapter;

public interface OnAccountChangedListener {
    public void onAccountChanged();
}
