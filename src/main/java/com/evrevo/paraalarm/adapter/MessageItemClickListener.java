/*
 * Click handler for one message row; it keeps the position captured at bind time and passes the
 * clicked view, whose tag holds the row's checkbox.
 */
package com.evrevo.paraalarm.adapter;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener {

    final MessageCenterAdapter adapter;
    final int position;

    MessageItemClickListener(MessageCenterAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(v, position);
    }
}
