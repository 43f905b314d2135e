/*
 * Scans external storage for image, audio, video and document files, picked by name suffix, and
 * groups them so that files with equal size and extension sit together. getData creates a
 * category's LiveData on its first request and starts an AsyncTask whose doInBackground runs the
 * matching CompareArrayList method on a worker thread. That method first calls its recursive set*
 * scanner, which appends FileModel entries to a per-category list field. It then walks those
 * entries and builds GroupModel objects. The finished group list reaches the LiveData through a
 * Runnable posted to the main thread. The groupCount, image and index fields are shared by all
 * four categories, while each category keeps its own size, file and group lists.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.ViewModels;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.model.FileArrayModel;
import tallalia.spacecleaner.cachecleaner.cacheq.model.FileModel;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * As a ViewModel obtained through a ViewModelProvider, one instance is kept across its owner's
 * configuration changes, so the once-per-category scans started in getData are not repeated when
 * the screen is rebuilt.
 */
public class FindImagesViewModel extends ViewModel {
    public String TAG = "FindImagesViewModel";
    /**
     * Incremented for every group created by any of the four scans and never reset, so the total
     * adds up across categories: 3 image groups followed by 2 audio groups leave it at 5.
     */
    public int groupCount = 0;

    /**
     * Each of these stays null until getData first asks for its category, and that null check is
     * what keeps a category from being scanned twice.
     */
    public MutableLiveData<ArrayList<GroupModel>> arrayListMutableLiveImgData;
    public MutableLiveData<ArrayList<GroupModel>> arrayListMutableLiveAudioData;
    public MutableLiveData<ArrayList<GroupModel>> arrayListMutableLiveVidData;
    public MutableLiveData<ArrayList<GroupModel>> arrayListMutableLiveDocumentData;
    /**
     * Image groups in the order they were created; CompareArrayListImage replaces this list at its
     * start and posts it when done.
     */
    public ArrayList<GroupModel> groupModelArrayListImg = new ArrayList<>();
    /**
     * Set to whatever setImages returns, which is the fileModelArrayListImg accumulator itself.
     */
    public ArrayList<FileModel> allfilesImg;
    public FileArrayModel fileArrayModelImg;
    public GroupModel groupModelImg;
    public ArrayList<FileArrayModel> fileArrayModelsImg = new ArrayList<>();
    /**
     * Holds one size per image group, in the same order as groupModelArrayListImg, so a size
     * appears once for each extension group that has it.
     */
    public ArrayList<Long> sizeArrayListImg = new ArrayList<>();
    public ArrayList<String> pathArrayListImg = new ArrayList<>();
    public ArrayList<String> extensionArrayListImg = new ArrayList<>();

    /**
     * Audio counterparts of the Img fields, filled by setAudios and CompareArrayListAudio.
     */
    public ArrayList<GroupModel> groupModelArrayListAud = new ArrayList<>();
    public ArrayList<FileModel> allfilesAud;
    public FileArrayModel fileArrayModelAud;
    public GroupModel groupModelAud;
    public ArrayList<FileArrayModel> fileArrayModelsAud = new ArrayList<>();
    public ArrayList<Long> sizeArrayListAud = new ArrayList<>();
    public ArrayList<String> pathArrayListAud = new ArrayList<>();
    public ArrayList<String> extensionArrayListAud = new ArrayList<>();

    /**
     * Video counterparts of the Img fields, filled by setVideos and CompareArrayListVideo.
     */
    public ArrayList<GroupModel> groupModelArrayListVid = new ArrayList<>();
    public ArrayList<FileModel> allfilesVid;
    public FileArrayModel fileArrayModelVid;
    public GroupModel groupModelVid;
    public ArrayList<FileArrayModel> fileArrayModelsVid = new ArrayList<>();
    public ArrayList<Long> sizeArrayListVid = new ArrayList<>();
    public ArrayList<String> pathArrayListVid = new ArrayList<>();
    public ArrayList<String> extensionArrayListVid = new ArrayList<>();

    /**
     * Document counterparts of the Img fields, filled by setDocuments and
     * CompareArrayListDocument.
     */
    public ArrayList<GroupModel> groupModelArrayListDoc = new ArrayList<>();
    public ArrayList<FileModel> allfilesDoc;
    public FileArrayModel fileArrayModelDoc;
    public GroupModel groupModelDoc;
    public ArrayList<FileArrayModel> fileArrayModelsDoc = new ArrayList<>();
    public ArrayList<Long> sizeArrayListDoc = new ArrayList<>();
    public ArrayList<String> pathArrayListDoc = new ArrayList<>();
    public ArrayList<String> extensionArrayListDoc = new ArrayList<>();

