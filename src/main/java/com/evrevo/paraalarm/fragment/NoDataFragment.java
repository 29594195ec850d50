/*
 * Displays the fragment_no_data layout when there is nothing to show; it holds no state and no
 * logic.
 */
package com.evrevo.paraalarm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.paraalarm.R;

/**
 * 用于界面(数据为空)
 */

public class NoDataFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_data, container, false);
    }
}
