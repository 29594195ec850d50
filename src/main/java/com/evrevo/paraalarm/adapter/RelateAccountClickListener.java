/*
 * Click handler for a row's right-side view. At click time it reads the adapter's current list at
 * the stored position and reports that account, doing nothing if no listener is set.
 */
package com.evrevo.paraalarm.adapter;

import android.view.View;

class RelateAccountClickListener implements View.OnClickListener {
    final RelateSccAccountAdapter adapter;
    final int position;

    RelateAccountClickListener(RelateSccAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAccountSelected(adapter.accounts.get(position));
        }
    }
}
