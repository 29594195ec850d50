/*
 * Event-bus action for the login page. An ItemInfo event triggers a login, with title and content
 * passed as the two arguments. Any other event type or id is ignored.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.ItemInfo;

import rx.functions.Action1;

/**
 * 处理登录事件
 */
class LoginEventAction implements Action1<Object> {

    final LoginActivity activity;

    LoginEventAction(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        if (object instanceof ItemInfo) {
            ItemInfo itemInfo = (ItemInfo) object;
            // The id chooses the mode. For example, id 0 calls loginWithPassword, id 1 calls
            // loginWithCode, and id 2 does nothing.
            if (itemInfo.id == 0) {
                activity.loginWithPassword(itemInfo.title, itemInfo.content);
            } else if (itemInfo.id == 1) {
                activity.loginWithCode(itemInfo.title, itemInfo.content);
            }
        }
    }
}
