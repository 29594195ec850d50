/*
 * Opens job details the way the job list does and checks what they show and how refresh, cancel
 * and back behave against the stub server. open logs alice in and builds MainActivity only once
 * per test, reuses it for later details, and keeps the started intent in request so a result can
 * be routed back to the list. Every controller made through setup is kept and torn down after each
 * test. cancelElsewhere changes server state behind the app through a raw HTTP POST, which drives
 * the refresh test and the failing cancel.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job detail opened from the job list of alice, and cancelling a job from it. */
public class JobDetailTest extends AppTest {

    /**
     * Every controller built in the current test, torn down in destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;
    /**
     * The intent the list started for the latest detail, needed to hand the detail's result back
     * to the list.
     */
    private Intent request;

    /** Opens the detail from the job list as JobDetailActivity.start does and waits for its loads. */
    private JobDetailActivity open(String aid, int jid, String cid) {
        if (main == null) {
            main = setup(MainActivity.class, login("alice@example.com", "alice123"));
            // The list's first rows must be in before a detail is started from it.
            await(() -> main.jobAdapter.getCount() > 0);
        }
        JobDetailActivity.start(main, aid, jid, cid);
        request = shadowOf(main).getNextStartedActivity();
        final JobDetailActivity detail = setup(JobDetailActivity.class, request);
        // The job and its history load separately, and the swipe indicator must also have stopped
        // before assertions read the views.
        await(() -> detail.hasLoadedJob && detail.hasLoadedHistory && !detail.mSwipeRefreshLayout.isRefreshing());
        return detail;
    }

    private <T extends android.app.Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Activities subscribe to the app-wide EventBus until destroyed. */
    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private static int stateColor(JobDetailActivity detail) {
        // The state dot is a GradientDrawable whose colour changes with the job status.
        return ((GradientDrawable) detail.jobStateColorView.getBackground()).getColor().getDefaultColor();
    }

    private static String historyRow(JobDetailActivity detail, int position, int id) {
        ListView list = detail.jobHistoryLV;
        // Builds the row at position straight from the adapter, so rows off screen can be read
        // without layout.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Another client cancels the job on the server. */
    private static void cancelElsewhere(String aidCidJid) throws Exception {
        // The server base comes from the paraalarm.server system property, the path ends in
        // account, cluster and job id, and the app's current token goes in the PARA_MTOKEN header.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("paraalarm.server")
                + "/mobileserver/mobile/mapi/v2/job/cancel/" + aidCidJid).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("PARA_MTOKEN", ParaAlarmApp.getInstance().getToken());
        assertEquals(200, c.getResponseCode());
    }

