/*
 * Feedback form in which the user enters a phone number and a description, and may attach up to
 * two images from the gallery or the camera. bindViews prefills the number from the logged-in
 * account or the device line number, enables submit only for a valid phone number, and attaches
 * text watchers. Submit sends the case on an IO thread and handles the reply on the main thread.
 * uploadImages, parseResultId and showSuccessPage are package-visible for the helper subscribers
 * that carry the flow on. The ImageFileSelector needs the activity's result, permission and state
 * callbacks forwarded to it.
 */
package com.evrevo.paraalarm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.gson.Gson;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.sw926.imagefileselector.ImageFileSelector;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.apache.commons.io.FileUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerServiceActivity extends BaseActivity {
    /**
     * Package-visible limit that is formatted into the word count label when the form is bound.
     */
    int maxWordCount = 200;
    /**
     * Paths of the two attached images, where null means the slot is empty; onDeletePic1 moves
     * slot 2 into slot 1, so deleting never leaves only the second slot filled.
     */
    String imagePath1 = null;
    String imagePath2 = null;

    @Bind(R.id.mobile_number)
    EditText mobileNumberET;
    @Bind(R.id.mobile_number_wrong_hint)
    TextView mobileNumberWrongHintTV;
    @Bind(R.id.wordcount)
    TextView wordCountTV;
    @Bind(R.id.user_content)
    EditText userContentET;
    @Bind(R.id.image_box_1)
    ViewGroup imageBox1;
    @Bind(R.id.image_box_2)
    ViewGroup imageBox2;
    @Bind(R.id.user_image1)
    ImageView mUserImage1;
    @Bind(R.id.user_image2)
    ImageView mUserImage2;
    @Bind(R.id.image_delete_1)
    View image1Delete;
    @Bind(R.id.image_delete_2)
    View image2Delete;
    @Bind(R.id.submit)
    View submitBtn;

    String toUriString(String path) {
        if (path == null)
            return null;
        return Uri.fromFile(new File(path)).toString();
    }

    private ImageFileSelector imageSelector;
    /**
     * One selector serves both slots; each handler sets its slot's callback before starting a
     * pick, so the result goes to the slot tapped last.
     */
    private ImageFileSelector.Callback image1Callback =
            new CustomerServiceImage1SelectCallback(this);
    private ImageFileSelector.Callback image2Callback =
            new CustomerServiceImage2SelectCallback(this);

    private void submitFeedback(String mphoneOrEmail, String subject, String content) {
        // The request runs on the IO scheduler and the subscriber on the main thread, so it can
        // update views; onClickSubmit passes a null subject.
        ApiProvider.getFeedbackService().submitCase(mphoneOrEmail, subject, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerServiceUploadSubscriber(this));
    }

    void setSubmitEnabled(boolean enabled) {
        submitBtn.setEnabled(enabled);
        if (enabled) {
            submitBtn.setBackgroundResource(R.drawable.bg_common_btn);
        } else {
            // A grey background replaces the button drawable to mark the disabled state.
            submitBtn.setBackgroundColor(Color.parseColor("#dddddd"));
        }
    }

    final void uploadImages(String id) {
        List<File> files = new ArrayList<>();
        // Only filled slots are sent; with no images, the list is empty and the upload is still
        // requested.
        if (imagePath1 != null)
            files.add(FileUtils.getFile(imagePath1));
        if (imagePath2 != null)
            files.add(FileUtils.getFile(imagePath2));
        ApiProvider.getFeedbackService().uploadAttachments(id, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomerServiceUploadAttachmentsSubscriber(this));
    }

    final String parseResultId(String json) {
        Gson gson = new Gson();
        // Gson turns the JSON object into a map through the type token; for example {"id":"abc"}
        // yields abc, while an empty input (null map) or a missing id yields null.
        Map<String, Object> result = gson.fromJson(json, new CustomerServiceMapTypeToken(this).getType());
        if (result != null && result.containsKey("id")) {
            return (String) result.get("id");
        }
        return null;
    }

    final void showSuccessPage() {
        findViewById(R.id.page_success).setVisibility(View.VISIBLE);
        findViewById(R.id.page_submit).setVisibility(View.GONE);
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView title = (TextView) findViewById(R.id.actionbar_title);
            title.setText(getString(R.string.customer_service_activity_service));

            View backView = findViewById(R.id.actionbar_back);
            backView.setOnClickListener(new CustomerServiceFinishClickListener(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        imageSelector = new ImageFileSelector(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Phone logins reuse the account number; other login types fall back to the device line
        // number, which may be empty or null.
        if (ParaAlarmApp.getInstance().getLoginType() == ParaAlarmApp.LOGIN_TYPE.MPHONE) {
            mobileNumberET.setText(ParaAlarmApp.getInstance().getUserInfo(true).getMphone());
        } else {
            TelephonyManager telManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            mobileNumberET.setText(telManager.getLine1Number());
        }
        // Sets the initial button state before the watcher is attached, so a valid prefilled
        // number enables submit right away.
        if (CommonUtils.isPhoneNumber(mobileNumberET.getText().toString().trim())) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
        mobileNumberET.addTextChangedListener(new CustomerServiceMobileTextWatcher(this));
        // The label starts at the full limit because the description is still empty.
        wordCountTV.setText(getString(R.string.customer_service_activity_desc_wordcount,
                maxWordCount));
        userContentET.addTextChangedListener(new CustomerServiceContentTextWatcher(this));
    }

    @OnClick(R.id.user_image1)
    public void onClickImage1() {
        // Set before selectImage so the picked file lands in slot 1.
        imageSelector.setCallback(image1Callback);
        imageSelector.selectImage(this);
    }

    @OnLongClick(R.id.user_image1)
    public boolean onLongClickImage1() {
        imageSelector.setCallback(image1Callback);
        // A long press takes a photo instead of picking a file; returning true consumes the press,
        // so no click follows.
        imageSelector.takePhoto(this);
        return true;
    }

    @OnClick(R.id.user_image2)
    public void onClickImage2() {
        imageSelector.setCallback(image2Callback);
        imageSelector.selectImage(this);
    }

    @OnLongClick(R.id.user_image2)
    public boolean onLongClickImage2() {
        imageSelector.setCallback(image2Callback);
        imageSelector.takePhoto(this);
        return true;
    }

    @OnClick(R.id.image_delete_1)
    public void onDeletePic1() {
        // With slot 2 empty, clearing slot 1 leaves no images, so the second box is hidden.
        if (imagePath2 == null) {
            imagePath1 = null;
            imageBox2.setVisibility(View.GONE);
        } else {
            // Slot 2's path moves up to slot 1, then slot 2 is reset to empty and its hint shown
            // again.
            imagePath1 = new String(imagePath2);
            imagePath2 = null;
            image2Delete.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(toUriString(imagePath2), mUserImage2);
            ButterKnife.findById(this, R.id.user_image_hint_2).setVisibility(View.VISIBLE);
        }
        // Redraws slot 1 from its updated path, then sets its delete button and hint to match
        // whether it is filled.
        ImageLoader.getInstance().displayImage(toUriString(imagePath1), mUserImage1);
        if (imagePath1 == null) {
            image1Delete.setVisibility(View.GONE);
            ButterKnife.findById(this, R.id.user_image_hint_1).setVisibility(View.VISIBLE);
        } else {
            image1Delete.setVisibility(View.VISIBLE);
            ButterKnife.findById(this, R.id.user_image_hint_1).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.image_delete_2)
    public void onDeletePic2() {
        // Removing the second image needs no shifting; slot 1 is left as is.
        imagePath2 = null;
        ImageLoader.getInstance().displayImage(toUriString(imagePath2), mUserImage2);
        image2Delete.setVisibility(View.GONE);
        ButterKnife.findById(this, R.id.user_image_hint_2).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submit)
    public void onClickSubmit() {
        // Empty phone and empty description each get their own toast; only when both are filled is
        // the dialog shown and the case sent.
        if (mobileNumberET.getText().length() == 0) {
            Toast.makeText(this, R.string.customer_service_activity_no_phone,
                    Toast.LENGTH_SHORT).show();
        } else if (userContentET.getText().length() == 0) {
            Toast.makeText(this, R.string.customer_service_activity_no_question_or_suggestion,
                    Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog();
            submitFeedback(mobileNumberET.getText().toString(),
                    null, userContentET.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs BaseActivity.setContentView, which calls initData and bindViews, so imageSelector
        // and the bound views exist once this returns.
        setContentView(R.layout.activity_customer_service);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding hands the selector the gallery or camera result it started.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the selector can continue once the permission it asked for is granted or
        // denied.
        imageSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the selector's saved state when the activity is recreated.
        imageSelector.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selector's state alongside the activity's, so the restore step above has data
        // to read.
        imageSelector.onSaveInstanceState(outState);
    }
}
