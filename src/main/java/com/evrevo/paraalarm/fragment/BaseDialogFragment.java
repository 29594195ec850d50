/*
 * Supplies a base dialog fragment that subclasses fill in by choosing a layout and overriding
 * initViews. onCreateView removes the title bar and inflates the layout given to setLayoutId, or
 * dialog_base when none is set. It then binds annotated fields with ButterKnife and calls
 * initViews, and onResume sizes the window. setLayoutId must therefore be called before
 * onCreateView runs, and bound fields are usable only from initViews on.
 */
package com.evrevo.paraalarm.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;

public class BaseDialogFragment extends DialogFragment {
    protected View rootView;
    /**
     * Zero means no layout was set, which selects the default dialog_base layout.
     */
    protected int layoutId;
    /**
     * width and height are applied to the window only when fullWidth is false; they are raw pixel
     * values written straight into the layout params.
     */
    protected int width;
    protected int height;
    /**
     * Defaults to true; in that branch only the width is set, and the window height stays as it
     * was.
     */
    protected boolean fullWidth = true;

    /**
     * 设置布局文件,默认使用dialog_base.xml
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * 初始化操作,由子类重写
     */
    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container);
        } else {//set default dialog view
            rootView = inflater.inflate(R.layout.dialog_base, container);
        }
        // Binding comes before initViews so that overriding subclasses can use their bound views
        // there.
        ButterKnife.bind(this, rootView);
        //初始化数据
        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        if (fullWidth) {//透明背景,宽度固定为280dp
            DisplayMetrics dm = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = CommonUtils.dpToPx(getContext(), 280);
        } else {//设置为固定的宽度和高度
            lp.width = width;
            lp.height = height;
        }
        // Passes the changed attributes to the window callback so the new width and height take
        // effect on the already shown dialog.
        window.getCallback().onWindowAttributesChanged(lp);
    }
}
