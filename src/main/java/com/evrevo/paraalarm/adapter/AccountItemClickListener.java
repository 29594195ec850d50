/*
 * Click handler for one account menu row; passes the position fixed at bind time to
 * AccountMenuAdapter.selectAccount.
 */
package com.evrevo.paraalarm.adapter;

import android.view.View;

class AccountItemClickListener implements View.OnClickListener{
    final AccountMenuAdapter adapter;
    final int position;

    AccountItemClickListener(AccountMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectAccount(position);
    }
}
