/*
 * Gathers static helpers exposed to Java through @JvmStatic and @JvmField. Optional @Volatile hook
 * fields let scheduler, runnable, assembly and error handling be replaced. loadInvaderPhotos runs
 * its Single through the assembly and I/O hooks, and reportError falls back to the thread's
 * uncaught exception handler. Vault folders and MediaStore queries become LockAppMediaObj items,
 * grouped into AppLockMediaAlbum lists by album name. Zip helpers pick a charset, count encoded
 * bytes, compute CRC32, convert DOS times, read and write little-endian values and find headers,
 * throwing ZipException on bad input. The rest wraps dialogs, preferences, Paper lock state,
 * package queries, alarms and the camera.
 */
package com.linchaolong.android.floatingpermissioncompat

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.SurfaceView
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norvodex.lock.themes.MyThemeModules
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock
import com.norvodex.lock.themes.utils.AppDebugLog
import com.norvodex.lock.themes.utils.MyFingerPrintStatus
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.AppMainHelperHomeMoreAppsCallback
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderMvpModelMediaSource
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyPriorityPackageApps
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.MyThemeApiLinkToAppHelper
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockUtils
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MySystemWindowUtilsViewOkListener
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelperPictureCallback
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils
import com.utility.DebugLog
import com.utility.files.MyFileTypes

import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.util.ExceptionHelper
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.DataInput
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.URI
import java.net.URISyntaxException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Vector
import java.util.concurrent.Callable
import java.util.zip.CRC32

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R

import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.progress.ProgressMonitor
import net.lingala.zip4j.util.InternalZipConstants

import okhttp3.HttpUrl

import org.apache.http.HttpHost
import org.apache.http.client.config.RequestConfig
import org.apache.http.client.utils.URIBuilder
import org.apache.http.params.AbstractHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.util.Args
import org.apache.http.params.HttpParams

import retrofit2.Retrofit

import timber.log.Timber

import unnamed.CommonUtils

object Utils {
    @JvmField
    var retrofit: Retrofit? = null
    @JvmField
    var retrofitSecondary: Retrofit? = null

    /**
     * Dialog last shown by showFloatingPermissionDialog. It is kept so the next call can dismiss
     * it before showing another, and it is reset to null once dismissed.
     */
    @JvmField
    var permissionDialog: AlertDialog? = null
    @JvmField
    var lastCheckTime: Long = 0

    @JvmField
    @Volatile
    var onInitMainThreadHandler: Function<Callable<Scheduler>, Scheduler>? = null
    @JvmField
    @Volatile
    var onMainThreadHandler: Function<Scheduler, Scheduler>? = null
    /**
     * Receives each error passed to reportError after its null and wrapping rules are applied.
     * When it is unset, or when it throws, reportError falls back to the thread's uncaught
     * exception handler.
     */
    @JvmField
    @Volatile
    var errorHandler: Consumer<in Throwable>? = null
    /**
     * Applied by wrapRunnable to replace a Runnable; when null the Runnable is returned unchanged.
     */
    @JvmField
    @Volatile
    var scheduleHandler: Function<in Runnable, out Runnable>? = null
    @JvmField
    @Volatile
    var onInitComputationHandler: Function<in Callable<Scheduler>, out Scheduler>? = null
    @JvmField
    @Volatile
    var onInitSingleHandler: Function<in Callable<Scheduler>, out Scheduler>? = null
    @JvmField
    @Volatile
    var onInitIoHandler: Function<in Callable<Scheduler>, out Scheduler>? = null
    @JvmField
    @Volatile
    var onInitNewThreadHandler: Function<in Callable<Scheduler>, out Scheduler>? = null
    /**
     * Applied by loadInvaderPhotos to Schedulers.io(), so the scheduler the vault loading
     * subscribes on can be swapped.
     */
    @JvmField
    @Volatile
    var onIoHandler: Function<in Scheduler, out Scheduler>? = null
    /**
     * Applied by applyObservableHook. Its result replaces the source and is cast back to
     * Observable<T> unchecked, so a hook must return an Observable of the same element type.
     */
    @JvmField
    @Volatile
    var onObservableAssembly: Function<in Observable<*>, out Observable<*>>? = null
    /**
     * Applied by applySingleHook, which loadInvaderPhotos uses. The same unchecked cast back to
     * Single<T> applies.
     */
    @JvmField
    @Volatile
    var onSingleAssembly: Function<in Single<*>, out Single<*>>? = null

