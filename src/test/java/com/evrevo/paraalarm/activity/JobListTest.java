/*
 * Covers the job list screen after login: row contents, opening a detail, the two-step back exit,
 * recovery after a failed start, the filter panel, search, the side menu with account switching,
 * cancelling from a row, paging with pull-to-refresh, the empty-result view and the unread badge.
 * open logs alice in and waits for the first rows, and close destroys the controller after each
 * test. rows reads one view id from every laid-out row that has it and joins the results into one
 * string, so whole lists are compared in a single assertion.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.bean.CodeFlag;
import com.evrevo.paraalarm.db.DatabaseManager;
import com.evrevo.paraalarm.db.MessageCenterDao;
import com.evrevo.paraalarm.model.AlarmMessage;
import com.evrevo.paraalarm.util.AccountStore;
import com.evrevo.paraalarm.util.EventBus;
import com.evrevo.paraalarm.widget.DataLoadingDialog;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The job list (MainActivity) after login: its rows, paging and refresh, the filter panel, the
 * search, the side menu and cancelling a job from a row.
 */
public class JobListTest extends AppTest {
    /**
     * The controller of the current test's job list, or null if none was built.
     */
    private ActivityController<MainActivity> controller;

    /** Logs alice in and opens the job list once its first answer shows. */
    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class, login("alice@example.com", "alice123")).setup();
        final MainActivity main = controller.get();
        await(() -> main.jobAdapter.getCount() > 0);
        return main;
    }

    /** Ends the activity, so its bus subscriptions do not answer the events of later tests. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The texts of the given view id in the laid-out rows of the list. */
    private static String rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                // A view that is not a TextView stands for the account tick mark: ticked when
                // visible, - otherwise.
                texts.add(view instanceof TextView ? ((TextView) view).getText().toString()
                        : view.getVisibility() == View.VISIBLE ? "ticked" : "-");
            }
        }
        return texts.toString();
    }

    private static String names(MainActivity main) {
        return rows(main.jobLV, R.id.job_item_name);
    }

    private static boolean shown(Activity activity, int id) {
        // isShown requires the view and all its ancestors to be visible, so it tells whether the
        // filter panel or the search box is open.
        return activity.findViewById(id).isShown();
    }

    private static String started(Activity activity) {
        // Takes the next started activity off the shadow's queue, so repeated calls see each start
        // in turn.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsJobsOfSelectedAccount() {
        final MainActivity main = open();
        assertEquals("[lammps-md, vasp-relax, gaussian-opt]", names(main));
        assertEquals("[PEND, RUN, DONE]", rows(main.jobLV, R.id.job_item_state));
        assertEquals("[1002, 1001, 1003]", rows(main.jobLV, R.id.job_item_id));
        // The pending job has no runtime and shows N/A; the running one started 110 minutes ago,
        // so only the 01:50: prefix is stable.
        assertTrue(rows(main.jobLV, R.id.job_item_time).startsWith("[N/A, 01:50:"));
        // The badge must match the unread count in the local message table.
        await(() -> main.messageNumberView.isShown() && text(main, R.id.message_number)
                .equals("" + new MessageCenterDao().queryUnreadCount().toBlocking().first()));

        // Position 2 opens job 1001, the second name listed, because one leading child of the list
        // has no job name view.
        main.jobLV.performItemClick(main.jobLV.getChildAt(2), 2, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("alice", detail.getStringExtra("aid"));
        assertEquals(1001, detail.getIntExtra("jobId", 0));
        assertEquals("GUANGZHOU", detail.getStringExtra("cid"));

        // The first back only shows the exit toast; a second back soon after finishes the
        // activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountsFailingAtStartStillLetRefreshLoadJobs() throws Exception {
        Intent next = login("alice@example.com", "alice123");
        online(false);
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        final MainActivity main = controller.get();
        // one toast for the failed message pull, one for the failed account list
        await(() -> ShadowToast.shownToastCount() >= 2);
        // Back online, a pull-to-refresh still loads the three jobs.
        online(true);
        pullToRefresh(main.mRefreshView);
        await(() -> main.jobAdapter.getCount() == 3);
    }

    @Test
    public void filtersReloadWithChosenStatusAndRange() {
        final MainActivity main = open();
        click(main, R.id.job_condition_btn);
        assertTrue(shown(main, R.id.job_condition_confirm));
        // The status and range picks take effect only on confirm, which closes the panel and
        // reloads the list.
        click(main, R.id.job_condition_status_done);
        click(main, R.id.job_condition_status_run);
        click(main, R.id.job_condition_time_7);
        click(main, R.id.job_condition_confirm);
        assertFalse(shown(main, R.id.job_condition_confirm));
        await(() -> "[wrf-forecast]".equals(names(main)));
    }

    @Test
    public void searchSendsTypedKeyword() {
        final MainActivity main = open();
        ((View) main.findViewById(R.id.search_hint).getParent()).performClick();
        assertTrue(shown(main, R.id.search_text));
        type(main, R.id.search_text, "vasp");
        click(main, R.id.search_btn);
        await(() -> "[vasp-relax]".equals(names(main)));
        // Clearing the keyword and searching again brings back all three jobs.
        click(main, R.id.delete_btn);
        assertEquals("", text(main, R.id.search_text));
        click(main, R.id.search_btn);
        await(() -> main.jobAdapter.getCount() == 3);
    }

    @Test
    public void menuShowsUserAndSwitchesAccount() {
        final MainActivity main = open();
        click(main, R.id.menu_btn);
        await(() -> text(main, R.id.billing_time).length() > 0);
        assertEquals("Alice Chen", text(main, R.id.name));
        assertEquals("43.00", text(main, R.id.billing_time));
        ListView accounts = main.findViewById(R.id.menu_account_listview);
        // Of the 7 list items only two are account rows; child 3 is the second of them, the lab
        // account.
        assertEquals(7, accounts.getCount());
        assertEquals("[平台账号, 超算账号]", rows(accounts, R.id.account_type));
        assertEquals("[Alice Chen, Chemistry Lab]", rows(accounts, R.id.account_name));
        assertEquals("[ticked, -]", rows(accounts, R.id.account_choose));

        // Choosing it stores lab-chem as the current account, reloads the list with its jobs and
        // moves the tick.
        accounts.getChildAt(3).performClick();
        assertEquals("lab-chem", AccountStore.loadAccount(main).getAid());
        await(() -> names(main).startsWith("[gromacs-npt, scan-01"));
        assertEquals("[-, ticked]", rows(accounts, R.id.account_choose));

        click(main, R.id.contact_service);
        assertEquals(CustomerServiceActivity.class.getName(), started(main));
        click(main, R.id.setting);
        assertEquals(SettingActivity.class.getName(), started(main));
        click(main, R.id.selected_account_container);
        assertEquals(PersonalAccountActivity.class.getName(), started(main));
    }

    @Test
    public void cancelFromListStopsTheJob() {
        final MainActivity main = open();
        main.jobLV.getChildAt(2).findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // Executing pending transactions makes the loading dialog, added under the empty tag,
        // findable at once; it is gone again once the row shows EXIT.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof DataLoadingDialog);
        await(() -> "[PEND, EXIT, DONE]".equals(rows(main.jobLV, R.id.job_item_state)));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void pagesLoadWhileLastWasFullAndPullRestartsAtFirst() throws Exception {
        final MainActivity main = open();
        click(main, R.id.menu_btn);
        ((ListView) main.findViewById(R.id.menu_account_listview)).getChildAt(3).performClick();
        // The lab account has 51 jobs: a full first page of 50, then one more.
        await(() -> main.jobAdapter.getCount() == 50);
        // A load-more that fails is asked for again by the next one.
        online(false);
        // Showing the last row triggers load-more, which fails offline with a connection toast.
        scrollTo(main.jobLV, 50);
        assertEquals(main.getString(R.string.error_server_connect_error), awaitToast());
        online(true);
        scrollTo(main.jobLV, 1);
        // Scrolling away and back triggers it again; the second page brings scan-50 as the 51st
        // job.
        scrollTo(main.jobLV, 50);
        await(() -> main.jobAdapter.getCount() == 51);
        assertEquals("scan-50", main.jobAdapter.getJob(50).getJn());
        // Reaching the end again loads nothing: the last page held 1 row, fewer than 50, so
        // pageOffset stays 1 and no load spinner starts.
        scrollTo(main.jobLV, 1);
        scrollTo(main.jobLV, 51);
        assertEquals(51, main.jobLV.getLastVisiblePosition());
        assertEquals(1, main.pageOffset);
        assertFalse(main.mRefreshView.isLoading());

        scrollTo(main.jobLV, 1);
        // A large negative scroll puts the list at its very top, since SwipeRefreshLayout only
        // starts a pull when its child cannot scroll up.
        main.jobLV.scrollListBy(-1000);
        long down = SystemClock.uptimeMillis();
        // Each pair is an action and its y; at x 100 the finger drags from 10 to 400, far enough
        // to start a refresh.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] e : pull) {
            main.mRefreshView.dispatchTouchEvent(MotionEvent.obtain(down, down, e[0], 100, e[1], 0));
        }
        assertTrue(main.mRefreshView.isRefreshing());
        // Robolectric draws nothing, so the end of the spinner's animation, which tells the listener, is
        // handed over here.
        java.lang.reflect.Field end = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((android.view.animation.Animation.AnimationListener) end.get(main.mRefreshView)).onAnimationEnd(null);
        // The pull reloads from the first page: 50 rows and pageOffset back to 0.
        await(() -> !main.mRefreshView.isRefreshing() && main.jobAdapter.getCount() == 50);
        assertEquals(0, main.pageOffset);
    }

    private static void scrollTo(ListView list, int position) {
        // Idling the looper for 100 ms runs the scroll callbacks that decide on load-more.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void emptyAnswerShowsNoDataShadeOnlyHidesEmptyMaskMeansAll() {
        final MainActivity main = open();
        click(main, R.id.job_condition_btn);
        click(main, R.id.job_condition_status_done);
        click(main, R.id.job_condition_status_run);
        click(main, R.id.job_condition_confirm);
        // An empty answer shows the no-data view placed in its container.
        await(() -> main.jobAdapter.getCount() == 0 && noData(main) != null && noData(main).isShown());

        click(main, R.id.job_condition_btn);
        click(main, R.id.job_condition_status_error);
        // Tapping the shade only hides the panel; the picked filter value stays 4.
        click(main, R.id.job_condition_shade);
        assertFalse(shown(main, R.id.job_condition_confirm));
        assertEquals(4, main.jobStatusFilter);

        click(main, R.id.job_condition_btn);
        // Confirming now sets the filter to 7 and ticks the all-status entry, bringing back all
        // three jobs and hiding the no-data view.
        click(main, R.id.job_condition_confirm);
        await(() -> main.jobAdapter.getCount() == 3);
        assertEquals(7, main.jobStatusFilter);
        assertTrue(main.findViewById(R.id.job_condition_status_all_image).getVisibility() == 0);
        assertFalse(noData(main).isShown());
    }

    private static View noData(MainActivity main) {
        return ((android.view.ViewGroup) main.findViewById(R.id.job_no_data_fragment_container)).getChildAt(0);
    }

    @Test
    public void badgeCapsAt99AndBackCountsTwoSeconds() throws Exception {
        final MainActivity main = open();
        // Builds 100 unread messages with ids from 900000 up, one more than the badge can show.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 100; i++) {
            json.append(i == 0 ? "" : ",").append("{\"sid\":").append(900000 + i).append(",\"c\":1,\"tp\":101,\"t\":1,")
                    .append("\"p\":{\"aid\":\"alice\",\"jid\":1001,\"jn\":\"vasp-relax\",\"cid\":\"GUANGZHOU\",\"m\":\"m\"}}");
        }
        new MessageCenterDao().insertMessages(Arrays.asList(new Gson().fromJson(json + "]", AlarmMessage[].class)));
        try {
            // After this post the badge reads 99+ for 100 unread messages.
            EventBus.getInstance().post(new CodeFlag(100, true));
            await(() -> "99+".equals(text(main, R.id.message_number)));
        } finally {
            // Removes the inserted rows by their id range so later tests see the original unread
            // count.
            DatabaseManager.getInstance().getDatabase().delete("t_message_center", "sid >= ?", new String[] {"900000"});
            DatabaseManager.getInstance().closeDatabase();
        }

        main.onBackPressed();
        // Waiting past two seconds lets the first back's window lapse, so the second back only
        // shows another toast: two in all and the activity stays open.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
