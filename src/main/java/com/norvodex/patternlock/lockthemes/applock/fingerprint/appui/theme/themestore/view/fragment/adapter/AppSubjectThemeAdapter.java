/*
 * Adapter for the theme subject cells. Each holder shows the subject's name, a Picasso-loaded
 * preview and a check mark when that subject is in use, and passes taps to an
 * ItfSubjectThemesListener. The fragment clears and refills mList from outside. mTypeTheme ties
 * the adapter to one lock type, and every bind reads the current theme settings through the
 * MyThemeModules singleton.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.MyThemeSubjectHelper;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class AppSubjectThemeAdapter
    extends RecyclerView.Adapter<AppSubjectThemeAdapter.MyViewHolder> {

  /**
   * Filled from outside by the fragment, which must call notifyDataSetChanged after changing it.
   */
  public ArrayList<MyThemeSubject> mList = new ArrayList<>();
  /**
   * When this is null, taps on cells are ignored.
   */
  public ItfSubjectThemesListener mListener;
  public Context mContext;
  public int mTypeTheme;

  public AppSubjectThemeAdapter(Context context, int typeTheme) {
    AppSubjectThemeAdapter.class.getSimpleName();
    CommonUtils.concatInt("SubjectThemeAdapter", typeTheme);
    this.mContext = context;
    this.mTypeTheme = typeTheme;
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // create a new view
    View view = CommonUtils.inflateLayout(parent, R.layout.item_theme_store_subject, parent, false);
    return new MyViewHolder(view);
  }

  @Override public void onBindViewHolder(MyViewHolder holder, int position) {
    // Each bind replaces the holder's subject, so onClick reports whichever item the holder
    // currently shows.
    holder.bindData(this.mList.get(position), position);
  }

  @Override public int getItemCount() {
    if (mList != null) {
      return mList.size();
    } else {
      CommonUtils.newBuilderFromText("getItemCount SubjectThemeAdapter").append(mList.size()).toString();
    }
    return 0;
  }

  public interface ItfSubjectThemesListener {

    void onThemeSubjectClick(MyThemeSubject subject);
  }

  public class SubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MyViewHolder target;
    public View viewContainer;

    @Override public void unbind() {
      MyViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.imgPreview = null;
      target.imgCheck = null;
      target.tvName = null;

      viewContainer.setOnClickListener(null);
      viewContainer = null;
    }
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgPreview;
    public ImageView imgCheck;
    public TextView tvName;
    public MyThemeSubject mCurThemeSubject;

    public MyViewHolder(View v) {
      super(v);
      // ButterKnife.bind finds the generated AppSubjectThemeAdapter$MyViewHolder_ViewBinding,
      // which fills the three views and wires the container click.
      ButterKnife.bind(this, v);
    }

    void bindData(MyThemeSubject item, int position) {
      mCurThemeSubject = item;
      tvName.setText(MyThemeSubjectHelper.getInstance().getDisplayName(mContext, item));
      // A remote thumbnail is used only for a non-default subject with a non-empty thumbnail;
      // every other subject loads the drawable id from getThumbDrawId.
      if (!item.isThemeDefault && !TextHideUtils.isEmpty(item.getThumbnail())) {
        String thumbnail = item.getThumbnail();
        int placeholder = getThemeModules().getPreviewOfThemeSubject(item);
        if (mContext != null && !TextHideUtils.isEmpty(thumbnail) && imgPreview != null) {
          RequestCreator creator = Picasso.get().load(thumbnail);
          // The subject's preview resource is shown until Picasso finishes loading the image.
          creator.placeholder(placeholder);
          creator.into(imgPreview, null);
        }
      } else {
        int placeholder = getThemeModules().getPreviewOfThemeSubject(item);
        RequestCreator creator = Picasso.get().load(item.getThumbDrawId());
        creator.placeholder(placeholder);
        creator.into(imgPreview, null);
        RequestCreator secondCreator = Picasso.get().load(item.getThumbDrawId());
        secondCreator.placeholder(placeholder);
        secondCreator.into(imgPreview, null);
      }
      // The check shows only when this adapter's type equals the current theme type and the
      // subject is in use. That means either the default subject while defaults are on, or the
      // selected APK subject that Utils.isPackageInstalled accepts.
      boolean isUse = false;
      if (mTypeTheme == getThemeModules().getCurrentTypeTheme(mContext)) {
        if (getThemeModules().isUseThemeDefaults(mContext)
            && mCurThemeSubject.isThemeDefault) {
          isUse = true;
        } else if (!getThemeModules().isUseThemeDefaults(mContext)
            && getThemeModules().getApkThemeSelected(mContext).equals(
            mCurThemeSubject.appId)) {
          // A match on the saved package is not enough on its own: if Utils.isPackageInstalled
          // rejects the app id, the check stays hidden.
          isUse = Utils.isPackageInstalled(mContext, mCurThemeSubject.appId);
        }
      }
      imgCheck.setVisibility(isUse ? View.VISIBLE : View.GONE);
    }

    /**
     * Only view_container taps reach the listener, carrying the subject set by the last bindData.
     */
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.view_container:
          if (mListener != null) {
            mListener.onThemeSubjectClick(mCurThemeSubject);
          }
          break;
      }
    }
  }

  /**
   * Each call fetches the shared MyThemeModules instance rather than caching it in the adapter.
   */
  public MyThemeModules getThemeModules() {
    return MyThemeModules.getInstance();
  }
}
