/*
 * Shows a dialog with a title, message text and a row of cancel and confirm buttons, built on the
 * dialog_common layout. Callers set the texts and the visibility and colour flags before the
 * dialog is shown. initViews, run by the base class once the views are bound, applies them. The
 * two buttons report clicks to an OnViewStateListener when one is set.
 */
package com.evrevo.paraalarm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;

public class CommonDialogFragment extends BaseDialogFragment {
    protected String title;

    protected String text;

    protected String cancelText;
    @Bind(R.id.dialog_cancle_text)
    TextView cancleTV;

    protected String confirmText;
    @Bind(R.id.dialog_confirm_text)
    TextView confirmTV;

    @Bind(R.id.dialog_divider)
    ImageView dividerIV;
    @Bind(R.id.dialog_operate)
    View operateView;

    @Bind(R.id.placeholder)
    TextView placeholderTV;
    @Bind(R.id.dialog_title)
    TextView titleTV;
    @Bind(R.id.dialog_text)
    TextView textTV;

    /**
     * May be null, in which case both button clicks do nothing.
     */
    private OnViewStateListener listener;

    /**
     * The visibility flags default to true, so every section shows unless it is turned off before
     * initViews runs.
     */
    protected boolean titleVisible = true;
    protected boolean textVisible = true;
    protected boolean operateVisible = true;

    /**
     * When a flag is set, the matching button text gets the text_color colour; otherwise the
     * colour from the layout stays.
     */
    protected boolean cancelTextColored = false;
    protected boolean confirmTextColored = false;

    public void setListener(OnViewStateListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCancelTextColored(boolean cancelTextColored) {
        this.cancelTextColored = cancelTextColored;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmTextColored(boolean confirmTextColored) {
        this.confirmTextColored = confirmTextColored;
    }

    /**
     * Cancel reports onCancel and confirm reports onConfirm.
     */
    @OnClick(R.id.dialog_cancle_btn)
    public void onCancleClick() {
        if (listener != null)
            listener.onCancel();
    }

    @OnClick(R.id.dialog_confirm_btn)
    public void onConfirmClick() {
        if (listener != null)
            listener.onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before calling up, so the base class inflates dialog_common instead of its default
        // layout.
        setLayoutId(R.layout.dialog_common);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化操作
     */
    @Override
    protected void initViews() {
        // Hiding the title shows placeholderTV instead, so exactly one of the two is visible.
        if (titleVisible) {
            titleTV.setVisibility(View.VISIBLE);
            placeholderTV.setVisibility(View.GONE);
            // When CommonUtils.isEmpty reports the string empty, the text from the layout is kept
            // rather than overwritten.
            if (!CommonUtils.isEmpty(title))
                titleTV.setText(title);
        } else {
            titleTV.setVisibility(View.GONE);
            placeholderTV.setVisibility(View.VISIBLE);
        }

        if (textVisible) {
            textTV.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(text))
                textTV.setText(text);
        } else {
            textTV.setVisibility(View.GONE);
        }

        // The divider and the button row are shown and hidden together.
        if (operateVisible) {
            dividerIV.setVisibility(View.VISIBLE);
            operateView.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(cancelText))
                cancleTV.setText(cancelText);
            if (!CommonUtils.isEmpty(confirmText))
                confirmTV.setText(confirmText);
            // Colouring is applied only when the button row is visible, since otherwise these
            // views are gone.
            if (cancelTextColored)
                cancleTV.setTextColor(getResources().getColor(R.color.text_color));
            if (confirmTextColored)
                confirmTV.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            dividerIV.setVisibility(View.GONE);
            operateView.setVisibility(View.GONE);
        }
    }
}
