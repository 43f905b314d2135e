package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import java.io.File;
import java.util.Collections;

/**
 * Every image file on external storage, by name.
 */
public class ImagesDrawerFragment extends MainFragment {

    @Override
    public void setupData(File dir) {
        currentDir = dir;
        results.clear();
        collect(dir, "image_icon", results);
        Collections.sort(results);
        showResults();
    }
}