    public FileModel fileModelImg;
    /**
     * Accumulator for the whole recursive setImages walk: every nested call appends here and
     * returns this same list. getData starts at most one image scan per instance, so it is filled
     * once.
     */
    public ArrayList<FileModel> fileModelArrayListImg = new ArrayList<>();

    public FileModel fileModelVid;
    public ArrayList<FileModel> fileModelArrayListVid = new ArrayList<>();

    public FileModel fileModelAud;
    public ArrayList<FileModel> fileModelArrayListAud = new ArrayList<>();

    public FileModel fileModelDoc;
    public ArrayList<FileModel> fileModelArrayListDoc = new ArrayList<>();

    /**
     * Drawable resource id passed to each GroupModel a scan builds; it is shared by all four scans
     * rather than kept per category.
     */
    public int image;
    public String name;
    /**
     * Position of the group chosen for the file being processed; it is recomputed for every file
     * and only means something inside one loop pass.
     */
    public int index;

    /**
     * Root of external storage; every scan starts here and descends into each subfolder it can
     * list.
     */
    public File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public File whatsAppFile = new File(String.valueOf(Environment.getExternalStorageDirectory())+"/WhatsApp/Media/.Statuses");
    {
        whatsAppFile.getAbsolutePath();
    }

    /**
     * Each category's LiveData is created, and its scan started, only on the first request. Later
     * calls return the same LiveData, which gets its value once the scan ends. The field name is
     * overwritten on every call, so it holds whichever category was requested last; each scan
     * uses its own category as the group title.
     */
    public LiveData<ArrayList<GroupModel>> getData(String targetFind){
        name = targetFind;
        // String.equals is case-sensitive, so "images" matches none of the four branches and falls
        // through to the last return.
        if(targetFind.equals("Images")){
            if(arrayListMutableLiveImgData == null){
                arrayListMutableLiveImgData = new MutableLiveData<>();
                // execute() hands the scan to a worker thread, so getData returns at once with a
                // LiveData that has no value until the scan posts one.
                new AsyncImage().execute();
            }
            return arrayListMutableLiveImgData;
        }
        else if(targetFind.equals("Audios")){
            if(arrayListMutableLiveAudioData == null){
                arrayListMutableLiveAudioData = new MutableLiveData<>();
                new AsyncAudio().execute();
            }
            return arrayListMutableLiveAudioData;
        }
        else if(targetFind.equals("Videos")){
            if(arrayListMutableLiveVidData == null){
                arrayListMutableLiveVidData = new MutableLiveData<>();
                new AsyncVideo().execute();
            }
            return arrayListMutableLiveVidData;
        }
        else if(targetFind.equals("Documents")){
            if(arrayListMutableLiveDocumentData == null){
                arrayListMutableLiveDocumentData = new MutableLiveData<>();
                new AsyncDocument().execute();
            }
            return arrayListMutableLiveDocumentData;
        }
        // An unrecognised category starts no scan and returns the image LiveData, which is still
        // null if images were never requested.
        return arrayListMutableLiveImgData;
    }

    public ArrayList<FileArrayModel> fileArrayModels = new ArrayList<>();



