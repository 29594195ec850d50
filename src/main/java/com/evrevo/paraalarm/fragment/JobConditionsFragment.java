/*
 * Runs the main screen's job-filter panel, a fragment that the host MainActivity shows and hides
 * with fade animations. The user picks a set of job states and a time range, held in statusMask (a
 * bit set) and timeDays. onCreateView reads both from the arguments and draws the indicator images
 * from them. The click handlers change both values and keep the images in step. Confirm hides the
 * panel and hands both values to the OnRangeSelectedListener.
 */
package com.evrevo.paraalarm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.MainActivity;

/**
 * 主界面-作业条件选择面板
 */

public class JobConditionsFragment extends Fragment implements View.OnTouchListener {
    @Bind(R.id.job_condition_status_all_image)
    ImageView statusAllIV;
    @Bind(R.id.job_condition_status_done_image)
    ImageView statusDoneIV;
    @Bind(R.id.job_condition_status_run_image)
    ImageView statusRunIV;
    @Bind(R.id.job_condition_status_error_image)
    ImageView statusErrorIV;
    @Bind(R.id.job_condition_time_1_image)
    ImageView time1IV;
    @Bind(R.id.job_condition_time_7_image)
    ImageView time7IV;
    @Bind(R.id.job_condition_time_30_image)
    ImageView time30IV;

    /**
     * Set only when attached to a MainActivity; showPanel and hidePanel dereference it, so the
     * panel must be hosted there.
     */
    private MainActivity activity;

    // 作业状态位: 1 完成, 2 运行, 4 出错, 7 全部
    private int statusMask;
    /**
     * Time range in days; only 1, 7 and 30 change the images, and any other value leaves them as
     * the layout inflated them.
     */
    private int timeDays;

    private OnRangeSelectedListener conditionListener;

    /**
     * 检查视图可见性
     */
    private boolean isShown(ImageView iv) {
        return iv.getVisibility() == View.VISIBLE;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, or a missing key, the value is 0: no state selected and no time range
        // chosen.
        if (args != null) {
            statusMask = args.getInt("job_status");
            timeDays = args.getInt("time");
        }
    }

    private void updateStatusViews() {
        // Each bit drives one image; for example, mask 5 (1 + 4) shows done and error and hides
        // run.
        if ((statusMask & 1) != 0)
            statusDoneIV.setVisibility(View.VISIBLE);
        else statusDoneIV.setVisibility(View.GONE);

        if ((statusMask & 2) != 0)
            statusRunIV.setVisibility(View.VISIBLE);
        else statusRunIV.setVisibility(View.GONE);

        if ((statusMask & 4) != 0)
            statusErrorIV.setVisibility(View.VISIBLE);
        else statusErrorIV.setVisibility(View.GONE);

        // Also redraws the time images, so this one call paints the whole panel from the two
        // fields.
        updateAllStatusView();
        updateTimeViews();
    }

    private void updateTimeViews() {
        switch (timeDays) {
            case 1:
                time1IV.setVisibility(View.VISIBLE);
                time7IV.setVisibility(View.GONE);
                time30IV.setVisibility(View.GONE);
                break;
            case 7:
                time1IV.setVisibility(View.GONE);
                time7IV.setVisibility(View.VISIBLE);
                time30IV.setVisibility(View.GONE);
                break;
            case 30:
                time1IV.setVisibility(View.GONE);
                time7IV.setVisibility(View.GONE);
                time30IV.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 控制全部作业状态对应的视图
     */
    private void updateAllStatusView() {
        if (statusMask == 7) {
            statusAllIV.setVisibility(View.VISIBLE);
        } else {
            statusAllIV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows this fragment through the activity's fragment manager with a fade; commit is scheduled
     * rather than run at once, so the panel appears once the current work finishes.
     */
    public void showPanel() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        ft.show(this);
        ft.commit();
    }

    public void setConditionListener(OnRangeSelectedListener listener) {
        conditionListener = listener;
    }

    public void hidePanel() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        ft.hide(this);
        ft.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity)
            activity = (MainActivity) context;
    }

    @OnClick(R.id.job_condition_confirm)
    public void onConfirmClick() {
        hidePanel();

        if (statusMask == 0) {//若状态为空,则默认为全部
            statusMask = 7;
            // onStatusAllClick also redraws the four status images, so they match the reset mask
            // before it is reported.
            onStatusAllClick();
        }
        // The listener receives the mask and the day count as they stand; a timeDays of 0 is
        // passed on unchanged.
        if (conditionListener != null)
            conditionListener.onConditionSelected(statusMask, timeDays);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        View view = inflater.inflate(R.layout.fragment_job_condition, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);

        // Must run after binding, since it writes to the bound image fields.
        updateStatusViews();

        return view;
    }

    @OnClick(R.id.job_condition_shade)
    public void onShadeClick() {
        hidePanel();
    }

    @OnClick(R.id.job_condition_status_all)
    public void onStatusAllClick() {
        // Sets all three bits at once; a later tap on one state removes just that bit, so tapping
        // run afterwards gives 7 - 2 = 5.
        statusMask = 7;
        updateAllStatusView();

        statusDoneIV.setVisibility(View.VISIBLE);
        statusRunIV.setVisibility(View.VISIBLE);
        statusErrorIV.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.job_condition_status_done)
    public void onStatusDoneClick() {
        // The visible image stands for the set bit, so the toggle subtracts or adds 1 depending on
        // it; the mask stays correct only while image and bit agree, which updateStatusViews sets
        // up.
        if (isShown(statusDoneIV)) {
            statusMask -= 1;
            statusDoneIV.setVisibility(View.GONE);
        } else {
            statusMask += 1;
            statusDoneIV.setVisibility(View.VISIBLE);
        }
        // Re-checks the all-states image: from 6, adding 1 reaches 7 and shows it; from 7,
        // removing 1 gives 6 and hides it.
        updateAllStatusView();
    }

    @OnClick(R.id.job_condition_status_error)
    public void onStatusErrorClick() {
        if (isShown(statusErrorIV)) {
            statusMask -= 4;
            statusErrorIV.setVisibility(View.GONE);
        } else {
            statusMask += 4;
            statusErrorIV.setVisibility(View.VISIBLE);
        }
        updateAllStatusView();
    }

    @OnClick(R.id.job_condition_status_run)
    public void onStatusRunClick() {
        if (isShown(statusRunIV)) {
            statusMask -= 2;
            statusRunIV.setVisibility(View.GONE);
        } else {
            statusMask += 2;
            statusRunIV.setVisibility(View.VISIBLE);
        }
        updateAllStatusView();
    }

    @OnClick(R.id.job_condition_time_1)
    public void onTime1Click() {
        // Tapping the range already shown does nothing; together the three time handlers behave as
        // a radio group.
        if (!isShown(time1IV)) {
            timeDays = 1;
            updateTimeViews();
        }
    }

    @OnClick(R.id.job_condition_time_30)
    public void onTime30Click() {
        if (!isShown(time30IV)) {
            timeDays = 30;
            updateTimeViews();
        }
    }

    @OnClick(R.id.job_condition_time_7)
    public void onTime7Click() {
        if (!isShown(time7IV)) {
            timeDays = 7;
            updateTimeViews();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //return true,使得点击作业条件选择面板,不会穿透到其底层的MainActivity
        return true;
    }
}
