/*
 * Callback that receives the card of each clicked message row, in either mode.
 */
package com.evrevo.paraalarm.adapter;

import com.evrevo.paraalarm.model.MessageCenterCard;

public interface OnMessageSelectedListener {
    void onMessageSelected(MessageCenterCard card);
}
