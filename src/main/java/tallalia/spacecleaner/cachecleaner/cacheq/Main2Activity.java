/*
 * Shows a splash layout for three seconds, then opens the next screen and closes itself. onCreate
 * decides the destination: the language screen when no language has been stored, and the main
 * screen otherwise. A launch with a title extra of "3" always goes to the main screen, and its msg
 * extra is saved as an int app version. A Handler runs the delayed launch, and onDestroy cancels
 * it.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class Main2Activity extends AppCompatActivity {
    public Intent nextIntent;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    private Handler handler;
    private Runnable startNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        this.sp = getSharedPreferences("cache_prefs", MODE_PRIVATE);
        this.sphelp = new SharedPrefHelper(this);
        Bundle bundle = getIntent().getExtras();
        // Only the presence of the lang key matters here, not its value.
        if (this.sp.contains("lang")) {
            this.nextIntent = new Intent(this, MainActivity.class);
        } else {
            this.nextIntent = new Intent(this, ActivityLanguageSet.class);
        }
        // Compared without case, but only "3" can match. For example, title "3" with msg "42"
        // stores 42 as appversion and skips the language screen.
        if (bundle != null && bundle.getString("title") != null && bundle.getString("title").equalsIgnoreCase("3")) {
            if (this.sp.contains("appversion")) {
                this.sp.edit().remove("appversion").apply();
            }
            // Throws NumberFormatException when msg is absent or not an integer, which ends
            // onCreate before the delayed launch is scheduled.
            int appVersion = Integer.parseInt(bundle.getString("msg"));
            SharedPreferences.Editor editor = this.sphelp.context.getSharedPreferences("cache_prefs", MODE_PRIVATE).edit();
            editor.putInt("appversion", appVersion);
            editor.apply();
            this.nextIntent = new Intent(this, MainActivity.class);
        }
        this.handler = new Handler();
        this.startNext = new Runnable() {
            @Override
            public void run() {
                Main2Activity.this.startActivity(Main2Activity.this.nextIntent);
                Main2Activity.this.finish();
            }
        };
        // 3000 ms is three seconds, run on the main thread's looper because the Handler is created
        // there.
        this.handler.postDelayed(this.startNext, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending runnable stops a destroyed splash from starting the next activity
        // later; the null checks cover a destroy that happens before onCreate finished.
        if (this.handler != null && this.startNext != null) {
            this.handler.removeCallbacks(this.startNext);
        }
        super.onDestroy();
    }
}
