/*
 * Imitates the push SDK by broadcasting its intents: action 10001 carries a JSON payload and
 * action 10002 a client id. The tests then check what the app did with them: posted notifications,
 * the counter and list in activities that are already open, the stored message table and the alarm
 * type config file. The tests change and read the stub server through server.state(), for example
 * to add a message before pushing it or to read a user's device id. Each broadcast is followed by
 * idling the main looper, so the receiver has already run when the next assert checks its effects.
 */
package com.evrevo.paraalarm.push;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.LoginActivity;
import com.evrevo.paraalarm.activity.MainActivity;
import com.evrevo.paraalarm.activity.MessageActivity;
import com.evrevo.paraalarm.bean.CodeFlag;
import com.evrevo.paraalarm.db.DatabaseManager;
import com.evrevo.paraalarm.model.MessageCenterCard;
import com.evrevo.paraalarm.util.AlarmTypeConfig;
import com.evrevo.paraalarm.util.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

/** Push messages as the push SDK broadcasts them to GTPushReceiver, the pulls they start, alarm type names. */
public class PushTest extends AppTest {
    /**
     * Category 1, type 102: the notification title comes from this type's name, not from msg.
     */
    private static final String ALARM = "{\"category\":1,\"type\":102,\"msg\":\"vasp-relax 异常退出\",\"time\":1}";

