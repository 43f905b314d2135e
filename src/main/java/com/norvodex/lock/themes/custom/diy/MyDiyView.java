/*
 * A ten-button image keypad that records the digits tapped and reports them to every registered
 * listener. The first tap of an entry fires onPasswordStart, each tap fires onPasswordInput with
 * the running count, and the fourth tap fires onPasswordDetected with the list as text. The
 * constructor reads a scale attribute. show() resolves a theme, inflates the full or small layout
 * once, skins each button from user photos or theme images, and maps each button's position to its
 * digit. The owner must call reset() between entries; otherwise the count passes four and
 * detection does not fire again.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDiyView extends RelativeLayout {
    /**
     * Slot i holds the view found for imageViewIds[i] and is only filled once show() runs.
     */
    public CustomShapeImageViewApp[] imageViews = new CustomShapeImageViewApp[10];
    public ArrayList<OnPasswordListenerApp> passwordListeners = new ArrayList<>();
    /**
     * The index in this array is the digit a tap reports, so tapping img_diy_7 calls
     * onClickNumber(7).
     */
    public int[] imageViewIds = new int[]{
            R.id.img_diy_0,
            R.id.img_diy_1,
            R.id.img_diy_2,
            R.id.img_diy_3,
            R.id.img_diy_4,
            R.id.img_diy_5,
            R.id.img_diy_6,
            R.id.img_diy_7,
            R.id.img_diy_8,
            R.id.img_diy_9,
    };
    public AppDiyTheme mTheme;
    public float scale = 1f;
    /**
     * Digits tapped since the last reset(); its size decides which listener events fire.
     */
    public ArrayList<Integer> enteredNumbers = new ArrayList<>();
    /**
     * When non-null, show() loads path i into button i, so the list needs at least ten entries or
     * get() throws.
     */
    public ArrayList<String> mListPathPhotos = null;
    public MyDiyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] attrsArray = new int[]{
                R.attr.scaleDiy
        };

        // Only one attribute is requested, so index 0 below is scaleDiy, with 1 used when it is
        // unset.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            scale = ta.getFloat(0, 1);
        } finally {
            ta.recycle();
        }
    }

    public void addOnPasswordListener(OnPasswordListenerApp onPasswordListener) {
        passwordListeners.add(onPasswordListener);
    }

    /**
     * Taps 3, 1, 4, 1 give onPasswordStart, then onPasswordInput(1) through (4), then
     * onPasswordDetected("[3, 1, 4, 1]") from ArrayList.toString().
     */
    public void onClickNumber(int number) {
        // notify that a new password entry started
        if (enteredNumbers.isEmpty()) {
            for (OnPasswordListenerApp listener : passwordListeners) {
                listener.onPasswordStart();
            }
        }
        // password detect
        enteredNumbers.add(number);
        for (OnPasswordListenerApp listener : passwordListeners) {
            listener.onPasswordInput(enteredNumbers.size());
        }
        // complete mPassword event
        if (enteredNumbers.size() == 4) {
            for (OnPasswordListenerApp listener : passwordListeners) {
                listener.onPasswordDetected(enteredNumbers.toString());
            }
        }
    }

    /**
     * Only the digits are cleared, so the next tap starts a new entry; listeners and button images
     * stay.
     */
    public void reset() {
        enteredNumbers.clear();
    }

    public void setListPhotos(ArrayList<String> paths){
        this.mListPathPhotos = paths;
    }


    public void setTheme(AppDiyTheme theme) {
        mTheme = theme;
    }

    public void show() {
        if (mTheme == null) {
            // Without an explicit setTheme(), the selected DIY theme from AppThemeHelper is used.
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }

		// Exact float comparison; only a scale of exactly 1 uses the full layout. The keypad is
		// inflated once; later calls only refresh its images.
		if (getChildCount() > 0) {
		    // already inflated
		} else if (scale == 1) {
			LayoutInflater.from(getContext()).inflate(mTheme.layoutId,
					this);
		} else {
			LayoutInflater.from(getContext()).inflate(mTheme.layoutIdSmall,
					this);
		}
        // Runs on every call, so calling show() again re-skins all ten buttons. Both branches
        // apply the theme's shape and mask.
        for (int index = 0; index < imageViewIds.length; index++) {
            imageViews[index] = findViewById(imageViewIds[index]);
            if(mListPathPhotos != null){
                imageViews[index].setShape(mTheme.shapeId);
                imageViews[index].setPhoto(mListPathPhotos.get(index));
                imageViews[index].setMask(mTheme.maskId);
            }else{
                imageViews[index].setShape(mTheme.shapeId);
                // The theme's imgIds must hold at least ten entries, one per digit.
                imageViews[index].setBackgroundDrawable(mTheme.imgIds[index]);
                imageViews[index].setMask(mTheme.maskId);
            }
        }

        // setup listeners
        for (int i = 0; i < imageViewIds.length; i++) {
            final int position = i;
            // A new listener replaces any earlier one, so repeated show() calls do not stack
            // clicks.
            findViewById(imageViewIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                    onClickNumber(position);
                }
            });
        }
    }
}
