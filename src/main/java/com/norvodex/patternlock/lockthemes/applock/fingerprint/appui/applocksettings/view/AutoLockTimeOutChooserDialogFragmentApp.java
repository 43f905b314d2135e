/*
 * Dialog that sets how long apps stay unlocked before locking again. The value is stored with
 * Paper under "KEY_AUTO_LOCK_TIME_OUT " with its trailing space, so any reader must use the same
 * string. onCreateView checks the button whose value equals the stored one (default 0) and wires
 * every button to onTimeOutSelected, which saves the value, resets the unlock state and dismisses.
 * The width is set twice: onStart uses 80% of the activity's decor width, then onResume, which
 * runs after it, overrides that with the smaller of R.dimen.with_max_dialog and the screen width.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;

import io.paperdb.Paper;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AutoLockTimeOutChooserDialogFragmentApp extends AppBaseDialogFragment {

    public RadioGroup timeOutRadioGroup;
    public RadioButton timeOutRadioButtons[] = new RadioButton[7];
    /**
     * These ids pair with timeOutValues by index: rb_immediate is 0, rb_1 to rb_5 are 5000, 30000
     * (10000*3), 60000 (10*6000), 900000 and 1800000 ms, and rb_screen_off is -1. Both arrays and
     * timeOutRadioButtons must stay length 7.
     */
    public int timeOutRbIds[] = {
            R.id.rb_immediate,
            R.id.rb_1, R.id.rb_2,
            R.id.rb_3, R.id.rb_4,
            R.id.rb_5, R.id.rb_screen_off
    };
    // Time-out values in milliseconds; -1 means until the screen turns off
    public int timeOutValues[] = {
            0, 5 * 1000,
            10000 * 3,
            10 * 6000 * 1,
            900000,
            1800000,
            -1
    };

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getString(R.string.set_auto_lock_time_out));
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auto_lock_time_out_chooser, container, false);

        // Looked up directly, unlike the intruder-count dialog, which relies on ButterKnife for
        // its group.
        timeOutRadioGroup = rootView.findViewById(R.id.rgOpinion);

        // With nothing stored, the default 0 checks the immediate button. A stored value not in
        // timeOutValues leaves every button unchecked.
        final int savedTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", Integer.valueOf(0)).intValue();

        for (int j = 0; j < timeOutRadioButtons.length; j++) {
            timeOutRadioButtons[j] = rootView.findViewById(timeOutRbIds[j]);
            if (timeOutValues[j] == savedTimeOut) {
                timeOutRadioGroup.check(timeOutRbIds[j]);
            }
        }

        for (int j = 0; j < timeOutRadioButtons.length; j++) {
            // A final copy of the index lets the listener use it.
            final int finalI = j;
            timeOutRadioButtons[j].setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    onTimeOutSelected(timeOutValues[finalI]);
                }
            });
        }

        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onResume() {
        super.onResume();
        setSizeOfDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getWindow() can return null, so the layout is set only when a window exists.
        if (getDialog().getWindow() != null) {
            // With a decor width of 1080 px this gives 864 px, with the height wrapping its
            // content.
            getDialog().getWindow().setLayout(getActivity().getWindow().getDecorView().getWidth() * 8 / 10, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onTimeOutSelected(int timeOut) {
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", timeOut);

        // Saving a new time-out also deletes the stored last-unlock map and sets
        // KEY_APP_IS_UNLOCKED to true in preferences before the dialog closes.
        Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
        PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean("KEY_APP_IS_UNLOCKED", true);

        // Only the screen-off choice (-1) writes KEY_IS_ALL_APP_UNLOCKED. Any other choice leaves
        // that key's previous value in place.
        if (timeOut == -1) {
            Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", true);
        }
        dismiss();
    }

    /**
     * Example: a max dimension of 1000 px on a 720 px-wide screen gives a 720 px dialog, and a 600
     * px dimension gives 600 px. The dialog is then centred.
     */
    public void setSizeOfDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int screenWidth = displayMetrics.widthPixels;
        Window window = getDialog().getWindow();
        // Width is the smaller of the max dialog dimension and the screen width.
        window.setLayout(Math.min(dimensionPixelSize, screenWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
