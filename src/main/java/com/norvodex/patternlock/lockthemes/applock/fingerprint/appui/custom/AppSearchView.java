/*
 * Controls a search bar bound from an existing view. Each text change is trimmed, lower-cased and
 * forwarded to mListener. The dismiss icon clears the text first, and only a tap on an already
 * empty field asks the listener to close the search. The cursor is hidden when the keyboard's
 * search action fires and shown again on touch or dismiss. Events are dropped while mListener is
 * null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSearchView {

    public Context mContext;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.main_search_view)
    public View mainSearchView;
    @BindView(R.id.search_view)
    public View searchView;
    public ItfSearchViewListener mListener;

    public AppSearchView(Context context, View view) {
        this.mContext = context;
        // Binding must come first: edtSearch is null until ButterKnife fills it, and the listener
        // setup below dereferences it.
        ButterKnife.bind(this, view);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mListener != null) {
                    // Example: typing "  Chrome " sends "chrome". This also fires for programmatic
                    // setText(""), so clearing the field sends an empty query.
                    mListener.onQuerySearch(s.toString().trim().toLowerCase());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so the default editor handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                edtSearch.setCursorVisible(false);
                ViewHideUtils.hideKeyboardFrom(mContext, edtSearch);
                return true;
            }
        });

        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtSearch.setCursorVisible(true);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });
    }

    public String getQuerySearch() {
        return edtSearch.getText().toString().trim().toLowerCase();
    }

    /**
     * Visibility is read from searchView, not mainSearchView.
     */
    public boolean isShowing() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.img_dimmis})
    public void onClick(View view) {
        if (view.getId() == R.id.img_dimmis){
            edtSearch.setCursorVisible(true);
            // The text is captured before clearing; the empty check decides whether this tap is a
            // clear or a dismiss.
            String query = edtSearch.getText().toString();
            edtSearch.setText("");
            if (TextUtils.isEmpty(query) && mListener != null){
                mListener.onDismissSearch();
            }
        }
    }

    public void resetSearchView(){
        String query = edtSearch.getText().toString();
        // Skipping setText on an already empty field avoids an extra onQuerySearch("") callback.
        if (!TextHideUtils.isEmpty(query)){
            edtSearch.setText("");
        }
    }

    public interface ItfSearchViewListener{
        void onQuerySearch(String query);
        void onDismissSearch();
    }
}