    private static Dialog showCancelDialog(JobDetailActivity detail) {
        final Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.actionbar_delete_job);
        // Comparing with the dialog shown before the tap keeps an earlier cancel dialog from being
        // taken for the new one; the wait also requires its confirm button to exist.
        await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该作业吗？", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        return dialog;
    }

    @Test
    public void detailShowsJobRefreshesAndBackReloadsList() throws Exception {
        JobDetailActivity detail = open("alice", 1001, "GUANGZHOU");
        assertEquals("平台作业", text(detail, R.id.job_type_name));
        assertEquals("vasp-relax", text(detail, R.id.job_name));
        assertEquals("1001", text(detail, R.id.job_id));
        String[] run = text(detail, R.id.job_run_time).split(":");
        assertEquals("01", run[0]);
        // The runtime shows as hh:mm:ss with hour 01, and wt turns it back into seconds; core
        // hours are wt times 24 cores over 3600, so 01:50:00 gives 6600 s and 44.00.
        int wt = 3600 + Integer.parseInt(run[1]) * 60 + Integer.parseInt(run[2]);
        assertEquals("24核", text(detail, R.id.job_slot));
        assertEquals("RUN", text(detail, R.id.job_status));
        assertEquals(0xff2e7d32, stateColor(detail));
        assertEquals(String.format("%.2f核时", wt * 24 / 3600f), text(detail, R.id.job_solt_time));
        assertEquals("超算中心", text(detail, R.id.job_scc_center_title));
        assertEquals("国家超级计算广州中心", text(detail, R.id.job_scc_center));
        assertEquals("Alice Chen", text(detail, R.id.job_pay_account));
        assertEquals(View.GONE, detail.errorTextWrapper.getVisibility());
        assertEquals(2, detail.jobHistoryLV.getAdapter().getCount());
        // The second history row is the start event, 110 minutes ago; only its date is compared,
        // so the exact clock minute does not matter.
        String started = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(System.currentTimeMillis() - 110 * 60000L));
        assertTrue(historyRow(detail, 1, R.id.history_item_time).startsWith(started));
        assertEquals("RUN", historyRow(detail, 1, R.id.history_item_state));
        assertEquals("Job started on 24 cores", historyRow(detail, 1, R.id.history_item_desc));
        assertTrue(text(detail, R.id.update_time).matches("更新于：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // After the job is cancelled on the server, a pull-to-refresh must show EXIT, the error
        // text and a third history row.
        cancelElsewhere("alice/GUANGZHOU/1001");
        SwipeRefreshLayout swipe = detail.mSwipeRefreshLayout;
        pullToRefresh(swipe);
        await(() -> !swipe.isRefreshing());
        assertEquals("EXIT", text(detail, R.id.job_status));
        assertEquals(0xffc62828, stateColor(detail));
        assertEquals(View.VISIBLE, detail.errorTextWrapper.getVisibility());
        assertEquals("Job cancelled by user", text(detail, R.id.error_text));
        assertEquals(3, detail.jobHistoryLV.getAdapter().getCount());

        click(detail, R.id.actionbar_back);
        assertTrue(detail.isFinishing());
        // The detail's result is handed to the list by hand, after which the list reloads and row
        // 1 turns EXIT.
        shadowOf(main).receiveResult(request, shadowOf(detail).getResultCode(), null);
        await(() -> "EXIT".equals(main.jobAdapter.getJob(1).getSt()));
        assertEquals(1001, main.jobAdapter.getJob(1).getJid());
    }

    @Test
    public void cancelReloadsDetailWithNewState() {
        JobDetailActivity detail = open("alice", 1002, "GUANGZHOU");
        assertEquals("PEND", text(detail, R.id.job_status));
        // A pending job offers the cancel action; after confirming, the detail reloads and hides
        // it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.actionbar_delete_job).getVisibility());
        showCancelDialog(detail).findViewById(R.id.dialog_confirm_btn).performClick();
        await(() -> "EXIT".equals(text(detail, R.id.job_status)));
        assertEquals("Job cancelled by user", text(detail, R.id.error_text));
        assertEquals(View.GONE, detail.findViewById(R.id.actionbar_delete_job).getVisibility());
    }

    /** Only type 3 jobs may be cancelled; a super admin's job is picked by its cluster. */
    @Test
    public void typeCentreAndClusterRules() {
        // hpc01's job on TH-1A is a cluster job: the centre row is titled as the cluster and no
        // cancel action is offered.
        JobDetailActivity detail = open("hpc01", 4001, "TH-1A");
        assertEquals("集群作业", text(detail, R.id.job_type_name));
        assertEquals("集群", text(detail, R.id.job_scc_center_title));
        assertEquals("TH-1A", text(detail, R.id.job_scc_center));
        assertEquals("RUN", text(detail, R.id.job_status));
        assertEquals(View.GONE, detail.findViewById(R.id.actionbar_delete_job).getVisibility());

        // ops-admin's job 3001 on TIANJIN shows the Tianjin centre name and three history rows.
        detail = open("ops-admin", 3001, "TIANJIN");
        assertEquals("超算作业", text(detail, R.id.job_type_name));
        assertEquals("DONE", text(detail, R.id.job_status));
        assertEquals("国家超级计算天津中心", text(detail, R.id.job_scc_center));
        assertEquals(3, detail.jobHistoryLV.getAdapter().getCount());
    }

    @Test
    public void refusedDetailAndCancelShowErrorToasts() throws Exception {
        open("alice", 1999, "GUANGZHOU");
        // Job 1999 is not on the stub, so the detail shows the job-not-found toast.
        assertEquals("作业不存在", awaitToast());

        // Clearing recorded toasts keeps the next awaitToast from seeing the earlier one.
        ShadowToast.reset();
        JobDetailActivity detail = open("alice", 1002, "GUANGZHOU");
        // Dismissing with cancel changes nothing; once the job is cancelled elsewhere, confirming
        // fails with the delete-failed toast and the screen keeps PEND.
        showCancelDialog(detail).findViewById(R.id.dialog_cancle_btn).performClick();
        cancelElsewhere("alice/GUANGZHOU/1002");
        showCancelDialog(detail).findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("作业删除失败", awaitToast());
        assertEquals("PEND", text(detail, R.id.job_status));
    }
}
