/*
 * Shows each AppEntity as a row with its name, type label, icon and a checkbox, ticked when the
 * app's package is in the data manager's locked set. The adapter stores the caller's list itself,
 * so the fragment's in-place changes appear after notifyDataSetChanged. Taps on a row or its
 * checkbox go through ViewHolder.onClick to ItfSelectsAppsAdapterListener with the checkbox's new
 * state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class SelectAppsLockAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public List<AppEntity> mList = new ArrayList<>();
    public MyDataManager mDataManager;
    public ItfSelectsAppsAdapterListener mListener;

    /**
     * Stores the given list itself, not a copy, and reads the data manager once from
     * ApplicationLockModules.
     */
    public SelectAppsLockAdapter(Context context, ArrayList<AppEntity> appList) {
        this.mContext = context;
        this.mList = appList;

        this.mDataManager = ApplicationLockModules.getInstant().dataManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Sets every view on each bind, because holders are reused and would otherwise keep the
     * previous row's name, icon and tick.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        AppEntity app = mList.get(position);
        vh.mCurrApp = app;

        // Load name
        vh.tvName.setText(app.name);

        // Load note
        vh.tvNote.setText(Utils.getAppTypeLabel(mContext, vh.mCurrApp));

        // Load icon
        vh.imvThumbnail.setBackground(app.icon);

        // Checked when the package is among the locked apps
        boolean isLocked = false;
        // Linear scan of the locked package names. For example, with com.a and com.b locked, a row
        // for com.b stops at the second entry and is ticked, while any other package leaves it
        // unticked.
        Iterator<String> iterator = mDataManager.getAppsLocked().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(app.packageName)) {
                isLocked = true;
                break;
            }
        }
        vh.switchLock.setChecked(isLocked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_first_select_apps_lock, parent, false));
    }

    public interface ItfSelectsAppsAdapterListener {

        void handleLockApps(AppEntity app, boolean isLocked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind so a click reports the app now shown, not the one the holder showed
         * before it was recycled.
         */
        public AppEntity mCurrApp;

        public CardView cvContainer;

        public ImageView imvThumbnail;

        public AppCompatCheckBox switchLock;

        public TextView tvName;

        public TextView tvNote;

        public ViewHolder(View itemView) {
            super(itemView);

            // Must run before cvContainer is used, since that field is null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);

            cvContainer.setCardBackgroundColor(Color.TRANSPARENT);
            cvContainer.setCardElevation(0f);
        }

        /**
         * For a direct checkbox tap, the checkbox has already toggled itself before the click
         * arrives, so isChecked is the new state. A card tap flips it here first. Either way the
         * listener gets the state now on screen.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    switchLock.setChecked(!switchLock.isChecked());
                    // falls through to report the new state
                case R.id.switch_lock:
                    if (mListener != null) {
                        mListener.handleLockApps(mCurrApp, switchLock.isChecked());
                    }
                    break;
            }
        }
    }
}
