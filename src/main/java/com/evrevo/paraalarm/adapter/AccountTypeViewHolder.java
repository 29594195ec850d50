/*
 * Caches a header row's type-name TextView in the row's tag, so recycled rows skip the lookup.
 */
package com.evrevo.paraalarm.adapter;

import android.widget.TextView;

class AccountTypeViewHolder {
    final AccountMenuAdapter adapter;
    public TextView typeName;

    AccountTypeViewHolder(AccountMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
