/*
 * Binds LockSelectMediaActivity's views from a layout root and routes OK-button clicks to the
 * activity's onClick. The constructor checks that every expected view exists with the right type.
 * Only the photo list and the root view are stored in the activity. unbind() clears those two
 * fields and the OK button's listener, and can run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockSelectMediaActivity_ViewBinding implements Unbinder {
    public LockSelectMediaActivity target;

    public View viewBtnOk;

    public LockSelectMediaActivity_ViewBinding(final LockSelectMediaActivity target, View source) {
        this.target = target;

        View view;
        // These toolbar and confirm-button views are looked up only to check presence and type;
        // their results are discarded.
        Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        // The OK button is cast only as a type check; the raw view is kept in viewBtnOk so that
        // unbind can remove its listener.
        Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so the activity can branch on its id.
                target.onClick(p0);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'btnDiyConfirm'", MyCustomButton.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");

    }

    @Override
    public void unbind() {
        LockSelectMediaActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotos = null;
        target.viewRoot = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

    }
}
