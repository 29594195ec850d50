package com.evrevo.paraalarm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

/**
 * Push messages as the push SDK broadcasts them to GTPushReceiver, the pull into the local
 * message store they start, and the alarm type names.
 */
public class PushTest extends AppTest {
    private static final String ALARM = "{\"category\":1,\"type\":102,\"msg\":\"vasp-relax 异常退出\",\"time\":1}";

    @Before
    public void freshStoreAndTypes() {
        // The store's helper and the config path are fixed on first use, in the first test's data
        // directory: empty the store, and read the types this start copied into this test's.
        DatabaseManager.getInstance().getDatabase().delete("t_message_center", null, null);
        DatabaseManager.getInstance().closeDatabase();
        AlarmTypeConfig.configPath = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir,
                "config/alarm_type.json").getPath();
        if (!new File(AlarmTypeConfig.configPath).exists()) {
            AlarmTypeConfig.copyDefaultConfig();
        }
        ParaAlarmApp.getInstance().setAlarmTypes(AlarmTypeConfig.loadTypes());
    }

    @Test
    public void newAlarmNotifiesAndPullsIntoOpenScreens() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class,
                login("alice@example.com", "alice123")).setup().get();
        await(() -> "28".equals(text(list, R.id.message_number)));
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView rows = centre.findViewById(R.id.message_list_view);
        await(() -> rows.getAdapter().getCount() == 1 + 28);

        long sid = server.state().addMessage(1, 102, "alice", 1001, "vasp-relax", "GUANGZHOU", "exited");
        push(ALARM);

        assertEquals("[集群作业异常退出]", titles().toString());
        await(() -> "29".equals(text(list, R.id.message_number)));
        await(() -> rows.getAdapter().getCount() == 1 + 29);
        assertEquals(sid, ((MessageCenterCard) rows.getAdapter().getItem(1)).getSid());
    }

    @Test
    public void signedOutPushOnlyKeepsTheClientId() {
        push(ALARM);
        pushClientId("cid-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles().isEmpty());
        assertEquals("cid-7", ParaAlarmApp.getInstance().getClientId());
    }

    @Test
    public void commandsUpdateTypesShowLinksAndSignOut() throws IOException {
        login("alice@example.com", "alice123");
        pushClientId("cid-42");
        await(() -> "cid-42".equals(server.state().user(ParaAlarmApp.getInstance().getToken()).deviceId));

        push("{\"category\":9,\"type\":2}");
        await(() -> "Notice".equals(ParaAlarmApp.getInstance().getAlarmTypeName(9, 3)));
        assertTrue(new String(Files.readAllBytes(new File(AlarmTypeConfig.configPath).toPath()),
                StandardCharsets.UTF_8).contains("Maintenance notice"));

        push("{\"category\":9,\"type\":3,\"content\":\"周六停机维护\",\"url\":\"https://example.org/n\",\"time\":1}");
        assertEquals("[Notice]", titles().toString());
        Intent link = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/n", link.getDataString());

        push("{\"category\":9,\"type\":1,\"msg\":\"请重新登录\",\"time\":2}");
        assertEquals("登录已失效，请重新登录", awaitToast());
        assertTrue(titles().contains("Signed out"));
        assertFalse(ParaAlarmApp.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freshInstallNamesFromTheBundledTypes() throws IOException {
        new File(AlarmTypeConfig.configPath).delete();
        ParaAlarmApp.getInstance().onCreate();
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("alarm_type.json")) {
            assertEquals(IOUtils.toString(asset, StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(new File(AlarmTypeConfig.configPath).toPath()), StandardCharsets.UTF_8));
        }
        login("alice@example.com", "alice123");
        push("{\"category\":1,\"type\":101,\"msg\":\"lammps-md 开始运行\",\"time\":1}");
        assertEquals("[集群作业开始运行]", titles().toString());
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView rows = centre.findViewById(R.id.message_list_view);
        await(() -> rows.getAdapter().getCount() == 1 + 28 && rows.getChildCount() > 1);
        // newest: sid 28, category 2 type 201
        assertEquals("账户余额不足", text(rows.getChildAt(1), R.id.message_type));
    }

    @Test
    public void pullTakesPagesOf20Then100BelowTheSmallestSidForTenPassesAtMost() {
        login("alice@example.com", "alice123");
        for (int i = 0; i < 1000; i++) {
            server.state().addMessage(1, 101, "alice", 1001, "vasp-relax", "GUANGZHOU", "started");
        }
        List<CodeFlag> flags = new ArrayList<>();
        Subscription s = EventBus.getInstance().observe().subscribe(o -> {
            if (o instanceof CodeFlag) {
                flags.add((CodeFlag) o);
            }
        });
        try {
            push(ALARM);
            await(() -> flags.size() == 1);
            assertEquals(20 + 9 * 100, flags.get(0).code);
            push(ALARM);
            await(() -> flags.size() == 2);
            assertEquals(0, flags.get(1).code);
        } finally {
            s.unsubscribe();
        }
        android.database.Cursor c = DatabaseManager.getInstance().getDatabase()
                .rawQuery("SELECT count(*), min(sid) FROM t_message_center", null);
        c.moveToFirst();
        assertEquals("920 113", c.getInt(0) + " " + c.getLong(1));
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    @Test
    public void refusedTokenDuringThePullSignsOut() {
        login("alice@example.com", "alice123");
        server.reset();
        push(ALARM);
        assertEquals("登录已失效，请重新登录", awaitToast());
        assertFalse(ParaAlarmApp.getInstance().isLoggedIn());
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static void push(String payload) {
        send(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8))
                .putExtra("messageid", "m" + System.nanoTime()));
    }

    private static void pushClientId(String clientId) {
        send(new Intent().putExtra("action", 10002).putExtra("clientid", clientId));
    }

    /** Sends the broadcast the push SDK sends, to the receiver the manifest registers. */
    private static void send(Intent extras) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.paraalarm").setPackage(app.getPackageName())
                .putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : notifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }
}
