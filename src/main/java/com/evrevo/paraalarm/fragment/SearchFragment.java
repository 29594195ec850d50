/*
 * Search bar fragment that inflates fragment_search, lets Butter Knife bind its views, then adds
 * its own text watcher, key listener and root click listener. The keyword field holds the search
 * term. onSearchBtnClick hands that term to the registered SearchCallback, whether reached by the
 * search button or by Enter through SearchKeyListener. The delete button clears both the keyword
 * and the text box.
 */
package com.evrevo.paraalarm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;

/**
 * 搜索
 */
public class SearchFragment extends Fragment {

    @Bind(R.id.search_hint) View searchHintView;
    @Bind(R.id.search) View searchView;
    @Bind(R.id.search_btn) ImageView searchIV;
    @Bind(R.id.delete_btn) ImageView deleteIV;

    @Bind(R.id.search_text) EditText searchTextET;

    /**
     * Package-visible so the helper listeners in this package can read or update it. It is null
     * until something sets it.
     */
    String keyword;
    private SearchCallback searchListener;


    private void bindListeners(View rootView) {

        searchTextET.addTextChangedListener(new SearchTextWatcher(this));

        searchTextET.setOnKeyListener(new SearchKeyListener(this));

        rootView.setOnClickListener(new SearchViewClickListener(this));
    }

    public String getKeyword() {
        return keyword;
    }

    public void setSearchListener(SearchCallback listener) {
        this.searchListener = listener;
    }

    /**
     * Call only while the view exists, since searchTextET is null before onCreateView and after
     * onDestroyView's unbind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        searchTextET.setText(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, root);
        // Must run after ButterKnife.bind, because it uses searchTextET, which bind assigns.
        bindListeners(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.delete_btn)
    public void onDeleteBtnClick() {
        // The field and the text box are cleared separately; setting the text does not reset
        // keyword here.
        keyword = "";
        searchTextET.setText("");
    }

    @OnClick(R.id.search_btn)
    public void onSearchBtnClick() {
        // With no listener set, the search is skipped silently. The keyword passed may be null if
        // it was never set.
        if (searchListener != null) {
            searchListener.performSearch(keyword);
        }
    }
}
