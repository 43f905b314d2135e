/*
 * A dialog that inflates the shared dialog_base layout, which holds a title, one text field and
 * two buttons, and lets subclasses fill these in through setters. ButterKnife.bind in onCreateView
 * fills the view fields and routes button taps into onClick and onClickLeft. Those methods forward
 * to whichever MrDialogListener was set with setMrDialogListener. The text setters and visibility
 * setters use the bound fields, so they only work once onCreateView has run. onResume sizes the
 * window, onDismiss hides the soft keyboard, and onDetach drops the listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class MyBaseDialog extends DialogFragment {


    /**
     * Stored in onAttach and never cleared, so onDismiss can still reach the input method service
     * after detach.
     */
    public Context context;
    public Button btnLeft;
    public Button btnRight;
    public EditText edtContent;
    public TextView tvTile;
    /**
     * Receives both button events. It is nulled in onDetach, and every call to it checks for null
     * first.
     */
    public MrDialogListener mListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog don't close it; it closes through the buttons or back.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        Timber.d("bindview");
        // Fills btnLeft, btnRight, edtContent and tvTile and attaches the click listeners. Any
        // setter below that runs before this point dereferences null fields.
        ButterKnife.bind(this, view);


        return view;
    }


    public void showButtonLeft(boolean isShow) {
        btnLeft.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onClickLeft() {
        if (mListener != null) {
            mListener.onClickBtnLeft();
        }
    }

    /**
     * Dispatches by view id. The right button is validated first: with an empty input it shows an
     * error on the field and returns without calling the listener.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_left:
                if (mListener != null) {
                    mListener.onClickBtnLeft();
                }
                break;
            case R.id.btn_right:
                if (TextHideUtils.isEmpty(edtContent.getText().toString())) {
                    edtContent.setError(getString(R.string.hint_input_your_mail));
                    return;
                }

                if (mListener != null) {
                    // The text is read again here, so the listener gets the field's value at the
                    // moment of the tap.
                    mListener.onCLickBtnRight(edtContent.getText().toString());
                }
                break;
        }
    }

    public void showButtonRight(boolean isShow) {
        btnRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tvTile.setText(title);
    }

    /**
     * Any exception from setInputType is swallowed, and the field keeps its previous input type.
     */
    public void setInputTypeEdtContent(int type) {
        try {
            edtContent.setInputType(type);
        } catch (Exception ex) {

        }
    }

    public void setContent(String content) {
        edtContent.setText(content);
        // The selection is posted to the view's queue so the caret is placed at the end after the
        // text change is handled. For example, ten characters puts the caret at 10.
        edtContent.post(() -> edtContent.setSelection(edtContent.length()));
    }


    /**
     * Setting a label also makes the button visible. A caller that hid the button and then sets
     * its text will show it again.
     */
    public void setTextButtonLeft(String text) {
        showButtonLeft(true);
        btnLeft.setText(text);
    }

    public void setTextButtonRight(String text) {
        showButtonRight(true);
        btnRight.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        setSizeOfDialog();
    }


    /**
     * Width is the smaller of the with_max_dialog dimension and the screen width. If the dimension
     * resolved to 400px, a 1080px screen gives 400 and a 360px screen gives 360. Height wraps the
     * content. This needs an attached activity and a live dialog, which is why onResume calls it.
     */
    public void setSizeOfDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int dialogWidth = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int width = (dm.widthPixels);
        Window window = getDialog().getWindow();
        window.setLayout(Math.min(dialogWidth, width), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }


    public void setMrDialogListener(MrDialogListener listener) {
        mListener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss can run when no view was bound or before attach. The null checks and the catch
        // keep keyboard hiding from throwing in those cases.
        if (edtContent != null && context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);

            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no button callback reaches a host that has gone away. It must be set
        // again after the fragment is reattached.
        mListener = null;
    }

    /**
     * onCLickBtnRight receives the non-empty text that onClick already checked.
     */
    public interface MrDialogListener {
        void onClickBtnLeft();

        void onCLickBtnRight(String content);


    }
}
