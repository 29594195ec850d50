/*
 * Binds eleven views of CustomerServiceActivity to its fields and attaches seven listeners. Both
 * image slots get a click and a long-click listener, and each delete button and the submit button
 * get a click listener. Every listener is built from this binder and the target activity. unbind
 * nulls every field.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

/**
 * * Generated file. Do not modify! *
 */
public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if the activity layout lacks the id; the quoted description
        // names the field, and any handler methods tied to it, in that error.
        view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumberET'");
        target.mobileNumberET = finder.castView(view, R.id.mobile_number, "field 'mobileNumberET'");
        view = finder.findRequiredView(source, R.id.mobile_number_wrong_hint, "field 'mobileNumberWrongHintTV'");
        target.mobileNumberWrongHintTV = finder.castView(view, R.id.mobile_number_wrong_hint, "field 'mobileNumberWrongHintTV'");
        view = finder.findRequiredView(source, R.id.wordcount, "field 'wordCountTV'");
        target.wordCountTV = finder.castView(view, R.id.wordcount, "field 'wordCountTV'");
        view = finder.findRequiredView(source, R.id.user_content, "field 'userContentET'");
        target.userContentET = finder.castView(view, R.id.user_content, "field 'userContentET'");
        view = finder.findRequiredView(source, R.id.image_box_1, "field 'imageBox1'");
        target.imageBox1 = finder.castView(view, R.id.image_box_1, "field 'imageBox1'");
        view = finder.findRequiredView(source, R.id.image_box_2, "field 'imageBox2'");
        target.imageBox2 = finder.castView(view, R.id.image_box_2, "field 'imageBox2'");
        // One view supplies the field plus both a click and a long-click listener, so a tap and a
        // long press on the first image reach different handlers.
        view = finder.findRequiredView(source, R.id.user_image1, "field 'mUserImage1', method 'onClickImage1', and method 'onLongClickImage1'");
        target.mUserImage1 = finder.castView(view, R.id.user_image1, "field 'mUserImage1'");
        view.setOnClickListener(
                new CustomerServiceImage1ClickListener(this, target)
        );
        view.setOnLongClickListener(
                new CustomerServiceImage1LongClickListener(this, target)
        );
        // Same wiring as the first image, with listeners for the second slot.
        view = finder.findRequiredView(source, R.id.user_image2, "field 'mUserImage2', method 'onClickImage2', and method 'onLongClickImage2'");
        target.mUserImage2 = finder.castView(view, R.id.user_image2, "field 'mUserImage2'");
        view.setOnClickListener(
                new CustomerServiceImage2ClickListener(this, target)
        );
        view.setOnLongClickListener(
                new CustomerServiceImage2LongClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.image_delete_1, "field 'image1Delete' and method 'onDeletePic1'");
        // Kept as a plain View, so no cast is needed.
        target.image1Delete = view;
        view.setOnClickListener(
                new CustomerServiceDeletePic1ClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.image_delete_2, "field 'image2Delete' and method 'onDeletePic2'");
        target.image2Delete = view;
        view.setOnClickListener(
                new CustomerServiceDeletePic2ClickListener(this, target)
        );
        // The submit view is both stored and given its click listener here; the activity later
        // toggles its enabled state and background through this field.
        view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'onClickSubmit'");
        target.submitBtn = view;
        view.setOnClickListener(
                new CustomerServiceSubmitClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views.
        target.mobileNumberET = null;
        target.mobileNumberWrongHintTV = null;
        target.wordCountTV = null;
        target.userContentET = null;
        target.imageBox1 = null;
        target.imageBox2 = null;
        target.mUserImage1 = null;
        target.mUserImage2 = null;
        target.image1Delete = null;
        target.image2Delete = null;
        target.submitBtn = null;
    }
}
