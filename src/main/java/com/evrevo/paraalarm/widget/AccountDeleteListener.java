package com.evrevo.paraalarm.widget;

public interface AccountDeleteListener {

    public void onConfirm();

    public void onCancel();

    public void onDeleteFailed();
}
