/*
 * Tests the message centre list, which holds messages synced from the stub server into the local
 * table t_message_center, checking what it shows against that table. The tests cover refresh, also
 * while offline, search and opening a job, and edit mode with select-all, read and unread marks
 * and deletion. The helper stored reads one column of one message straight from SQLite by sid, and
 * row and cell map a message index to its visible list row. Adapter counts are one header plus the
 * messages.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.db.DatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The message centre: the stored messages of the signed-in user, search, refresh and editing. */
public class MessageCentreTest extends AppTest {

    @Test
    public void listsRefreshesSearchesAndOpensTheJob() throws Exception {
        login("alice@example.com", "alice123");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = centre.messageLV;
        pullToRefresh(centre.mRefreshView);
        // 1 + 28 is the header plus alice's 28 messages; more than two children means rows are
        // laid out, so row() can read them.
        await(() -> list.getAdapter().getCount() == 1 + 28 && list.getChildCount() > 2);
        // A pull that fails still ends the spinner.
        online(false);
        pullToRefresh(centre.mRefreshView);
        await(() -> !centre.mRefreshView.isRefreshing());
        // The network is back, so the later steps reach the server.
        online(true);
        // newest first: sid 28, category 2, type 201
        assertEquals("超算 gaussian-opt 账户余额不足", cell(list, 0, R.id.message_category_name) + " "
                + cell(list, 0, R.id.message_job_id) + " " + cell(list, 0, R.id.message_type));
        // The date and time cells joined by a space must equal the stored t, in epoch
        // milliseconds, formatted in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(stored("t", 28))),
                cell(list, 0, R.id.message_date) + " " + cell(list, 0, R.id.message_time));

        type(centre, R.id.search_text, "vasp");
        click(centre, R.id.search_btn);
        // Searching "vasp" leaves the header plus two messages, the second with job vasp-relax.
        await(() -> list.getAdapter().getCount() == 1 + 2 && "vasp-relax".equals(cell(list, 1, R.id.message_job_id)));
        // Opening the first result starts the job screen with its account, job id and cluster, and
        // marks that message, sid 26, read in the table.
        row(list, 0).performClick();
        Intent detail = awaitStarted(centre);
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("alice 1001 GUANGZHOU", detail.getStringExtra("aid") + " " + detail.getIntExtra("jobId", 0)
                + " " + detail.getStringExtra("cid"));
        await(() -> stored("is_read", 26) == 1);
    }

    @Test
    public void editModeMarksReadAndUnreadAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                login("alice@example.com", "alice123")).setup().get();
        // MainActivity shows 28 in its message counter before the centre is opened from it.
        await(() -> "28".equals(text(main, R.id.message_number)));
        click(main, R.id.message_btn);
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, awaitStarted(main)).setup().get();
        ListView list = centre.messageLV;
        await(() -> list.getAdapter().getCount() == 1 + 28 && list.getChildCount() > 2);

        click(centre, R.id.actionbar_edit_message);
        // Edit mode shows a checkbox on every row.
        await(() -> row(list, 0).findViewById(R.id.message_checkbox).getVisibility() == View.VISIBLE);
        click(centre, R.id.actionbar_all_message);
        // Select-all picks all 28 and its label switches to deselect-all; a second tap clears
        // them.
        assertEquals("全不选 28", text(centre, R.id.actionbar_all_message) + " " + selected(centre));
        click(centre, R.id.actionbar_all_message);
        assertEquals("全选 0", text(centre, R.id.actionbar_all_message) + " " + selected(centre));
        // Rows 0 and 1 are the newest messages, sids 28 and 27.
        row(list, 0).performClick();
        row(list, 1).performClick();
        click(centre, R.id.message_sign_read);
        await(() -> stored("is_read", 28) + stored("is_read", 27) == 2);
        click(centre, R.id.message_sign_unread);
        await(() -> stored("is_read", 28) + stored("is_read", 27) == 0);

        click(centre, R.id.message_delete);
        // Cancelling the delete dialog keeps every row.
        dialog(R.id.dialog_cancle_btn).performClick();
        assertEquals(1 + 28, list.getAdapter().getCount());
        click(centre, R.id.message_delete);
        dialog(R.id.dialog_confirm_btn).performClick();
        // The count drops at once on confirm, with no wait, while the table marks the two rows
        // deleted rather than removing them.
        assertEquals(1 + 26, list.getAdapter().getCount());
        await(() -> stored("is_deleted", 28) + stored("is_deleted", 27) == 2);

        // neither a new pull nor a new list brings them back
        pullToRefresh(centre.mRefreshView);
        await(() -> !centre.mRefreshView.isRefreshing());
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> again.messageLV.getAdapter().getCount() == 1 + 26 && again.messageLV.getChildCount() > 1);
        // vasp-relax, sid 26, is now the newest message shown.
        assertEquals("vasp-relax", cell(again.messageLV, 0, R.id.message_job_id));
    }

    private static View dialog(int id) {
        // Idling lets the dialog opened by the last click be shown before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static int selected(MessageActivity centre) {
        return centre.messageAdapter.getSelectedCards().size();
    }

    private static View row(ListView list, int i) {
        // getChildAt indexes visible children only, so the header count is added and the first
        // visible position subtracted.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String cell(ListView list, int i, int id) {
        return text(row(list, i).findViewById(id));
    }

    private static long stored(String column, long sid) {
        // The column name is pasted into the SQL while sid is bound; a sid with no row makes
        // longForQuery throw rather than return 0.
        long value = DatabaseUtils.longForQuery(DatabaseManager.getInstance().getDatabase(),
                "SELECT " + column + " FROM t_message_center WHERE sid=?", new String[] {String.valueOf(sid)});
        // Each getDatabase call is paired with closeDatabase.
        DatabaseManager.getInstance().closeDatabase();
        return value;
    }
}
