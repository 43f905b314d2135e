package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The file manager: Main3Activity's host (toolbar, FAB menu, file actions, permission request)
 * without its category list. It browses external storage in MainFragment; the drawer shows the
 * Images, Music and Downloads lists, the toolbar's search goes through DialogSearch to
 * SearchResultsFragment. Back goes up a folder, then back to the storage list, then closes.
 */
public class MainActivityMaterial extends Main3Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        laymain.setVisibility(View.GONE);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navView = findViewById(R.id.nav_view);
        navView.inflateMenu(R.menu.menu_filemanager_drawer);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_images) {
                    show("Images", new ImagesDrawerFragment());
                } else if (id == R.id.nav_music) {
                    show("Music", new MusicDrawerFragment());
                } else if (id == R.id.nav_downloads) {
                    show("Downloads", new DownloadDrawerFragment());
                } else {
                    show("First", new MainFragment());
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    @Override
    protected boolean showsCategoryList() {
        return false;
    }

    public void show(String section, Fragment fragment) {
        currentFragment = section;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, "TAG_FRAGMENT").commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filemanager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            DialogSearch dialog = new DialogSearch();
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
            dialog.show(getSupportFragmentManager(), "fragment_search");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNameSearchTyped(String name) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        show("Search", fragment);
    }

    @Override
    public void onFolderSelected(String clickedDir) {
        super.onFolderSelected(clickedDir);
        laymain.setVisibility(View.GONE);
        // after a copy or move from the search results the storage list is shown
        if (currentFragment.equals("Search")) {
            currentFragment = "First";
        }
    }

    @Override
    public void onNameTyped(String name) {
        super.onNameTyped(name);
        laymain.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
        if (fragment instanceof MainFragment && ((MainFragment) fragment).goUp()) {
            return;
        }
        if (fragment != null && (!currentFragment.equals("First") || fragment.getClass() != MainFragment.class)) {
            findViewById(R.id.fabMain).setVisibility(View.VISIBLE);
            show("First", new MainFragment());
            return;
        }
        finish();
    }
}
