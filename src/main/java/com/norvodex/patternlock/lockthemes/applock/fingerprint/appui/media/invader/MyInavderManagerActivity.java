/*
 * Shows the intruder photos in a RecyclerView and lets the user delete them or copy them to the
 * gallery, with a bottom bar that appears only while some are selected. onCreate binds the views,
 * starts loading an interstitial and a banner ad, then asks for storage permission. A grant runs
 * updateData, which loads the album off the main thread and replaces the static mAlbum and
 * mListPhotos that the adapter and getSelectedPhotos read. Selection is held in the adapter's
 * mSelectedPos as indexes into mListPhotos, so every reload clears it first. A finished delete, a
 * return from the detail screen and the permission grant all end in updateData.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail.MyAppViewInavderImageActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class MyInavderManagerActivity extends BaseActivityApp implements InvaderAdapterApp.OnItemClickListener{

    /**
     * Static, so the list and album are shared by every instance of this activity. updateData
     * swaps in a new Vector rather than editing this one, and points the adapter at that same
     * Vector so its positions match the ones getSelectedPhotos uses.
     */
    public static Vector<LockAppMediaObj> mListPhotos = new Vector<>();
    public static AppLockMediaAlbum mAlbum;

    public InvaderAdapterApp mAdapter;

    public AdView adView;
    /**
     * Static interstitial shown from onBackPressed. mOwnInterestialad remembers the one this
     * instance created, so onDestroy clears the static field only while it still holds that same
     * ad.
     */
    public static InterstitialAd mInterestialad;
    private InterstitialAd mOwnInterestialad;
    public FrameLayout adContainerView;

    public RecyclerView recyclerView;
    public LinearLayout llBottomNavContainer;
    public Toolbar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_manager);
        // Must run before recyclerView, toolBar and llBottomNavContainer are used below, because
        // the generated view binding is what fills those fields.
        ButterKnife.bind(this);
        // Loading starts here so the ad can already be loaded when back is pressed; onBackPressed
        // shows it only if isLoaded returns true.
        mInterestialad = new InterstitialAd(this);
        mOwnInterestialad = mInterestialad;
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));
        mInterestialad.loadAd(new AdRequest.Builder().build());

        adContainerView = findViewById(R.id.view_ad);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        adContainerView.addView(adView);
        loadBanner();

        mAdapter = new InvaderAdapterApp();
        recyclerView.setAdapter(mAdapter);

        toolBar.setTitle(R.string.intruder_manager);
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A granted result goes to onStoragePermissionResult, which loads the photos, and a denial
        // closes the screen; errors from the request itself are only logged.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionConsumer(this), Timber::w);

        // Registers this activity for the adapter's selection-change and tap callbacks.
        mAdapter.mListener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBannerAds();
    }

    @Override
    public void onDestroy() {
        // Another instance may have replaced the static ad since this one was created; clearing
        // only when it is still ours leaves that newer ad in place.
        if (mInterestialad == mOwnInterestialad) {
            mInterestialad = null;
        }
        mOwnInterestialad = null;
        super.onDestroy();
    }

    private AdSize getAdSize() {
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner width; for example 1080 px at density 2.75
        // gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadBannerAds() {
    }

    public void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onSelectedImageChanged() {
        // Called by the adapter after the selection changes; the bottom bar with cancel, delete
        // and save is shown only while at least one position is selected.
        llBottomNavContainer.setVisibility(mAdapter.mSelectedPos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickViewImage(int position) {
        LockAppMediaObj clickedImage = mListPhotos.get(position);

        Intent intent = new Intent(this, MyAppViewInavderImageActivity.class);
        // The detail screen gets the tapped index and the album. Request code 0 is never checked,
        // because onActivityResult reloads on any result.
        intent.putExtra("indexFocus", position);
        intent.putExtra("photo_album", mAlbum);

        startActivityForResult(intent, 0);
    }

    public void deletePhotos() {
        Vector<LockAppMediaObj> selectedPhotos = getSelectedPhotos();
        Consumer consumer = aBoolean -> {
            updateData();
        };
        // The task receives its own ArrayList copy of the selected items. On success the consumer
        // runs updateData, which also clears the selection.
        new LockAppDeleteMediaFilesTask(this, new MyInavderMvpModel.DeleteSuccessListener(consumer)).execute(new ArrayList(selectedPhotos));
    }

    public final Vector<LockAppMediaObj> getSelectedPhotos() {
        Vector<LockAppMediaObj> result = new Vector<>();
        // Each position must be a valid index into mListPhotos; updateData keeps this true by
        // clearing the selection whenever it replaces the list. The result follows the iteration
        // order of mSelectedPos.
        for (Integer pos : mAdapter.mSelectedPos) {
            result.add(MyInavderManagerActivity.mListPhotos.get(pos));
        }
        return result;
    }

    /**
     * Handles the storage permission outcome: true loads the album, false shows a toast and closes
     * the screen.
     */
    public static void onStoragePermissionResult(MyInavderManagerActivity activity, Boolean aBoolean) {
        Timber.d("lambda$initData$1" + aBoolean);
        if (aBoolean) {
            activity.updateData();
            Timber.d("lambda$initData$1 updateData" + aBoolean);
        } else {
            Utils.showToastResId(activity, R.string.msg_alert_not_grant_storage_permissions);
            activity.finish();
        }
    }

    public void updateData() {
        // Runs on the main thread because of observeOn below, so it can update the adapter
        // directly.
        Consumer<AppLockMediaAlbum> consumer = (album) -> {
            CommonUtils.discardConcatObject("lambda$updateData$3 updateData", album);

            Timber.d("lambda$updateData$3 mAlbum " + album);
            Timber.d("lambda$updateData$3 mAlbum " + album.getMediaList().size());
            // A fresh album object is built from the loaded album's fields instead of keeping the
            // loaded instance; its mediaList still refers to the loaded list.
            MyInavderManagerActivity.mAlbum = new AppLockMediaAlbum();
            MyInavderManagerActivity.mAlbum.mediaList = album.getMediaList();
            MyInavderManagerActivity.mAlbum.coverUri = album.coverUri;
            MyInavderManagerActivity.mAlbum.id = album.id;
            MyInavderManagerActivity.mAlbum.name = album.name;
            Timber.d("lambda$updateData$3 mAlbum " + mAlbum.name);

            // A new Vector is made rather than clearing the old one, and the adapter is pointed at
            // it below, so the static list and the adapter's list stay the same object.
            MyInavderManagerActivity.mListPhotos = new Vector<>();
            MyInavderManagerActivity.mListPhotos.addAll(album.getMediaList());

            Timber.d("lambda$updateData$3 mListPhotos " + mListPhotos.size());
            // The selection is cleared before the list is swapped so that no old position indexes
            // into the new data.
            mAdapter.clearSelectedPos();
            mAdapter.mListPhotos = MyInavderManagerActivity.mListPhotos;
            mAdapter.notifyDataSetChanged();
            Timber.d("lambda$updateData$3 updateData " + mListPhotos.size());
        };

        // AlbumOnSubscribe runs on the io scheduler, and the consumer runs on the main thread;
        // load errors are only logged.
        Single.create(new MyInavderMvpModel.AlbumOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Timber::w);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from the detail screen, whatever the request or result code, so
        // changes made there appear here.
        updateData();
    }

    @Override
    public void onBackPressed() {
        // A new listener is set on every back press, replacing the previous one. After the ad is
        // closed it shows the same confirm dialogs, but on OK this path starts
        // MainActivityHomeLock before finishing, while the no-ad path below only finishes.
        mInterestialad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!getSelectedPhotos().isEmpty()) {

                    // Keeps one discard dialog at a time: an open one is dismissed before the new
                    // one is shown.
                    if (noticeDialog != null && noticeDialog.isShowing()) {
                        noticeDialog.dismiss();
                        noticeDialog = null;
                    }

                    noticeDialog = new AlertDialog.Builder(MyInavderManagerActivity.this)

                            .setMessage(getString(R.string.msg_discard_selected))
                            .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                    CommonUtils.startActivityOfClass(MyInavderManagerActivity.this, MainActivityHomeLock.class);

                                    finish();
                                }
                            })
                            .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setCancelable(false)
                            .show();

                } else {

                    new AlertDialog.Builder(MyInavderManagerActivity.this)
                            .setMessage(MyInavderManagerActivity.this.getResources().getString(R.string.backtext))
                            .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                    CommonUtils.startActivityOfClass(MyInavderManagerActivity.this, MainActivityHomeLock.class);

                                    finish();
                                }
                            })
                            .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setCancelable(false)
                            .show();

                }
            }
        });

        // With no loaded ad the dialogs appear at once. With photos selected the message is about
        // discarding the selection; otherwise the general back text is shown.
        if (mInterestialad.isLoaded()) {
            mInterestialad.show();
        } else {
            if (!getSelectedPhotos().isEmpty()) {

                if (noticeDialog != null && noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                    noticeDialog = null;
                }

                noticeDialog = new AlertDialog.Builder(this)

                        .setMessage(getString(R.string.msg_discard_selected))
                        .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();

            } else {
                new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.backtext))
                        .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();

            }
        }
    }

    /**
     * Click handler for the three bottom-bar buttons, wired by the view binding; delete and save
     * each ask for confirmation before acting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mAdapter.clearSelectedPos();
                break;
            case R.id.tv_delete:

                Utils.showPositiveDialog(this, R.string.confirm_delete_intruder_image, (dialog, which) -> {
                    deletePhotos();
                });

                break;
            case R.id.tv_save_to_gallery:
                Utils.showPositiveDialog(this, R.string.confirm_save_intruder_images_to_gallery, (dialog, which) -> savePhotosToGallery());
                break;
        }
    }

    public void savePhotosToGallery() {
        // The progress indicator stays up until the callback runs. The callback clears the
        // selection, dismisses the indicator, and shows a success or failure toast depending on
        // the Boolean it receives.
        AppLockUtils.showProgress(this, getString(R.string.saving));
        Utils.loadInvaderPhotos(getSelectedPhotos(), aBoolean -> {
            mAdapter.clearSelectedPos();
            AppLockUtils.dismissProgress();
            LockToastUtils.show(aBoolean ? R.string.msg_success : R.string.msg_failure_handle);
        });
    }

    /**
     * Raw RxJava Consumer used for the permission request; it casts the emitted value to Boolean
     * and passes it, with the activity it holds, to the static handler.
     */
    public static class StoragePermissionConsumer implements Consumer {

        public final MyInavderManagerActivity activity;

        public StoragePermissionConsumer(MyInavderManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(Object value) {
            CommonUtils.discardConcatObject("accept", value);
            MyInavderManagerActivity.onStoragePermissionResult(activity, (Boolean) value);
        }

    }

    /**
     * Dialog button listener that starts the gallery save on the activity it holds.
     */
    public static class SaveToGalleryClickListener implements DialogInterface.OnClickListener {

        public final MyInavderManagerActivity activity;

        public SaveToGalleryClickListener(MyInavderManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.savePhotosToGallery();
        }

    }

    /**
     * Has no state, so one shared INSTANCE is enough; it casts each item to Throwable and logs
     * only its message.
     */
    public static final class ErrorLoggingConsumer implements Consumer {
        public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

        @Override // io.reactivex.functions.Consumer
        public final void accept(Object obj) {
            DebugLog.loge(((Throwable) obj).getMessage());
        }
    }
}
