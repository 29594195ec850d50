/*
 * Drives the customer service form: phone and description entry, up to two attached images from
 * the picker or the camera, and submission to the stub server, whose recorded cases the tests read
 * back. Images come in by answering the activity's pending startActivityForResult requests, either
 * with a content Uri whose stream yields PICKED or with a file written with PHOTO at the camera's
 * output path. Attachments are matched by file name against imagePath1 and imagePath2, so the two
 * byte contents tell which image went where. Deleting an image shifts the remaining one forward,
 * and submitting with none sends no attachments.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Customer service feedback with pictures. */
public class CustomerServiceTest extends AppTest {
    /**
     * Distinct byte contents, so each attachment can be matched to its source; they carry no image
     * format.
     */
    private static final byte[] PICKED = {1, 2, 3}, PHOTO = {4, 5, 6, 7};

    private CustomerServiceActivity open(String user, String password) {
        login(user, password);
        return Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
    }

    /** Taps image 1 and answers the picker with a content Uri. */
    private void pick(CustomerServiceActivity a) {
        click(a, R.id.user_image1);
        // Tapping image 1 must open a content picker; the result carries a Uri whose stream the
        // shadow resolver serves from PICKED.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PICKED));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Long-taps image 2 and lets the camera write the photo file. */
    private void photograph(CustomerServiceActivity a) throws Exception {
        // A long tap opens the camera; the test writes PHOTO to the EXTRA_OUTPUT path itself, as a
        // camera would, then returns RESULT_OK with no data intent.
        a.findViewById(R.id.user_image2).performLongClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            file.write(PHOTO);
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** Waits for the image loader to show a picture in the view, or to clear it. */
    private static void awaitShown(final ImageView view, final boolean shown) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Compares whether a drawable is present with the wanted state, so the same wait
                // covers both shown and cleared.
                return (view.getDrawable() != null) == shown;
            }
        });
    }

    private static State.Case awaitSuccess(final CustomerServiceActivity a) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.page_success).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, a.findViewById(R.id.page_submit).getVisibility());
        // Each test submits at most one case, so the first recorded case is the one just sent.
        return new ArrayList<>(server.state().cases.values()).get(0);
    }

    @Test
    public void submitsCaseWithPickedAndPhotographedImages() throws Exception {
        CustomerServiceActivity a = open("13800138000", "phone123");
        assertEquals("13800138000", text(a, R.id.mobile_number));
        assertTrue(a.submitBtn.isEnabled());
        type(a, R.id.user_content, "作业一直排队");
        // The description has 6 characters and the counter shows 194 left, so the limit is 200.
        assertEquals("还可输入194字", text(a, R.id.wordcount));
        pick(a);
        // Once image 1 is filled, the second image box appears.
        assertEquals(View.VISIBLE, a.findViewById(R.id.image_box_2).getVisibility());
        photograph(a);
        assertEquals(View.VISIBLE, a.image2Delete.getVisibility());
        awaitShown(a.mUserImage1, true);
        awaitShown(a.mUserImage2, true);
        click(a, R.id.submit);
        State.Case c = awaitSuccess(a);
        assertEquals("13800138000", c.fields.get("phone"));
        assertEquals("作业一直排队", c.fields.get("description"));
        assertEquals(2, c.attachments.size());
        assertArrayEquals(PICKED, c.attachments.get(new File(a.imagePath1).getName()));
        assertArrayEquals(PHOTO, c.attachments.get(new File(a.imagePath2).getName()));
    }

    @Test
    public void deletingFirstImageMovesSecondUpAndNoImageSubmitsAtOnce() throws Exception {
        CustomerServiceActivity a = open("13800138000", "phone123");
        pick(a);
        photograph(a);
        String second = a.imagePath2;
        awaitShown(a.mUserImage2, true);
        // Deleting image 1 moves image 2's path into slot 1, clears slot 2, hides its delete
        // button and shows its hint again.
        click(a, R.id.image_delete_1);
        assertEquals(second, a.imagePath1);
        assertEquals(null, a.imagePath2);
        assertEquals(View.GONE, a.image2Delete.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_image_hint_2).getVisibility());
        awaitShown(a.mUserImage2, false);
        click(a, R.id.image_delete_1);
        assertEquals(null, a.imagePath1);
        // Deleting the only remaining image empties slot 1 and hides box 2 again.
        assertEquals(View.GONE, a.findViewById(R.id.image_box_2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_image_hint_1).getVisibility());
        type(a, R.id.user_content, "无法登录");
        click(a, R.id.submit);
        assertTrue(awaitSuccess(a).attachments.isEmpty());
    }

    @Test
    public void phoneAndDescriptionAreChecked() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // For the e-mail user the phone field is prefilled from the telephony service's line
        // number.
        shadowOf(tm).setLine1Number("13912345678");
        CustomerServiceActivity a = open("alice@example.com", "alice123");
        assertEquals("13912345678", text(a, R.id.mobile_number));
        // With the description still empty, submit stops with the no-question toast.
        click(a, R.id.submit);
        assertEquals(a.getString(R.string.customer_service_activity_no_question_or_suggestion), ShadowToast.getTextOfLatestToast());
        // A seven-digit number is judged invalid: submit is disabled and the wrong-number hint is
        // shown.
        type(a, R.id.mobile_number, "1391234");
        assertFalse(a.submitBtn.isEnabled());
        assertEquals(View.VISIBLE, a.mobileNumberWrongHintTV.getVisibility());
        // With the phone emptied, submit stops with the no-phone toast; no case reaches the server
        // in this test.
        type(a, R.id.mobile_number, "");
        click(a, R.id.submit);
        assertEquals(a.getString(R.string.customer_service_activity_no_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().cases.isEmpty());
    }

    @Test
    public void refusedSubmitShowsErrorAndStaysOnForm() {
        CustomerServiceActivity a = open("13800138000", "phone123");
        // Resetting the stub after login makes the submit fail with status 499, reported through
        // the unknown-error string.
        server.reset();
        type(a, R.id.user_content, "无法登录");
        click(a, R.id.submit);
        assertEquals(a.getString(R.string.server_error_unkonwn, 499), awaitToast());
        assertEquals(View.GONE, a.findViewById(R.id.page_success).getVisibility());
    }
}
