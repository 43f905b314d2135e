/*
 * Runs a cache-cleaning pass over the apps in Constants.appcachemlist, one app at a time, on a
 * one-second CountDownTimer. onCreate copies that list into mlist for the RecyclerView, shows the
 * first app and starts the timer. Each onFinish cleans the current package through
 * StorageCleanerManager and calls nextApp, which removes that app's row, advances the static index
 * i, updates the header and restarts the timer. After the last app, nextApp hides the list, ends
 * the Lottie animation, then shows the finished card and loads a full-screen ad before opening
 * FileManagerHome. attachBaseContext applies the stored locale, and onDestroy cancels the timer
 * and destroys both ads.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.AppCache;
import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.StorageCleanerManager;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.CustomProgressDialog;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainActivityMaterial;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import tyrantgit.explosionfield.ExplosionField;

import unnamed.CommonUtils;

public class AppProcess extends AppCompatActivity {

    /**
     * ButterKnife.bind(this) in onCreate fills these fields, so they are null before that call,
     * and every id must exist in activity_app_process.
     */
    @BindView(R.id.txtapppackagename) public TextView apppackagename;
    @BindView(R.id.imgapp) public ImageView imgapp;
    @BindView(R.id.reclogss) public RecyclerView reclogss;
    @BindView(R.id.btnexit) public Button btnexit;
    @BindView(R.id.layapps) public LinearLayout layapps;
    @BindView(R.id.layfinished) public CardView layfinished;
    @BindView(R.id.btnlaunch) public Button btnlaunch;
    @BindView(R.id.animview) public LottieAnimationView animview;

    public RecLogAdapter recadapt;
    public CustomProgressDialog cpDialog;
    /**
     * Static, so it is shared by every instance: onCreate replaces it, nextApp's final branch
     * loads it, and onDestroy destroys and nulls it.
     */
    public static InterstitialAd mInterestial;

    /**
     * Index of the app being cleaned in Constants.appcachemlist. It is static, so it outlives this
     * activity; onCreate and onBackPressed reset it to 0.
     */
    public static int i = 0;

    /**
     * One timer serves the whole pass: created and started in onCreate, restarted by nextApp for
     * each further app, cancelled in onDestroy.
     */
    public static CountDownTimer timer;
    /**
     * Backs the visible list; rows are removed from it as apps finish, while
     * Constants.appcachemlist keeps every entry so i can keep indexing it.
     */
    public ArrayList<AppCache> mlist = new ArrayList<>();

    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    public SharedPrefHelper sphelp;
    public SharedPreferences sp;

    @Override
    public void attachBaseContext(Context newBase) {
        // The presence check reads the "cache_prefs" file directly, while the value comes through
        // SharedPrefHelper; without a "lang" key the locale stays "en".
        sp = newBase.getSharedPreferences("cache_prefs",Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String language_pr = "en";
        if(sp.contains("lang")) {
            language_pr = sphelp.getString("lang");
        }

        Locale locale = CommonUtils.setDefaultLocale(language_pr);

        Context context;
        // Above API N the locale goes into a new configuration context; on N and below the shared
        // Resources configuration is changed in place and newBase is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = newBase.createConfigurationContext(configuration);
        } else {
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            context = newBase;
        }
        // super must receive the localized context so that resources this activity loads later use
        // the chosen language.
        super.attachBaseContext(context);
    }

    /**
     * Holds the same list object as mlist, so rows removed in nextApp disappear once the notify
     * calls run.
     */
    public class RecLogAdapter extends RecyclerView.Adapter{

        public ArrayList<AppCache> appnames;
        public Context context;

        public RecLogAdapter(ArrayList<AppCache> appnames, Context context) {
            this.appnames = appnames;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return appnames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecView recv = (RecView) holder;
            // Each row shows the package name and logo of the app at that position.
            recv.txtnamesave.setText(appnames.get(position).packagename);
            recv.imglogo.setImageDrawable(appnames.get(position).applogo);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            return new RecView(LayoutInflater.from(context).inflate(R.layout.layitem,parent,false));
        }

        public class RecView extends RecyclerView.ViewHolder{

            @BindView(R.id.txtnamesave) public TextView txtnamesave;
            @BindView(R.id.imglogo) public ImageView imglogo;

            public RecView(@NonNull View itemView) {
                super(itemView);
                // Binds txtnamesave and imglogo inside this row view; onBindViewHolder relies on
                // both being set.
                ButterKnife.bind(this,itemView);
            }
        }
    }


    /**
     * Called from the native banner's onAdLoaded. unregisterView first detaches any views earlier
     * registered for this ad, then a new banner layout is inflated into adViewContainer and filled
     * from the ad's data.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.adViewContainer);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativebannerlay, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied so the options view ends up as its only child, at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView mAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, mAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back is allowed only once i reaches the last index. With three apps i must be 2; with an
        // empty list size()-1 is -1, so any i passes. Clearing the shared list and resetting i
        // lets the next run start fresh.
        if (i >= Constants.appcachemlist.size()-1) {
            i = 0;
            Constants.appcachemlist.clear();
            super.onBackPressed();
        }else {
            // Before the last app, back shows a centered toast and the activity stays open.
            Toast toast = Toast.makeText(this, "Please Wait untill proces is finished", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from cleaning a package and calling nextApp on views of a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mInterestial != null) {
            mInterestial.destroy();
            mInterestial = null;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_process);
        // The screen stays on for the whole pass, since the timer rounds keep running only while
        // the activity lives.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must follow setContentView, because the bindings find their views in the content view.
        ButterKnife.bind(this);

        cpDialog = new CustomProgressDialog();
        // Created here but loaded only in nextApp's final branch.
        mInterestial = new InterstitialAd(this,getResources().getString(R.string.inter_fb));

        // A copy, so removing rows from mlist leaves Constants.appcachemlist, which i indexes,
        // unchanged.
        mlist.addAll(Constants.appcachemlist);

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.nativebanner_fb));
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Only show the ad that belongs to the current request
                                if (nativeBannerAd == null || nativeBannerAd != ad) {
                                    return;
                                }
                                // Inflate Native Ad into Container
                                inflateAd(nativeBannerAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                            }
                        })
                        .build());

        LinearLayoutManager llm = new LinearLayoutManager(AppProcess.this,LinearLayoutManager.VERTICAL,false);
        llm.setOrientation(RecyclerView.VERTICAL);
        reclogss.setLayoutManager(llm);

        recadapt = new RecLogAdapter(mlist,AppProcess.this);
        reclogss.setAdapter(recadapt);

        // Both buttons open MainActivityMaterial and finish this activity, leaving i and
        // Constants.appcachemlist as they are.
        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityOfClass(AppProcess.this, MainActivityMaterial.class);
                finish();
            }
        });

        btnlaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityOfClass(AppProcess.this, MainActivityMaterial.class);
                finish();
            }
        });

        recadapt.notifyDataSetChanged();

        ExplosionField.attach2Window(AppProcess.this);

        // Requires a non-empty appcachemlist, because get(i) throws otherwise. Each run starts
        // at its first app.
        i = 0;
        // currentAppCache is shared state: the timer's onTick and onFinish and nextApp all read
        // the app it points to.
        Constants.currentAppCache = Constants.appcachemlist.get(i);
        imgapp.setImageDrawable(Constants.currentAppCache.applogo);
        // The header first shows the display name; the first tick replaces it with the package
        // name.
        apppackagename.setText(Constants.currentAppCache.name);

            // 1000 ms in total with 50 ms ticks, so each app gets up to about twenty onTick calls
            // and one onFinish one second after start.
            timer = new CountDownTimer(1000,50){
                @Override
                public void onTick(long millisUntilFinished) {
                    apppackagename.setText(Constants.currentAppCache.packagename);
                }

                @Override
                public void onFinish() {

                    // cleanStorage gets a one-element list, so each round handles only the current
                    // app's package.
                    ArrayList<String> apps = new ArrayList<>();
                    apps.add(Constants.currentAppCache.packagename);
                    StorageCleanerManager.cleanStorage(AppProcess.this,apps);
                    // nextApp restarts this same timer, so the next round begins only after this
                    // cleaning call returns.
                    nextApp();


                }
            }.start();
    }


    public void nextApp(){

        // Advances while i is below the last index. With three apps: i=0 cleans app 0 and moves to
        // 1, i=1 moves to 2, and at i=2 the else branch runs, so the last app's row is never
        // removed but hidden with the list.
        if (i < Constants.appcachemlist.size()-1) {
            // mlist holds the same AppCache objects as appcachemlist, so indexOf finds the current
            // app's row, and it is removed before i advances.
            int index = mlist.indexOf(Constants.currentAppCache);
            mlist.remove(index);
            recadapt.notifyItemRemoved(index);
            // Rebinds the rows from the removed position on, because their positions each moved up
            // by one.
            recadapt.notifyItemRangeChanged(index, mlist.size());
            i++;
            // currentAppCache must change before timer.start so the next onTick and onFinish act
            // on the new app.
            Constants.currentAppCache = Constants.appcachemlist.get(i);
            imgapp.setImageDrawable(Constants.currentAppCache.applogo);
            apppackagename.setText(Constants.currentAppCache.packagename);
            timer.start();

        }else{
            // Final branch: the pass is done, so the app header and list are hidden.
            layapps.setVisibility(View.GONE);
            reclogss.setVisibility(View.GONE);
            // Both end and repeat cancel the animation, and that cancel is what reaches
            // onAnimationCancel, where the finish steps run.
            animview.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animview.cancelAnimation();

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                    // The finished card appears only once the animation is cancelled, not when the
                    // last app is cleaned.
                    layfinished.setVisibility(View.VISIBLE);
                    // The progress dialog stays up until the interstitial is shown or fails to
                    // load.
                    cpDialog.show(getSupportFragmentManager(),"");
                    // onAdLoaded shows the ad at once; closing it or a load error both open
                    // FileManagerHome and finish, so the user leaves this screen either way.
                    mInterestial.loadAd(
                            mInterestial.buildLoadAdConfig()
                                    .withAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial displayed callback
                                            cpDialog.dismiss();
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Interstitial dismissed callback
                                            CommonUtils.startActivityOfClass(AppProcess.this, FileManagerHome.class);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // Ad error callback
                                            cpDialog.dismiss();
                                            CommonUtils.startActivityOfClass(AppProcess.this, FileManagerHome.class);
                                            finish();
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Interstitial ad is loaded and ready to be displayed
                                            // Show the ad
                                            mInterestial.show();
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad clicked callback
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                        }
                                    })
                                    .build());
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    animview.cancelAnimation();
                }
            });
        }

    }
}
