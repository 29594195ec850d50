/*
 * Caches a message row's views, found once in MessageCenterAdapter.getView and stored as the row's
 * tag; handleItemClick reads it back from the clicked view.
 */
package com.evrevo.paraalarm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    final MessageCenterAdapter adapter;
    ImageView checkBox;
    View categoryImage;
    TextView categoryName;
    TextView jobId;
    TextView typeView;
    TextView dateView;
    TextView timeView;

    MessageViewHolder(MessageCenterAdapter adapter) {
        this.adapter = adapter;
    }
}
