package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import java.io.File;
import java.util.Collections;

/**
 * Every music file on external storage, by name.
 */
public class MusicDrawerFragment extends MainFragment {

    @Override
    public void setupData(File dir) {
        currentDir = dir;
        results.clear();
        collect(dir, "music_icon", results);
        Collections.sort(results);
        showResults();
    }
}
