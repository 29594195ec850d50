/*
 * Callback that receives the related account whose row's right-side view was clicked.
 */
package com.evrevo.paraalarm.adapter;

import com.evrevo.paraalarm.model.RelateSccAccount;

public interface OnRelateAccountSelectedListener {
    void onAccountSelected(RelateSccAccount account);
}
