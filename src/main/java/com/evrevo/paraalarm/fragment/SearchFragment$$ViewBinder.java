/*
 * Butter Knife view binder for SearchFragment. bind looks up each view by id in the source and
 * stores it in the fragment's package-visible fields, casting the image and edit text views to
 * their field types. It also attaches debounced listeners to the search and delete buttons. unbind
 * clears the same five fields.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {

    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so every id
        // bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.search_hint, "field 'searchHintView'");
        target.searchHintView = view;
        view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
        target.searchView = view;
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchIV' and method 'onSearchBtnClick'");
        target.searchIV = finder.castView(view, R.id.search_btn, "field 'searchIV'");
        // The listener is set on the found view, which is the same object just stored in searchIV.
        view.setOnClickListener(new SearchBtnClickListener(this, target));
        view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteIV' and method 'onDeleteBtnClick'");
        target.deleteIV = finder.castView(view, R.id.delete_btn, "field 'deleteIV'");
        view.setOnClickListener(new SearchDeleteClickListener(this, target));
        view = finder.findRequiredView(source, R.id.search_text, "field 'searchTextET'");
        target.searchTextET = finder.castView(view, R.id.search_text, "field 'searchTextET'");
    }

    /**
     * Only the fields are nulled; the click listeners attached in bind remain on the views.
     */
    @Override public void unbind(T target) {
        target.searchHintView = null;
        target.searchView = null;
        target.searchIV = null;
        target.deleteIV = null;
        target.searchTextET = null;
    }
}