    /**
     * Raw AsyncTask: only doInBackground does work and it returns null. The LiveData is filled
     * inside CompareArrayListImage through a main-thread post, not in onPostExecute.
     */
    class AsyncImage extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs the full storage walk and grouping off the main thread; on large storage this
            // can take a long time.
            CompareArrayListImage();

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Same shape as AsyncImage; its only job is to run CompareArrayListAudio on a worker thread.
     */
    class AsyncAudio extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            CompareArrayListAudio();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Same shape as AsyncImage; its only job is to run CompareArrayListVideo on a worker thread.
     */
    class AsyncVideo extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            CompareArrayListVideo();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Same shape as AsyncImage; its only job is to run CompareArrayListDocument on a worker
     * thread.
     */
    class AsyncDocument extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            CompareArrayListDocument();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Runs on the AsyncDocument worker thread. It collects document files, groups them by size and
     * extension, then publishes the groups to arrayListMutableLiveDocumentData.
     */
    public void CompareArrayListDocument(){
        // This local hides the field of the same name, so every document group is titled
        // "Documents" whatever getData was last called with.
        String name = "Documents";
        // The returned list is the fileModelArrayListDoc field itself, so allfilesDoc and that
        // field refer to the same object.
        allfilesDoc = setDocuments(file);
        image = R.drawable.ic_files_color;
        groupModelArrayListDoc = new ArrayList<>();
        // Files are grouped by size; a new group is started when the size is new or the extension differs
        for (int i=0; i<allfilesDoc.size(); i++){
            Long imageSize = allfilesDoc.get(i).imageSize;
            String imagePath = allfilesDoc.get(i).imagePath;
            // Keeps only the text after the last slash:
            // "/storage/emulated/0/Download/notes.v2.txt" gives "notes.v2.txt".
            String str = imagePath.substring(imagePath.lastIndexOf("/")).substring(1);
            String extension = null;
            if (str.contains("."))
            {
                // Takes the text from the last dot on, dot included, so "notes.v2.txt" gives
                // ".txt". Every suffix the set* filters accept starts with a dot, so names coming
                // from them always have one.
                extension = str.substring(str.lastIndexOf("."));
            }
            // sizeArrayListDoc and groupModelArrayListDoc always grow together, one entry per
            // group created, so the position found here is also that group's position in the group
            // list. When a size repeats, the group with that size which already holds this
            // extension is used, or else the first group with that size.
            index = groupIndexOf(sizeArrayListDoc, groupModelArrayListDoc, imageSize, extension);
            // A size not seen before always opens a new group. Fresh path, extension and file
            // lists are created first so that no two groups are handed the same list objects.
            if(!(sizeArrayListDoc.contains(imageSize))){
                pathArrayListDoc = new ArrayList<>();
                extensionArrayListDoc = new ArrayList<>();
                fileArrayModelsDoc = new ArrayList<>();

                groupCount++;
                // Appending the size here keeps sizeArrayListDoc and groupModelArrayListDoc the
                // same length, which groupIndexOf depends on.
                sizeArrayListDoc.add(imageSize);
                fileArrayModelDoc = new FileArrayModel(imagePath, true, imageSize);
                fileArrayModelsDoc.add(fileArrayModelDoc);
                pathArrayListDoc.add(imagePath);
                extensionArrayListDoc.add(extension);

                groupModelDoc = new GroupModel(name, imageSize, fileArrayModelsDoc, extensionArrayListDoc, image, "file_icon");
                groupModelArrayListDoc.add(groupModelDoc);
            }
            else if(sizeArrayListDoc.contains(imageSize)){

                // Every group with this size is checked. For a.pdf, b.txt, c.pdf and d.txt, all
                // 100 bytes, a and c end up in group 0, while b starts group 1 and d joins it.
                if(!groupModelArrayListDoc.get(index).ExtensionArrayList.contains(extension)){
                    groupCount++;
                    pathArrayListDoc = new ArrayList<>();
                    extensionArrayListDoc = new ArrayList<>();
                    fileArrayModelsDoc = new ArrayList<>();

                    // The size is appended again for the second group of that size. Later files of
                    // this size are then checked against both groups by groupIndexOf.
                    sizeArrayListDoc.add(imageSize);
                    pathArrayListDoc.add(imagePath);
                    extensionArrayListDoc.add(extension);

                    fileArrayModelDoc = new FileArrayModel(imagePath, true, imageSize);
                    fileArrayModelsDoc.add(fileArrayModelDoc);
                    groupModelDoc = new GroupModel(name, imageSize, fileArrayModelsDoc, extensionArrayListDoc, image, "file_icon");
                    groupModelArrayListDoc.add(groupModelDoc);
                }
                else{
                    // The extension is already in this group, so the file joins it. The extension
                    // is appended once per file, giving [".pdf", ".pdf"] after a.pdf and c.pdf.
                    fileArrayModelDoc = new FileArrayModel(imagePath, true, imageSize);
                    groupModelArrayListDoc.get(index).arrayList.add(fileArrayModelDoc);
                    groupModelArrayListDoc.get(index).ExtensionArrayList.add(extension);
                }
            }
        }
        // LiveData.setValue must be called on the main thread, so the result is posted through a
        // main-looper Handler. An empty scan still posts an empty list, which tells observers the
        // scan finished with no groups.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                arrayListMutableLiveDocumentData.setValue(groupModelArrayListDoc);
            }
        });
    }

    /**
     * Runs on the AsyncAudio worker thread; it follows the same grouping as
     * CompareArrayListDocument over the files setAudios finds and titles every group "Audios".
     */
    public void CompareArrayListAudio(){
        String name = "Audios";
        // Audio files found across all of external storage, held in the fileModelArrayListAud
        // accumulator.
        allfilesAud = setAudios(file);
        // Set before the loop so every audio group gets the audio drawable id.
        image = R.drawable.ic_audio_color;
        groupModelArrayListAud = new ArrayList<>();
        // Files are grouped by size; a new group is started when the size is new or the extension differs
        for (int i=0; i<allfilesAud.size(); i++){
            Long imageSize = allfilesAud.get(i).imageSize;
            String imagePath = allfilesAud.get(i).imagePath;
            String str = imagePath.substring(imagePath.lastIndexOf("/")).substring(1);
            String extension = null;
            if (str.contains("."))
            {
                extension = str.substring(str.lastIndexOf("."));
            }
            // For a.mp3, b.mp3 and c.wav, all 3000 bytes: a opens group 0, b joins it because
            // group 0 holds ".mp3", and c finds no group holding ".wav", so it opens group 1.
            index = groupIndexOf(sizeArrayListAud, groupModelArrayListAud, imageSize, extension);
            if(!(sizeArrayListAud.contains(imageSize))){
                pathArrayListAud = new ArrayList<>();
                extensionArrayListAud = new ArrayList<>();
                fileArrayModelsAud = new ArrayList<>();

                groupCount++;
                sizeArrayListAud.add(imageSize);
                fileArrayModelAud = new FileArrayModel(imagePath, true, imageSize);
                fileArrayModelsAud.add(fileArrayModelAud);
                pathArrayListAud.add(imagePath);
                extensionArrayListAud.add(extension);

                // The "music_icon" argument is the only per-category string besides the title that
                // differs from the other three scans.
                groupModelAud = new GroupModel(name, imageSize, fileArrayModelsAud, extensionArrayListAud, image, "music_icon");
                groupModelArrayListAud.add(groupModelAud);
            }
            else if(sizeArrayListAud.contains(imageSize)){

                // With an existing size, the group found by groupIndexOf decides between joining
                // and splitting. It is found by extension, so files of one size and type stay
                // together even after other extensions opened groups of that size.
                if(!groupModelArrayListAud.get(index).ExtensionArrayList.contains(extension)){
                    groupCount++;
                    pathArrayListAud = new ArrayList<>();
                    extensionArrayListAud = new ArrayList<>();
                    fileArrayModelsAud = new ArrayList<>();

                    sizeArrayListAud.add(imageSize);
                    pathArrayListAud.add(imagePath);
                    extensionArrayListAud.add(extension);

                    fileArrayModelAud = new FileArrayModel(imagePath, true, imageSize);
                    fileArrayModelsAud.add(fileArrayModelAud);
                    groupModelAud = new GroupModel(name, imageSize, fileArrayModelsAud, extensionArrayListAud, image, "music_icon");
                    groupModelArrayListAud.add(groupModelAud);
                }
                else{
                    fileArrayModelAud = new FileArrayModel(imagePath, true, imageSize);
                    groupModelArrayListAud.get(index).arrayList.add(fileArrayModelAud);
                    groupModelArrayListAud.get(index).ExtensionArrayList.add(extension);
                }
            }
        }
        // Posted to the main thread for the same reason as in the document scan: setValue is
        // main-thread only.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                arrayListMutableLiveAudioData.setValue(groupModelArrayListAud);
            }
        });
    }

    /**
     * Runs on the AsyncVideo worker thread, grouping the files setVideos finds by size and
     * extension under the title "Videos".
     */
    public void CompareArrayListVideo(){
        String name = "Videos";
        allfilesVid = setVideos(file);
        // Replaced at the start of the run, so the list posted at the end holds only groups built
        // in this pass.
        groupModelArrayListVid = new ArrayList<>();
        // Files are grouped by size; a new group is started when the size is new or the extension differs
        for (int i=0; i<allfilesVid.size(); i++){
            Long imageSize = allfilesVid.get(i).imageSize;
            String imagePath = allfilesVid.get(i).imagePath;
            String str = imagePath.substring(imagePath.lastIndexOf("/")).substring(1);
            String extension = null;
            if (str.contains("."))
            {
                extension = str.substring(str.lastIndexOf("."));
            }
            // The same lookup as in the other scans: the group of this size that already holds
            // this extension, else the first group of this size, else -1.
            index = groupIndexOf(sizeArrayListVid, groupModelArrayListVid, imageSize, extension);
            if(!(sizeArrayListVid.contains(imageSize))){
                pathArrayListVid = new ArrayList<>();
                extensionArrayListVid = new ArrayList<>();
                fileArrayModelsVid = new ArrayList<>();

                groupCount++;
                sizeArrayListVid.add(imageSize);
                fileArrayModelVid = new FileArrayModel(imagePath, true, imageSize);
                fileArrayModelsVid.add(fileArrayModelVid);
                pathArrayListVid.add(imagePath);
                extensionArrayListVid.add(extension);

                // Groups built here take the current value of the shared image field as their
                // drawable id.
                groupModelVid = new GroupModel(name, imageSize, fileArrayModelsVid, extensionArrayListVid, image, "video_icon");
                groupModelArrayListVid.add(groupModelVid);
            }
            else if(sizeArrayListVid.contains(imageSize)){

                if(!groupModelArrayListVid.get(index).ExtensionArrayList.contains(extension)){
                    groupCount++;
                    pathArrayListVid = new ArrayList<>();
                    extensionArrayListVid = new ArrayList<>();
                    fileArrayModelsVid = new ArrayList<>();

                    sizeArrayListVid.add(imageSize);
                    pathArrayListVid.add(imagePath);
                    extensionArrayListVid.add(extension);

                    fileArrayModelVid = new FileArrayModel(imagePath, true, imageSize);
                    fileArrayModelsVid.add(fileArrayModelVid);
                    groupModelVid = new GroupModel(name, imageSize, fileArrayModelsVid, extensionArrayListVid, image, "video_icon");
                    groupModelArrayListVid.add(groupModelVid);
                }
                else{
                    fileArrayModelVid = new FileArrayModel(imagePath, true, imageSize);
                    groupModelArrayListVid.get(index).arrayList.add(fileArrayModelVid);
                    groupModelArrayListVid.get(index).ExtensionArrayList.add(extension);
                }
            }
        }
        // Publishes the finished video groups on the main thread, where observers of
        // arrayListMutableLiveVidData receive them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                arrayListMutableLiveVidData.setValue(groupModelArrayListVid);
            }
        });
    }

    /**
     * Runs on the AsyncImage worker thread, grouping the files setImages finds by size and
     * extension under the title "Images".
     */
    public void CompareArrayListImage(){
        String name = "Images";
        // Image files gathered from the whole of external storage.
        allfilesImg = setImages(file);
        groupModelArrayListImg = new ArrayList<>();
        // Files are grouped by size; a new group is started when the size is new or the extension differs
        for (int i=0; i<allfilesImg.size(); i++){
            Long imageSize = allfilesImg.get(i).imageSize;
            String imagePath = allfilesImg.get(i).imagePath;
            String str = imagePath.substring(imagePath.lastIndexOf("/")).substring(1);
            String extension = null;
            if (str.contains("."))
            {
                extension = str.substring(str.lastIndexOf("."));
            }
            // Only when this returns -1 does the size check below take the new-group branch.
            index = groupIndexOf(sizeArrayListImg, groupModelArrayListImg, imageSize, extension);
            if(!(sizeArrayListImg.contains(imageSize))){
                pathArrayListImg = new ArrayList<>();
                extensionArrayListImg = new ArrayList<>();
                fileArrayModelsImg = new ArrayList<>();

                groupCount++;
                sizeArrayListImg.add(imageSize);
                fileArrayModelImg = new FileArrayModel(imagePath, true, imageSize);
                fileArrayModelsImg.add(fileArrayModelImg);
                pathArrayListImg.add(imagePath);
                extensionArrayListImg.add(extension);

                // New image groups start with a single file; later files of the same size and
                // extension are added to this group.
                groupModelImg = new GroupModel(name, imageSize, fileArrayModelsImg, extensionArrayListImg, image, "image_icon");
                groupModelArrayListImg.add(groupModelImg);
            }
            else if(sizeArrayListImg.contains(imageSize)){

                if(!groupModelArrayListImg.get(index).ExtensionArrayList.contains(extension)){
                    groupCount++;
                    pathArrayListImg = new ArrayList<>();
                    extensionArrayListImg = new ArrayList<>();
                    fileArrayModelsImg = new ArrayList<>();

                    sizeArrayListImg.add(imageSize);
                    pathArrayListImg.add(imagePath);
                    extensionArrayListImg.add(extension);

                    fileArrayModelImg = new FileArrayModel(imagePath, true, imageSize);
                    fileArrayModelsImg.add(fileArrayModelImg);
                    groupModelImg = new GroupModel(name, imageSize, fileArrayModelsImg, extensionArrayListImg, image, "image_icon");
                    groupModelArrayListImg.add(groupModelImg);
                }
                else{
                    fileArrayModelImg = new FileArrayModel(imagePath, true, imageSize);
                    groupModelArrayListImg.get(index).arrayList.add(fileArrayModelImg);
                    groupModelArrayListImg.get(index).ExtensionArrayList.add(extension);
                }
            }
        }
        // Publishes the image groups on the main thread, which makes the LiveData returned by
        // getData("Images") emit.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                arrayListMutableLiveImgData.setValue(groupModelArrayListImg);
            }
        });
    }


    /**
     * Walks the tree depth-first. Every call, nested or not, appends matches to
     * fileModelArrayListImg and returns that same list, so only the outermost return value is
     * used.
     */
    public final ArrayList<FileModel> setImages(File buildFile)
    {
        // listFiles returns null when buildFile is not a directory or cannot be read, for example
        // without storage permission. The null check then skips it and the list is returned as it
        // stands.
        File[] list = buildFile.listFiles();

        if (list != null && list.length > 0)
        {
            for (File file : list)
            {
                if (file.isDirectory())
                {
                    // The return value is dropped because the nested call has already appended to
                    // the shared field list.
                    setImages(file);
                }
                else
                {
                    // endsWith is case-sensitive, so "photo.jpg" matches but "PHOTO.JPG" does not.
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif") || file.getName().endsWith(".bmp") || file.getName().endsWith(".webp") || file.getName().endsWith(".ai") || file.getName().endsWith(".ps") || file.getName().endsWith(".psd") || file.getName().endsWith(".svg") || file.getName().endsWith(".tif") || file.getName().endsWith(".tiff"))
                    {
                        String name = file.getName();
                        // Length in bytes, which is the first key the grouping compares.
                        Long size = file.length();
                        String path = file.getPath();
                        fileModelImg = new FileModel(name, path, size);
                        fileModelArrayListImg.add(fileModelImg);
                    }
                }
            }
        }

        return fileModelArrayListImg;

    }

    /**
     * Same recursive walk as setImages, collecting video suffixes into fileModelArrayListVid.
     */
    public final ArrayList<FileModel> setVideos(File buildFile)
    {
        File[] list = buildFile.listFiles();

        if (list != null && list.length > 0)
        {
            for (File file : list)
            {
                if (file.isDirectory())
                {
                    setVideos(file);
                }
                else
                {
                    // Suffixes are compared separately: "clip.mpeg4" fails endsWith(".mpeg") and
                    // is matched only because ".mpeg4" is listed too.
                    if (file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".flv") || file.getName().endsWith(".h264") || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg") || file.getName().endsWith(".mpeg4") || file.getName().endsWith(".rm") || file.getName().endsWith(".swf") || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mpegps"))
                    {
                        String name = file.getName();
                        Long size = file.length();
                        String path = file.getPath();
                        fileModelVid = new FileModel(name, path, size);
                        fileModelArrayListVid.add(fileModelVid);
                    }
                }
            }
        }

        // Returns the shared accumulator, which holds every video match from the whole walk.
        return fileModelArrayListVid;

    }

    /**
     * Same recursive walk as setImages, collecting audio suffixes into fileModelArrayListAud.
     */
    public final ArrayList<FileModel> setAudios(File buildFile)
    {
        File[] list = buildFile.listFiles();

        if (list != null && list.length > 0)
        {
            for (File file : list)
            {
                if (file.isDirectory())
                {
                    setAudios(file);
                }
                else
                {
                    // Only these eleven suffixes count as audio, matched case-sensitively.
                    if (file.getName().endsWith(".mp3") || file.getName().endsWith(".wma") || file.getName().endsWith(".m4a") || file.getName().endsWith(".m4b") || file.getName().endsWith(".amr") || file.getName().endsWith(".awb") || file.getName().endsWith(".msv") || file.getName().endsWith(".wav") || file.getName().endsWith(".aac") || file.getName().endsWith(".mp2") || file.getName().endsWith(".ogg"))
                    {
                        String name = file.getName();
                        Long size = file.length();
                        String path = file.getPath();
                        fileModelAud = new FileModel(name, path, size);
                        fileModelArrayListAud.add(fileModelAud);
                    }
                }
            }
        }

        return fileModelArrayListAud;

    }

    /**
     * Same recursive walk as setImages, collecting document, code, data and font suffixes into
     * fileModelArrayListDoc.
     */
    public final ArrayList<FileModel> setDocuments(File buildFile)
    {
        File[] list = buildFile.listFiles();

        if (list != null && list.length > 0)
        {
            for (File file : list)
            {
                if (file.isDirectory())
                {
                    setDocuments(file);
                }
                else
                {
                    // Short suffixes such as ".c" and ".h" match any name ending that way, like
                    // "main.c". ".js" does not match "data.json", which gets in only through its
                    // own ".json" entry.
                    if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx") || file.getName().endsWith(".txt") || file.getName().endsWith(".odt") || file.getName().endsWith(".pdf") || file.getName().endsWith(".rtf") || file.getName().endsWith(".tex") || file.getName().endsWith(".wks") || file.getName().endsWith(".wps") || file.getName().endsWith(".wpd") || file.getName().endsWith(".json") || file.getName().endsWith(".xml") || file.getName().endsWith(".fnt") || file.getName().endsWith(".csv") || file.getName().endsWith(".dat") || file.getName().endsWith(".db") || file.getName().endsWith(".dbf") || file.getName().endsWith(".log") || file.getName().endsWith(".mdb") || file.getName().endsWith(".sav") || file.getName().endsWith(".sql") || file.getName().endsWith(".tar") || file.getName().endsWith(".fon") || file.getName().endsWith(".otf") || file.getName().endsWith(".ttf") || file.getName().endsWith(".asp") || file.getName().endsWith(".aspx") || file.getName().endsWith(".cer") || file.getName().endsWith(".cfm") || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl") || file.getName().endsWith(".css") || file.getName().endsWith(".htm") || file.getName().endsWith(".html") || file.getName().endsWith(".js") || file.getName().endsWith(".jsp") || file.getName().endsWith(".part") || file.getName().endsWith(".php") || file.getName().endsWith(".py") || file.getName().endsWith(".rss") || file.getName().endsWith(".key") || file.getName().endsWith(".odp") || file.getName().endsWith(".pps") || file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx") || file.getName().endsWith(".c") || file.getName().endsWith(".class") || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs") || file.getName().endsWith(".h") || file.getName().endsWith(".java") || file.getName().endsWith(".sh") || file.getName().endsWith(".swift") || file.getName().endsWith(".vb") || file.getName().endsWith(".odx") || file.getName().endsWith(".xlr") || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx"))
                    {
                        String name = file.getName();
                        Long size = file.length();
                        String path = file.getPath();
                        fileModelDoc = new FileModel(name, path, size);
                        fileModelArrayListDoc.add(fileModelDoc);
                    }
                }
            }
        }

        // Returns the shared accumulator that allfilesDoc is set to.
        return fileModelArrayListDoc;

    }


    /**
     * Empty override: a scan still running when the ViewModel is cleared keeps going and posts its
     * result.
     */
    @Override
    public void onCleared() {
    }

    /**
     * The group of this size that already holds the extension, or else the first group of this
     * size (-1 when the size is new). Sizes and groups grow together, one entry per group.
     */
    private static int groupIndexOf(ArrayList<Long> sizes, ArrayList<GroupModel> groups, Long size, String extension) {
        // Relies on sizes and groups having equal length, which the scans keep by appending to
        // both together.
        for (int j = 0; j < sizes.size(); j++){
            // Long.equals compares values; == on boxed Long values would compare references and
            // could miss equal sizes above 127.
            if(sizes.get(j).equals(size) && groups.get(j).ExtensionArrayList.contains(extension)){
                return j;
            }
        }
        // No group of this size holds the extension, so the first group of that size is returned.
        // indexOf also uses equals and gives -1 for a new size.
        return sizes.indexOf(size);
    }
}
