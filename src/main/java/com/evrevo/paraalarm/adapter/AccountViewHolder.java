/*
 * Caches an account row's name TextView and checkmark ImageView, found once when
 * AccountMenuAdapter inflates the row.
 */
package com.evrevo.paraalarm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AccountViewHolder {
    final AccountMenuAdapter adapter;
    public TextView nameView;
    public ImageView chooseView;

    AccountViewHolder(AccountMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
