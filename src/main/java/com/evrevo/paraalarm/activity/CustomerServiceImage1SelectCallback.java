/*
 * Receives the outcome of an image file selection for the first picture slot. On success it stores
 * the path in imagePath1, loads it into mUserImage1 through the shared ImageLoader, shows
 * image1Delete and hides the first hint. It then makes imageBox2 and its hint visible so a second
 * picture can be chosen. On failure it only logs under the activity's name.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.Logger;
import com.sw926.imagefileselector.ImageFileSelector;

class CustomerServiceImage1SelectCallback implements ImageFileSelector.Callback {
  final CustomerServiceActivity activity;

  CustomerServiceImage1SelectCallback(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String imagePath) {
    activity.imagePath1 = imagePath;
    ImageLoader.getInstance().displayImage(activity.toUriString(imagePath), activity.mUserImage1);
    activity.image1Delete.setVisibility(View.VISIBLE);
    ButterKnife.findById(activity, R.id.user_image_hint_1).setVisibility(View.GONE);
    activity.imageBox2.setVisibility(View.VISIBLE);
    ButterKnife.findById(activity, R.id.user_image_hint_2).setVisibility(View.VISIBLE);
  }

  @Override public void onError() {
    Logger.error(activity.activityName, "Error in select image for user_image1");
  }
}
