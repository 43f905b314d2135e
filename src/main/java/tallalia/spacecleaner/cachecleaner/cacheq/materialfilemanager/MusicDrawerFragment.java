package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import java.io.File;

/**
 * Every music file on external storage, by name.
 */
public class MusicDrawerFragment extends MainFragment {

    @Override
    public void setupData(File dir) {
        showAllFiles(dir, "music_icon");
    }
}
