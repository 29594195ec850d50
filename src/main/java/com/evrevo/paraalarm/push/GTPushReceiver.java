/*
 * Receives broadcasts from a push service and acts on their integer "action" extra. Action 10001
 * carries a message id and a byte payload, which is decoded from JSON into a PushPayload and
 * routed by category: category 9 goes to command handling by type, categories 1 to 3 show a
 * notification and start a message pull while a user is logged in, and any other category is
 * dropped. Action 10002 carries a client id, which is stored on the app object and synced only
 * while a user is logged in.
 */
package com.evrevo.paraalarm.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.util.AlarmTypeConfig;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.NotificationSender;

/**
 * To handle push messages
 *
 */
public class GTPushReceiver extends BroadcastReceiver {

    /**
     * A new message was announced, pull in messages and display
     */
    private void handlePullMessage(String messageId, PushPayload payload) {
        // Nothing happens while logged out, so pushes received before login neither notify nor
        // pull.
        if (ParaAlarmApp.getInstance().isLoggedIn()) {
            NotificationSender.getInstance().send(payload);
            // The pull runs on the shared PullController, which pages through new messages and
            // posts the total when done.
            PullController.getInstance().start();
        }
    }

    private void handleCommand(String messageId, PushPayload payload) {

        switch (payload.getType()) {
            case 1:
                NotificationSender.getInstance().send(payload);
                // After the notification, the error handler is given a server message whose code
                // is 401.
                ErrorHandler.getInstance().handleServerMessage("{\"code\": 401}", null);
                break;
            case 2:
                // Reload the alarm types from the given address, or the default one
                String url = payload.getUrl();
                if (url == null || url.trim().length() == 0) {
                    // A null, empty or whitespace-only url falls back to the fixed default config
                    // address.
                    url = "https://mobile.alarmapp.example/config/alarm_type.json";
                }
                AlarmTypeConfig.fetchAndSaveTypes(url);
                break;
            case 3:
                NotificationSender.getInstance().send(payload);
                break;
            default:
                break;
        }
    }

    private void dispatchPayload(String messageId, PushPayload payload) {
        switch (payload.getCategory()) {
            case 9:
                // command
                handleCommand(messageId, payload);
                break;
            case 1:
                handlePullMessage(messageId, payload);
                break;
            case 2:
                handlePullMessage(messageId, payload);
                break;
            case 3:
                handlePullMessage(messageId, payload);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");
        Log.d(getClass().getName(), "=================>" + action);
        switch (action) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                String messageId = bundle.getString("messageid");

                if (payload != null && messageId != null) {
                    // The bytes are decoded with the platform default charset.
                    String json = new String(payload);
                    Log.d(getClass().getName(), "===========>" + json);
                    Gson gson = new Gson();
                    PayloadTypeToken token = new PayloadTypeToken();
                    // The token gives Gson the PushPayload type to build from the JSON.
                    PushPayload pl = gson.fromJson(json, token.getType());
                    dispatchPayload(messageId, pl);
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");

                ParaAlarmApp.getInstance().setClientId(cid);

                if (ParaAlarmApp.getInstance().isLoggedIn()) {
                    ParaAlarmApp.getInstance().syncClientId();
                }
                break;
            default:
                break;
        }
    }

}
