/*
 * Lets the user choose a lock-screen background for either the passcode or the pattern lock, and
 * browse theme subjects in a three-page tab pager. onCreate loads the cached theme subjects into
 * the passcode and pattern lists, shows passcode backgrounds in a three-column grid, and sets up a
 * Mobile Ads banner and interstitial. Tapping a background shows the interstitial if one is
 * loaded, then asks for confirmation. A confirmed choice saves the theme index and the
 * background's resource entry name, then opens ChangePasswordThemeActivity. onActivityResult uses
 * the request codes set by the launching methods to finish the screen, restart the lock check
 * service or refresh the pager fragments.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.AppData;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.MyThemeInSubjectActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.MyStoreSubjectThemeFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class ThemeLockStoreActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {


    /**
     * Built in initViews, which registers this activity as the toolbar's click listener.
     */
    public AppViewToolBar mToolbar;
    /**
     * Container that receives the adaptive banner AdView built at the end of onCreate.
     */
    @BindView(R.id.viewBannerAdsBottom)
    public   FrameLayout viewBannerAdsBottom;
    public AdView adView;

public View  viewRoot;

    /**
     * Only cancelled and cleared in onDestroy; nothing in this class assigns it.
     */
    public CountDownTimer mCountdownTimer;

    /**
     * Grid of background thumbnails; its adapter is replaced each time the passcode or pattern
     * button is pressed.
     */
    @BindView(R.id.laybackgrounds)
    public RecyclerView laybackgrounds;
    @BindView(R.id.btnchangepasscode)
    public Button btnchangepasscode;
    @BindView(R.id.btnchangepattern)
    public Button btnchangepattern;

    /**
     * Filled by getCacheThemes from subjects whose typeTheme is 1; the first entry is sent along
     * when a passcode background is confirmed.
     */
    public ArrayList<MyThemeSubject> mPasscodes = new ArrayList<>();
    /**
     * Filled by getCacheThemes from subjects whose typeTheme is 0; the first entry is sent along
     * when a pattern background is confirmed.
     */
    public ArrayList<MyThemeSubject> mPatterns = new ArrayList<>();

    /**
     * Captured in onAttachFragment from the pager fragment whose tag ends in ":0". It stays null
     * until the pager attaches that page.
     */
    public MyStoreSubjectThemeFragment mPatternFrm;
    /**
     * Captured in onAttachFragment from the first other MyStoreSubjectThemeFragment that attaches.
     */
    public MyStoreSubjectThemeFragment mPasscodeFrm;
    public StoreDiyMyFragment mDiyFrm;

    /**
     * Static so the adapter can read the saved "wallname" and write "index" and "wallname".
     * Assigned in onCreate before any adapter is set.
     */
    public static MySharedPrefHelper dataprocessor;
    public ArrayList<AppData> appDatas;
    /**
     * The "lock_pref" preferences, opened in onCreate. The adapter only checks whether a
     * "wallname" key exists here.
     */
    public static SharedPreferences sp;
    /**
     * Static interstitial shared with the adapter's click handler. Each onCreate replaces it with
     * a new ad.
     */
    public static InterstitialAd mInterestialad;
    /**
     * This instance's own interstitial, so onDestroy clears the static field only if it still
     * holds this instance's ad.
     */
    private InterstitialAd mOwnInterestialad;

    // Theme indexes paired with the passcode backgrounds below
    public static int[] Imagepassno = {0, 1, 2, 3, 4, 5};
    /**
     * Parallel to Imagepassno: entry i is shown with theme index Imagepassno[i], so both arrays
     * must keep the same length and order.
     */
    public static int[] Imagepass = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};

    // Theme indexes paired with the pattern backgrounds below
    public static int[] Imagepatternno = {6, 7, 8, 9, 10, 11};
    /**
     * Parallel to Imagepatternno. Pattern backgrounds carry theme indexes 6 to 11, after the
     * passcode ones, so each background has its own index.
     */
    public static int[] Imagepattern = {R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12};




    /**
     * Theme index of the last confirmed background, passed as INDEX_THEME to
     * ChangePasswordThemeActivity.
     */
    public int imageindex = 0;


    /**
     * Subject passed with a confirmed background. If the matching list is empty, it keeps its
     * previous value, which is null on first use.
     */
    public MyThemeSubject themeSubject;
    /**
     * True while passcode backgrounds are listed, false after the pattern button. The adapter
     * reads it to mark the default tile and to choose which subject list to use.
     */
    public Boolean pass =true;



    /**
     * Rebuilds appDatas from the passcode arrays and installs a fresh adapter. The entry name
     * stored in each item is what gets saved as "wallname" and compared when tiles are bound.
     */
    public void addStaticdata(){
        appDatas = new ArrayList<AppData>();
        for (int i = 0; i < Imagepass.length; i++) {
            AppData appdata = new AppData();
            appdata.no = Imagepassno[i];
            appdata.url = Imagepass[i];
            appdata.name = getResources().getResourceEntryName(Imagepass[i]);

            appDatas.add(appdata);
            CommonUtils.newBuilderFromText("name ").append(appdata.name).toString();
        }

        laybackgrounds.setAdapter(new NewWallPaperListAdapter(ThemeLockStoreActivity.this, appDatas));
    }

    /**
     * Same as addStaticdata, but builds the list from the pattern arrays, so the grid shows bg7 to
     * bg12 with indexes 6 to 11.
     */
    public void addStaticdatapattern(){
        appDatas = new ArrayList<AppData>();
        for (int i = 0; i < Imagepattern.length; i++) {
            AppData appdata = new AppData();
            appdata.no = Imagepatternno[i];
            appdata.url = Imagepattern[i];
            appdata.name = getResources().getResourceEntryName(Imagepattern[i]);

            appDatas.add(appdata);
            CommonUtils.newBuilderFromText("name ").append(appdata.name).toString();
        }

        laybackgrounds.setAdapter(new NewWallPaperListAdapter(ThemeLockStoreActivity.this, appDatas));
    }


