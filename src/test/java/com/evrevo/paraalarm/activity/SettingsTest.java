/*
 * Tests the settings screen and the screens it opens against the stub server: the demo-data
 * switch, the do-not-disturb range picked in DndActivity, the version check, logout, changing the
 * password and the rows that open other screens. Screens are built through open, which records
 * each controller so destroyScreens can tear them down after each test. Server-side effects are
 * read through user(), the account behind the first token in the stub state. pick drives a
 * PickerView with synthetic touch events, and idle runs the main looper between taps so the
 * debounced listeners accept the next one.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.model.JobStatus;
import com.evrevo.paraalarm.util.PrefsHelper;
import com.evrevo.paraalarm.widget.PickerView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Settings: demo data, do-not-disturb, version check, logout, change password and the rows. */
public class SettingsTest extends AppTest {

    private static State.User user() {
        // Assumes exactly one signed-in session; with no tokens, next() throws
        // NoSuchElementException.
        return server.state().tokens.values().iterator().next();
    }

    /** Runs the main looper, which also lets the debounced click listeners take the next tap. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens, so they leave the app-wide EventBus before the next test. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : opened) {
            // Walks each screen back through pause and stop before destroy, the order the
            // lifecycle expects.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private SettingActivity settings() {
        return open(SettingActivity.class, new Intent());
    }

    private static String firstJob(MainActivity main) {
        // An empty string for an empty list keeps the startsWith checks simple; otherwise the
        // getJn value of the first JobStatus.
        return main.jobAdapter.getCount() == 0 ? "" : ((JobStatus) main.jobAdapter.getItem(0)).getJn();
    }

    private static Intent loginScreenStarted() {
        // getNextStartedActivity takes the intent off the queue, so a start of any other screen is
        // dropped by this check.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    /** Drags the picker one item a move, up for later values, until the label shows the value. */
    private static void pick(DndActivity dnd, PickerView picker, int label, String value) {
        // The hour picker wraps at 24, the minute picker at 60.
        int n = picker == dnd.hourPV ? 24 : 60;
        // Steps forward with wrap-around: from 08 to 22 gives (22 - 8 + 24) % 24 = 14, and from
        // minute 50 to 05 gives (5 - 50 + 60) % 60 = 15.
        int steps = (Integer.parseInt(value) - Integer.parseInt(text(dnd, label)) + n) % n;
        // Starts in the middle and moves up 0.22 of the picker's height per item.
        float y = picker.getHeight() / 2f, step = picker.getHeight() * 0.22f;
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp and x = 10; only y changes between them.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= steps; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - i * step, 0));
        }
        // Released a little off the item, so the picker scrolls back in steps before it reports.
        float end = y - steps * step - step * 0.4f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, end, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, end, 0));
        // The label changes only after the picker settles, so this waits.
        await(() -> text(dnd, label).equals(value));
    }

    @Test
    public void demoSwitchSetsServerFlagAndReloadsJobs() {
        final MainActivity main = open(MainActivity.class, login("alice@example.com", "alice123"));
        await(() -> main.jobAdapter.getCount() > 0);
        // Before the switch, the job list holds real jobs.
        assertFalse(firstJob(main).startsWith("demo-"));
        click(main, R.id.setting);
        final SettingActivity setting = open(SettingActivity.class, awaitStarted(main));
        click(setting, R.id.switch_demo_data);
        // The switch sets the server's demo flag and MainActivity reloads demo- jobs on its own.
        await(() -> user().demo && firstJob(main).startsWith("demo-"));
        assertTrue(setting.demoSwitch.isChecked());
        final SettingActivity again = settings();
        // A new settings screen shows the switch on, so the state was kept.
        await(() -> again.demoSwitch.isChecked());
    }

    @Test
    public void failedDemoSwitchGoesBack() {
        login("alice@example.com", "alice123");
        final SettingActivity setting = settings();
        // With every token gone the server answers the switch with 401, and the switch turns back
        // off.
        server.state().tokens.clear();
        click(setting, R.id.switch_demo_data);
        assertEquals(setting.getString(R.string.server_error_401), awaitToast());
        assertFalse(setting.demoSwitch.isChecked());
    }

    @Test
    public void dndRangeIsPickedSavedAndShown() {
        login("alice@example.com", "alice123");
        final SettingActivity setting = settings();
        // The time row is hidden while no range is on.
        assertEquals(View.GONE, setting.dndTimeView.getVisibility());
        click(setting, R.id.switch_dnd);
        final DndActivity dnd = open(DndActivity.class, awaitStarted(setting));
        click(dnd, R.id.dnd_start_time);
        pick(dnd, dnd.hourPV, R.id.dnd_start_time_hour, "22");
        pick(dnd, dnd.minutePV, R.id.dnd_start_time_minute, "30");
        click(dnd, R.id.dnd_end_time);
        pick(dnd, dnd.hourPV, R.id.dnd_end_time_hour, "07");
        pick(dnd, dnd.minutePV, R.id.dnd_end_time_minute, "05");
        // Confirm sends the range to the server, shows the row on the settings screen and closes
        // the picker.
        click(dnd, R.id.confirm);
        await(() -> user().dnd && setting.dndTimeView.getVisibility() == View.VISIBLE);
        assertEquals("22:30 07:05", user().dndStart + " " + user().dndEnd);
        assertEquals("22:30 07:05", text(setting, R.id.dnd_start_time) + " " + text(setting, R.id.dnd_end_time));
        assertTrue(dnd.isFinishing());

        // Saved for this user: a new settings screen shows it, its switch sends only off.
        final SettingActivity again = settings();
        assertEquals("22:30", text(again, R.id.dnd_start_time));
        assertTrue(again.dndSwith.isChecked());
        click(again, R.id.switch_dnd);
        await(() -> !user().dnd && again.dndTimeView.getVisibility() == View.GONE);
        // Switching off starts no picker.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void dndBackKeepsTheRangeItHad() {
        login("alice@example.com", "alice123");
        final SettingActivity setting = settings();
        // No range yet: back from the picker leaves the switch off.
        click(setting, R.id.switch_dnd);
        DndActivity dnd = open(DndActivity.class, awaitStarted(setting));
        dnd.onBackPressed();
        await(() -> !setting.dndSwith.isChecked());
        assertNull(user().dndStart);
        // With a range, the time row opens the picker on it, and back leaves it as it was.
        ParaAlarmApp app = ParaAlarmApp.getInstance();
        // Written straight into user-scoped preferences, so the next settings screen has a range
        // while the server never received one.
        PrefsHelper.putUserString(app, "dnd_start_time", "22:00");
        PrefsHelper.putUserString(app, "dnd_end_time", "07:00");
        PrefsHelper.putUserBoolean(app, "dnd_enable", true);
        final SettingActivity again = settings();
        click(again, R.id.dnd_time);
        dnd = open(DndActivity.class, awaitStarted(again));
        assertEquals("07", text(dnd, R.id.dnd_end_time_hour));
        click(dnd, R.id.dnd_start_time);
        pick(dnd, dnd.hourPV, R.id.dnd_start_time_hour, "23");
        // The action-bar back, after changing the start hour to 23, must leave the saved 22:00
        // untouched.
        click(dnd, R.id.actionbar_back);
        idle();
        assertEquals("22:00", text(again, R.id.dnd_start_time));
        assertTrue(again.dndSwith.isChecked());
        assertNull(user().dndStart);
    }

    @Test
    public void newerVersionOpensUpdateDialogWhoseConfirmOpensUrl() {
        login("alice@example.com", "alice123");
        final SettingActivity setting = settings();
        click(setting, R.id.update_version);
        // Same one-element array pattern as in the login tests, since the lambda must hand back
        // the dialog it found.
        final CommonDialogFragment[] dialog = new CommonDialogFragment[1];
        await(() -> {
            for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialogFragment && f.getView() != null) {
                    dialog[0] = (CommonDialogFragment) f;
                }
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.dialog_confirm_btn).performClick();
        Intent view = awaitStarted(setting);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The update dialog's confirm opens the download URL given by the stub server's version
        // entry.
        assertEquals("https://download.example/paraalarm-3.7.0.apk", view.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void currentVersionIsLatest() throws Exception {
        // The seed field is private in State, so reflection reaches its versions map.
        Field seed = State.class.getDeclaredField("seed");
        seed.setAccessible(true);
        Object s = seed.get(server.state());
        Field versions = s.getClass().getDeclaredField("versions");
        versions.setAccessible(true);
        ((Map<String, JsonObject>) versions.get(s)).get("3").addProperty("version_code", 3060800);
        login("alice@example.com", "alice123");
        SettingActivity setting = settings();
        click(setting, R.id.update_version);
        assertEquals(setting.getString(R.string.update_dialog_check_is_latest), awaitToast());
    }

    @Test
    public void logoutClosesScreensAndShowsLogin() {
        final MainActivity main = open(MainActivity.class, login("alice@example.com", "alice123"));
        final SettingActivity setting = settings();
        click(setting, R.id.loginout);
        // Logout removes the session on the server and starts the login screen.
        await(() -> server.state().tokens.isEmpty() && loginScreenStarted() != null);
        assertNull(ParaAlarmApp.getInstance().getToken());
        // Both the main and settings screens close on logout.
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void changePasswordSignsOut() {
        login("alice@example.com", "alice123");
        SettingActivity setting = settings();
        click(setting, R.id.modify_password);
        final ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, awaitStarted(setting));
        type(modify, R.id.old_password, "alice123");
        type(modify, R.id.new_password, "alice456");
        type(modify, R.id.new_password_confirm, "alice456");
        click(modify, R.id.confirm);
        assertEquals(modify.getString(R.string.modify_password_activity_success), awaitToast());
        // After a successful change the app drops its token and starts the login screen.
        await(() -> loginScreenStarted() != null);
        assertNull(ParaAlarmApp.getInstance().getToken());
        // The new password must now log in.
        login("alice@example.com", "alice456");
    }

    @Test
    public void changePasswordRejectsBadInput() {
        login("alice@example.com", "alice123");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, new Intent());
        // With the old password empty, the first local error shows.
        type(modify, R.id.new_password, "x1");
        click(modify, R.id.confirm);
        idle();
        assertEquals(modify.getString(R.string.modify_password_activity_verify_error1), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.old_password, "alice123");
        // A confirmation that differs from the new password gives the second local error.
        type(modify, R.id.new_password_confirm, "x2");
        click(modify, R.id.confirm);
        idle();
        assertEquals(modify.getString(R.string.modify_password_activity_verify_error2), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A wrong old password with matching new ones reaches the server, which answers 403.
        type(modify, R.id.old_password, "wrong");
        type(modify, R.id.new_password_confirm, "x1");
        click(modify, R.id.confirm);
        assertEquals(modify.getString(R.string.server_error_403), awaitToast());
    }

    @Test
    public void rowsOpenTheirScreens() {
        login("alice@example.com", "alice123");
        SettingActivity setting = settings();
        int[] rows = {R.id.personal_account, R.id.manager_account, R.id.service};
        Class<?>[] screens = {PersonalAccountActivity.class, MyAccountsActivity.class, CustomerServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            Intent next = awaitStarted(setting);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is built too, so it runs its setup and is destroyed with the
            // others after the test.
            open(screens[i].asSubclass(Activity.class), next);
        }
    }
}
