/*
 * Builds the user_message version 1 helper when this class is first touched.
 */
package com.evrevo.paraalarm.db;

import com.evrevo.paraalarm.ParaAlarmApp;

class DbHelperHolder {
    static final MessageDbHelper instance = new MessageDbHelper(ParaAlarmApp.getContext(), "user_message", 1);
}
