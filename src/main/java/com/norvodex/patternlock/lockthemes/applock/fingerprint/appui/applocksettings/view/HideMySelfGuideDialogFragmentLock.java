/*
 * Two-page guide dialog that hides the app's launcher icon once the user confirms. onCreateView
 * binds views through ButterKnife, labels the button "next" and fills a ViewPager with one
 * TextView per GUIDE_PAGES string. The binding sends clicks to onClick. OK on the first page moves
 * to page two and keeps the dialog open. OK on any later page, with a listener set, shows a toast,
 * hides the icon and notifies a DialogListener subclass, then dismisses. Cancel only dismisses.
 * onDestroyView releases the bindings, and onStart darkens the screen behind fully.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class HideMySelfGuideDialogFragmentLock extends AppBaseDialogFragment {

    /**
     * The host's answer to the guide: positive once the user confirmed on the last page.
     */
    public static abstract class DialogListener extends AppBaseDialogFragment.DialogListener {
        /**
         * Both callbacks are empty by default, so a host overrides only the one it needs.
         */
        public void onDialogPositiveClick(DialogFragment dialog) {
        }

        public void onDialogNegativeClick(DialogFragment dialog) {
        }
    }

    /**
     * getCount returns this length. onClick treats page 0 as the first page and any other page as
     * the last.
     */
    public static final int[] GUIDE_PAGES = {R.string.guide_hide_myself_page_1, R.string.guide_hide_myself_page_2};

    public TextView tvOk;

    public ViewPager viewPager;

    /**
     * Kept so onDestroyView can unbind; calling unbind a second time throws.
     */
    public Unbinder butterKnifeUnbinder;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.dialog_guide_hide_myself, viewGroup, false);
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        tvOk.setText(R.string.next);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in code rather than inflated. setPadding takes raw pixels, not
                // dp.
                TextView page = new TextView(container.getContext());
                page.setText(GUIDE_PAGES[position]);
                page.setPadding(32, 32, 32, 32);
                // instantiateItem must add the page to the container itself. The returned view is
                // also the key, which is why isViewFromObject compares by identity.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned as the key.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    public void onClick(View view) {
        // A click that isFastDoubleClick flags is dropped entirely, including the dismiss.
        if (!ViewHideUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    break;

                case R.id.tv_ok:
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(1, true);
                        // Still on the guide: the dialog stays open for the last page.
                        return;
                    } else {
                        // With no listener set, OK on the last page only dismisses; the icon stays
                        // visible and no toast appears.
                        if (dialogListener != null) {
                            // Hide the launcher icon; the host remembers it and refreshes its row
                            LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                            Utils.setAppIconVisibility(getActivity(), false);
                            // dialogListener has the base listener type, so only this subclass
                            // receives onDialogPositiveClick.
                            if (dialogListener instanceof DialogListener) {
                                ((DialogListener) dialogListener).onDialogPositiveClick(this);
                            }
                        }
                    }
                    break;
            }
            dismiss();
        }
    }

    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of 1.0 makes the background fully dark. The flag is OR'd in so the window
        // keeps its existing flags.
        attributes.dimAmount = 1.0f;
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | attributes.flags;
        window.setAttributes(attributes);
    }
}
