/*
 * Exercises the personal account screen, its paged billing detail list, the related-account list
 * with delete, and the add-account flow, all against the stub server. The screens load
 * asynchronously, so the tests poll with await and compare what is shown with what server.state()
 * holds for the same token. Tests that need a user log in first; the chart test without login
 * checks the refused path. The last test keeps the MainActivity and MyAccountsActivity controllers
 * so that it can destroy both at the end, ending their subscriptions on the app-wide EventBus.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Personal account and billing, related SCC accounts. */
public class AccountsTest extends AppTest {

    @Test
    public void personalAccountShowsBalanceAndWeekChart() {
        login("alice@example.com", "alice123");
        PersonalAccountActivity a = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        final LineChart chart = a.findViewById(R.id.chart1);
        // The chart's private data field stays null until the billing answer has been parsed, so
        // polling it by reflection waits for the load.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(chart, "data") != null;
            }
        });
        assertEquals("43.00", text(a, R.id.personal_account_balance));
        LineData data = ReflectionHelpers.getField(chart, "data");
        Map<String, String> week = new HashMap<>();
        // Rebuilds the same window the screen asks for, from seven days ago up to yesterday, so
        // the stub returns the same per-day rows; 86400000 is one day in milliseconds.
        week.put("beginDay", CommonUtils.formatDate(System.currentTimeMillis() - 7 * 86400000L));
        week.put("endDay", CommonUtils.formatDate(System.currentTimeMillis() - 86400000L));
        List<?> days = (List<?>) ((Map<?, ?>) server.state().billingUsed(ParaAlarmApp.getInstance().getToken(), week)).get("data");
        assertEquals(7, data.getXVals().size());
        for (int i = 0; i < 7; i++) {
            Map<?, ?> day = (Map<?, ?>) days.get(i);
            assertEquals(day.get("date"), data.getXVals().get(i));
            // cpu_time is in seconds and the chart plots hours: 7200 seconds becomes a value of
            // 2.0.
            assertEquals((Long) day.get("cpu_time") / 3600f, data.getDataSets().get(0).getEntryForIndex(i).getVal(), 0.001f);
        }
        String last = data.getXVals().get(6);
        // The axis formatter shows each label without its first five characters.
        assertEquals(last.substring(5), chart.getXAxis().getValueFormatter().getXValue(last, 6, null));
    }

    @Test
    public void refusedOrEmptyAnswerLeavesChartEmpty() {
        // Without login the request is refused with 401, which the screen reports as a toast.
        PersonalAccountActivity a = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        assertEquals(a.getString(R.string.server_error_401), awaitToast());
        // An empty data array and an object with no data key must both leave the chart without
        // data.
        a.parseChartData("{\"data\":[]}");
        a.parseChartData("{}");
        assertNull(ReflectionHelpers.getField(a.findViewById(R.id.chart1), "data"));
    }

    @Test
    public void billingDetailPagesAndRefreshes() throws Exception {
        login("alice@example.com", "alice123");
        PersonalAccountActivity account = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        click(account, R.id.personal_account_detail);
        PersonalAccountDetailActivity a = Robolectric.buildActivity(PersonalAccountDetailActivity.class, awaitStarted(account)).setup().get();
        // The first page holds 50 rows.
        awaitRows(a, 50);
        assertEquals("lammps-25", ((TextView) a.mDetailLV.getChildAt(0).findViewById(R.id.detail_item_job_name)).getText().toString());
        // A load-more that fails is asked for again by the next one.
        online(false);
        // Selecting the last row and laying out the list triggers load-more; with the network off
        // it fails with a connection error toast.
        a.mDetailLV.setSelection(49);
        a.mDetailLV.layout(0, 0, 480, 800);
        assertEquals(a.getString(R.string.error_server_connect_error), awaitToast());
        online(true);
        // Scrolling to the top and down again triggers load-more anew; this time the last 10 rows
        // arrive, 60 in all, and since that page held fewer than 50 rows canLoadMore turns false.
        a.mDetailLV.setSelection(0);
        a.mDetailLV.layout(0, 0, 480, 800);
        a.mDetailLV.setSelection(49);
        a.mDetailLV.layout(0, 0, 480, 800);
        awaitRows(a, 60);
        assertFalse(a.canLoadMore);
        a.mDetailLV.setSelection(0);
        // A pull-to-refresh reloads only the first page, back to 50 rows, and allows paging again.
        pullToRefresh(a.mRefreshView);
        awaitRows(a, 50);
        assertTrue(a.canLoadMore);
    }

    private static void awaitRows(final PersonalAccountDetailActivity a, final int n) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the adapter holds exactly n rows and neither the refresh nor the
                // load-more indicator is active, so the next step does not race a running request.
                return a.mDetailLV.getAdapter().getCount() == n && !a.mRefreshView.isRefreshing() && !a.mRefreshView.isLoading();
            }
        });
    }

    @Test
    public void relatedAccountIsDeletedAfterConfirm() {
        login("13800138000", "phone123");
        final MyAccountsActivity a = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        // The phone user starts with exactly one related account, hpc02.
        awaitCount(a.accountLV, 1);
        View row = a.accountLV.getChildAt(0);
        assertEquals("国家超级计算深圳中心  hpc02", ((TextView) row.findViewById(R.id.account_name)).getText().toString());
        confirmDelete(a, row);
        awaitCount(a.accountLV, 0);
        // Checks that the deletion reached the server: no relations remain for this token.
        assertEquals(0, ((List<?>) server.state().relations(ParaAlarmApp.getInstance().getToken())).size());
    }

    @Test
    public void failedDeleteShowsErrorAndKeepsRow() {
        login("alice@example.com", "alice123");
        MyAccountsActivity a = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        awaitCount(a.accountLV, 1);
        // Deleting the relation on the server first makes the app's own delete fail, and the stub
        // answers 404.
        server.state().deleteRelation(ParaAlarmApp.getInstance().getToken(), "{\"clusterName\":\"TH-1A\",\"jobuserName\":\"hpc01\"}");
        confirmDelete(a, a.accountLV.getChildAt(0));
        assertEquals(a.getString(R.string.server_error_404), awaitToast());
        // Running queued main-thread work lets the dialog dismissal finish before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(1, a.accountLV.getAdapter().getCount());
    }

    /** Taps the row's delete action and confirms the dialog it opens. */
    private static void confirmDelete(MyAccountsActivity a, View row) {
        row.findViewById(R.id.right).performClick();
        // Idling lets the dialog's show transaction commit, so it is the only fragment and sits at
        // index 0.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.dialog_confirm_btn).performClick();
    }

    private static void awaitCount(final ListView list, final int n) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both the adapter count and the laid-out child count must match, so that
                // getChildAt afterwards reaches real rows.
                return list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
    }

    @Test
    public void addedSccAccountReloadsBothLists() throws Exception {
        Intent main = login("alice@example.com", "alice123");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        // alice starts with four accounts in the application's list.
        awaitAccounts(4);
        ActivityController<MyAccountsActivity> mine = Robolectric.buildActivity(MyAccountsActivity.class).setup();
        MyAccountsActivity my = mine.get();
        awaitCount(my.accountLV, 1);
        click(my, R.id.relate_scc_account);
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, awaitStarted(my)).setup().get();
        ShadowWebView web = shadowOf(add.mWebView);
        // A page of another origin, reached by a link, gets no token from the bridge.
        web.getWebViewClient().onPageStarted(add.mWebView, "https://www.example.org/", null);
        assertNull(((AppJsBridge) web.getJavascriptInterface("sccjsinterface")).getMToken());
        // submitPage posts the form as the add page would and returns the stub's JSON answer; its
        // next URL is then handed to the web client.
        String next = submitPage(add, "clusterName=TH-1A&jobuserName=hpc03&jobuserPassword=scc-pass3")
                .get("next").getAsString();
        web.getWebViewClient().shouldOverrideUrlLoading(add.mWebView, next);
        // Following that URL finishes AddAccountActivity, and both lists reload: two related rows,
        // five accounts.
        assertTrue(add.isFinishing());
        awaitCount(my.accountLV, 2);
        awaitAccounts(5);
        // Both stay subscribed to the app-wide EventBus until destroyed.
        mine.destroy();
        home.destroy();
    }

    /**
     * Polls the account list held by the application singleton until it has n entries.
     */
    private static void awaitAccounts(final int n) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ParaAlarmApp.getInstance().getAccounts().size() == n;
            }
        });
    }
}
