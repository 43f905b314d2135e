/*
 * Feeds a RecyclerView with app rows, group header rows and native ad rows, all drawn from one
 * list of AppEntity. The static LIST_AD_DELTA decides where ads go: getItemCount adds ad slots,
 * getItemViewType marks every LIST_AD_DELTA-th position as an ad, and the bind code maps every
 * other position back to a list index by subtracting the ads before it. App rows load icons
 * through one Picasso instance shared by all adapters, and route clicks to an
 * ItfAppsAdapterListener either directly or through an action dialog. Ad rows request a new native
 * ad on each bind and show it in the row's frame.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyClickAppMyActionDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.GetAppIconRequestHandler;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyGroupAppInfo;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.DialogUtil;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyDeviceInstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Interval between ad slots; zero or less turns ads off. Because it is static, one value
     * applies to every adapter instance. It must stay fixed while a list is shown, since the row
     * count and the index mapping both read it.
     */
    public static int LIST_AD_DELTA;
    public Context mContext;
    /**
     * Entities with groupAppInfo become group rows and all others become app rows. A null list is
     * shown as empty.
     */
    public List<AppEntity> appEntities;
    /**
     * Must be set before a card's dialog is used, because the dialog callbacks call it without a
     * null check.
     */
    public ItfAppsAdapterListener appsAdapterListener;
    public Picasso mPicasso;
    /**
     * Built when the first adapter is constructed and reused by every later adapter.
     */
    private static Picasso sIconPicasso;
    /**
     * When true, rows are hidden by isHideInLockList; when false, by isHideInAllList.
     */
    public boolean mIsLockAppScreen;

    /**
     * Receives the actions taken on app rows: lock changes with the row's entity, and open
     * requests with a package name.
     */
    public interface ItfAppsAdapterListener {
        void handleLockApps(AppEntity currentApp);

        void openThisApp(String currApp);
    }

    public MyDeviceInstalledAppsAdapter(Context context, List<AppEntity> datas, boolean isLockAppScreen) {
        this.mContext = context;
        this.appEntities = datas;
        if (sIconPicasso == null) {
            // Built with the application context, so the shared instance does not hold the first
            // caller's context. The added handler resolves the URIs that
            // GetAppIconRequestHandler.getUri builds from package names.
            Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
            builder.addRequestHandler(new GetAppIconRequestHandler(context.getApplicationContext()));
            sIconPicasso = builder.build();
        }
        mPicasso = sIconPicasso;
        mIsLockAppScreen = isLockAppScreen;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Ad rows are added to the list size.
        if (appEntities == null) {
            return 0;
        } else if (appEntities.size() > 0 && LIST_AD_DELTA>0 ) {
            if (appEntities.size()>LIST_AD_DELTA && LIST_AD_DELTA > 1)
            {
                // With LIST_AD_DELTA 5 and 10 entities, the count is 10 + (10 - 2) / 4 = 12 rows,
                // with ads at positions 5 and 10. With 5 or fewer entities, or a delta of 1, no
                // slots are added.
                return appEntities.size() + (appEntities.size() - 2) / (LIST_AD_DELTA - 1);
            }
        }
        return appEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        final int TYPE_AD = 2;
        final int TYPE_GROUP_APP_INFO = 1;
        final int TYPE_APP_CELL = 0;
        // Position 0 is never an ad. With delta 5, positions 5 and 10 are ads, and position 6 maps
        // to entity 6 - 6 / 5 = 5.
        if (LIST_AD_DELTA>0 && position>0 && position % LIST_AD_DELTA == 0 ) {
            return TYPE_AD;
        } else if (appEntities.get(LIST_AD_DELTA > 0 ? position - position / LIST_AD_DELTA : position).groupAppInfo != null) {
            return TYPE_GROUP_APP_INFO;
        }
        return TYPE_APP_CELL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            // shift the position past the inserted ad rows
            int positionRight;
            if (LIST_AD_DELTA > 0){
                positionRight = position - position/LIST_AD_DELTA;
            }
            else
                positionRight =position;

            ((AppViewHolder) holder).binData(positionRight);

        } else if (holder instanceof GroupAppViewHolder) {
            // Group rows use the same ad-adjusted index as app rows.
            int positionRight;
            if (LIST_AD_DELTA > 0){
                positionRight = position - position/LIST_AD_DELTA;
            }
            else
                positionRight =position;
            ((GroupAppViewHolder) holder).binData(positionRight);

        }else {
            // Any holder that is neither an app row nor a group row is treated as an ad row. A new
            // loader and a new request are made on every bind, including when a recycled ad row is
            // shown again.
            NativeViewHolder nativeHolder = ((NativeViewHolder) holder);
            AdLoader adLoader = null;


            String adUnitId = mContext.getResources().getString(R.string.nativead);
            AdLoader.Builder nativeBuilder = new AdLoader.Builder(mContext, adUnitId);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Inflated with no parent; addView below attaches it.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(MyDeviceInstalledAppsAdapter.this.mContext)
                            .inflate(R.layout.nativeadapps, null);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);

                    // Clearing the frame first keeps only the latest ad when a row has loaded more
                    // than once.
                    nativeHolder.adFrame.removeAllViews();
                    nativeHolder.adFrame.addView(adView);
                }
            };
            nativeBuilder.forUnifiedNativeAd(adListener);

            // These callbacks do nothing, so a failed load leaves the frame with whatever it held
            // before.
            AdListener adEventListener = new AdListener() {
                @Override
                public final void onAdClicked() {
                }

                @Override
                public final void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public final void onAdLoaded() {
                }
            };
            nativeBuilder.withAdListener(adEventListener);

            adLoader = nativeBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // View types match getItemViewType: 0 is an app cell, 1 is a group header, and any other
        // value is an ad row.
        if (viewType == 0) {

            holder = new AppViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.item_app_installed, viewGroup, false));
        } else if (viewType == 1) {
            holder = new GroupAppViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.item_group_app_info, viewGroup, false));
        } else {
            holder = new NativeViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.adlayout, viewGroup, false));
        }
        return holder;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView cvContainer;
        public ImageView imvLock;
        public ImageView imvThumbnail;
        public TextView tvName;
        public TextView tvNote;

        public View viewContainerAds;
        public AppEntity mCurrApp;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is already an index into appEntities, not an adapter position.
         */
        public void binData(int position) {
            CommonUtils.newBuilderTextIntText("positin", position, "name ").append(appEntities.get(position).name).toString();

            // The holder keeps the entity so that clicks act on the row as it was last bound.
            mCurrApp = appEntities.get(position);
            // With a null name no view is updated, so the row keeps what it showed from an earlier
            // binding.
            if (mCurrApp.name != null) {
                if (mIsLockAppScreen ? mCurrApp.isHideInLockList : mCurrApp.isHideInAllList) {
                    cvContainer.setVisibility(View.GONE);
                    // Both visibility and size are set here, and the visible branch restores both,
                    // because a recycled holder carries the previous row's state.
                    cvContainer.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                } else {
                    cvContainer.setVisibility(View.VISIBLE);
                    cvContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                tvName.setText(mCurrApp.name);
                tvNote.setText(Utils.getAppTypeLabel(mContext, mCurrApp));
                // Uses the entity's own icon first. If it has none and Utils.isDialerPackage accepts the
                // package, the icon comes from the entity Utils.getDialerAppEntity builds. Otherwise Picasso loads
                // it by package URI.
                if (mCurrApp.icon != null) {
                    setImageResource(imvThumbnail, mCurrApp.icon);
                } else {
                    if (Utils.isDialerPackage(mCurrApp.packageName)) {
                        AppEntity appEntity = Utils.getDialerAppEntity(mContext.getPackageManager());
                        setImageResource(imvThumbnail, appEntity.icon);
                    } else {
                        mPicasso.load(GetAppIconRequestHandler.getUri(mCurrApp.packageName))
                                .into(imvThumbnail, null);
                    }
                }
                // The icon shows the entity's lock state: ic_lock when isNeedLock is true,
                // ic_unlock otherwise.
                imvLock.setImageResource(mCurrApp.isNeedLock ? R.drawable.ic_lock : R.drawable.ic_unlock);

                // The ad container is hidden on every app row.
                viewContainerAds.setVisibility(View.GONE);
            }

        }

        public final void setImageResource(ImageView imv, Drawable drawable) {
            imv.setImageDrawable(drawable);
        }

        /**
         * All three click bindings land here. container_ads matches neither case, so its clicks do
         * nothing.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    // Captured now, so the dialog acts on this entity even if the holder is
                    // rebound to another row while the dialog is open.
                    AppEntity currentApp = mCurrApp;
                    ImageView imvLock = this.imvLock;
                    String packageNameClick = currentApp.packageName;
                    boolean isNeedLock = currentApp.isNeedLock;
                    MyClickAppMyActionDialog clickAppActionDialog = new MyClickAppMyActionDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CURR_LOCK_FLAG", isNeedLock);
                    bundle.putString("CURR_APP_ID", packageNameClick);
                    clickAppActionDialog.setArguments(bundle);
                    clickAppActionDialog.setItfClickAppListener(new MyClickAppMyActionDialog.ItfClickAppListener() {
                        @Override
                        public void openThisApp(String currApp) {
                            appsAdapterListener.openThisApp(currApp);
                            clickAppActionDialog.dismiss();
                        }

                        @Override
                        public void handleLockApp() {
                            // isNeedLock is read after the listener call, so the branch follows
                            // the value the entity holds then. False shows the locked-display
                            // notice and dismisses when that notice calls back; true dismisses at
                            // once.
                            appsAdapterListener.handleLockApps(currentApp);
                            if (!currentApp.isNeedLock) {
                                DialogUtil.showAppLockedDisplay(mContext, () -> {
                                    clickAppActionDialog.dismiss();
                                });
                            } else {
                                clickAppActionDialog.dismiss();
                            }
                        }
                    });
                    // The dialog is shown only when the context is an AppCompatActivity; otherwise
                    // the click has no visible effect.
                    if (mContext instanceof AppCompatActivity) {
                        ViewHideUtils.showDialogFragment((AppCompatActivity) mContext, clickAppActionDialog, "ClickAppActionDialog");
                    }
                    break;
                case R.id.img_lock:
                    // A lock-icon click passes the entity straight to handleLockApps without the
                    // dialog, and is ignored while no listener is set.
                    if (appsAdapterListener != null) {
                        appsAdapterListener.handleLockApps(mCurrApp);
                    }
                    break;
            }
        }
    }



    public class NativeViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout adFrame;
        public NativeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the ad's text into the inflated layout and registers each asset view with the ad
     * view. setNativeAd is called last, so the ad is attached once all asset views are registered.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // The media view is registered but hidden, and so is the call-to-action button below.
        mediaView.setVisibility(View.GONE);
        TextView adbody = adView.findViewById(R.id.ad_body);
        adbody.setText(nativeAd.getBody());
        adView.setBodyView(adbody);
        TextView adheadline = adView.findViewById(R.id.ad_headline);
        adheadline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(adheadline);
        Button calltoAction = adView.findViewById(R.id.ad_call_to_action);
        String ctaText = nativeAd.getCallToAction();
        calltoAction.setText(ctaText);
        calltoAction.setVisibility(View.GONE);
        adView.setCallToActionView(calltoAction);
        ImageView adAppIcon = adView.findViewById(R.id.ad_app_icon);
        // Without an icon, the image view is hidden and not registered as the icon view.
        if (nativeAd.getIcon() != null) {
            adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adAppIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.setIconView(adAppIcon);
        } else {
            adAppIcon.setVisibility(View.GONE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Clears a GroupAppViewHolder's fields and the group item's click listener. unbind throws
     * whenever target is null, which includes a second call.
     */
    public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
        public GroupAppViewHolder target;
        public View groupItemView;

        @Override
        public void unbind() {
            GroupAppViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.tvName = null;
            target.imvClose = null;
            groupItemView.setOnClickListener(null);
            groupItemView = null;
        }
    }

    public class GroupAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView imvClose;
        public TextView tvName;
        public MyGroupAppInfo mCurrInfo;

        public GroupAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the group's label followed by its kind in parentheses, and hides the close icon.
         * If the info or its label is null, the views keep their earlier content.
         */
        public void binData(int position) {
            CommonUtils.newBuilderTextIntText("positin", position, " GroupAppViewHolder name ").append(appEntities.get(position).name).toString();
            mCurrInfo = appEntities.get(position).groupAppInfo;
            if (mCurrInfo != null && mCurrInfo.label != null) {
                tvName.setText(mCurrInfo.label + " (" + mCurrInfo.kind + ")");
                imvClose.setVisibility(View.GONE);
            }

        }

        public void onGroupItemClick() {
        }
    }
}
