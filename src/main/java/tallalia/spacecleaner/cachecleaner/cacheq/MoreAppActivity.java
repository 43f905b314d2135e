/*
 * Shows a vertical list of other apps, each with a banner image and a name, and opens the app's
 * link on tap. attachBaseContext first applies the saved language to the context. onCreate then
 * builds the list from parallel Constants arrays and hands it to AppsAdapter, which fills one
 * AppsView row per entry. The adapter keeps the activity's own list rather than a copy made here,
 * so both refer to the same entries.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.model.AppAdModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MoreAppActivity extends AppCompatActivity {

    public ArrayList<AppAdModel> moreapplist = new ArrayList<>();
    public AppsAdapter appmadapt;

    @BindView(R.id.recmoreapplist)
    public RecyclerView recmoreapplist;

    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    @Override
    public void attachBaseContext(Context newBase) {

        // This runs before onCreate, so the prefs and helper are set here. The language is "en"
        // unless the "cache_prefs" file has a "lang" key, in which case the helper supplies the
        // value.
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);

        String lang = "en";
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        }
        Locale locale = CommonUtils.setDefaultLocale(lang);
        Context ctx = newBase;
        // Above API 24, a new context is built from a copy of the configuration. On API 24 and
        // below, the locale is written into the existing Resources configuration in place. In both
        // cases super receives the localized context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            ctx = newBase.createConfigurationContext(configuration);
        } else {
            Resources res = newBase.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        super.attachBaseContext(ctx);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity; the superclass handler is not called.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app2);
        ButterKnife.bind(this);
        // Clearing first keeps entries from an earlier fill out of the list.
        moreapplist.clear();
        setTitle("Our Other Applications");

        // AppNames sets the count, and appicons and AppLinks are read at the same index. Each of
        // those arrays must therefore be at least as long as AppNames or this loop throws; for
        // example, three names need three icons and three links.
        for (int i = 0; i < Constants.AppNames.length; i++) {
            AppAdModel appAdModel = new AppAdModel();
            appAdModel.appbanner = Constants.appicons[i];
            appAdModel.applink = Constants.AppLinks[i];
            appAdModel.name = Constants.AppNames[i];
            moreapplist.add(appAdModel);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recmoreapplist.setLayoutManager(layoutManager);
        appmadapt = new AppsAdapter(moreapplist, this);
        recmoreapplist.setAdapter(appmadapt);
    }

    public class AppsAdapter extends RecyclerView.Adapter {
        public ArrayList<AppAdModel> mapplist;


        public AppsAdapter(ArrayList<AppAdModel> appadmodal, Context context) {
            mapplist = appadmodal;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int i) {
            View v = CommonUtils.inflateLayout(viewGroup, R.layout.lay_more_banner, viewGroup, false);
            return new AppsView(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only creates AppsView holders.
            final AppsView genericViewHolder = (AppsView) viewHolder;
            final AppAdModel appmodal = mapplist.get(i);

            genericViewHolder.txtappname.setText(appmodal.name);
            genericViewHolder.imgbanner.setImageResource(appmodal.appbanner);

            // Each bind sets a new listener that captures this row's model, so a recycled row
            // opens the link of the entry it now shows.
            genericViewHolder.laymore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(appmodal.applink);
                    // The chooser lets the user pick which app handles the VIEW intent for the
                    // link.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "Open With"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mapplist.size();

        }

        public class AppsView extends RecyclerView.ViewHolder {

            @BindView(R.id.imgbanner)
            public ImageView imgbanner;

            @BindView(R.id.txtappname)
            public TextView txtappname;

            @BindView(R.id.laymore)
            public LinearLayout laymore;

            public AppsView(View itemView) {
                super(itemView);
                // Fills the three annotated fields from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
