package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Digit keypad: keys 0 to 9 and the cross. The entry is reported as the digits joined by commas,
 * e.g. "1,2,3,4". With a max length of n the entry is detected at the n-th digit; with 0 the
 * length is free (4 to 12 digits) and the entry is detected on confirm.
 */
public class PasscodeViewApp extends RelativeLayout {
    public static final int MIN_FREE_LENGTH = 4;
    public static final int MAX_FREE_LENGTH = 12;

    /**
     * Position i holds the key of digit i; position 10 is the cross.
     */
    public int[] keyIds = {R.id.img_passcode_0, R.id.img_passcode_1, R.id.img_passcode_2,
            R.id.img_passcode_3, R.id.img_passcode_4, R.id.img_passcode_5, R.id.img_passcode_6,
            R.id.img_passcode_7, R.id.img_passcode_8, R.id.img_passcode_9, R.id.img_passcode_cross};
    public ImageView[] keys = new ImageView[11];
    public ArrayList<OnPasswordListenerApp> passwordListeners = new ArrayList<>();
    public ArrayList<Integer> enteredNumbers = new ArrayList<>();
    public OnClickCancelListener mOnClickCancelListener;
    public int mMaxLength = 0;
    public boolean isConfirmButtonVisible = false;

    public PasscodeViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_view, this);
        for (int i = 0; i < keyIds.length; i++) {
            final int key = i;
            keys[i] = findViewById(keyIds[i]);
            keys[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                    if (key == 10) {
                        onClickCancel();
                    } else {
                        onClickNumber(key);
                    }
                }
            });
        }
    }

    public void addOnPasswordListener(OnPasswordListenerApp listener) {
        passwordListeners.add(listener);
    }

    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mOnClickCancelListener = listener;
    }

    public void onClickNumber(int number) {
        int limit = mMaxLength > 0 ? mMaxLength : MAX_FREE_LENGTH;
        if (enteredNumbers.size() >= limit) {
            return;
        }
        if (enteredNumbers.isEmpty()) {
            for (OnPasswordListenerApp listener : passwordListeners) {
                listener.onPasswordStart();
            }
        }
        enteredNumbers.add(number);
        for (OnPasswordListenerApp listener : passwordListeners) {
            listener.onPasswordInput(enteredNumbers.size());
        }
        if (mMaxLength > 0 && enteredNumbers.size() == mMaxLength) {
            notifyDetected();
        }
    }

    /**
     * Confirm only completes a free-length entry of at least MIN_FREE_LENGTH digits.
     */
    public void handleOnUserClickConfirm() {
        if (mMaxLength == 0 && enteredNumbers.size() >= MIN_FREE_LENGTH) {
            notifyDetected();
        }
    }

    public void onClickCancel() {
        clearInput();
        if (mOnClickCancelListener != null) {
            mOnClickCancelListener.onClickCancel();
        }
    }

    public void notifyDetected() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < enteredNumbers.size(); i++) {
            if (i > 0) password.append(",");
            password.append(enteredNumbers.get(i));
        }
        // Copied first: a listener may reset this view while the list is walked.
        for (OnPasswordListenerApp listener : new ArrayList<>(passwordListeners)) {
            listener.onPasswordDetected(password.toString());
        }
    }

    public void clearInput() {
        enteredNumbers.clear();
        for (OnPasswordListenerApp listener : passwordListeners) {
            listener.onPasswordInput(0);
        }
    }

    /**
     * Clears the entry and goes back to free length.
     */
    public void reset() {
        mMaxLength = 0;
        clearInput();
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public void setConfirmButtonVisible(boolean visible) {
        isConfirmButtonVisible = visible;
    }

    /**
     * Each key shows the theme's image, and its active image while pressed. Ids of 0 are skipped.
     */
    public void setTheme(AppPasscodeTheme theme) {
        if (theme == null) return;
        for (int i = 0; i < keys.length && i < theme.imgIconIds.length; i++) {
            if (theme.imgIconIds[i] == 0) continue;
            StateListDrawable drawable = new StateListDrawable();
            if (i < theme.imgActiveIconIds.length && theme.imgActiveIconIds[i] != 0) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        ContextCompat.getDrawable(getContext(), theme.imgActiveIconIds[i]));
            }
            drawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), theme.imgIconIds[i]));
            keys[i].setImageDrawable(drawable);
        }
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
