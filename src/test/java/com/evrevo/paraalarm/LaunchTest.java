/*
 * Drives the launcher screen under Robolectric and checks where it sends the user. Each test
 * builds WelcomeActivity, advances the main looper by one second so its delayed hand-off runs, and
 * reads the class named in the intent it started. The signed-in cases log in through the shared
 * test base first. In the third test, resetting the stub server before launch is what turns the
 * stored token into a refused one. The first test also prints the visible texts and hints of the
 * login screen to standard output, walking the view tree depth first.
 */
package com.evrevo.paraalarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.paraalarm.activity.LoginActivity;
import com.evrevo.paraalarm.activity.MainActivity;
import com.evrevo.paraalarm.activity.WelcomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher: WelcomeActivity waits a second, then sends a fresh install to login and a
 * signed-in user, once the server accepts the token, to the job list. Also the README's start
 * command, which prints the screen reached.
 */
public class LaunchTest extends AppTest {

    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The looper stays paused until advanced, so without a full second here the delayed start
        // never runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return awaitStarted(welcome);
    }

    @Test
    public void freshInstallReachesLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("Screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
    }

    @Test
    public void signedInUserGoesToJobList() {
        login("alice@example.com", "alice123");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void refusedTokenGoesToLogin() {
        login("alice@example.com", "alice123");
        server.reset();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * Prints a view's text, or its hint in brackets when the text is empty, then recurses into the
     * children of a ViewGroup; an invisible view is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
