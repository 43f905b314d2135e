/*
 * Screen that lists the items held in Constants.resulltmm, shown in the saved language with a
 * banner ad. attachBaseContext applies the "lang" preference before any resources load. onCreate
 * copies the shared list into results and hands results to HomAppsAdapter, and onBackPressed
 * copies results back into the shared list before finishing. onDestroy releases the ad view.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.adapter.HomAppsAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class ApkListActivity extends AppCompatActivity {
    /**
     * Screen-owned copy of the shared list and the adapter's backing data; it is final, so it is
     * cleared and refilled rather than replaced.
     */
    public final List<Item> results = new ArrayList<>();
    public AdView adView;
    public HomAppsAdapter adapter;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    @BindView(R.id.recapkmainlist)
    public RecyclerView recapkmainlist;
    @BindView(R.id.adcontainer)
    public LinearLayout adcontainer;

    @Override
    public void attachBaseContext(final Context base) {
        // Runs before onCreate, so preferences are read from the base context passed in, not from
        // this activity.
        sp = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(base);
        final String lang;
        // A missing key gives "en"; reading it through getString alone would give "".
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        } else
            lang = "en";
        Locale locale = CommonUtils.setDefaultLocale(lang);
        // API 25 and up wrap the base in a localized configuration context; older versions change
        // the shared Resources configuration in place and attach the unchanged base.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            super.attachBaseContext(base.createConfigurationContext(configuration));
        } else {
            Resources res = base.getResources();
            Configuration configuration = res.getConfiguration();
            configuration.locale = locale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onBackPressed() {
        // The shared list is overwritten rather than appended to, so after back press it holds
        // exactly the entries of results; for example, 5 rows shown leave 5 entries in
        // Constants.resulltmm.
        if (Constants.resulltmm.size() > 0) {
            Constants.resulltmm.clear();
        }
        Constants.resulltmm.addAll(results);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_list);
        // Must follow setContentView, because binding looks up recapkmainlist and adcontainer in
        // the inflated layout and both are used below.
        ButterKnife.bind(this);
        // The banner placement id comes from the bannerfb string resource; the view is added to
        // its container before loadAd is called.
        adView = new AdView(this, getResources().getString(R.string.bannerfb), AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recapkmainlist.setLayoutManager(layoutManager);
        recapkmainlist.setItemAnimator(new DefaultItemAnimator());
        DividerItemRecycler dividerItemDecoration = new DividerItemRecycler(this, R.drawable.divider);
        VerticalSpaceRecycler verticalSpaceRecycler = new VerticalSpaceRecycler(48);
        // The spacing decoration is added before the divider, so it is applied first for each row.
        recapkmainlist.addItemDecoration(verticalSpaceRecycler);
        recapkmainlist.addItemDecoration(dividerItemDecoration);
        if (results.size() > 0) {
            results.clear();
        }
        // The copy is taken once per creation; later changes to Constants.resulltmm do not reach
        // the adapter.
        results.addAll(Constants.resulltmm);
        adapter = new HomAppsAdapter(this, R.layout.recycler_row, results);
        adapter.setOnFileClickedListener(new HomAppsAdapter.onFileClickedListener() {
            @Override
            public void onFileClicked(File file) {
            }
        });
        recapkmainlist.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Destroys the ad view before the activity is torn down; the null check covers a destroy
        // that happens before onCreate created it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
