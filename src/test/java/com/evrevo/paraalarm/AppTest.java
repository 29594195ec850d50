package com.evrevo.paraalarm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.paraalarm.activity.AppJsBridge;
import com.evrevo.paraalarm.activity.BaseWebviewActivity;
import com.evrevo.paraalarm.activity.LoginActivity;
import com.evrevo.paraalarm.activity.MainActivity;
import com.evrevo.paraalarm.db.DatabaseManager;
import com.evrevo.paraalarm.util.AlarmTypeConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ParaServer;

/**
 * Runs the app in Robolectric against the server replacement on a free loopback port, reset to
 * its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ParaServer server;
    private static String serverUrl;

    static {
        // Retrofit then hands Call results to the main looper, as it does on Android.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new ParaServer("stubs/server/seed.json");
            serverUrl = "http://127.0.0.1:" + server.start(0);
        }
        System.setProperty("paraalarm.server", serverUrl);
        server.reset();
        // The app's static store and config path outlive each test's application: empty the store
        // and take this test's data directory, as a fresh start would.
        DatabaseManager.getInstance().getDatabase().delete("t_message_center", null, null);
        DatabaseManager.getInstance().closeDatabase();
        AlarmTypeConfig.configPath = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir
                + "/config/alarm_type.json";
        if (!new File(AlarmTypeConfig.configPath).exists()) {
            AlarmTypeConfig.copyDefaultConfig();
        }
        ParaAlarmApp.getInstance().setAlarmTypes(AlarmTypeConfig.loadTypes());
    }

    /** Points the app at a closed loopback port, as when the network is down, or back online. */
    public static void online(boolean online) throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("paraalarm.server", online ? serverUrl : "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Runs the main looper until the condition holds, while network threads answer. */
    public static void await(Callable<Boolean> condition) {
        try {
            // The first answers in a cold JVM on a loaded machine can take several seconds.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent awaitStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    public static String awaitToast() {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** The refresh gesture: spinner on, listener told. */
    public static void pullToRefresh(SwipeRefreshLayout view) {
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // ButterKnife takes the next click only after a message it posts here has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The page's part: GETs the URL the page loaded (its form), then posts the typed fields to it
     * (its query stands for the prefilled ones), with the bridge's token when the page has one, as
     * the page's script does. Returns the reply: {"code":0,"next":URL}, or {"code":N} when refused.
     */
    public static JsonObject submitPage(BaseWebviewActivity page, String typed) throws IOException {
        ShadowWebView web = shadowOf(page.mWebView);
        URL url = new URL(web.getLastLoadedUrl());
        // Robolectric leaves a page load's callbacks to the test.
        web.getWebViewClient().onPageStarted(page.mWebView, url.toString(), null);
        web.getWebViewClient().onPageFinished(page.mWebView, url.toString());
        assertTrue(read(url.openStream()).contains("<form"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        AppJsBridge bridge = (AppJsBridge) web.getJavascriptInterface("sccjsinterface");
        if (bridge != null) {
            c.setRequestProperty("PARA_MTOKEN", bridge.getMToken());
        }
        c.getOutputStream().write(typed.getBytes("UTF-8"));
        InputStream reply = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
        return new JsonParser().parse(read(reply)).getAsJsonObject();
    }

    private static String read(InputStream in) {
        try (Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Logs in through the login screen and returns the intent it opens (MainActivity). */
    public static Intent login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, name);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login);
        Intent next = awaitStarted(login);
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("login did not open MainActivity");
        }
        return next;
    }
}