/**
 * Installs a new three-column GridLayoutManager. It is called before each adapter swap, so the
 * grid's layout manager is replaced every time.
 */
public void init(){
    laybackgrounds.setLayoutManager(new GridLayoutManager(ThemeLockStoreActivity.this,3));
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The interstitial is created and starts loading before the layout is set, so it has the
        // most time to load before the first tap.
        super.onCreate(savedInstanceState);
        isAppPaused = savedInstanceState != null;
        mInterestialad = new InterstitialAd(this);
        mOwnInterestialad = mInterestialad;
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));
        mInterestialad.loadAd(new AdRequest.Builder().build());
        CommonUtils.newBuilderFromText("on Create").append(isAppPaused).toString();
        // ButterKnife.bind must follow setContentView, because the bound views only exist once the
        // layout is inflated.
        setContentView(R.layout.activity_theme_store);
        ButterKnife.bind(this);

        // Must run before a background is confirmed, because the dialog handler takes the first
        // subject from mPasscodes or mPatterns.
        getCacheThemes();
        // sp and dataprocessor are static and read in onBindViewHolder, so they are assigned
        // before addStaticdata installs the first adapter.
        sp = getSharedPreferences("lock_pref", 0);
        dataprocessor = new MySharedPrefHelper(this);

        CommonUtils.newBuilderFromText("on Create mPasscodes").append(mPasscodes.size()).toString();
        CommonUtils.newBuilderFromText("on Create mPattern").append(mPatterns.size()).toString();



        // pass starts true, so the screen opens on the passcode backgrounds, with the passcode
        // button dark and the pattern button gray.
        if(pass)
        {
            init();
            addStaticdata();
            btnchangepattern.setTextColor(getResources().getColor(R.color.gray));
            btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
        }

        initViews(viewRoot);
        initPager();

        btnchangepasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnchangepattern.setTextColor(getResources().getColor(R.color.gray));
                btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
                pass=true;
                init();
                addStaticdata();
            }
        });

        btnchangepattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnchangepasscode.setTextColor(getResources().getColor(R.color.gray));
                btnchangepattern.setTextColor(getResources().getColor(R.color.black));
                // Switches the adapter to pattern mode. From then on, confirmed choices send
                // mPatterns' first subject, and no tile gets the default mark when nothing is
                // saved.
                if(pass)
                {
                    pass=false;

                }
                init();
                addStaticdatapattern();
            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        viewBannerAdsBottom.addView(adView);
        // The request is tied to one test device ID, so that device receives test ads.
        AdRequest request = (new AdRequest.Builder()).addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        Display display = ThemeLockStoreActivity.this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner. For example, 1080 px at density 3.0 gives a 360 dp ad width.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        ThemeLockStoreActivity.this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(request);


    }

    /**
     * Pages: pattern subjects (tag ending ":0", see onAttachFragment), passcode subjects, DIY.
     */
    public void initPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 both get a MyStoreSubjectThemeFragment; the "typeTheme"
                // argument is 0 for position 0 and 1 for position 1.
                if (position == 2) return new StoreDiyMyFragment();
                Bundle args = new Bundle();
                args.putSerializable("typeTheme", position == 0 ? 0 : 1);
                Fragment fragment = new MyStoreSubjectThemeFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles array is indexed by position, so it must keep the same order and
                // count as getCount and getItem.
                return getString(new int[]{R.string.pattern, R.string.passcode, R.string.diy_theme}[position]);
            }
        });
        ((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);
    }

    public ArrayList<MyThemeSubject> getAllPasscodes() {
        return mPasscodes;
    }

    public ArrayList<MyThemeSubject> getAllPatterns() {
        return mPatterns;
    }

    /**
     * Splits the cached subjects by typeTheme into the two lists, clearing them first so repeated
     * calls don't duplicate entries.
     */
    public void getCacheThemes() {

        ArrayList<MyThemeSubject> allMyThemeSubject = getThemeModules().cacheThemeSubjects(ThemeLockStoreActivity.this);

        mPasscodes.clear();
        mPatterns.clear();
        // Holds the list the current subject belongs to. The final log reports the size of the
        // list used by the last subject.
        ArrayList<MyThemeSubject> group_temp = null;
        CommonUtils.newBuilderFromText("cacheThemeSubjects").append(allMyThemeSubject.size()).toString();


        for (MyThemeSubject themeSubject : allMyThemeSubject) {
            CommonUtils.newBuilderFromText("cacheThemeSubjects1 ").append(themeSubject.typeTheme).toString();
            // 1 is a passcode theme, 0 a pattern theme
            switch (themeSubject.typeTheme) {

                case 1:
                    group_temp = mPasscodes;
                    break;

                case 0:
                    group_temp = mPatterns;
                    break;
            }

            group_temp.add(themeSubject);

        }
        if (group_temp != null) {
            CommonUtils.newBuilderFromText("cacheThemeSubjects2 ").append(group_temp.size()).toString();
        }
    }



    @Override
    public void onAttachFragment(Fragment fragment) {
        CommonUtils.discardConcatObject("on onAttachFragment", fragment);
        // Only the first fragment of each kind is stored. Later attachments, for example after the
        // pager recreates its pages, leave the stored references unchanged.
        if (fragment instanceof MyStoreSubjectThemeFragment) {

            // Pattern theme pages are tagged with a ":0" suffix
            if (fragment.getTag().endsWith(":0") && mPatternFrm == null) {
                mPatternFrm = (MyStoreSubjectThemeFragment) fragment;
                CommonUtils.newBuilderFromText("on mPatternFrm").append(mPatternFrm).toString();
            } else {
                // Any MyStoreSubjectThemeFragment without a ":0" tag lands here, and so does a
                // second ":0" one once mPatternFrm is set. Either is stored only if mPasscodeFrm
                // is still empty.
                if (mPasscodeFrm == null) {
                    mPasscodeFrm = (MyStoreSubjectThemeFragment) fragment;
                    CommonUtils.newBuilderFromText("on mPasscodeFrm").append(mPasscodeFrm).toString();
                }

            }

        }
        if (fragment instanceof StoreDiyMyFragment) {

            if (mDiyFrm == null) {
                CommonUtils.newBuilderFromText("on mDiyFrm").append(mDiyFrm).toString();
                mDiyFrm = (StoreDiyMyFragment) fragment;
            }

        }
    }

        @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivityHomeLock.class));
            finish();

    }


    /**
     * Passes t to the toolbar and hides its right image, so onClickImgRight has nothing visible to
     * respond to.
     */
    private void initViews(View t) {
        this.mToolbar = new AppViewToolBar(this, t);
        CommonUtils.newBuilderFromText("initViews t ").append(this.mToolbar).toString();
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.title_theme_store));
this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }


    /**
     * Picks the request code that onActivityResult later acts on. An installed subject uses 9323,
     * and a subject with themes that isn't installed uses 9324. If the subject has no themes, a
     * download confirmation dialog is shown and no activity is started.
     */
    public void showAllThemeInSubjectApp(MyThemeSubject themeSubject, boolean installed) {

        Intent intent = new Intent(this, MyThemeInSubjectActivityApp.class);
        intent.putExtra("THEME_SUBJECT", themeSubject);
        int requestCode = 0;
        // The secondary-password flag from this screen's own intent is passed on, so the next
        // screen knows it is part of that setup flow.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);

        }
        if (installed) {

            intent.putExtra("IS_APP_THEM_INSTALLED", true);
            requestCode = 9323;

        } else {

            if (!AppLockUtils.isNullOrEmpty(themeSubject.allThemes)) {
                intent.putExtra("IS_APP_THEM_INSTALLED", false);
                requestCode = 9324;

            } else {
                AppLockUtils.showDialogConfirmDownloadThemes(getContext(), themeSubject, 0);

                return;
            }
        }

        startActivityForResult(intent, requestCode);
    }


    /**
     * Saves the chosen DIY index before opening the setup screen. The request code is 14121 only
     * in the secondary-password flow and 0 otherwise, which decides how onActivityResult treats
     * the return.
     */
    public void startDiySetup(int index) {
        getThemeModules().saveIndexDiyThemeSelect(this, index);
        Intent intent = new Intent(this, LetsDiySetupActivity.class);
        intent.putExtra("INDEX_THEME", index);
        int requestCode = 0;
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            requestCode = 14121;
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CommonUtils.newBuilderFromText("onActivityResult: ").append(requestCode).toString();
        CommonUtils.newBuilderFromText("onActivityResult: ").append(requestCode).toString();
        super.onActivityResult(requestCode, resultCode, intent);
        // A confirmed background returns 9023. On RESULT_OK this screen reports OK to its caller
        // and finishes. Because 9023 then reaches the default branch below, the lock view is also
        // reset and the service started.
        if (requestCode == 9023 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);

            finish();
        }
        switch (requestCode) {

            case 9323:
            case 9324:
                // Returning from a subject screen without RESULT_OK resets the lock view and
                // restarts the lock check service.
                if (resultCode != Activity.RESULT_OK) {
                    AppCheckServicesLock.resetLockView();
                    startMyAppCheckService();
                }

                // Outside the secondary-password flow the pager fragments are refreshed, since a
                // subject may have been installed or changed.
                if (!getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                    notifyDataAllThemeChanged();
                    updateFragments();
                }



                break;

            default:
                // Covers request codes 0, 9023 and 14121. The only case that skips resetting the
                // lock view and starting the service is a DIY setup in the secondary-password flow
                // (14121) that returned RESULT_OK.
                if (requestCode != 14121 || resultCode != Activity.RESULT_OK) {
                    AppCheckServicesLock.resetLockView();
                    startMyAppCheckService();
                }
        }

    }
    /**
     * Each fragment is notified only if it has been captured in onAttachFragment; a page the pager
     * has not attached yet is skipped.
     */
    public void notifyDataAllThemeChanged() {
        if (mPatternFrm != null) {
            mPatternFrm.notifyDataChanged();
        }
        CommonUtils.discardConcatObject("notifyDataAllThemeChanged ", mPatternFrm);

        if (mPasscodeFrm != null) {
            mPasscodeFrm.notifyDataChanged();
        }
        CommonUtils.discardConcatObject("notifyDataAllThemeChanged ", mPasscodeFrm);

    }

    public void updateFragments() {
        CommonUtils.newBuilderFromText("storeDiyFragment").append(mDiyFrm).toString();

        if (mDiyFrm != null) {
            mDiyFrm.update();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mCountdownTimer != null) {
            this.mCountdownTimer.cancel();
            this.mCountdownTimer = null;
        }
        // Another instance's onCreate may have already replaced the static ad. Clearing only this
        // instance's own ad avoids nulling the one the newer screen is using.
        if (mInterestialad == mOwnInterestialad) {
            mInterestialad = null;
        }
        mOwnInterestialad = null;
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onClickImgRight() {

    }




    /**
     * Lists background thumbnails for the current mode. It marks the saved background with
     * layDone, and on tap runs the interstitial and then the confirmation dialog.
     */
    public class NewWallPaperListAdapter extends RecyclerView.Adapter<NewWallPaperListAdapter.ViewHolder> {

        public Context mContext;
        public ArrayList<AppData> data = new ArrayList<>();

        /**
         * Takes an Activity because the AlertDialog built from mContext needs an activity context
         * to show.
         */
        public NewWallPaperListAdapter(Activity mContext, ArrayList<AppData> data) {
            this.data = data;
            this.mContext = mContext;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rootView = CommonUtils.inflateLayout(parent, R.layout.list_item_newwallpaper, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            CommonUtils.newBuilderFromText("wallname").append(sp.contains("wallname")).toString();
            // With no saved "wallname" yet, the first tile is marked as current only in passcode
            // mode, so the pattern grid shows no mark until a choice is saved.
            if (!sp.contains("wallname")) {
                if (position == 0&&pass) {
                    holder.layDone.setVisibility(View.VISIBLE);
                } else {
                    holder.layDone.setVisibility(View.GONE);
                }

            } else {
                CommonUtils.newBuilderFromText("wallname data").append(dataprocessor.getString("wallname")).toString();

                // Once a background is saved, a tile is marked when its resource entry name equals
                // the saved name. This works across both modes because each background has a
                // distinct name.
                if (data.get(position).name.equals(dataprocessor.getString("wallname"))) {
                    holder.layDone.setVisibility(View.VISIBLE);
                } else {
                    holder.layDone.setVisibility(View.GONE);
                }
            }

            holder.ivWallpaper.setImageResource(data.get(position).url);

            holder.ivWallpaper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The listener is replaced on every tap, so the dialog that appears after the
                    // ad closes belongs to the most recently tapped tile.
                    mInterestialad.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest request = new AdRequest.Builder().build()  ;
                            // Starts loading the next interstitial as soon as this one closes, so
                            // a later tap can show an ad again.
                            mInterestialad.loadAd(request);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("Are you sure!! Do you want to set this wallpaper as a background??");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {


                                            // set the wall paper


                                            imageindex = data.get(position).no;
                                            // Saves the theme index under "index" and the entry
                                            // name under "wallname". The saved name is what
                                            // onBindViewHolder matches to place the mark.
                                            dataprocessor.setintValue("index", data.get(position).no);
                                            dataprocessor.setString("wallname", data.get(position).name);
                                            // pass is read when Yes is pressed, not when the tile
                                            // was tapped. The mode at that moment decides whether
                                            // mPasscodes or mPatterns supplies the subject.
                                            if(pass)
                                            {
                                                if (mPasscodes.size() > 0) {
                                                    themeSubject = mPasscodes.get(0);
                                                }
                                                Intent intent = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                                intent.putExtra("INDEX_THEME", imageindex);
                                                intent.putExtra("THEME_SUBJECT", themeSubject);
                                                if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                    intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                }

                                                // Request code 9023 makes onActivityResult finish
                                                // this screen once the change returns RESULT_OK.
                                                startActivityForResult(intent, 9023);
                                            }
                                            else
                                            {
                                                if (mPatterns.size() > 0) {
                                                    themeSubject = mPatterns.get(0);
                                                }
                                                Intent intent = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                                intent.putExtra("INDEX_THEME", imageindex);
                                                intent.putExtra("THEME_SUBJECT", themeSubject);
                                                if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                    intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                }

                                                startActivityForResult(intent, 9023);
                                            }

                                        }
                                    });

                            builder.setNegativeButton(
                                    "No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog confirmDialog = builder.create();
                            confirmDialog.show();

                        }


                    });


                    // If no ad is ready, the same confirmation dialog is shown at once. The
                    // listener set above stays attached for the next time an ad is shown.
                    if (mInterestialad.isLoaded()) {
                        mInterestialad.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("Are you sure!! Do you want to set this wallpaper as a background??");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Same confirm handling as in onAdClosed. For example,
                                        // tapping the third pattern tile saves index 8 and the
                                        // name of bg9, then opens ChangePasswordThemeActivity with
                                        // INDEX_THEME 8.
                                        imageindex = data.get(position).no;
                                        dataprocessor.setintValue("index", data.get(position).no);
                                        dataprocessor.setString("wallname", data.get(position).name);
                                        if(pass)
                                        {
                                            if (mPasscodes.size() > 0) {
                                                themeSubject = mPasscodes.get(0);
                                            }
                                            Intent intent = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                            intent.putExtra("INDEX_THEME", imageindex);
                                            intent.putExtra("THEME_SUBJECT", themeSubject);
                                            if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                            }

                                            startActivityForResult(intent, 9023);
                                        }
                                        else
                                        {
                                            if (mPatterns.size() > 0) {
                                                themeSubject = mPatterns.get(0);
                                            }
                                            Intent intent = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                            intent.putExtra("INDEX_THEME", imageindex);
                                            intent.putExtra("THEME_SUBJECT", themeSubject);
                                            if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                            }

                                            startActivityForResult(intent, 9023);
                                        }


                                    }
                                });

                        builder.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog confirmDialog = builder.create();
                        confirmDialog.show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the thumbnail image and the layDone overlay that marks the current background.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivWallpaper;
            public RelativeLayout layDone;

            public ViewHolder(View itemView) {
                super(itemView);

                ivWallpaper = itemView.findViewById(R.id.ivWallpaper);
                layDone = itemView.findViewById(R.id.layDone);

            }
        }


    }


}