    @Test
    public void newAlarmNotifiesAndPullsIntoOpenScreens() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class,
                login("alice@example.com", "alice123")).setup().get();
        // Alice starts with 28 seeded messages; the same 28 reappears as the database count in
        // freshInstallNamesFromTheBundledTypes.
        await(() -> "28".equals(text(list, R.id.message_number)));
        ListView rows = Robolectric.buildActivity(MessageActivity.class).setup().get()
                .findViewById(R.id.message_list_view);
        // The list adapter holds one row besides the message cards, so 28 messages give 29 rows
        // and the first card is at index 1.
        await(() -> rows.getAdapter().getCount() == 1 + 28);

        // The message is stored on the server before the push, so the pull that the push triggers
        // can find it; its sid is one above the largest existing sid.
        long sid = server.state().addMessage(1, 102, "alice", 1001, "vasp-relax", "GUANGZHOU", "exited");
        push(ALARM);
        assertEquals("[集群作业异常退出]", titles().toString());
        // Both screens update while they stay open: the counter goes from 28 to 29 and the list
        // from 29 to 30 rows.
        await(() -> "29".equals(text(list, R.id.message_number)) && rows.getAdapter().getCount() == 1 + 29);
        // The new message has the largest sid, so it must be the first card.
        assertEquals(sid, ((MessageCenterCard) rows.getAdapter().getItem(1)).getSid());
    }

    @Test
    public void signedOutPushOnlyKeepsTheClientId() {
        // This push arrives before any login, so it must post nothing, while the client id
        // broadcast is still kept.
        push(ALARM);
        pushClientId("cid-7");
        assertTrue(titles().isEmpty());
        assertEquals("cid-7", ParaAlarmApp.getInstance().getClientId());
    }

    @Test
    public void commandsUpdateTypesShowLinksAndSignOut() throws Exception {
        login("alice@example.com", "alice123");
        pushClientId("cid-42");
        // The app reports the client id to the server as the signed-in user's device id; the test
        // waits for the server's copy to match.
        await(() -> "cid-42".equals(server.state().user(ParaAlarmApp.getInstance().getToken()).deviceId));

        // Category 9, type 2 makes the app fetch the alarm types again; the wait ends once type
        // (9,3) is named Notice and the saved file holds the fetched text.
        push("{\"category\":9,\"type\":2}");
        await(() -> "Notice".equals(ParaAlarmApp.getInstance().getAlarmTypeName(9, 3)));
        assertTrue(config().contains("Maintenance notice"));
        // The notification is titled with the name of type (9,3), and tapping it opens url with
        // ACTION_VIEW.
        push("{\"category\":9,\"type\":3,\"content\":\"周六停机维护\",\"url\":\"https://example.org/n\",\"time\":1}");
        assertEquals("[Notice]", titles().toString());
        Intent link = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/n", link.getAction() + " " + link.getDataString());

        // Category 9, type 1 signs the user out: a toast, a Signed out notification, a cleared
        // login and a start of LoginActivity.
        push("{\"category\":9,\"type\":1,\"msg\":\"请重新登录\",\"time\":2}");
        assertEquals("登录已失效，请重新登录", awaitToast());
        assertTrue(titles().contains("Signed out"));
        assertFalse(ParaAlarmApp.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freshInstallNamesFromTheBundledTypes() throws Exception {
        // A truncated or empty file, as a failed copy leaves, gives no names rather than a crash.
        Files.write(Paths.get(AlarmTypeConfig.configPath), "[{".getBytes(UTF_8));
        // onCreate runs again so that the app reads the broken file; a lookup then finds no name
        // instead of crashing.
        ParaAlarmApp.getInstance().onCreate();
        assertNull(ParaAlarmApp.getInstance().getAlarmTypeName(1, 101));
        Files.write(Paths.get(AlarmTypeConfig.configPath), new byte[0]);
        assertTrue(AlarmTypeConfig.loadTypes().isEmpty());
        new File(AlarmTypeConfig.configPath).delete();
        // With the file gone, onCreate writes the bundled asset alarm_type.json, and the saved
        // file must equal that asset exactly.
        ParaAlarmApp.getInstance().onCreate();
        assertEquals(IOUtils.toString(ParaAlarmApp.getInstance().getAssets().open("alarm_type.json"), UTF_8), config());
        login("alice@example.com", "alice123");
        push("{\"category\":1,\"type\":101,\"msg\":\"lammps-md 开始运行\",\"time\":1}");
        assertEquals("[集群作业开始运行]", titles().toString());
        // No message was added on the server, so the pull stores just the 28 seeded ones.
        await(() -> stored() == 28);
    }

    @Test
    public void pullTakesPagesOf20Then100BelowTheSmallestSidForTenPassesAtMost() {
        login("alice@example.com", "alice123");
        // The 1000 new messages plus 28 seeded ones give 1028, more than one push may fetch: a
        // page of 20 and then nine pages of 100 make 920.
        for (int i = 0; i < 1000; i++) {
            server.state().addMessage(1, 101, "alice", 1001, "vasp-relax", "GUANGZHOU", "started");
        }
        List<Integer> counts = new ArrayList<>();
        // Each pull posts a CodeFlag whose code holds the number of messages it took.
        Subscription s = EventBus.getInstance().observe().subscribe(o -> {
            if (o instanceof CodeFlag) {
                counts.add(((CodeFlag) o).code);
            }
        });
        try {
            push(ALARM);
            // The test waits for the first pull's flag before sending the second push, so the two
            // pulls never overlap.
            await(() -> counts.size() == 1);
            push(ALARM);
            await(() -> counts.size() == 2);
        } finally {
            // Unsubscribing in finally keeps a failed wait from leaving this listener on the
            // EventBus for later tests.
            s.unsubscribe();
        }
        // 1028 for alice: the newest 920 taken, then none new
        assertEquals("[920, 0]", counts.toString());
        assertEquals(920, stored());
    }

    private static long stored() {
        long count = DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().getDatabase(), "t_message_center");
        // The database is closed again after counting, matching the getDatabase call above it.
        DatabaseManager.getInstance().closeDatabase();
        return count;
    }

    private static String config() throws Exception {
        return new String(Files.readAllBytes(Paths.get(AlarmTypeConfig.configPath)), UTF_8);
    }

    private static void push(String payload) {
        // messageid gets a fresh nanoTime value on each call, so two pushes of the same ALARM
        // payload carry different ids.
        send(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes(UTF_8))
                .putExtra("messageid", "m" + System.nanoTime()));
    }

    private static void pushClientId(String clientId) {
        send(new Intent().putExtra("action", 10002).putExtra("clientid", clientId));
    }

    /** The push SDK's broadcast, to the receiver the manifest registers. */
    private static void send(Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.paraalarm").setPackage(app.getPackageName())
                .putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : notifications()) {
            // The titles follow the order of getAllNotifications, so toString gives forms such as
            // "[Notice]".
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }
}
