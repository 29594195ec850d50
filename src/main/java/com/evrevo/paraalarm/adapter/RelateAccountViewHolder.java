/*
 * Caches an account row's name TextView and its right-side view, which gets a new click listener
 * on every bind.
 */
package com.evrevo.paraalarm.adapter;

import android.view.View;
import android.widget.TextView;

class RelateAccountViewHolder {
    final RelateSccAccountAdapter adapter;
    public TextView nameView;
    public View rightView;

    RelateAccountViewHolder(RelateSccAccountAdapter adapter) {
        this.adapter = adapter;
    }
}
