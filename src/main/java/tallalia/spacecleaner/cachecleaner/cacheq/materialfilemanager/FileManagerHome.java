/*
 * Runs the app's main screen: a toolbar with a side drawer, a bottom bar that swaps fragments in
 * one container, an exit dialog on back, and a version check that can offer an update.
 * attachBaseContext runs before onCreate and wraps the context in the locale stored under "lang",
 * so resource lookups use that language. onCreate must call setContentView and then
 * ButterKnife.bind before it touches bottomNavigationView, imgwhatsnewlay, navView, drawerLayout
 * or laytoolbar, since FileManagerHome_ViewBinding fills those fields. Drawer items start other
 * activities or send share and store intents, and bottom items replace the fragment in
 * R.id.fragment_container.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.selviria.anti.spa.call.AntiSpyActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

import tallalia.spacecleaner.cachecleaner.cacheq.ActivityLanguageSet;
import tallalia.spacecleaner.cachecleaner.cacheq.MoreAppActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.AdvanceFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.DuplicateFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.HomeFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;

import unnamed.CommonUtils;

public class FileManagerHome extends AppCompatActivity {
    public BottomNavigationView bottomNavigationView;
    public BroadcastReceiver batteryInfoReceiver;
    /**
     * Holds the fragment picked on the last bottom-bar selection; it is reassigned on every
     * selection before being committed to the container.
     */
    public Fragment currentFrag;

    public TextView emptyTextView;

    public LinearLayout imgwhatsnewlay;
    public NavigationView navView;
    public DrawerLayout drawerLayout;

    /**
     * sp and sphelp are first set in attachBaseContext from the base context, then set again in
     * onCreate with the activity itself as context.
     */
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    public Toolbar laytoolbar;

    public FileManagerHome() {
        new Stack<>();
        new ArrayList<>();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        // Falls back to English when the "cache_prefs" file has no "lang" key; the value itself is
        // read through SharedPrefHelper.
        String lang = "en";
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        }
        Locale locale = CommonUtils.setDefaultLocale(lang);
        Context context;
        // On API 25 and above a new Configuration is copied and a separate context is created from
        // it; on API 24 and below the base resources' own configuration is changed in place and
        // newBase is used as is.
        if (Build.VERSION.SDK_INT > 24) {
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
        // Must be last so the superclass attaches the localized context, not newBase, when the
        // first branch ran.
        super.attachBaseContext(context);
    }

    /**
     * Shows a full-width, untitled dialog with exit, share and rate buttons; it is the only route
     * out of this screen through the back key.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialoglayout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so only the size and margin set below
        // differ; they take effect only when applied before show.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 15.0f;
        dialog.findViewById(R.id.btnexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishes this activity together with the activities below it in the task that
                // share its affinity.
                FileManagerHome.this.finishAffinity();
            }
        });

        dialog.findViewById(R.id.btnshareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Share text is the app name, a fixed sentence and the store page built from this
                // package name.
                intent.putExtra("android.intent.extra.TEXT", FileManagerHome.this.getResources().getString(R.string.app_name) + " Is very much fun click here to install http://play.google.com/store/apps/details?id=" + FileManagerHome.this.getPackageName());
                FileManagerHome.this.startActivity(Intent.createChooser(intent, "Share link using"));
            }
        });
        dialog.findViewById(R.id.btnrateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(CommonUtils.newBuilderFromText("http://play.google.com/store/apps/details?id=")
                        .append(FileManagerHome.this.getPackageName()).toString()));
                FileManagerHome.this.startActivity(intent);
            }
        });

        // Applied after the listeners are set and just before show, so the MATCH_PARENT width and
        // WRAP_CONTENT height are in force when the dialog appears.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // The superclass is not called, so back never finishes the activity directly; only the
        // dialog's exit button does.
        exitDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_file_manager_home);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must follow setContentView, because the binding looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        this.emptyTextView = new TextView(this);
        this.emptyTextView.setVisibility(View.VISIBLE);
        this.sp = getSharedPreferences("cache_prefs", MODE_PRIVATE);
        this.sphelp = new SharedPrefHelper(this);
        if (this.sp.contains("lang")) {
            this.sphelp.getString("lang");
        }
        // Offer an update when the stored app version differs from the installed one
        if (this.sphelp.getInt("appversion") > 0) {
            // Example: a stored 40 with installed versionCode 41 shows the update dialog on every
            // creation until the stored value matches; a stored value of 0 or below skips the
            // check.
            int storedVersion = this.sphelp.getInt("appversion");
            Context applicationContext = getApplicationContext();
            int versionCode;
            try {
                versionCode = applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package aborts onCreate with a RuntimeException that wraps the
                // original exception.
                throw new RuntimeException(CommonUtils.concatObject("Could not get package name: ", e));
            }
            if (storedVersion != versionCode) {
                showAlertDialog();
            }
        }
        // The "what's new" strip opens MoreAppActivity.
        this.imgwhatsnewlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startActivityOfClass(FileManagerHome.this, MoreAppActivity.class);
            }
        });
        // The bound toolbar becomes the action bar, so setTitle calls from the bottom bar show on
        // it.
        setSupportActionBar(this.laytoolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        registerReceiver(this.batteryInfoReceiver, intentFilter);
        // Only on first creation; after a recreate the fragment manager restores the existing
        // fragment, and adding one here would stack a second copy.
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.fragment_container, new HomeFragment(), null);
            beginTransaction.commit();
        }
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Defaults to HomeFragment, so an item id matching none of the three below still
                // shows the home fragment but leaves the title unchanged.
                FileManagerHome.this.currentFrag = new HomeFragment();
                int itemId = menuItem.getItemId();
                // Checks advance first, then duplicate, then home; each match sets the title and a
                // fresh fragment instance.
                if (itemId != R.id.item_advance) {
                    if (itemId != R.id.item_duplicate) {
                        if (itemId == R.id.item_home) {
                            FileManagerHome.this.setTitle("Home");
                            FileManagerHome.this.currentFrag = new HomeFragment();
                        }
                    } else {
                        FileManagerHome.this.setTitle("Duplicate");
                        FileManagerHome.this.currentFrag = new DuplicateFragment();
                    }
                } else {
                    FileManagerHome.this.setTitle("Advance");
                    FileManagerHome.this.currentFrag = new AdvanceFragment();
                }
                // No addToBackStack is called, so back after switching tabs goes to exitDialog
                // rather than the previous tab.
                FragmentTransaction beginTransaction = FileManagerHome.this.getSupportFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.fragment_container, FileManagerHome.this.currentFrag, null);
                beginTransaction.commit();
                // Returning true makes the bar mark the tapped item as selected.
                return true;
            }
        });
        // Links the drawer to the toolbar's navigation icon with the open and close strings for
        // accessibility.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.laytoolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Syncs the icon with the drawer's current open or closed state; without it the icon can
        // show the wrong state at start.
        actionBarDrawerToggle.syncState();
        this.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each drawer item either starts one activity or sends a share or store intent;
                // ids matching no branch only close the drawer.
                if (menuItem.getItemId() == R.id.action_shareApp) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    StringBuilder stringBuilder = new StringBuilder();
                    // Unlike exitDialog, the share text here comes from the sharetext resource,
                    // followed by a newline and the store page for this package.
                    stringBuilder.append(FileManagerHome.this.getResources().getString(R.string.sharetext));
                    stringBuilder.append(" \nhttp://play.google.com/store/apps/details?id=");
                    stringBuilder.append(FileManagerHome.this.getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                    FileManagerHome.this.startActivity(Intent.createChooser(intent, "Share link using"));
                } else if (menuItem.getItemId() == R.id.action_changelang) {
                    CommonUtils.startActivityOfClass(FileManagerHome.this, ActivityLanguageSet.class);
                } else if (menuItem.getItemId() == R.id.action_antispa) {
                    CommonUtils.startActivityOfClass(FileManagerHome.this, AntiSpyActivity.class);
                } else if (menuItem.getItemId() == R.id.action_notification) {
                    CommonUtils.startActivityOfClass(FileManagerHome.this, NotificationBlockActivity.class);
                } else if (menuItem.getItemId() == R.id.action_filemanager) {
                    CommonUtils.startActivityOfClass(FileManagerHome.this, MainActivityMaterial.class);
                } else if (menuItem.getItemId() == R.id.action_applock) {
                    CommonUtils.startActivityOfClass(FileManagerHome.this, StartupMyActivityLock.class);
                } else if (menuItem.getItemId() == R.id.action_rateApp) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(CommonUtils.newBuilderFromText("http://play.google.com/store/apps/details?id=")
                            .append(FileManagerHome.this.getPackageName()).toString()));
                    FileManagerHome.this.startActivity(intent);
                } else if (menuItem.getItemId() == R.id.action_moreApp) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                    FileManagerHome.this.startActivity(intent);
                }
                // Runs for every item, so the drawer closes even after starting another screen.
                FileManagerHome.this.drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Offers to open this app's store page; "Later" only closes it, and it returns on the next
     * creation while the versions still differ.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.updateapptext));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelled first so the dialog is gone when the user comes back from the store.
                dialogInterface.cancel();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(CommonUtils.newBuilderFromText("https://play.google.com/store/apps/details?id=")
                        .append(FileManagerHome.this.getPackageName()).toString()));
                FileManagerHome.this.startActivity(intent);
            }
        });
        builder.setNeutralButton(getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

}
