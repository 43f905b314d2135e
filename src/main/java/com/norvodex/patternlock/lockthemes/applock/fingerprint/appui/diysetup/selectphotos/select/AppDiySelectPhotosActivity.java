/*
 * Runs the screen where the user picks exactly 10 photos from the albums for the DIY lock setup.
 * The presenter loads album photos from the launch intent and calls back into
 * displayPhotosInAlbum, which marks the photos already chosen by the caller. Adapter callbacks add
 * to or remove from mListGallerySelectedPhotos, and updateConfirmButton then refreshes the count
 * label. The confirm button only enables at 10 photos. Confirming sends the selection on to the
 * password-confirm screen, and going back returns the selection to the caller as the result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view.LetsDiySelectPhotosAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class AppDiySelectPhotosActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener, LetsDiySelectPhotosAdapter.ItfSelectPhotoListener,
        LockSelectPhotosMvpView
{
    /**
     * Request code used when starting the password-confirm screen in gotoPasswordConfirm.
     */
    public static final int REQUEST_CODE_CONFIRM_PASSWORD = 101;

    /**
     * Current selection, shared by all handlers: replaced from the intent extras in
     * displayPhotosInAlbum, grown by onPhotoClick up to 10, shrunk by onDeleteClick, and sent out
     * on back and on confirm.
     */
    public ArrayList<LockAppMediaObj> mListGallerySelectedPhotos = new ArrayList<>();

    public AppViewToolBar mToolbar;
    /**
     * Backing list handed to the adapter in initViews; later loads refill this same instance so
     * the adapter keeps seeing it.
     */
    public ArrayList<LockAppMediaObj> mPairPhotos;
    public AppSelectPhotosHelper mSelectPhotosHelper;

    public ImageView mImgSelectPhoto;
    public RecyclerView rvPhotos;
    public View viewRoot;
    public MyCustomButton confirmButton;

    public MySelectPhotosPresenter presenter;
    public AlertDialog mConfirmActionDialog;
    public LetsDiySelectPhotosAdapter photosAdapter;

    @Override
    public void onBackPressed()
    {
        // Back always reports RESULT_OK with the current selection, even when fewer than 10 photos
        // are picked, so the caller can restore it.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickImgLeft()
    {
        // Left button clicked. Close our activity
        onBackPressed();
    }

    @Override
    public void onClickImgRight()
    {

    }

    @Override
    public void showTitleToolbar(String title)
    {
        // set title for toolbar
        if (mToolbar.toolbar != null)
        {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // The presenter gets its view and helper before anything else, and the album load runs
        // last because its callback fills mPairPhotos and notifies photosAdapter, both of which
        // initViews creates.
        presenter = new MySelectPhotosPresenter(this);
        presenter.attachView(this);
        mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        presenter.setSelectPhotoHelper(mSelectPhotosHelper);
        initViews();
        presenter.getPhotoInAlbums(getIntent());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the count label and enabled state each time the screen returns to the
        // foreground.
        updateConfirmButton();
    }

    @Override
    public void confirmMovePhotosToPrivateVault()
    {
        // Closes any dialog still showing so that mConfirmActionDialog only ever tracks one
        // dialog.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing())
        {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(AppDiySelectPhotosActivity.this);
        builder.setTitle(R.string.title_move_in_media);
        builder.setMessage(R.string.msg_confirm_to_move_into_private_vault);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                // The move into the vault starts only from Yes; No just closes the dialog.
                presenter.movePhotosToVault();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.setIcon(R.drawable.ic_lock);
        // Not cancelable, so the user has to answer with one of the two buttons.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> images)
    {
        LockAppMediaObj obj;
        Bundle bundle = getIntent().getExtras();
        // Reads the caller's selection under the same key that onBackPressed and
        // gotoPasswordConfirm write, so the selection round-trips between screens.
        mListGallerySelectedPhotos = (ArrayList<LockAppMediaObj>) bundle.getSerializable("EXTRA_SELECTED_PHOTOS");

        // Matches on id, not object identity, because the loaded images and the deserialized
        // selection are separate instances; for example, a loaded image with id 42 is marked
        // selected if any preselected entry has id 42.
        for (int i = 0; i < images.size(); i++)
        {
            obj = images.get(i);
            for (LockAppMediaObj galObj : mListGallerySelectedPhotos)
            {
                if (obj != null && obj.getId() == galObj.getId())
                {
                    obj.setSelected(true);
                    break;
                }
            }
        }
        // Clears and refills the list in place instead of reassigning it, which keeps the
        // adapter's reference valid.
        mPairPhotos.clear();
        mPairPhotos.addAll(images);
        photosAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmOnBackPressed()
    {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing())
        {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(AppDiySelectPhotosActivity.this);
        builder.setMessage(R.string.msg_discard_selected);
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                // OK discards the selection by finishing without setting a result, unlike
                // onBackPressed.
                onFinish();
            }
        });
        builder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void emptyPhotoNeedPrivate()
    {
        AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void onFinish()
    {
        finish();
    }

    public void initViews()
    {
        // Binding fills mImgSelectPhoto, rvPhotos and viewRoot, and the lines below depend on all
        // three being set.
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mPairPhotos = new ArrayList<>();
        photosAdapter = new LetsDiySelectPhotosAdapter(this, mPairPhotos);
        photosAdapter.mListener = this;
        rvPhotos.setAdapter(photosAdapter);

        // The confirm button is looked up directly because the binding class does not set it.
        confirmButton = findViewById(R.id.btn_diy_confirm);
        confirmButton.setVisibility(View.VISIBLE);
        mImgSelectPhoto.setVisibility(View.GONE);
        // Starts disabled unless exactly 10 photos are already held, which is the same rule
        // updateConfirmButton applies.
        if (mListGallerySelectedPhotos.size() != 10)
        {
            confirmButton.setEnabled(false);
        }

        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                gotoPasswordConfirm();
            }
        });

        // Registered here and unregistered in onDestroy; the two calls have to stay paired.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
        overridePendingTransition(0, 0);
    }

    public void onClick(View v)
    {
        // The click animation plays for every view routed here, but only btn_ok asks the presenter
        // to validate before the vault move.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (v.getId() == R.id.btn_ok)
        {
            presenter.validateBeforeToPrivateVault();
        }
    }

    @Override
    public void onDestroy()
    {
        // Dismisses the dialog before super.onDestroy so no dialog window outlives the activity.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        // Clears the listeners and detaches the presenter so no callbacks reach the destroyed
        // activity.
        mToolbar.mListener = null;
        photosAdapter.mListener = null;
        presenter.detachView();
        unregisterReceiver(broadcastReceiver);
    }

    public final void updateConfirmButton()
    {
        // With 7 photos selected, the label is the confirm_photos text followed by " (7/10)" and
        // the button stays disabled; at 10 it enables.
        StringBuilder stringBuilder = new StringBuilder(getResources().getString(R.string.confirm_photos));
        stringBuilder
                .append(" (")
                .append(mListGallerySelectedPhotos.size())
                .append("/")
                .append(10)
                .append(")");
        confirmButton.setText(stringBuilder.toString());
        confirmButton.setEnabled(mListGallerySelectedPhotos.size() == 10);
    }

    @Override
    public void onPhotoClick(LockAppMediaObj photo)
    {
        // Caps the selection at 10; an 11th tap only shows a toast and leaves that photo
        // unselected.
        if (mListGallerySelectedPhotos.size() < 10)
        {
            mListGallerySelectedPhotos.add(photo);
            photo.setSelected(true);
        } else
        {
            showToastResource(R.string.select_at_most_10_photos);
        }
        photosAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    public void onDeleteClick(LockAppMediaObj photo)
    {
        // Walks backwards so that removing by index does not shift entries still to be checked,
        // and it removes every entry with a matching id.
        for (int i = mListGallerySelectedPhotos.size() - 1; i >= 0; i--)
        {
            if (mListGallerySelectedPhotos.get(i).getId() == photo.getId())
            {
                mListGallerySelectedPhotos.remove(i);

            }
        }
        // Clears the flag on the tapped object itself, which is the instance the adapter shows.
        photo.setSelected(false);
        photosAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    public void gotoPasswordConfirm()
    {
        // Forwards the selection and the theme index (0 if absent), and sets the
        // secondary-password flag only when the launching intent carried it.
        Intent confirmPasswordIntent = new Intent(AppDiySelectPhotosActivity.this, AppDiySetupConfirmPassActivity.class);
        confirmPasswordIntent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        confirmPasswordIntent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", 0));
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"))
        {
            confirmPasswordIntent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        Timber.d("INDEX_THEME: " + getIntent().getIntExtra("INDEX_THEME", 0));
        startActivityForResult(confirmPasswordIntent, REQUEST_CODE_CONFIRM_PASSWORD);
    }
}
