/*
 * Stores the current user's Account as JSON under the "account" key through PrefsHelper's per-user
 * methods, so each signed-in user id has a separate copy.
 */
package com.evrevo.paraalarm.util;

import android.content.Context;

import com.google.gson.Gson;
import com.evrevo.paraalarm.model.Account;

public class AccountStore {

  public static Account loadAccount(Context context) {
    String accountText = PrefsHelper.getUserString(context, "account", "");
    // Stays null when nothing was saved for this user or the saved text is empty.
    Account account = null;
    if (!CommonUtils.isEmpty(accountText)) {
      account = new Gson().fromJson(accountText, Account.class);
    }
    return account;
  }

  public static void saveAccount(Context context, Account account) {
    String accountJson = account.toJson();
    PrefsHelper.putUserString(context, "account", accountJson);
  }
}
