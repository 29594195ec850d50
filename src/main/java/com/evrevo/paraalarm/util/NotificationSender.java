/*
 * Shows a system notification for each push payload. send picks one of two builders. Category 9
 * with type 3 gets a notification that shows the payload's content and opens its URL with a VIEW
 * intent. Any other payload shows its msg text and opens MainActivity. Both take their title from
 * the app's alarm-type name lookup, use maximum priority with all defaults, and are dismissed when
 * tapped. The one shared instance comes from NotificationSenderHolder and keeps the application
 * context.
 */
package com.evrevo.paraalarm.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.MainActivity;
import com.evrevo.paraalarm.push.PushPayload;

public class NotificationSender {

  private Context context;

  NotificationSender() {
    // The application context is read once, so the app must be set up before the first call to
    // getInstance.
    context = ParaAlarmApp.getContext();
  }

  public static NotificationSender getInstance() {
    return NotificationSenderHolder.instance;
  }

  private void buildSpecialNotification(NotificationCompat.Builder builder, PushPayload payload) {
    String title = ParaAlarmApp.getInstance().getAlarmTypeName(payload.getCategory(), payload.getType());
    builder.setSmallIcon(R.mipmap.ic_launcher);
    builder.setTicker(payload.getMsg());
    builder.setContentTitle(title);
    builder.setContentText(payload.getContent());
    builder.setWhen(payload.getTime());
    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(
        payload.getContent())
        .setBigContentTitle(title);
    builder.setStyle(style);

    // A tap opens whatever activity handles viewing the payload's URL.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.getUrl()));
    PendingIntent pi = PendingIntent.getActivity(
        context,
        (int) System.currentTimeMillis(),
        intent,
        0
    );
    builder.setContentIntent(pi);
    builder.setAutoCancel(true);
    builder.setPriority(NotificationCompat.PRIORITY_MAX);
    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
  }

  private void buildDefaultNotification(
      NotificationCompat.Builder builder, PushPayload payload
  ) {
    String title = ParaAlarmApp.getInstance().getAlarmTypeName(payload.getCategory(), payload.getType());
    builder.setSmallIcon(R.mipmap.ic_launcher);
    builder.setTicker(payload.getMsg());
    builder.setContentTitle(title);
    // Here msg fills both the ticker and the body, while the URL form puts content in the body.
    builder.setContentText(payload.getMsg());
    builder.setWhen(payload.getTime());
    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(
        payload.getMsg())
        .setBigContentTitle(title);
    builder.setStyle(style);

    // Always opens MainActivity, whatever the payload holds.
    Intent intent = new Intent(context, MainActivity.class);
    PendingIntent pi = PendingIntent.getActivity(
        context,
        (int) System.currentTimeMillis(),
        intent,
        0
    );
    builder.setContentIntent(pi);
    builder.setAutoCancel(true);
    builder.setPriority(NotificationCompat.PRIORITY_MAX);
    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
  }

  public void send(PushPayload payload) {
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

    // Only category 9 with type 3 gets the URL form.
    if (payload.getCategory() == 9 && payload.getType() == 3) {
      buildSpecialNotification(builder, payload);
    } else {
      buildDefaultNotification(builder, payload);
    }

    // The current time as notification id keeps each notification separate instead of replacing
    // the last one; the cast keeps only the low 32 bits of the milliseconds.
    nm.notify((int) System.currentTimeMillis(), builder.build());
  }
}
