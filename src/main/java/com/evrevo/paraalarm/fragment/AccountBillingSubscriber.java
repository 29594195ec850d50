/*
 * Rx subscriber for an account billing load that writes the billing time into MenuFragment's
 * billingTimeTV. Each emitted value reaches onNext, which casts it and calls showBilling. Errors
 * go to ErrorHandler with the fragment's activity and are then logged under the fragment's class
 * name.
 */
package com.evrevo.paraalarm.fragment;

import com.evrevo.paraalarm.model.AccountBilling;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

class AccountBillingSubscriber extends Subscriber<Object> {
  private final MenuFragment fragment;

  AccountBillingSubscriber(MenuFragment fragment) {
    this.fragment = fragment;
  }
	
	public void showBilling(AccountBilling accountBilling) {
		// The balance is divided by 3600f before formatting. For example, a timeBalance of 5400
		// gives 1.5, which CommonUtils.formatTwoDecimals then renders.
		fragment.billingTimeTV.setText(CommonUtils.formatTwoDecimals(accountBilling.getTimeBalance() / 3600f));
	}

  @Override
  public void onCompleted() {
    Logger.debug(fragment.getClass().getName(), "loadAccountBilling onCompleted");
  }

  @Override
  public void onError(Throwable throwable) {
    ErrorHandler.getInstance().handleThrowable(throwable, fragment.getActivity());
    Logger.error(fragment.getClass().getName(), "loadAccountBilling onError:" + throwable.toString());
  }

  @Override
  public void onNext(Object object) {
    // The cast throws ClassCastException if the stream emits anything other than an
    // AccountBilling.
    showBilling((AccountBilling) object);
  }
}
