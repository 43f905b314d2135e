/*
 * Dialog that lets the user choose how many wrong password attempts trigger an intruder selfie: 1,
 * 2, 3 or 5. onCreateView reads the stored count (default 3), checks the matching radio button,
 * and wires each button to onIntruderCounterSelected. That method saves the choice and dismisses
 * the dialog. ButterKnife.bind must run first, because it fills radioGroup through the binding
 * class before the loop calls check.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppIntruderCountChooserDialogFragment extends AppBaseDialogFragment {

    public RadioGroup radioGroup;

    public RadioButton[] radioButtons = new RadioButton[4];
    /**
     * rbIds and intruderCounts pair with radioButtons by index, so rb_3 means 3 and rb_4 means 5.
     * All three arrays must keep length 4.
     */
    public int rbIds[] = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
    public int intruderCounts[] = {1, 2, 3, 5};

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_intruder_count_selector_dialog, viewGroup, false);
        ButterKnife.bind(this, view);

        int lastCount = PreferencesThemeHelperLock.getInstance(getContext()).getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = view.findViewById(rbIds[i]);
            // If the stored count matches no entry, for example 4, no button starts checked.
            if (intruderCounts[i] == lastCount) {
                radioGroup.check(rbIds[i]);
            }
        }

        for (int i = 0; i < radioButtons.length; i++) {
            // A final copy of the index lets the click listener use it.
            final int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onIntruderCounterSelected(intruderCounts[finalI]);
                }
            });
        }

        return view;
    }

    public void onIntruderCounterSelected(int intruderCount) {
        PreferencesThemeHelperLock preferencesHelper = PreferencesThemeHelperLock.getInstance(getContext());
        // A new editor is taken from prefsTheme before each write. apply() saves in the
        // background, so dismiss() does not wait for it.
        preferencesHelper.editor = preferencesHelper.prefsTheme.edit();
        preferencesHelper.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", intruderCount);
        preferencesHelper.editor.apply();
        dismiss();
    }

}