    @JvmStatic
    fun isEmptyList(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * Adds 0.5 after scaling so that a caller truncating the Float to Int gets the nearest whole
     * pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which truncates to 5. No
     * truncation happens here.
     */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Float {
        return dp * resources.displayMetrics.density + 0.5f
    }

    /**
     * Wraps the context in a ContextThemeWrapper with R.style.AlertDialogDanger, so dialogs from
     * this builder resolve their theme attributes from that style instead of the caller's theme.
     */
    @JvmStatic
    fun getDangerDialogBuilder(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogDanger))
    }

    /**
     * A null intent counts as unavailable. MATCH_DEFAULT_ONLY keeps only activities declaring
     * CATEGORY_DEFAULT, which are the ones an implicit startActivity can launch, so true means
     * starting this intent will find a target.
     */
    @JvmStatic
    fun isIntentAvailable(context: Context, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    /**
     * Canonicalizes a hierarchical URI: it strips user info, turns an empty path into "/",
     * lowercases the host and drops the fragment, leaving scheme, port and query alone. For
     * example, user info u:p, host Example.COM, an empty path and fragment top become host
     * example.com and path / with no user info or fragment. Opaque URIs such as mailto ones have
     * no such parts and come back as given. A null uri fails in Args.notNull with
     * IllegalArgumentException.
     */
    @JvmStatic
    @Throws(URISyntaxException::class)
    fun normalizeUri(uri: URI): URI {
        Args.notNull(uri, "URI")
        if (uri.isOpaque) {
            return uri
        }

        val uribuilder = URIBuilder(uri)
        if (uribuilder.userInfo != null) {
            uribuilder.userInfo = null
            // The setters clear URIBuilder's encoded copies, so build() cannot reuse the original
            // text for the changed part.
        }

        if (org.apache.http.util.TextUtils.isEmpty(uribuilder.path)) {
            uribuilder.path = "/"
        }
        val host = uribuilder.host
        if (host != null) {
            uribuilder.setHost(host.toLowerCase(Locale.ROOT))
        }
        // With the fragment gone, two URIs that differ only after # normalize to the same value.
        uribuilder.fragment = null
        return uribuilder.build()
    }

    /**
     * Builds an HttpHost from an absolute URI. It returns null for a null or relative URI, a blank
     * host, or a host and port that HttpHost rejects. When java.net.URI leaves getHost null but
     * has an authority, the host is parsed out of the authority by hand. For example, authority
     * user@my_host:8080 loses everything up to '@', the digits 8080 become the port, and my_host
     * stays as the host.
     */
    @JvmStatic
    fun uriToHost(uri: URI?): HttpHost? {
        var httphost: HttpHost? = null
        if (uri == null) {
            return null
        }
        if (uri.isAbsolute) {
            var port = uri.port
            var host: String? = uri.host
            if (host == null) {
                host = uri.authority
                if (host != null) {
                    var j = host.indexOf('@')
                    if (j >= 0) {
                        // ++j moves j past '@' before the length check, so j now indexes the first
                        // character after it. An authority ending in '@' leaves no host, and the
                        // method then returns null.
                        if (host.length > ++j) {
                            host = host.substring(j)
                        } else {
                            host = null
                        }
                    }
                    if (host != null) {
                        j = host.indexOf(':')
                        if (j >= 0) {
                            val k = j + 1
                            var digits = 0
                            // Counts the run of digits right after ':' and stops at the first
                            // non-digit, so h:80x yields port 80. With no digits at all, the port
                            // from uri.port is kept.
                            for (k1 in k until host.length) {
                                if (!Character.isDigit(host[k1])) {
                                    break
                                }
                                digits++
                            }

                            if (digits > 0) {
                                // A digit run too long for an Int throws NumberFormatException
                                // here; it is ignored and the earlier port stays.
                                try {
                                    port = host.substring(k, k + digits).toInt()
                                } catch (nfe: NumberFormatException) {
                                }

                            }
                            // The host keeps only what precedes ':', whether or not a port was
                            // read.
                            host = host.substring(0, j)
                        }
                    }
                }
            }
            val scheme = uri.scheme
            // isBlank rejects null, empty and whitespace-only hosts, so no HttpHost is created for
            // them.
            if (!org.apache.http.util.TextUtils.isBlank(host)) {
                try {
                    httphost = HttpHost(host, port, scheme)
                } catch (e: IllegalArgumentException) {
                    httphost = null
                }

            }
        }
        return httphost
    }

    /**
     * Replaces the scheme, host and port of a hierarchical URI with those of httphost. A null
     * httphost clears all three, which leaves a path-only reference. flag also drops the fragment,
     * and an empty path becomes "/". For example, scheme http, host a.com, path /x and fragment f,
     * with HttpHost("b.org", 8080, "https") and flag true, become scheme https, host b.org, port
     * 8080, path /x. With a null httphost, an http URI with host a.com and no path becomes just /.
     */
    @JvmStatic
    @Throws(URISyntaxException::class)
    fun rewriteUri(uri: URI, httphost: HttpHost?, flag: Boolean): URI {
        Args.notNull(uri, "URI")
        if (uri.isOpaque) {
            return uri
        }

        val uribuilder = URIBuilder(uri)
        if (httphost != null) {
            uribuilder.scheme = httphost.schemeName
            uribuilder.setHost(httphost.hostName)
            val i = httphost.port
            // A negative HttpHost port means no explicit port, and -1 tells URIBuilder to leave
            // the port out.
            uribuilder.port = if (i >= 0) i else -1
        } else {
            uribuilder.scheme = null
            uribuilder.setHost(null)
            uribuilder.port = -1
        }

        if (flag) {
            uribuilder.fragment = null
        }
        if (org.apache.http.util.TextUtils.isEmpty(uribuilder.path)) {
            uribuilder.path = "/"
        }
        return uribuilder.build()
    }

    /**
     * Runs the invader media source off the main thread and hands its Boolean result to consumer
     * on the main thread. The SingleCreate first goes through applySingleHook. It then subscribes
     * on Schedulers.io(), or on whatever onIoHandler turns that into, and observeOn moves delivery
     * to AndroidSchedulers.mainThread().
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun loadInvaderPhotos(list: Vector<LockAppMediaObj>?, consumer: Consumer<Boolean>) {
        val source = MyInavderMvpModelMediaSource(list)
        ObjectHelper.requireNonNull(source, "source is null")
        val single = applySingleHook(SingleCreate(source))
        val scheduler = Schedulers.io()
        val ioHandler = onIoHandler
        single.subscribeOn(if (ioHandler != null) applyFunctionSafely(ioHandler, scheduler) else scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
    }

    /**
     * Builds the private vault albums for the given types, such as ".photo" and ".video". The
     * vault root is one of two fixed paths under pathPrivateVaultFolder, chosen by
     * MyAppLockDataFileManager.isVaultEmpty(). For each type, every file under the root is listed,
     * and only those directly inside a folder named after the type, plain or Base64-encoded, are
     * kept and grouped by album name. Albums are shared across types, so photos and videos with
     * the same album name end up in one album.
     */
    @JvmStatic
    fun getPrivateVaultAlbums(vararg exts: String): Vector<AppLockMediaAlbum> {
        val privateVaultAlbums = Vector<AppLockMediaAlbum>()

        val rootVaultFolder: File?
        if (MyAppLockDataFileManager.isVaultEmpty()) {
            rootVaultFolder = File(MyAppLockDataFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"))
        } else {
            rootVaultFolder = File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"))
        }

        for (ext in exts) {
            // Only the files in this type's folder (".photo" / ".video", plain or encoded): photos
            // and videos of one gallery folder share the folder above it.
            val photosAndVideos = listMediaFiles(rootVaultFolder, ext, true).filter {
                it.parentFile.name == ext || it.parentFile.name == TextHideUtils.encodeStringToBase64(ext)
            }
            val photoItterator = photosAndVideos.iterator()
            while (photoItterator.hasNext()) {
                var notify = false
                // createMediaObjFromFile returns null when a file cannot be turned into an object;
                // such files are skipped.
                val obj = createMediaObjFromFile(photoItterator.next(), ext, true)
                if (obj != null) {
                    // Album names are unique in this list, because a new album is only created
                    // when none matched, so at most one album receives the object.
                    for (album in privateVaultAlbums) {
                        if (album.name == obj.albumName) {
                            album.addToAlbum(obj)
                            notify = true
                        }
                    }

                    if (!notify) {
                        // The first object seen for a name also supplies the album's cover URI;
                        // later objects do not change it.
                        val album = AppLockMediaAlbum()
                        album.name = obj.albumName
                        album.addToAlbum(obj)
                        album.coverUri = obj.uri
                        privateVaultAlbums.add(album)
                    }
                }
            }
        }

        return privateVaultAlbums
    }

    /**
     * Lists candidate files under rootVaultFolder. A null root, or one whose listFiles() is null
     * because it is missing, not a directory or unreadable, gives an empty list. For the intruder
     * path marker, only image files directly inside the first entry of the root are returned. For
     * any other ext, every file at any depth is returned, and filtering is left to the caller, as
     * getPrivateVaultAlbums does by parent folder name.
     */
    @JvmStatic
    fun listMediaFiles(rootVaultFolder: File?, ext: String, invaderFile: Boolean): ArrayList<File> {
        CommonUtils.discardConcatObject("file is", rootVaultFolder)

        if (rootVaultFolder == null || rootVaultFolder.listFiles() == null) return ArrayList<File>()

        val arrayList = ArrayList<File>()

        val linkedList = LinkedList<File>()
        if ("/dont_remove/.intruder/" == ext) {
            // listFiles() gives no defined order, so which entry counts as the first depends on
            // the file system.
            linkedList.addAll(rootVaultFolder.listFiles().toList())
            if (linkedList.isEmpty()) {
                return arrayList
            } else {
                // Only the first entry of the intruder folder is scanned
                val f = linkedList.remove()
                // A first entry that is a plain file yields an empty result, and folders nested
                // inside it are not entered.
                if (f.isDirectory) {
                    for (file in f.listFiles()) {
                        if (!file.isDirectory) {
                            // ext equals the intruder marker in this branch, so a file is kept
                            // exactly when isImageFile accepts it.
                            if (".photo" == ext && isImageFile(file, invaderFile)
                                    || "/dont_remove/.intruder/" == ext && isImageFile(file, invaderFile)) {
                                arrayList.add(file)
                            } else if (".video" == ext) {
                                // A name is Base64-decoded before matching when invaderFile is set
                                // and the vault reports empty, the same rule isImageFile uses. It
                                // then counts as video if it contains the video type prefix or
                                // ends in one of the listed extensions, in all-lowercase or
                                // all-uppercase spelling only.
                                var vault_file = file.name
                                if (invaderFile && MyAppLockDataFileManager.isVaultEmpty())
                                    vault_file = TextHideUtils.decodeBase64ToString(file.name)

                                var isVideoFile = false
                                if (vault_file.contains(MyAppLockDataFileManager.getMyPrefixTypeFile(".video", invaderFile)))
                                    isVideoFile = true
                                else if (vault_file.endsWith(".3gp")
                                        || vault_file.endsWith(".3GP")
                                        || vault_file.endsWith(".mp4")
                                        || vault_file.endsWith(".MP4")
                                        || vault_file.endsWith(".webm")
                                        || vault_file.endsWith(".WEBM")
                                        || vault_file.endsWith(".mkv")
                                        || vault_file.endsWith(".MKV")
                                        || vault_file.endsWith(".ts")
                                        || vault_file.endsWith(".TS")
                                        || vault_file.endsWith(".mov")
                                        || vault_file.endsWith(".MOV")
                                        || vault_file.endsWith(".avi")
                                        || vault_file.endsWith(".AVI")) {
                                    isVideoFile = true
                                }

                                if (isVideoFile) {
                                    arrayList.add(file)
                                }
                            }
                        }
                    }
                }
            }
            return arrayList
        }

        // Every regular file at any depth is returned, in the order listFilesRecursive walks them.
        arrayList.addAll(listFilesRecursive(rootVaultFolder))
        return arrayList
    }

    /**
     * Depth-first listing of regular files under directory; folders themselves are not included.
     * Each directory reached must be listable, since a null from listFiles() is iterated and
     * throws NullPointerException.
     */
    @JvmStatic
    fun listFilesRecursive(directory: File): List<File> {
        val filesList = ArrayList<File>()
        for (file in directory.listFiles()) {
            if (file.isDirectory) {
                filesList.addAll(listFilesRecursive(file))
            } else {
                filesList.add(file)
            }
        }
        return filesList
    }

    /**
     * Groups every MediaStore image whose file still exists on disk into albums keyed by bucket
     * display name. The query has no selection or sort order, so it covers all external images in
     * the provider's default order. The first photo of each bucket gives the album its id and
     * cover path. stringAlbumList mirrors the album names so a known name is checked without
     * scanning albums. A null cursor gives an empty result, and finally closes the cursor even
     * when a row throws.
     */
    @JvmStatic
    fun getImageAlbums(context: Context): Vector<AppLockMediaAlbum> {
        val imageAlbums = Vector<AppLockMediaAlbum>()
        val stringAlbumList = Vector<String>()
        val projection = arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
        if (cursor != null) try {
            // moveToFirst() after the count check puts the cursor on row 0, so the do-while reads
            // each row exactly once.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val albumColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                do {
                    val albumName = cursor.getString(albumColumn)
                    val uri = cursor.getString(dataColumn)
                    val id = cursor.getString(idColumn)
                    var name: String
                    // The name comes from the DATA path; DISPLAY_NAME is used only if that throws.
                    try {
                        name = File(uri).name
                    } catch (e: Exception) {
                        name = cursor.getString(nameColumn)
                        e.printStackTrace()
                    }

                    // Rows whose path no longer exists on disk are skipped, so albums only list
                    // existing files.
                    if (File(uri).exists()) {
                        val photo = LockAppMediaObj().apply {
                            // rotation -1 matches what createMediaObjFromFile sets for vault
                            // photos.
                            rotation = -1
                            fileType = ".photo"
                            this.albumName = albumName
                            this.uri = uri
                            originalFolderInGalleryPath = File(uri).parentFile.absolutePath
                            lastModifyDated = File(uri).lastModified()
                            // Integer.valueOf parses the _ID text; a non-numeric id throws
                            // NumberFormatException out of the method after finally closes the
                            // cursor.
                            this.id = Integer.valueOf(id)
                            this.name = name
                        }
                        if (stringAlbumList.contains(albumName)) {
                            for (album in imageAlbums) {
                                if (album.name == albumName) {
                                    album.addToAlbum(photo)
                                }
                            }
                        } else {
                            val mediaAlbum = AppLockMediaAlbum()
                            mediaAlbum.id = photo.id
                            mediaAlbum.name = albumName
                            mediaAlbum.coverUri = photo.uri
                            mediaAlbum.addToAlbum(photo)
                            imageAlbums.add(mediaAlbum)
                            stringAlbumList.add(albumName)
                        }
                    }
                    // move to the next resource
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return imageAlbums
    }

    /**
     * Picks a description string resource from the package name, testing groups in order and
     * returning the first match. Most groups are literal package names. The MyPriorityPackageApps
     * call, sms and gallery constants join the groups of msg_call_advance, msg_sms_advance and
     * msg_photos_advance. A package matching none of them falls back to appType: 2 yields
     * R.string.system_app and any other value yields R.string.third_party_app, so an unknown
     * package with appType 1 is labelled third-party.
     */
    @JvmStatic
    fun getAppTypeLabel(context: Context, appEntity: AppEntity): String {
        val packageName = appEntity.packageName
        return context.getString(
                if (packageName == "com.facebook.katana" || packageName == "com.facebook.lite" ||
                        packageName == "com.twitter.android" ||
                        packageName == "com.zing.zalo" || packageName == "com.whatsapp" ||
                        packageName == "com.skype.raider" || packageName == "com.viber.voip" ||
                        packageName == "jp.naver.line.android" || packageName == "com.snapchat.android"
                ) R.string.msg_facebook_advance else if (packageName == MyPriorityPackageApps.call) R.string.msg_call_advance else if (packageName == "com.facebook.orca" ||
                        packageName == MyPriorityPackageApps.sms ||
                        packageName == "com.facebook.mlite"
                ) R.string.msg_sms_advance else if (packageName == "com.google.android.gm") R.string.msg_gmail_advance else if (packageName == "com.android.vending") R.string.msg_chplay_advance else if (packageName == MyPriorityPackageApps.gallery || packageName == "com.instagram.android") R.string.msg_photos_advance else if (packageName == "com.android.settings") R.string.msg_settings_advance else if (appEntity.appType == 2) R.string.system_app else R.string.third_party_app
        )
    }

    /**
     * Same as queryVideoAlbums with no existing albums, so the result holds only video albums.
     */
    @JvmStatic
    fun getVideoAlbums(context: Context): Vector<AppLockMediaAlbum> {
        return queryVideoAlbums(context, null)
    }

    /**
     * Adds every MediaStore video whose file exists into albums keyed by bucket display name. When
     * mediaAlbums is given, its names are seeded into stringAlbumList. Videos from a bucket that
     * already has an album are then appended to it, and the passed Vector itself is filled and
     * returned, so passing the result of getImageAlbums gives one combined list. New albums take
     * their id and cover from their first video.
     */
    @JvmStatic
    fun queryVideoAlbums(context: Context, mediaAlbums: Vector<AppLockMediaAlbum>?): Vector<AppLockMediaAlbum> {
        var mediaAlbums = mediaAlbums
        val stringAlbumList = Vector<String>()

        if (mediaAlbums == null) {
            mediaAlbums = Vector<AppLockMediaAlbum>()
        } else {
            for (myAlbum in mediaAlbums) {
                stringAlbumList.add(myAlbum.name)
            }
        }

        // Images.Media._ID and Video.Media._ID both resolve to the shared BaseColumns _id column,
        // so this selects the video row id.
        val projection = arrayOf(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Images.Media._ID, MediaStore.MediaColumns.DISPLAY_NAME)

        val cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
        if (cursor != null) try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val albumColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                do {
                    val albumName = cursor.getString(albumColumn)
                    val uri = cursor.getString(dataColumn)
                    val id = cursor.getString(idColumn)
                    // Unlike getImageAlbums, the name always comes from DISPLAY_NAME and no
                    // rotation is set.
                    val name = cursor.getString(nameColumn)
                    if (File(uri).exists()) {
                        val video = LockAppMediaObj()
                        video.fileType = ".video"
                        video.albumName = albumName
                        video.uri = uri
                        video.originalFolderInGalleryPath = File(uri).parentFile.absolutePath
                        video.lastModifyDated = File(uri).lastModified()
                        video.id = Integer.valueOf(id)
                        video.name = name

                        if (stringAlbumList.contains(albumName)) {
                            // If a passed-in Vector holds two albums with the same name, each of
                            // them receives the video.
                            for (album in mediaAlbums) {
                                if (album.name == albumName) {
                                    album.addToAlbum(video)
                                }
                            }
                        } else {
                            val album = AppLockMediaAlbum()
                            album.id = video.id
                            album.name = albumName
                            album.coverUri = video.uri
                            album.addToAlbum(video)
                            mediaAlbums.add(album)
                            stringAlbumList.add(albumName)
                        }
                    }
                    // move to the next resource
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return mediaAlbums
    }

    /**
     * Decides whether a vault file holds an image. When invaderFile is set and the vault reports
     * empty, the on-disk name is Base64-decoded first. A name counts as an image if it contains
     * the photo type prefix from getMyPrefixTypeFile or ends with one of the listed lowercase
     * suffixes. Matching is case-sensitive, so IMG.JPG only passes through the prefix check.
     */
    @JvmStatic
    fun isImageFile(file: File, invaderFile: Boolean): Boolean {
        var file_name = file.name
        if (invaderFile && MyAppLockDataFileManager.isVaultEmpty()) {
            file_name = TextHideUtils.decodeBase64ToString(file.name)
            CommonUtils.discardConcatStrings("photo is image name", file_name)
        }

        if (file_name.contains(MyAppLockDataFileManager.getMyPrefixTypeFile(".photo", invaderFile)))
            return true
        else if (file_name.endsWith(".png") || file_name.endsWith(".jpg") || file_name.endsWith(".jpeg") || file_name.endsWith(".gif") || file_name.endsWith(".bmp") || file_name.endsWith("webp")) {
            return true
        }
        return false
    }

    /**
     * Builds a media object from a vault file laid out as album folder, then type folder, then
     * file. The grandparent folder's last path segment is Base64-decoded into
     * originalFolderInGalleryPath, and LockAppMediaObj derives the album name from that path. Any
     * exception, such as a file with no grandparent folder, is logged and gives null, which
     * callers skip.
     */
    @JvmStatic
    fun createMediaObjFromFile(file: File, object_type: String, invaderFile: Boolean): LockAppMediaObj? {
        try {
            val obj = LockAppMediaObj()
            // Any other object_type leaves fileType unset; the rest of the object is still filled
            // in.
            if (".photo" == object_type) {
                obj.fileType = ".photo"
                obj.rotation = -1
            } else if (".video" == object_type)
                obj.fileType = ".video"

            var originalFolderInGalleryPath = File(file.parentFile.absolutePath).parentFile.absolutePath
            obj.setUri(file.absolutePath)
            // Keeps only the text after the last '/', so for a grandparent /a/b/SEG only SEG is
            // decoded.
            originalFolderInGalleryPath = originalFolderInGalleryPath.substring(originalFolderInGalleryPath.lastIndexOf("/") + 1, originalFolderInGalleryPath.length)
            obj.originalFolderInGalleryPath = TextHideUtils.decodeBase64ToString(originalFolderInGalleryPath)
            obj.setAlbumName(obj.albumNameFromOrginalFolderInGallery)

            var obj_name = file.name
            // The same decode-first rule as isImageFile: names are decoded only for invader files
            // while the vault reports empty.
            if (invaderFile && MyAppLockDataFileManager.isVaultEmpty()) {
                obj_name = TextHideUtils.decodeBase64ToString(file.name)
            }
            // The display name is what follows the photo or video prefix; these prefixes are
            // always fetched with invaderFile true. Without either prefix, everything up to and
            // including the first '_' is removed, so abc_holiday.jpg becomes holiday.jpg. A name
            // with no '_' stays whole, because indexOf returns -1 and -1 + 1 is 0.
            if (obj_name.contains(MyAppLockDataFileManager.getMyPrefixTypeFile(".photo", true))) {
                obj_name = obj_name.substring(obj_name.indexOf(MyAppLockDataFileManager.getMyPrefixTypeFile(".photo", true)) + MyAppLockDataFileManager.getMyPrefixTypeFile(".photo", true).length, obj_name.length)
            } else if (obj_name.contains(MyAppLockDataFileManager.getMyPrefixTypeFile(".video", true))) {
                obj_name = obj_name.substring(obj_name.indexOf(MyAppLockDataFileManager.getMyPrefixTypeFile(".video", true)) + MyAppLockDataFileManager.getMyPrefixTypeFile(".video", true).length, obj_name.length)

            } else {
                obj_name = obj_name.substring(obj_name.indexOf("_") + 1, obj_name.length)
            }
            obj.setName(obj_name)
            obj.setSize(file.length())
            obj.setLastModifyDated(file.lastModified())
            return obj
        } catch (e: Exception) {
            Timber.d(CommonUtils.appendExceptionMessage(e, CommonUtils.newBuilderFromText("getMediaObjByFile: ")))
        }
        return null
    }

    /**
     * Multiplies in Int and widens afterwards. For example, 5 minutes gives 300000, but above
     * 35791 minutes the product passes Int.MAX_VALUE and wraps before the conversion to Long.
     */
    @JvmStatic
    fun minutesToMillis(minutes: Int): Long {
        return (minutes * 60 * 1000).toLong()
    }

    /**
     * Returns run itself when no scheduleHandler is installed. Otherwise it returns the hook's
     * result, with any exception the hook throws rethrown through applyFunctionSafely.
     */
    @JvmStatic
    fun wrapRunnable(run: Runnable): Runnable {
        ObjectHelper.requireNonNull(run, "run is null")
        val f = scheduleHandler ?: return run
        return applyFunctionSafely(f, run)
    }

    /**
     * Applies cur to o. ExceptionHelper.wrapOrThrow throws an Error directly, returns a
     * RuntimeException as it is, and wraps a checked exception in a RuntimeException, which is
     * then thrown here. Callers therefore never receive a checked exception.
     */
    @JvmStatic
    fun <T, R> applyFunctionSafely(cur: Function<in T, out R>, o: T): R {
        try {
            return cur.apply(o)
        } catch (ex: Throwable) {
            throw ExceptionHelper.wrapOrThrow(ex)
        }

    }

    /**
     * Never returns normally: it throws the Error or RuntimeException that
     * ExceptionHelper.wrapOrThrow produces. The RuntimeException return type lets callers write
     * throw wrapOrThrow(e) to mark a branch as ending.
     */
    @JvmStatic
    fun wrapOrThrow(error: Throwable): RuntimeException {
        throw ExceptionHelper.wrapOrThrow(error)
    }

    /**
     * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError at
     * once. Any other throwable returns normally so the caller can deliver it as an ordinary
     * error, as tryScalarSubscribe does right after each call.
     */
    @JvmStatic
    fun rethrowFatal(throwable: Throwable) {
        when (throwable) {
            is VirtualMachineError -> {
                throw throwable
            }
            is ThreadDeath -> {
                throw throwable
            }
            is LinkageError -> {
                throw throwable
            }
            else -> {

            }
        }
    }

    /**
     * Returns the result of onObservableAssembly for source, or source itself when no hook is set.
     */
    @JvmStatic
    fun <T> applyObservableHook(source: Observable<T>): Observable<T> {
        val f = onObservableAssembly
        @Suppress("UNCHECKED_CAST")
        return if (f != null) applyFunctionSafely(f, source) as Observable<T> else source
    }

    /**
     * Fast path for a source that is a Callable producing its single value synchronously. It calls
     * the callable and maps the value with mapper. If the inner source is also a Callable, its
     * value is emitted through a ScalarDisposable; otherwise s is subscribed to the inner
     * Observable. It returns true whenever it has taken over the subscription, including the error
     * and empty cases. For a non-Callable source it returns false, and the caller must subscribe
     * normally.
     */
    @JvmStatic
    fun <T, R> tryScalarSubscribe(source: ObservableSource<T>, s: Observer<in R>, mapper: Function<in T, out ObservableSource<out R>>): Boolean {
        if (source is Callable<*>) {
            @Suppress("UNCHECKED_CAST")
            val callable = source as Callable<T>

            val v: T? = try {
                callable.call()
            } catch (ex: Throwable) {
                rethrowFatal(ex)
                // EmptyDisposable.error calls s.onSubscribe with an empty disposable and then
                // s.onError, so the observer still sees subscribe before terminate.
                EmptyDisposable.error(ex, s)
                return true
            }
            // A Callable returning null stands for an empty source: the observer gets onSubscribe
            // and onComplete, and mapper is never called.
            if (v == null) {
                EmptyDisposable.complete(s)
                return true
            }

            val o: Any
            try {
                o = mapper.apply(v)
                // A null from mapper ends in a NullPointerException, reported through s.onError
                // like any other mapper failure.
                ObjectHelper.requireNonNull(o, "The mapper returned a null ObservableSource")
            } catch (ex: Throwable) {
                rethrowFatal(ex)
                EmptyDisposable.error(ex, s)
                return true
            }

            if (o is Callable<*>) {
                @Suppress("UNCHECKED_CAST")
                val c = o as Callable<R>

                val u: R? = try {
                    c.call()
                } catch (ex: Throwable) {
                    rethrowFatal(ex)
                    EmptyDisposable.error(ex, s)
                    return true
                }

                // An inner Callable returning null likewise completes the observer without any
                // value.
                if (u == null) {
                    EmptyDisposable.complete(s)
                    return true
                }

                // The observer gets the ScalarDisposable first so it can dispose before emission.
                // run() then sends onNext with u and, unless disposed meanwhile, onComplete.
                val sd = ScalarDisposable<R>(s, u)
                s.onSubscribe(sd)
                sd.run()
            } else {
                @Suppress("UNCHECKED_CAST")
                val r = o as Observable<R>
                // A non-Callable inner source is cast to Observable and subscribed directly, so
                // the observer receives whatever it emits.
                r.subscribe(s)
            }

            return true
        }
        return false
    }

    /**
     * Calls c and returns its Scheduler. A null result becomes a NullPointerException, and every
     * failure leaves through ExceptionHelper.wrapOrThrow, so a checked exception from call()
     * surfaces as a RuntimeException.
     */
    @JvmStatic
    fun getScheduler(c: Callable<Scheduler>): Scheduler {
        try {
            val scheduler = c.call()
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")

            return scheduler
        } catch (ex: Throwable) {
            throw ExceptionHelper.wrapOrThrow(ex)
        }

    }

    /**
     * Runs a scheduler-init hook on callable through applyFunctionSafely and rejects a null result
     * with NullPointerException.
     */
    @JvmStatic
    fun applySchedulerHook(c: Function<in Callable<Scheduler>, out Scheduler>, callable: Callable<Scheduler>): Scheduler {
        val scheduler = applyFunctionSafely(c, callable)
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
        return scheduler
    }

    /**
     * Same contract as applyFunctionSafely: errors and runtime exceptions pass through, and
     * checked exceptions arrive wrapped in RuntimeException.
     */
    @JvmStatic
    fun <T, R> applyFunction(cur: Function<in T, out R>, o: T): R {
        try {
            return cur.apply(o)
        } catch (ex: Throwable) {
            throw ExceptionHelper.wrapOrThrow(ex)
        }

    }

    /**
     * Returns the result of onSingleAssembly for source, or source itself when no hook is set.
     */
    @JvmStatic
    fun <T> applySingleHook(source: Single<T>): Single<T> {
        val f = onSingleAssembly
        @Suppress("UNCHECKED_CAST")
        return if (f != null) applyFunctionSafely(f, source) as Single<T> else source
    }

    /**
     * A null error is replaced by a NullPointerException with a fixed message. An error outside
     * the five listed types is wrapped in UndeliverableException, while the listed types keep
     * their own type. The result goes to errorHandler if one is installed; otherwise it is printed
     * and handed to the current thread's uncaught exception handler.
     */
    @JvmStatic
    fun reportError(ex: Throwable?) {
        var ex = ex
        val c = errorHandler
        if (ex == null) {
            ex = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
        } else {
            if (!(ex is OnErrorNotImplementedException
                            || ex is IllegalStateException
                            || ex is NullPointerException
                            || ex is IllegalArgumentException
                            || ex is CompositeException)) {
                ex = UndeliverableException(ex)
            }
        }

        if (c != null) {
            // A successful errorHandler call ends the method here. If the handler itself throws,
            // that new throwable is printed and sent to the uncaught exception handler, and the
            // original error below is then printed and dispatched as well.
            try {
                c.accept(ex)
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                val currentThread = Thread.currentThread()
                val handler = currentThread.uncaughtExceptionHandler
                handler.uncaughtException(currentThread, e)
            }

        }

        ex!!.printStackTrace()
        // getUncaughtExceptionHandler() falls back to the thread's ThreadGroup when the thread has
        // no handler of its own.
        val currentThread = Thread.currentThread()
        val handler = currentThread.uncaughtExceptionHandler
        handler.uncaughtException(currentThread, ex)
    }

    /**
     * Deletes the whole per-package map that saveLastUnlockedTime builds, not single entries.
     */
    @JvmStatic
    fun clearLastUnlockedTimes() {
        Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP")
    }

    // A timeout of -1 falls back to the stored unlocked flag
    @JvmStatic
    fun isAppUnlocked(): Boolean {
        // The timeout is added to epoch milliseconds, so it is in milliseconds. For example, with
        // a timeout of 60000 and a last use at time T, the app counts as unlocked until T + 60000.
        // With no stored timeout it is 0, and the app counts as unlocked only while the current
        // time is still before the last use time.
        val book: Book = Paper.book()
        val timeout: Int = book.read("KEY_AUTO_LOCK_TIME_OUT ", 0) ?: 0
        if (timeout == -1) {
            return PreferencesThemeHelperLock.getInstance(AppBaseApplication.mInstance).prefsTheme
                    .getBoolean("KEY_APP_IS_UNLOCKED", false)
        }
        // A missing last-use time reads as 0. Since the Int timeout is far below current epoch
        // times, the app then counts as locked.
        val lastTimeUsed: Long = Paper.book().read("KEY_LAST_TIME_USED_APP", 0L) ?: 0L
        return System.currentTimeMillis() < lastTimeUsed + timeout
    }

    @JvmStatic
    fun isFloatingPermissionGranted(activity: Activity): Boolean {
        return FloatingPermissionCompat.get().compat.check(activity)
    }

    /**
     * Shows a non-cancelable dialog asking for the floating window permission. It does so only
     * while the permission is not granted and only when FloatingPermissionCompat reports support.
     * A dialog stored from an earlier call is dismissed first, so only the newest stays open. If
     * the permission is already granted, an earlier dialog is left untouched. Every exception is
     * swallowed, so the caller never learns whether the dialog appeared.
     */
    @JvmStatic
    fun showFloatingPermissionDialog(activity: Activity) {
        try {
            if (!isFloatingPermissionGranted(activity)) {
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                    permissionDialog = null
                }
                if (FloatingPermissionCompat.get().isSupported) {
                    val b = AlertDialog.Builder(activity)
                    b.setTitle(R.string.enable_display_popup_window_title)
                    b.setMessage(R.string.please_enable_display_popup_window_2)
                    b.setPositiveButton(R.string.action_ok, MySystemWindowUtilsViewOkListener(activity))
                    // setCancelable(false) blocks both back-press and outside-touch dismissal, so
                    // the OK button handled by MySystemWindowUtilsViewOkListener is the only way
                    // out.
                    b.setCancelable(false)
                    permissionDialog = b.show()
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Opens the stored more-apps link when MyDataManager already has one. Otherwise it shows a
     * loading progress through AppLockUtils and requests the link from MyThemeApiLinkToAppHelper,
     * creating that shared helper on first use. The request passes a fixed package name and an
     * AppMainHelperHomeMoreAppsCallback built from the same dataManager and activity.
     */
    @JvmStatic
    fun openMoreApps(activity: Activity) {
        val dataManager = MyDataManager.getInstance(activity)
        if (!TextUtils.isEmpty(dataManager.getLinkToMoreApps())) {
            openUrl(activity, dataManager.getLinkToMoreApps())
        } else {
            AppLockUtils.showProgress(activity, activity.getString(R.string.msg_loading))
            if (MyThemeApiLinkToAppHelper.mApiHelper == null)
                MyThemeApiLinkToAppHelper.mApiHelper = MyThemeApiLinkToAppHelper()
            MyThemeApiLinkToAppHelper.mApiHelper.getMoreAppsPackage("tallalia.spacecleaner.cleaner.cachecleaner.cacheq", AppMainHelperHomeMoreAppsCallback(dataManager, activity))
        }
    }

    /**
     * Starts an ACTION_VIEW intent for url. Any failure, such as ActivityNotFoundException when
     * nothing handles the URI, is ignored, so the call may silently do nothing.
     */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }

    }

    /**
     * getApplicationInfo throws PackageManager.NameNotFoundException for an unknown package, which
     * the catch turns into false. Names that TextHideUtils.isEmpty reports empty give false
     * without a lookup.
     */
    @JvmStatic
    fun isPackageInstalled(context: Context, packagename: String): Boolean {
        return try {
            if (TextHideUtils.isEmpty(packagename)) {
                false
            } else {
                context.getPackageManager().getApplicationInfo(packagename, 0)
                true
            }
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Enables or disables a fixed activity-alias component of this app; while disabled, that
     * component cannot be resolved or launched. DONT_KILL_APP keeps the process running through
     * the change. If the component name does not exist, setComponentEnabledSetting throws, and the
     * exception is only printed.
     */
    @JvmStatic
    fun setAppIconVisibility(context: Context, visible: Boolean) {
        try {
            val packageManager = context.packageManager
            packageManager.setComponentEnabledSetting(ComponentName(context,
                    "com.tohsoft.app.locker.applock.fingerprint.StartupActivityAlias"),
                    if (visible) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
        } catch (e: Exception) {
            CommonUtils.newBuilderFromText("setAppIconVisibility: ").append(e.message).toString()
            e.printStackTrace()
        }
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the file is written,
     * unlike apply(); its success flag is not checked.
     */
    @JvmStatic
    fun savePreferenceInt(context: Context, key: String, value: Int) {
        val prefs = context.getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * A missing key reads as 0, so callers cannot tell a stored 0 from an absent value.
     */
    @JvmStatic
    fun readPreference(context: Context, key: String): Int {
        val prefs = context.getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE)
        return prefs.getInt(key, 0)
    }

    /**
     * Returns exactly what readPreference returns; a missing key also reads as 0.
     */
    @JvmStatic
    fun readPreferenceSafe(context: Context, key: String): Int {
        val prefs = context.getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE)
        val value = prefs.getInt(key, 0)
        return if (value == 0)
            0
        else
            value
    }

    @JvmStatic
    fun getFileUri(context: Context?, path: String?): Uri? {
        if (context != null && path != null && !path.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return Uri.fromFile(File(path))
                } else {
                    return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", File(path))
                }
            } catch (e: Exception) {
                DebugLog.loge(e)
            }

        }
        return null
    }

    /**
     * scaledDensity includes the user's font scale, so the same sp value grows when the system
     * font size is raised. Unlike dpToPx, no 0.5 is added.
     */
    @JvmStatic
    fun spToPx(resources: Resources, sp: Float): Float {
        return sp * resources.displayMetrics.scaledDensity
    }

    /**
     * Translates legacy HttpParams keys into a RequestConfig, starting from RequestConfig.DEFAULT
     * so that each unset key keeps the default. params must be an AbstractHttpParams, or the cast
     * throws ClassCastException. Proxy, local address, auth scheme preferences and cookie spec are
     * only set when present, so absent keys leave the defaults.
     */
    @JvmStatic
    fun getRequestConfig(params: HttpParams): RequestConfig {
        val config = RequestConfig.DEFAULT
        val builder = RequestConfig.copy(config)
        val socketTimeout = config.socketTimeout
        val httpParams = params as AbstractHttpParams
        builder.setSocketTimeout(httpParams.getIntParameter("http.socket.timeout", socketTimeout))
        builder.setStaleConnectionCheckEnabled(httpParams.getBooleanParameter("http.connection.stalecheck",
                config.isStaleConnectionCheckEnabled))
        builder.setConnectTimeout(httpParams.getIntParameter("http.connection.timeout", config.connectTimeout))
        builder.setExpectContinueEnabled(httpParams.getBooleanParameter("http.protocol.expect-continue",
                config.isExpectContinueEnabled))
        builder.setAuthenticationEnabled(httpParams.getBooleanParameter("http.protocol.handle-authentication",
                config.isAuthenticationEnabled))
        builder.setCircularRedirectsAllowed(httpParams.getBooleanParameter("http.protocol.allow-circular-redirects",
                config.isCircularRedirectsAllowed))
        val connectionRequestTimeout = config.connectionRequestTimeout.toLong()
        val managerTimeout = httpParams.getParameter("http.conn-manager.timeout")
        // The manager timeout must be stored as a Long object. It is narrowed to Int for the
        // builder, so values above Int.MAX_VALUE wrap.
        builder.setConnectionRequestTimeout((if (managerTimeout != null) (managerTimeout as Long) else connectionRequestTimeout).toInt())
        builder.setMaxRedirects(httpParams.getIntParameter("http.protocol.max-redirects", config.maxRedirects))
        builder.setRedirectsEnabled(httpParams.getBooleanParameter("http.protocol.handle-redirects",
                config.isRedirectsEnabled))
        // The parameter states rejection while the config states permission, so the value is
        // negated both as default and as result. With the key absent and relative redirects
        // allowed by default, the default passed is false and the result is true. Storing true
        // under the key disallows relative redirects.
        builder.setRelativeRedirectsAllowed(!httpParams.getBooleanParameter("http.protocol.reject-relative-redirect",
                !config.isRelativeRedirectsAllowed))
        val proxy = httpParams.getParameter("http.route.default-proxy") as HttpHost?
        if (proxy != null) {
            builder.setProxy(proxy)
        }
        val localAddress = httpParams.getParameter("http.route.local-address") as InetAddress?
        if (localAddress != null) {
            builder.setLocalAddress(localAddress)
        }
        @Suppress("UNCHECKED_CAST")
        val targetSchemes = httpParams.getParameter("http.auth.target-scheme-pref") as Collection<String>?
        if (targetSchemes != null) {
            builder.setTargetPreferredAuthSchemes(targetSchemes)
        }
        @Suppress("UNCHECKED_CAST")
        val proxySchemes = httpParams.getParameter("http.auth.proxy-scheme-pref") as Collection<String>?
        if (proxySchemes != null) {
            builder.setProxyPreferredAuthSchemes(proxySchemes)
        }
        val cookiePolicy = httpParams.getParameter("http.protocol.cookie-policy") as String?
        if (cookiePolicy != null) {
            builder.setCookieSpec(cookiePolicy)
        }
        return builder.build()
    }

    /**
     * Returns the connection manager timeout when it is set as a Long; otherwise it falls back to
     * the plain connection timeout from HttpConnectionParams. Null params fail in Args.notNull.
     */
    @JvmStatic
    fun getConnectionManagerTimeout(params: HttpParams): Long {
        Args.notNull(params, "HTTP parameters")
        val timeout = params.getParameter("http.conn-manager.timeout") as Long?
        if (timeout != null) {
            return timeout
        }
        return HttpConnectionParams.getConnectionTimeout(params).toLong()
    }

    /**
     * Authentication handling counts as on unless the parameter is explicitly false.
     */
    @JvmStatic
    fun isAuthenticating(params: HttpParams): Boolean {
        Args.notNull(params, "HTTP parameters")
        return (params as AbstractHttpParams).getBooleanParameter("http.protocol.handle-authentication", true)
    }

    /**
     * Returns the byte length of string in the charset chosen by detectCharset. For example, abc
     * fits Cp850 and gives 3, while 中 fails the Cp850 round trip, falls to UTF8 and gives 3 bytes.
     * Null, empty and whitespace-only strings all throw ZipException, since isNotBlank rejects
     * them.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getEncodedLength(string: String?): Int {
        if (!isNotBlank(string)) {
            throw ZipException("input string is null, cannot calculate encoded String length")
        }

        val encoding = detectCharset(string)
        return getEncodedLengthWithCharset(string, encoding)
    }

    /**
     * Encodes string with the named charset and returns the byte count from the buffer's limit. An
     * unknown or malformed charset name makes charset() throw an IllegalArgumentException subtype,
     * and the platform default charset is used instead. Any other failure becomes a ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getEncodedLengthWithCharset(string: String?, encoding: String?): Int {
        if (!isNotBlank(string)) {
            throw ZipException("input string is null, cannot calculate encoded String length")
        }

        if (!isNotBlank(encoding)) {
            throw ZipException("encoding is not defined, cannot calculate string length")
        }

        var buff: ByteBuffer
        try {
            if (encoding == "Cp850") {
                buff = ByteBuffer.wrap(string!!.toByteArray(charset("Cp850")))
            } else if (encoding == "UTF8") {
                buff = ByteBuffer.wrap(string!!.toByteArray(charset("UTF8")))
            } else {
                buff = ByteBuffer.wrap(string!!.toByteArray(charset(encoding!!)))
            }
        } catch (e: IllegalArgumentException) {
            buff = ByteBuffer.wrap(string!!.toByteArray(Charset.defaultCharset()))
        } catch (e: Exception) {
            throw ZipException(e)
        }

        return buff.limit()
    }

    /**
     * Encodes string for the charset detectCharset picks: Cp850 or UTF8 by name, and the platform
     * default for any other result. bytesToString decodes with the matching choice. A null string
     * makes detectCharset throw ZipException, which the general catch wraps in a second
     * ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getEncodedBytes(string: String?): ByteArray {
        try {
            val charsetName = detectCharset(string)
            return if (charsetName == "Cp850") {
                string!!.toByteArray(charset("Cp850"))
            } else if (charsetName == "UTF8") {
                string!!.toByteArray(charset("UTF8"))
            } else {
                string!!.toByteArray(Charset.defaultCharset())
            }
        } catch (e: IllegalArgumentException) {
            return string!!.toByteArray(Charset.defaultCharset())
        } catch (e: Exception) {
            throw ZipException(e)
        }
    }

    /**
     * Compares len characters of thisStr at toffset with other at ooffset, optionally ignoring
     * case. Offsets or lengths that run past either string return false instead of throwing.
     */
    @JvmStatic
    fun regionMatches(thisStr: String, toffset: Int, other: String, ooffset: Int, len: Int, ignoreCase: Boolean): Boolean {
        return if (!ignoreCase) {
            thisStr.regionMatches(toffset, other, ooffset, len)
        } else thisStr.regionMatches(toffset, other, ooffset, len, ignoreCase)
    }

    /**
     * Computes the CRC32 of a file by reading it in 16 KiB chunks. The path must be non-blank and
     * the file must exist, else ZipException. After each chunk the optional ProgressMonitor
     * advances by the bytes read. If it has been asked to cancel all tasks, its state is set to 0
     * and 0 is returned in place of a checksum. Failures, including ZipExceptions from the checks,
     * are wrapped in a new ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun calculateCrc32(fileName: String?, progressMonitor: ProgressMonitor?): Long {
        if (!isNotBlank(fileName)) {
            throw ZipException("input file is null or empty, cannot calculate CRC for the file")
        }
        var `is`: FileInputStream? = null
        try {
            // Only existence is enforced: the returned readable flag is not used, so an unreadable
            // file fails in FileInputStream and surfaces as a wrapped IOException.
            checkFileReadable(fileName)
            `is` = FileInputStream(File(fileName!!))

            val buff = ByteArray(16384)
            var readLen = -1
            val crc32 = CRC32()

            while (true) {
                readLen = `is`.read(buff)

                if (readLen == -1) {
                    break
                }

                crc32.update(buff, 0, readLen)
                if (progressMonitor != null) {
                    progressMonitor.updateWorkCompleted(readLen.toLong())
                    if (progressMonitor.isCancelAllTasks) {
                        progressMonitor.state = 0
                        return 0
                    }
                }
            }
            return crc32.value
        } catch (e: IOException) {
            throw ZipException(e)
        } catch (e: Exception) {
            throw ZipException(e)
        } finally {
            // A ZipException thrown while closing replaces whatever the try block was returning or
            // throwing, since a throw in finally overrides it.
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    throw ZipException("error while closing the file after calculating crc")
                }

            }
        }
    }

    /**
     * A blank path throws ZipException; otherwise the result is true exactly when the file exists.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun checkFileExists(file: String?): Boolean {
        if (!isNotBlank(file)) {
            throw ZipException("path is null")
        }

        return fileExists(File(file!!))
    }

    /**
     * Throws ZipException for a blank or missing path and otherwise returns File.canRead(). A
     * SecurityException from canRead becomes a ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun checkFileReadable(file: String?): Boolean {
        if (!isNotBlank(file)) {
            throw ZipException("path is null")
        }
        if (!checkFileExists(file)) {
            throw ZipException("file does not exist: $file")
        }

        try {
            val f = File(file!!)
            return f.canRead()
        } catch (e: Exception) {
            throw ZipException("cannot read zip file")
        }

    }

    /**
     * A null file throws ZipException instead of returning false.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun fileExists(file: File?): Boolean {
        if (file == null) {
            throw ZipException("cannot check if file exists: input file is null")
        }

        return file.exists()
    }

    /**
     * Applies stored attributes to an extracted file. A null header throws ZipException, and a
     * header without external attributes changes nothing. Only the first attribute byte is
     * examined. When it equals one of the five listed values and extractHiddenFiles is true, the
     * file is made read-only; any other value leaves the file as it is.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun setFileAttributes(fileHeader: FileHeader?, outFile: File, extractHiddenFiles: Boolean, extractArchiveFile: Boolean,
                          extractReadOnlyFiles: Boolean, extractSystemFiles: Boolean) {
        if (fileHeader == null) {
            throw ZipException("invalid file header. cannot set file attributes")
        }

        val externalAttributes = fileHeader.externalFileAttr ?: return

        when (externalAttributes[0]) {
            0x01.toByte(), 0x03.toByte(), 0x21.toByte(), 0x23.toByte(), 0x26.toByte()
            -> if (extractHiddenFiles) {
                setFileReadOnly(outFile)
            }
            else -> {

            }
        }
    }

    /**
     * A missing file is skipped without error, and the result of File.setReadOnly() is not
     * checked.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun setFileReadOnly(file: File?) {
        if (file == null) {
            throw ZipException("input file is null. cannot set read only file attribute")
        }

        if (file.exists()) {
            file.setReadOnly()
        }
    }

    /**
     * Copies the header's DOS timestamp and attributes onto an extracted file that must already
     * exist; a null header, a null file or a missing file throws ZipException. A timestamp of 0 or
     * below leaves the modification time untouched.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun setFileProperties(fileHeader: FileHeader?, outFile: File?) {
        if (fileHeader == null) {
            throw ZipException("cannot set file properties: file header is null")
        }

        if (outFile == null) {
            throw ZipException("cannot set file properties: output file is null")
        }

        if (!fileExists(outFile)) {
            throw ZipException("cannot set file properties: file doesnot exist")
        }

        if (fileHeader.lastModFileTime > 0) {
            if (outFile.exists()) {
                val lastModTime = fileHeader.lastModFileTime

                val date = Calendar.getInstance()

                // DOS time packs year minus 1980 into bits 25-31, month 1-12 into bits 21-24, day
                // into 16-20, hour into 11-15, minute into 5-10 and seconds halved into 0-4. Each
                // field is shifted down and then masked. For example, 2162688 is (1 shl 21) or (1
                // shl 16): month field 1, day field 1, all other fields 0.
                val year = (lastModTime shr 25 and 0x7F) + 1980
                val monthInFileHeader = lastModTime shr 21 and 0x0F
                // Calendar months start at 0, so the header month is lowered by one.
                val monthInDate = monthInFileHeader - 1
                val dayInFileHeader = lastModTime shr 16 and 0x1f
                val hour = lastModTime shr 11 and 0x1f
                val min1 = lastModTime shr 5 and 0x3f
                // Only even seconds can be stored, so doubling restores them: a stored 6 becomes
                // 12.
                val sec = (lastModTime and 0x1f) * 2

                date.set(year, monthInDate, dayInFileHeader, hour, min1, sec)
                date.set(Calendar.MILLISECOND, 0)
                outFile.setLastModified(date.time.time)
            }
        }

        // set file attributes
        val extractHiddenFiles = true
        val extractArchiveFile = true
        val extractReadOnlyFiles = true
        val extractSystemFiles = true
        // All four flags are true, so a matching attribute byte always makes the file read-only.
        setFileAttributes(fileHeader, outFile, extractHiddenFiles, extractArchiveFile, extractReadOnlyFiles,
                extractSystemFiles)
    }

    /**
     * Packs epoch milliseconds into a DOS date-time in the device's local time zone, the inverse
     * of the decoding in setFileProperties. Seconds are halved with shr 1, so odd seconds round
     * down: 13 seconds is stored as 6 and reads back as 12.
     */
    @JvmStatic
    fun toDosTime(time: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val year = cal.get(Calendar.YEAR)
        if (year < 1980) {
            // DOS time of 1980-01-01 00:00:00
            return 2162688L
        }
        // Additive operators bind tighter than infix shl and or, so year - 1980 shl 25 means (year
        // - 1980) shl 25. Calendar.MONTH gets +1 because Calendar months are 0-based while DOS
        // months start at 1.
        val dosTime = (year - 1980 shl 25) or (cal.get(Calendar.MONTH) + 1 shl 21) or (cal.get(Calendar.DATE) shl 16) or
                (cal.get(Calendar.HOUR_OF_DAY) shl 11) or (cal.get(Calendar.MINUTE) shl 5)
        // shr and or share one precedence level and group left to right, so the seconds are halved
        // before being merged with the other fields.
        return (cal.get(Calendar.SECOND) shr 1 or dosTime).toLong()
    }

    /**
     * Returns "Cp850" when string survives a Cp850 encode-decode round trip unchanged, else "UTF8"
     * when it survives a UTF-8 round trip, else InternalZipConstants.CHARSET_DEFAULT. Characters
     * Cp850 cannot represent are replaced during encoding, which makes the first comparison fail.
     * For example, abc gives Cp850 and 中 gives UTF8. A null string throws ZipException, and any
     * failure inside the try, such as a platform without Cp850, gives CHARSET_DEFAULT.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun detectCharset(string: String?): String {
        if (string == null) {
            throw ZipException("input string is null, cannot detect charset")
        }

        try {
            // check if the String can be encoded using cp850, if not fall back to UTF8
            val bytes = string.toByteArray(charset("Cp850"))

            val s = String(bytes, charset("Cp850"))
            if (string == s) {
                return "Cp850"
            }

            // A UTF-8 round trip changes a string only when it holds unpaired surrogate chars,
            // which encoding replaces.
            val bytes1 = string.toByteArray(charset("UTF8"))
            val s1 = String(bytes1, charset("UTF8"))
            return if (string == s1) {
                "UTF8"
            } else InternalZipConstants.CHARSET_DEFAULT

        } catch (e: UnsupportedEncodingException) {
            return InternalZipConstants.CHARSET_DEFAULT
        } catch (e: Exception) {
            return InternalZipConstants.CHARSET_DEFAULT
        }

    }

    /**
     * Reads 4 bytes at offset as a little-endian Int, so bytes 01 02 03 04 give 0x04030201. and,
     * shl and or group left to right at one precedence level, so each term is ((b and 0xff) shl
     * n), and the mask cancels sign extension. offset + 3 must lie within buf.
     */
    @JvmStatic
    fun readIntLE(buf: ByteArray, offset: Int): Int {
        return buf[offset].toInt() and 0xff or
                (buf[offset + 1].toInt() and 0xff shl 8) or
                (buf[offset + 2].toInt() and 0xff shl 16) or
                (buf[offset + 3].toInt() and 0xff shl 24)
    }

    /**
     * The same little-endian rule over 8 bytes, with the highest byte at offset + 7. Masking with
     * 0xFFL before shifting keeps negative bytes from filling the upper bits.
     */
    @JvmStatic
    fun readLongLE(buf: ByteArray, offset: Int): Long {
        return buf[offset + 7].toLong() and 0xFFL shl 56 or
                (buf[offset + 6].toLong() and 0xFFL shl 48) or
                (buf[offset + 5].toLong() and 0xFFL shl 40) or
                (buf[offset + 4].toLong() and 0xFFL shl 32) or
                (buf[offset + 3].toLong() and 0xFFL shl 24) or
                (buf[offset + 2].toLong() and 0xFFL shl 16) or
                (buf[offset + 1].toLong() and 0xFFL shl 8) or
                (buf[offset].toLong() and 0xFFL)
    }

    /**
     * Two little-endian bytes as an Int in 0..65535: FF FF gives 65535, not -1, because each byte
     * is masked.
     */
    @JvmStatic
    fun readUnsignedShort(buf: ByteArray, offset: Int): Int {
        return buf[offset].toInt() and 0xff or
                (buf[offset + 1].toInt() and 0xff shl 8)
    }

    /**
     * Below API 23, storage permissions are granted at install time, so true is returned without
     * checking. From 23 on, both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE must be granted;
     * if either is missing the result is false.
     */
    @TargetApi(23)
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }

        val writetExternalPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readExternalPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        return if (writetExternalPermissionCheck != PackageManager.PERMISSION_GRANTED
                || readExternalPermissionCheck != PackageManager.PERMISSION_GRANTED) false else true
    }

    /**
     * Formats epoch milliseconds as two-digit month, day and year plus 12-hour time with an AM/PM
     * marker, in the default locale and time zone; 0 yields an empty string. A new
     * SimpleDateFormat is made per call, so no formatter instance is shared between threads.
     */
    @JvmStatic
    fun formatDateTime(datemillis: Long): String {
        if (datemillis == 0L) return ""
        val dateFormat = SimpleDateFormat("MM/dd/yy hh:mm a")
        return dateFormat.format(datemillis)
    }

    /**
     * Uses binary units: 1024 bytes to a KB, 1048576 to an MB and 1073741824 to a GB. KB and MB
     * values above 100 drop the decimal: 1536 gives 1.5 KB and 153600 gives 150 KB, while exactly
     * 100 prints as 100.0. GB always shows one decimal, and sizes under 1024 print as whole bytes,
     * such as 500 B. String.format uses the default locale, so the decimal separator may be a
     * comma.
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size >= 1073741824L) {
            // 1.0737418E9f is the GB threshold 1073741824 written as a Float.
            return String.format("%.1f GB", size / 1.0737418E9f)
        } else if (size >= 1048576L) {
            val f = size / 1048576f
            return String.format(if (f > 100) "%.0f MB" else "%.1f MB", f)
        } else if (size >= 1024L) {
            val f = size / 1024f
            return String.format(if (f > 100) "%.0f KB" else "%.1f KB", f)
        } else {
            return String.format("%d B", size)
        }
    }

    /**
     * Shows a platform android.app.AlertDialog, not the AppCompat one used elsewhere in this
     * object, with OK and cancel buttons; a null listener makes its button just dismiss. context
     * must be able to show windows, normally an Activity, and the call belongs on the main thread.
     */
    @JvmStatic
    fun showTwoButtonDialog(context: Context, messageId: Int, positiveClick: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener?) {
        android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(messageId))
                .setPositiveButton(R.string.ok, positiveClick)
                .setNegativeButton(R.string.action_cancel, negative)
                .show()
    }

    /**
     * The cancel button always only dismisses; positive runs on OK if given.
     */
    @JvmStatic
    fun showPositiveDialog(context: Context, messageId: Int, positive: DialogInterface.OnClickListener?) {
        android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(messageId))
                .setPositiveButton(R.string.ok, positive)
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /**
     * Asks the user to confirm the message; OK calls listener.onSuccessful(), cancel only
     * dismisses.
     */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, messageId: Int, listener: LockUtils.ConfirmListener?) {
        // A null listener turns OK into a plain dismiss as well.
        showPositiveDialog(activity, messageId, DialogInterface.OnClickListener { _, _ -> listener?.onSuccessful() })
    }

    /**
     * Shows a short toast centred with a 230-pixel downward offset. A null context does nothing,
     * and errors are logged rather than thrown.
     */
    @JvmStatic
    fun showToast(context: Context?, message: String) {
        if (context != null) {
            try {
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 230)
                toast.show()
            } catch (e: Exception) {
                DebugLog.loge(e)
            }

        }
    }

    /**
     * Same as showToast but with a string resource; an unknown resId throws
     * Resources.NotFoundException inside the try, which is logged.
     */
    @JvmStatic
    fun showToastResId(context: Context?, resId: Int) {
        if (context != null) {
            try {
                val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 230)
                toast.show()
            } catch (e: Exception) {
                DebugLog.loge(e)
            }

        }
    }

    /**
     * Parses the part of the ro.build.version.emui property after its first '_' as a Double. For
     * example, X_9.1 gives 9.1, and a value without '_' is parsed whole. A missing property, or
     * text that is not a plain number such as X_8.0.0, throws inside the try, and the method
     * returns 4.0.
     */
    @JvmStatic
    fun getEmuiVersion(): Double {
        try {
            val prop = getSystemProperty("ro.build.version.emui")
            val version = prop!!.substring(prop.indexOf("_") + 1).toDouble()
            return version
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 4.0
    }

    /**
     * Runs the getprop command and returns the first line it prints, or null if it prints nothing
     * or cannot be started. Runtime.exec(String) splits the command on whitespace, so a propName
     * containing spaces becomes several arguments. Closing the reader again in finally after the
     * explicit close does nothing.
     */
    @JvmStatic
    fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            val read = input.readLine()
            input.close()
            line = read
        } catch (ex: IOException) {
            // unable to read the system property
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                }

            }
        }
        return line
    }

    /**
     * Looks for the lowercase marker literal in ro.build.display.id, both as written and after
     * lowercasing, so any capitalisation matches. An empty or missing property gives false.
     */
    @JvmStatic
    fun isMeizu(): Boolean {
        val prop = getSystemProperty("ro.build.display.id")
        if (TextUtils.isEmpty(prop)) {
            return false
        } else {
            return prop!!.contains("flyme") || prop.toLowerCase().contains("flyme")
        }
    }

    /**
     * Smallest power of two at least i, valid for 1 to 2^30. For example, i = 5 gives 1 shl (32 -
     * nlz(4)) = 1 shl 3 = 8, and i = 8 also gives 8. i = 1 gives 1 shl 0. For i = 0, nlz(-1) is 0
     * and the shift count 32 is taken modulo 32, so the result is again 1; other negative i also
     * give 1. Inputs above 2^30 give Int.MIN_VALUE.
     */
    @JvmStatic
    fun roundUpToPowerOfTwo(i: Int): Int {
        return 1 shl (32 - Integer.numberOfLeadingZeros(i - 1))
    }

    /**
     * Moves the remainder into 0..y-1 for positive y: floorMod(-7, 3) has -7 % 3 = -1, and adding
     * 3 gives 2. y = 0 throws ArithmeticException.
     */
    @JvmStatic
    fun floorMod(x: Int, y: Int): Int {
        var mod = x % y
        if (mod < 0) {
            mod += y
        }
        return mod
    }

    /**
     * Steps forward from b to reach a on a ring of size positions. For example, a = 1, b = 6, size
     * = 8 gives floorMod(-5, 8) = 3. Both inputs are reduced first, so values outside 0..size-1
     * also work.
     */
    @JvmStatic
    fun modularDistance(a: Int, b: Int, size: Int): Int {
        return floorMod(floorMod(a, size) - floorMod(b, size), size)
    }

    /**
     * Inverse of readIntLE: 0x04030201 is written as 01 02 03 04. toByte() keeps only the low 8
     * bits, so the shifted values need no further masking.
     */
    @JvmStatic
    fun writeIntLE(buf: ByteArray, offset: Int, value: Int) {
        buf[offset] = (value and 0xFF).toByte()
        buf[offset + 1] = (value ushr 8).toByte()
        buf[offset + 2] = (value ushr 16).toByte()
        buf[offset + 3] = (value ushr 24).toByte()
    }

    /**
     * Same as writeIntLE over 8 bytes; buf needs room up to offset + 7.
     */
    @JvmStatic
    fun writeLongLE(buf: ByteArray, offset: Int, value: Long) {
        buf[offset] = (value and 0xFF).toByte()
        buf[offset + 1] = (value ushr 8).toByte()
        buf[offset + 2] = (value ushr 16).toByte()
        buf[offset + 3] = (value ushr 24).toByte()
        buf[offset + 4] = (value ushr 32).toByte()
        buf[offset + 5] = (value ushr 40).toByte()
        buf[offset + 6] = (value ushr 48).toByte()
        buf[offset + 7] = (value ushr 56).toByte()
    }

    /**
     * Writes the low byte first, then the high byte, mirroring readUnsignedShort.
     */
    @JvmStatic
    fun writeShortLE(buf: ByteArray, offset: Int, value: Short) {
        buf[offset] = (value.toInt() and 0xFF).toByte()
        buf[offset + 1] = (value.toInt() ushr 8).toByte()
    }

    // Writes the nonce little-endian into the first 4 bytes and zeroes the rest of a 16-byte block
    @JvmStatic
    fun prepareIvBytes(buf: ByteArray, nonce: Int) {
        // Using shr rather than ushr makes no difference here, because toByte() keeps only the low
        // 8 bits. buf needs at least 16 bytes; nonce 1 gives 01 followed by fifteen zero bytes.
        buf[0] = nonce.toByte()
        buf[1] = (nonce shr 8).toByte()
        buf[2] = (nonce shr 16).toByte()
        buf[3] = (nonce shr 24).toByte()
        for (index in 4..15) {
            buf[index] = 0
        }
    }

    /**
     * Removes the last extension from a file name, so c.tar.gz gives c.tar. A leading dot is not
     * treated as an extension, because indexOf(".") must be above 0, so .hidden stays as it is.
     * Blank input throws ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun stripFileExtension(path: String): String {
        var path = path
        if (!isNotBlank(path)) {
            throw ZipException("zip file name is empty or null, cannot determine zip file name")
        }

        if (path.indexOf(System.getProperty("file.separator")) >= 0) {
            path = path.substring(path.lastIndexOf(System.getProperty("file.separator")))
        }

        return if (path.indexOf(".") > 0) {
            path.substring(0, path.lastIndexOf("."))
        } else path
    }

    /**
     * Clones o by reflection through its public clone(). Null gives null, and an object that is
     * not Cloneable throws CloneNotSupportedException. Object.clone() is protected and getMethod
     * finds only public methods, so a class without a public override fails with
     * NoSuchMethodError. A CloneNotSupportedException thrown by clone() itself is rethrown
     * unchanged; any other exception from it is wrapped in an Error.
     */
    @JvmStatic
    @Throws(CloneNotSupportedException::class)
    fun <T> cloneObject(o: T?): T? {
        if (o == null) {
            return null
        }

        if (o !is Cloneable) {
            throw CloneNotSupportedException()
        }

        val cls: Class<*> = (o as Any).javaClass
        val meth: Method
        try {
            meth = cls.getMethod("clone")
        } catch (e: NoSuchMethodException) {
            throw NoSuchMethodError(e.message)
        }

        try {
            @Suppress("UNCHECKED_CAST")
            return meth.invoke(o) as T
        } catch (e: InvocationTargetException) {
            val rx = e.cause
            if (rx is CloneNotSupportedException) {
                throw rx
            }
            throw Error("Unexpected exception", rx)
        } catch (ill: IllegalAccessException) {
            throw IllegalAccessError(ill.message)
        }

    }

    /**
     * Computes an entry's name inside a zip. With rootFolderPath, the folder prefix and one
     * leading separator are removed: if the separator constant is "/", root /data/in and file
     * /data/in/sub/a.txt give sub/a.txt, with backslashes turned into "/". Without it, only the
     * last path segment is kept. Directories, checked on the file system, get a trailing "/".
     * rootFolderInZip is prefixed verbatim, so it must carry its own trailing "/". A blank result
     * throws ZipException.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getRelativeFileName(file: String?, rootFolderInZip: String?, rootFolderPath: String?): String? {
        if (!isNotBlank(file)) {
            throw ZipException("input file path/name is empty, cannot calculate relative file name")
        }

        var fileName: String? = null

        if (isNotBlank(rootFolderPath)) {
            val newRootFolder = File(rootFolderPath!!).path
            val rootFolder = if (newRootFolder.endsWith(InternalZipConstants.FILE_SEPARATOR))
                newRootFolder
            else
                newRootFolder + InternalZipConstants.FILE_SEPARATOR
            // substring throws StringIndexOutOfBoundsException when file is shorter than the root
            // folder, so file must lie inside it.
            fileName = file!!.substring(rootFolder.length)
            if (fileName.startsWith(System.getProperty("file.separator"))) {
                fileName = fileName.substring(1)
            }

            val currentFile = File(file)
            if (currentFile.isDirectory) {
                fileName = fileName!!.replace("\\", "/")
                fileName += "/"
            } else {
                // Cuts the path just before the last occurrence of the file's own name, so only
                // its folder part is normalized, and then appends the name unchanged.
                val lastIndexOfFileSeparator = fileName!!.lastIndexOf(currentFile.name)
                fileName = fileName!!.substring(0, lastIndexOfFileSeparator)
                fileName = fileName!!.replace("\\", "/")
                fileName += currentFile.name
            }
        } else {
            val currentFile = File(file)
            if (currentFile.isDirectory) {
                fileName = currentFile.name
                fileName += "/"
            } else {
                val nameFile = File(file)
                fileName = if (nameFile.isDirectory) null else nameFile.name
            }
        }

        if (isNotBlank(rootFolderInZip)) {
            fileName = rootFolderInZip + fileName
        }

        if (!isNotBlank(fileName)) {
            throw ZipException("Error determining file name")
        }

        return fileName
    }

    /**
     * Directories report -1. A missing file reports 0, as File.length() does.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getFileLength(file: File?): Long {
        if (file == null) {
            throw ZipException("input file is null, cannot calculate file length")
        }

        if (file.isDirectory) {
            return (-1).toLong()
        }

        return file.length()
    }

    /**
     * Decodes zip name bytes as UTF-8 when useUtf8 is set and as Cp850 otherwise, the same pair
     * detectCharset chooses between. A platform lacking the charset falls back to its default
     * charset.
     */
    @JvmStatic
    fun bytesToString(data: ByteArray, useUtf8: Boolean): String {
        if (useUtf8) {
            try {
                return String(data, charset("UTF8"))
            } catch (e: IllegalArgumentException) {
                return String(data, Charset.defaultCharset())
            }

        } else {
            try {
                return String(data, charset("Cp850"))
            } catch (e: IllegalArgumentException) {
                return String(data, Charset.defaultCharset())
            }

        }
    }

    /**
     * Case-sensitive: only exactly "GET" and "HEAD" count as bodiless, so "get" or "OPTIONS"
     * return true.
     */
    @JvmStatic
    fun hasRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /**
     * Finds the position of header's file name among the central directory headers, ignoring case,
     * and returns the first match or -1. Null inputs, a missing central directory or header list,
     * and a blank header name throw ZipException. An empty list returns -1 before the name is
     * checked. The list is cast to ArrayList, so another List type throws ClassCastException.
     */
    @JvmStatic
    fun indexOfFileHeader(zipModel: ZipModel?, header: FileHeader?): Int {
        if (zipModel == null || header == null) {
            throw ZipException("input parameters is null, cannot determine index of file header")
        }

        if (zipModel.centralDirectory == null) {
            throw ZipException("central directory is null, ccannot determine index of file header")
        }

        if (zipModel.centralDirectory.fileHeaders == null) {
            throw ZipException("file Headers are null, cannot determine index of file header")
        }

        if (zipModel.centralDirectory.fileHeaders.size <= 0) {
            return -1
        }

        val fileName = header.fileName
        if (!isNotBlank(fileName)) {
            throw ZipException("file name in file header is empty or null, cannot determine index of file header")
        }

        @Suppress("UNCHECKED_CAST")
        val tmpFileHeader = zipModel.centralDirectory.fileHeaders as ArrayList<FileHeader>
        for (i in tmpFileHeader.indices) {
            val tmpFileName = tmpFileHeader[i].fileName
            if (isNotBlank(tmpFileName) && fileName.equals(tmpFileName, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    /**
     * Reads exactly 4 bytes into buff and decodes them little-endian, as readIntLE(buff, 0) would.
     * readFully blocks until all 4 arrive, and end of input or any I/O error becomes a
     * ZipException; buff needs at least 4 bytes.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun readIntFromInput(input: DataInput, buff: ByteArray): Int {
        try {
            input.readFully(buff, 0, 4)
        } catch (e: IOException) {
            throw ZipException(e)
        }

        return buff[0].toInt() and 0xff or
                (buff[1].toInt() and 0xff shl 8) or
                (buff[2].toInt() and 0xff shl 16) or
                (buff[3].toInt() and 0xff shl 24)
    }

    /**
     * Trims every char up to and including ' ', which covers space, tab, newline and other control
     * characters, so "\t\n" counts as blank. A non-breaking space is above ' ' and counts as
     * content.
     */
    @JvmStatic
    fun isNotBlank(str: String?): Boolean {
        return str != null && str.trim { it <= ' ' }.length > 0
    }

    /**
     * Joins the already-encoded path and query of url; for example, path /a%20b with query x=1
     * gives /a%20b?x=1. The '?' and query are added only when encodedQuery() is non-null, and the
     * fragment is never included.
     */
    @JvmStatic
    fun getEncodedPathAndQuery(url: HttpUrl): String {
        val sb = StringBuilder()
        val path = url.encodedPath()
        sb.append(path)
        val query = url.encodedQuery()
        if (null != query) {
            sb.append('?')
            sb.append(query)
        }
        return sb.toString()
    }

    /**
     * Looks up a header by name, trying three spellings in turn: as given, with every backslash
     * turned into '/', then with every '/' turned into a backslash. So a name written with
     * backslashes also finds an entry stored with slashes, and the reverse. Each try is the
     * case-insensitive search of getFileHeaderExact, and null means no spelling matched.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getFileHeader(zipModel: ZipModel?, fileName: String): FileHeader? {
        var fileName = fileName
        if (zipModel == null) {
            throw ZipException("zip model is null, cannot determine file header for fileName: $fileName")
        }

        if (!isNotBlank(fileName)) {
            throw ZipException("file name is null, cannot determine file header for fileName: $fileName")
        }

        var fileHeader = getFileHeaderExact(zipModel, fileName)

        if (fileHeader == null) {
            fileName = fileName.replace("\\", "/")
            fileHeader = getFileHeaderExact(zipModel, fileName)
        }

        if (fileHeader == null) {
            fileName = fileName.replace("/", "\\")
            fileHeader = getFileHeaderExact(zipModel, fileName)
        }

        return fileHeader
    }

    /**
     * The comparison ignores case. The method returns the first header whose non-blank name equals
     * fileName, or null if none does. A null zip model, a blank fileName, or a missing central
     * directory or header list throws ZipException, while an empty header list returns null.
     */
    @JvmStatic
    @Throws(ZipException::class)
    fun getFileHeaderExact(zipModel: ZipModel?, fileName: String): FileHeader? {
        if (zipModel == null) {
            throw ZipException("zip model is null, cannot determine file header with exact match for fileName: $fileName")
        }

        if (!isNotBlank(fileName)) {
            throw ZipException("file name is null, cannot determine file header with exact match for fileName: $fileName")
        }

        if (zipModel.centralDirectory == null) {
            throw ZipException("central directory is null, cannot determine file header with exact match for fileName: $fileName")
        }

        if (zipModel.centralDirectory.fileHeaders == null) {
            throw ZipException("file Headers are null, cannot determine file header with exact match for fileName: $fileName")
        }

        if (zipModel.centralDirectory.fileHeaders.size <= 0) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val fileHeaders = zipModel.centralDirectory.fileHeaders as ArrayList<FileHeader>
        for (i in fileHeaders.indices) {
            val fileHeader = fileHeaders[i]
            val currentFileName = fileHeader.fileName
            if (isNotBlank(currentFileName) &&
                    fileName.equals(currentFileName, ignoreCase = true)) {
                return fileHeader
            }
        }

        return null
    }

    /**
     * All three must hold: a non-null context, a fingerprint status of READY_FOR_USE, and
     * fingerprint use enabled in MyThemeModules. Evaluation stops at the first false, so the later
     * checks never see a null context. === on an enum compares the single instance, exactly as ==
     * would.
     */
    @JvmStatic
    fun isFingerprintReady(context: Context?): Boolean {
        return context != null
                && MyThemeAndroidUtils.myFingerPrintStatus(context) === MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(context)
    }

    /**
     * Makes a file known to MediaStore. Below Android N it broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE with the Uri from getFileUri, logging and ignoring failures.
     * From N on it inserts a row directly: title and display name from the file name, a MIME type
     * from the extension, added and modified times, and the path in DATA. filePath must be
     * non-null on that path, since File(null) throws.
     */
    @JvmStatic
    fun addToMediaStore(context: Context, filePath: String?) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val mediaScannerUri = getFileUri(context, filePath)
            // A null Uri is logged as the text null, because toString() on a nullable value does
            // not throw.
            DebugLog.logd(CommonUtils.newBuilderThreeStrings("Add to store : ", filePath, "\n uri: ").append(mediaScannerUri.toString()).toString())

            try {
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = mediaScannerUri
                context.sendBroadcast(scanIntent)
            } catch (e: Exception) {
                DebugLog.loge(e)
            }

            return
        }
        val file = File(filePath)
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        // getMimeTypeFromExtension returns null for an extension it does not know, so the MIME
        // column can be null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        values.put(MediaStore.MediaColumns.MIME_TYPE, if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null)
        // MediaStore date columns hold seconds, hence the division by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.MediaColumns.DATA, filePath)
        val externalUri: Uri
        // The target collection is chosen by file suffix from the MyFileTypes lists, tested in the
        // order images, audio, video. A file matching none of them goes into the generic external
        // Files collection.
        val isImage = MyFileTypes.images.any { filePath!!.endsWith(it) }
        if (isImage) {
            externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            val isAudio = MyFileTypes.audios.any { filePath!!.endsWith(it) }
            if (isAudio) {
                externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            } else {
                var isVideo = false
                for (i in MyFileTypes.videos) {
                    if (filePath!!.endsWith(i)) {
                        isVideo = true
                        break
                    }
                }
                if (isVideo) {
                    externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    externalUri = MediaStore.Files.getContentUri("external")
                }
            }
        }
        // Exceptions from insert are not caught here and reach the caller.
        context.contentResolver.insert(externalUri, values)
    }

    /**
     * Case-sensitive match against five method names; any other method, including GET, HEAD and
     * lowercase spellings, gives false.
     */
    @JvmStatic
    fun isWriteMethod(method: String): Boolean {
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity; from other
     * contexts the platform can refuse the start with an exception.
     */
    @JvmStatic
    fun openSecuritySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    /**
     * Scans the running services for a fully qualified class name match. getRunningServices is a
     * deprecated call that on newer releases lists only the caller's own services, so a match is
     * dependable only for this app's services.
     */
    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                DebugLog.logd(service.service.className + " is running")
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun scanMediaFile(file: File) {
        val mediaScanIntent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            AppBaseApplication.mInstance.sendBroadcast(mediaScanIntent)
        } else {
            AppBaseApplication.mInstance.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())))
        }
    }

    /**
     * Describes the first activity that answers ACTION_DIAL: its label, icon and package, with
     * appType 1 and priority 4. Only the first of possibly several handlers is used. With no
     * handler, a default-constructed AppEntity is returned. getAppTypeLabel treats appType 1 like
     * any value other than 2.
     */
    @JvmStatic
    fun getDialerAppEntity(packageManager: PackageManager): AppEntity {
        val appEntity = AppEntity()
        val intent = Intent(Intent.ACTION_DIAL)
        val resInfos = packageManager.queryIntentActivities(intent, 0)
        if (!resInfos.isEmpty()) {
            val resInfo = resInfos[0]
            appEntity.name = resInfo.activityInfo.loadLabel(packageManager).toString()
            appEntity.icon = resInfo.loadIcon(packageManager)
            appEntity.packageName = resInfo.activityInfo.packageName
            appEntity.appType = 1
            appEntity.priority = 4
        }
        return appEntity
    }

    /**
     * True only when packageName is the package of the first ACTION_DIAL handler, the same one
     * getDialerAppEntity picks; no handler gives false.
     */
    @JvmStatic
    fun isDialerPackage(packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_DIAL)
        val resInfos = AppBaseApplication.mInstance.packageManager.queryIntentActivities(intent, 0)
        return if (!resInfos.isEmpty()) {
            packageName == resInfos[0].activityInfo.packageName
        } else false
    }

    /**
     * Returns the package of the first activity resolving intent that does not belong to the
     * system package named "android". If every match is that package, or there is no match, it
     * returns the literal no_package_found.
     */
    @JvmStatic
    fun getHandlerPackageName(intent: Intent): String {
        val resInfos = AppBaseApplication.mInstance.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfos) {
            if (!resolveInfo.activityInfo.packageName.equals("android", ignoreCase = true)) {
                return resolveInfo.activityInfo.packageName
            }
        }
        return "no_package_found"
    }

    /**
     * Returns `true` if the active network is Wi-Fi or mobile.
     *
     * @param c Context used to get the ConnectivityManager
     * @return true if the network is available
     */
    @JvmStatic
    fun isNetworkConnected(c: Context?): Boolean {
        // A null context counts as offline.
        if (c == null) return false

        val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        if (ni != null) {
            // Only TYPE_WIFI and TYPE_MOBILE count; any other active network type, such as
            // Ethernet or VPN, gives false.
            return (ni.type == ConnectivityManager.TYPE_WIFI || ni.type == ConnectivityManager.TYPE_MOBILE)
        }
        return false
    }

    /**
     * Returns every activity, from any package, that declares ACTION_MAIN with CATEGORY_LAUNCHER.
     */
    @JvmStatic
    fun getLauncherActivities(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        return context.packageManager.queryIntentActivities(intent, 0)
    }

    @JvmStatic
    fun isAppSetupFinished(): Boolean {
        // An absent flag means setup is not finished.
        return ApplicationLockModules.getInstant().dataManager.mPrefs.prefs.getBoolean("IS_APP_SETUP_FINISHED", false)
    }

    /**
     * Save Last Unlocked Times.
     */
    @JvmStatic
    fun saveLastUnlockedTime(packageName: String) {
        // Reads the whole map, changes it and writes it back on each call. Keys are package names
        // and values are unlock times in epoch milliseconds. A later unlock of the same package
        // overwrites its entry, and clearLastUnlockedTimes removes all entries.
        val lastTimeUnlocked = Paper.book().read<HashMap<String, Long>>("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", HashMap()) ?: HashMap()
        lastTimeUnlocked[packageName] = System.currentTimeMillis()
        Paper.book().write("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", lastTimeUnlocked)
    }

    @JvmStatic
    fun setAllAppUnlocked(status: Boolean) {
        Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", status)
    }

    @JvmStatic
    fun saveVerifyCode(bCodeVerify: String) {
        // The save time, in epoch milliseconds, is written before the code, both through the same
        // preferences wrapper.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis())
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveString("VERIFY_CODE", bCodeVerify)
    }

    /**
     * Installs a repeating wake-up alarm that broadcasts to receiverClass. It first disables the
     * receiver component and cancels any alarm and PendingIntent with request code 100 for that
     * receiver. It then re-enables the component and registers a new inexact repeating alarm on
     * the elapsed-realtime clock, first due now and then about every 3 hours. PendingIntents match
     * by component and request code, not intent flags, so each call replaces the previous alarm
     * for the same receiver class.
     */
    @JvmStatic
    fun scheduleDailyAlarm(context: Context, receiverClass: Class<*>, hour: Int, minute: Int) {
        val currentDate = Calendar.getInstance()
        val dueDate = Calendar.getInstance()

        dueDate.set(Calendar.HOUR_OF_DAY, hour)
        dueDate.set(Calendar.MINUTE, minute)

        var componentName = ComponentName(context, receiverClass)
        // DONT_KILL_APP changes the receiver's enabled state without stopping this process.
        context.packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)

        var alarmIntent: PendingIntent
        var manager: AlarmManager
        alarmIntent = PendingIntent.getBroadcast(context, 100,
                Intent(context, receiverClass), PendingIntent.FLAG_UPDATE_CURRENT)
        manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling through AlarmManager removes the scheduled alarm, and cancel() on the
        // PendingIntent invalidates the token itself, so the later getBroadcast call creates a
        // fresh one.
        manager.cancel(alarmIntent)
        alarmIntent.cancel()
        // A due time already past today moves to the same time tomorrow.
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.DATE, 1)
        }

        componentName = ComponentName(context, receiverClass)
        context.packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)

        val intent = Intent(context, receiverClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        alarmIntent = PendingIntent.getBroadcast(context, 100,
                intent, PendingIntent.FLAG_UPDATE_CURRENT)
        manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val interval = 1000 * 60 * 60 * 3 // 3 hour
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when due. Inexact repeating lets the system batch the alarm with others, so delivery
        // times drift.
        manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                interval.toLong(), alarmIntent)
    }

    /**
     * Takes a photo with camera or, when it is null, with the first front-facing camera found. The
     * capture goes to a SelfieLockHelperPictureCallback built from the preview view and context.
     * The preview is attached to cameraPreview's holder and started before takePicture, because
     * the legacy Camera API only captures while a preview runs; the SurfaceView's surface must
     * already exist. An IOException from setPreviewDisplay is logged, and no picture is taken.
     */
    @JvmStatic
    fun captureSelfie(context: Context, camera: Camera?, cameraPreview: SurfaceView) {
        var camera = camera
        if (camera == null) {
            var frontCamera: Camera? = null
            try {
                // Look up the front-facing camera, -1 when there is none
                var cameraId = -1
                val totalCameras = Camera.getNumberOfCameras()
                // Cameras are checked in id order, and the loop stops at the first front-facing
                // one.
                for (i in 0 until totalCameras) {
                    val camInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(i, camInfo)
                    if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i
                        break
                    }
                }
                // A failure to open, for example while another client holds the camera, is caught
                // and leaves frontCamera null.
                frontCamera = Camera.open(cameraId)
                AppDebugLog.logD("SelfieHelper checkDeviceCamera", "open")
            } catch (e: Exception) {
                e.printStackTrace()
                AppDebugLog.logD("SelfieHelper checkDeviceCamera", "error")
            }
            camera = frontCamera
        }
        try {
            camera!!.setPreviewDisplay(cameraPreview.holder)
            camera.startPreview()
            AppDebugLog.logD("SelfieHelper takePicture")

            camera.takePicture(null, null, SelfieLockHelperPictureCallback(cameraPreview, context))
        } catch (ioe: IOException) {
            AppDebugLog.logD("SelfieHelper capture", ioe.message)
            ioe.printStackTrace()
        }

    }
}
