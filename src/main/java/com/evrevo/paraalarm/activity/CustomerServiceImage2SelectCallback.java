/*
 * Handles the image selection for the second slot. It stores imagePath2, which
 * CustomerServiceUploadSubscriber checks when deciding whether images are uploaded. It then
 * displays the image in mUserImage2, shows image2Delete and hides the second hint. Unlike the
 * first slot it reveals nothing further, and errors are only logged.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.Logger;
import com.sw926.imagefileselector.ImageFileSelector;

class CustomerServiceImage2SelectCallback implements ImageFileSelector.Callback {
  final CustomerServiceActivity activity;

  CustomerServiceImage2SelectCallback(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String imagePath) {
    activity.imagePath2 = imagePath;
    ImageLoader.getInstance().displayImage(activity.toUriString(imagePath), activity.mUserImage2);
    activity.image2Delete.setVisibility(View.VISIBLE);
    ButterKnife.findById(activity, R.id.user_image_hint_2).setVisibility(View.GONE);
  }

  @Override public void onError() {
    Logger.error(activity.activityName, "Error in select image for user_image2");
  }
}
