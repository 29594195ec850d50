package com.evrevo.paraalarm.widget;

import com.evrevo.paraalarm.fragment.BaseDialogFragment;

/**
 * 加载中提示框，使用默认的dialog_base布局。
 */
public class DataLoadingDialog extends BaseDialogFragment {
}
