/*
 * Drives the screen for one album in the vault. The helper reads the album from an intent and
 * calls back into getAlbumNameComplete and onSuccess, after which the presenter keeps the album's
 * media list and a selection list. It switches between view and edit screens, sends unlock and
 * delete requests to the helper, removes the affected items, and redisplays the list or returns to
 * the vault once the album is empty. setDetailAlbumInVaultHelper must run before any helper-backed
 * call, onSuccess before anything that reads mMediaAlbum, and detachView undoes the EventBus
 * registration made in the constructor.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import unnamed.CommonUtils;

public class LockMyDetailAlbumPhotoInVaultPresenter extends AppBasePresenter<MyDetailAlbumMediaInVaultMvpView> {

    /**
     * Photos selected in edit mode; the title count and the select-all state come from its size.
     */
    public ArrayList<LockAppMediaObj> mListPhotoSelected = new ArrayList<>();
    /**
     * Snapshot handed to the last delete task; deletePhotoSelectedComplete removes exactly these
     * from the album.
     */
    public ArrayList<LockAppMediaObj> mListPhotoDeleting = new ArrayList<>();

    public String mAlbumName;

    /**
     * true while the view screen is shown, false for the edit screen; flipped by updateCurrScreen.
     */
    public boolean mScreenViewPhotosIsShowing;

    public AppLockMediaAlbum mMediaAlbum;

    public LockDetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;

    public LockMyDetailAlbumPhotoInVaultPresenter() {
        // The instance receives onEvent from construction on, until detachView unregisters it.
        EventBus.getDefault().register(LockMyDetailAlbumPhotoInVaultPresenter.this);
    }

    public void setDetailAlbumInVaultHelper(LockDetailAlbumPhotoInVaultHelper helper){
        this.mAlbumInVaultHelper = helper;
        // Back-reference so the helper can report results to this presenter.
        mAlbumInVaultHelper.presenter = LockMyDetailAlbumPhotoInVaultPresenter.this;
    }

    public void getPhotoAlbumInVault(Intent intent){
        mAlbumInVaultHelper.getAlbumFromIntent(intent);
    }

    public void removeMediaAndRefreshView(String mediaPath){
        Timber.d(CommonUtils.concatStrings("removeMediaAndRefreshView: ", mediaPath));
        // Only the first item whose URI equals mediaPath is removed; -1 means no match, and the
        // list is then changed only by the existence filter below.
        int found = -1;
        for(int index = 0; index < mMediaAlbum.getMediaList().size(); index ++){
            if(mMediaAlbum.getMediaList().get(index).getUri().equals(mediaPath)) {
                found = index;
                break;
            }
        }

        if(found >= 0){
            mMediaAlbum.getMediaList().remove(found);
        }

        // Keep only the media whose files still exist
        ArrayList<LockAppMediaObj> mediaObjsCopy = new ArrayList<>();
        for(LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()){
            if(new File(mediaObj.getUri()).exists()){
                mediaObjsCopy.add(mediaObj);
            }
        }
        // Clearing and refilling keeps the same list instance the album returns rather than
        // replacing it.
        mMediaAlbum.getMediaList().clear();
        mMediaAlbum.getMediaList().addAll(mediaObjsCopy);
        // If no file survived, refreshAndDisplayPhotos sends the user back to the vault.
        refreshAndDisplayPhotos();
    }

    public void getAlbumNameComplete(String folderName){
        this.mAlbumName = folderName;
        getMvpView().showTitleToolbar(folderName);
    }

    public void loadDefaultScreen() {
        getMvpView().loadBannderAds();
        // Set to true before loading so the next updateCurrScreen toggle opens the edit screen.
        mScreenViewPhotosIsShowing = true;
        getMvpView().loadScreenViewPhotos();
    }

    public void loadDetail(LockAppMediaObj photo) {
        if(photo != null) {
            // The index passed on is that of the first item with the same URI; with no match
            // nothing is opened.
            for(int index = 0; index < mMediaAlbum.getMediaList().size(); index++){
                if(photo.getUri().equals(mMediaAlbum.getMediaList().get(index).getUri())){
                    getMvpView().loadDetailMedia(index, mMediaAlbum);
                    break;
                }
            }
        }
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onSuccess(AppLockMediaAlbum mediaAlbum) {
        this.mMediaAlbum = mediaAlbum;
        refreshAndDisplayPhotos();
    }

    public final void refreshAndDisplayPhotos(){
        // Requires mMediaAlbum to be set; an empty album closes this screen instead of showing an
        // empty grid.
        if(!mMediaAlbum.getMediaList().isEmpty()) {
            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
        }else{
            getMvpView().onReturnPhotoVault();
        }
    }

    public void updateListPhotoSelect(LockAppMediaObj photo){
        if(photo != null) {
            // The photo's own selected flag decides add or remove. Removing an absent photo does
            // nothing, while adding one already present stores it twice.
            if (photo.isSelected()) {
                mListPhotoSelected.add(photo);
            } else {
                mListPhotoSelected.remove(photo);
            }

            if (mListPhotoSelected.isEmpty()) {
                getMvpView().justUnSelectAllPhotos();
            } else {
                // Example: with 5 photos in the album and 5 selected, the view shows select-all;
                // with 1 to 4 selected neither view callback fires.
                if (mListPhotoSelected.size() == mMediaAlbum.getMediaList().size()) {
                    getMvpView().justSelectedAllPhotos();
                }
            }

            updateTitleBar();
        }
    }

    public void updateAllPhotoSelected(ArrayList<LockAppMediaObj> photos){
        // The selection is rebuilt from scratch; each photo goes through updateListPhotoSelect, so
        // only those whose flag is set are added and the view callbacks run once per photo.
        mListPhotoSelected.clear();
        for(LockAppMediaObj photo : photos){
            updateListPhotoSelect(photo);
        }
    }

    public final void updateTitleBar() {
        if(mListPhotoSelected.isEmpty()){
            getMvpView().showTitleToolbar(mAlbumName);
        }else {
            // For an album named Trip with 3 selected, the title reads "Trip (3)".
            getMvpView().showTitleToolbar(mAlbumName+" ("+mListPhotoSelected.size()+")");
        }
    }

    public void updateCurrScreen() {
        mScreenViewPhotosIsShowing = !mScreenViewPhotosIsShowing;
        // The flag is flipped first, so it always names the screen being loaded.
        if (mScreenViewPhotosIsShowing) {
            getMvpView().loadScreenViewPhotos();
        } else {
            getMvpView().loadScreenEditPhotos();
        }
    }

    public void onBackPressed() {
        // An active selection makes the view ask for confirmation before leaving.
        if(!mListPhotoSelected.isEmpty()){
            getMvpView().confirmOnBackPressed();
        }else {
            getMvpView().onReturnPhotoVault();
        }
    }

    public void validateForUnLockAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmUnlockPhotoSeleted();
        }
    }

    public void validateForRemoveAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmRemovePhotoSelected();
        }
    }

    public void unLockAllPhotoSelected(){
        // A copy is passed and the selection is not cleared here; unlocked items leave the album
        // through onEvent as success events arrive.
        mAlbumInVaultHelper.unLockPhotos(new ArrayList<>(mListPhotoSelected));
    }

    public void deleteAllPhotoSelected(){
        // The task gets a copy, so selection changes while it runs do not reach it.
        mListPhotoDeleting = new ArrayList<>(mListPhotoSelected);
        mAlbumInVaultHelper.deletePhotos(mListPhotoDeleting);
    }

    public void deletePhotoSelectedComplete(){
        // The photos given to the delete task are removed by object equality. The selection is
        // then cleared, so the title drops the count.
        for(LockAppMediaObj photo : mListPhotoDeleting){
            // Removal uses object equality, so each deleted object is removed once.
            mMediaAlbum.getMediaList().remove(photo);
        }
        mListPhotoSelected.clear();
        updateTitleBar();
        refreshAndDisplayPhotos();
    }

    public void cancelAllTaskExisted(){
        mAlbumInVaultHelper.cancelAllTaskExisted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event){
        // Only UNLOCK_MEDIA_SUCCESS is handled. The first album item whose URI matches is removed,
        // with TextUtils.equals tolerating null URIs, and the list is redisplayed only when a
        // match is found.
        if(event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS){
            if(mMediaAlbum != null && !Utils.isEmptyList(mMediaAlbum.getMediaList())) {
                if(event.mediaObj != null) {
                    LockAppMediaObj foundInAlbum = null;
                    for (LockAppMediaObj inAlbum : mMediaAlbum.getMediaList()) {
                        if (TextUtils.equals(inAlbum.getUri(), event.mediaObj.getUri())) {
                            foundInAlbum = inAlbum;
                            break;
                        }
                    }
                    if (foundInAlbum != null) {
                        mMediaAlbum.getMediaList().remove(foundInAlbum);
                        refreshAndDisplayPhotos();
                    }
                }
            }
        }
    }
}
