/*
 * Static helpers that locate and create the app's storage folders and move file data between them.
 * Most path getters start from one of a few roots: external files, external cache, external
 * downloads, internal files or internal cache. When the external root comes back null they switch
 * to a built path or an internal folder, then append a fixed subfolder or file name, and many
 * create the folder as a side effect. Type checks classify a path by its extension, by the MIME
 * type MimeTypeMap maps that extension to, or by trying to open the file. Copy, write, read, list
 * and delete helpers stream through 1024-byte buffers, and most report failure by returning false
 * or null after printing the stack trace instead of throwing.
 */
package media;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.FileProvider;

import com.fendevan.vlog.base.BaseApplication;
import streams.StreamUtils;
import app.permission.Md5Utils;
import app.permission.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/**
 * Every member is static and no fields are kept, so each call derives its paths again from the
 * Context or path it receives.
 */
public class FileUtils {

    /**
     * Returns the app-specific external files folder and creates it if it is missing. With a null
     * context it builds the Android/data/<package>/files layout under external storage from a
     * fixed package string. When getExternalFilesDir(null) returns null because shared storage is
     * unavailable, it builds the same layout from the context's package name. The mkdirs result is
     * ignored, so the returned path may not exist.
     */
    public static String getExternalFilesRoot(Context context) {
        File filesDir;
        if (context == null) {
            filesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.example.app" + File.separator + "files");
        } else {
            filesDir = context.getExternalFilesDir(null);
            if (filesDir == null) {
                filesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "files");
            }
        }
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * Makes the same three-way choice as getExternalFilesRoot, but for the cache folder: a
     * fixed-package path, getExternalCacheDir(), or a path built from the package name when that
     * is null.
     */
    public static String getExternalCacheRoot(Context context) {
        File cacheDir;
        if (context == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.example.app" + File.separator + "cache");
        } else {
            cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "cache");
            }
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath();
    }

    /**
     * Makes the same three-way choice for the Downloads-type external files folder. Note that the
     * built fallback ends in a lowercase "download" folder rather than the system constant's name.
     */
    public static String getExternalDownloadRoot(Context context) {
        File downloadDir;
        if (context == null) {
            downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.example.app" + File.separator + "download");
        } else {
            downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadDir == null) {
                downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "download");
            }
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir.getAbsolutePath();
    }

    /**
     * Only the cache root is created here, not the child, so the caller must create it before
     * writing.
     */
    public static String getExternalChildPath(Context context, String child) {
        return getExternalCacheRoot(context) + File.separator + child;
    }

    /**
     * Creates the folder and any missing parents. The mkdirs result is dropped, so a failure looks
     * the same as success.
     */
    public static void ensureDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Returns true if anything already exists at the path, including a plain file; otherwise it
     * returns whether mkdirs succeeded.
     */
    public static boolean makeDirs(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * The child folder is created before the path is returned, so callers can write into it at
     * once.
     */
    public static String getChildDir(String parentDir, String childName) {
        String dirPath = parentDir + File.separator + childName;
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Only the cache root is created; the ".log" folder itself is created by getVlogNowLogPath.
     */
    public static String getLogDir(Context context) {
        return getExternalCacheRoot(context) + File.separator + ".log";
    }

    /**
     * Creates the ".log" folder so that a writer can open the returned file path directly.
     */
    public static String getVlogNowLogPath(Context context) {
        String logDir = getLogDir(context);
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return logDir + File.separator + "vlognow.log";
    }

    /**
     * Unlike the root helpers, this needs a non-null context and falls back to internal
     * getFilesDir() instead of a built external path.
     */
    @Deprecated
    public static String getDraftsDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        File draftDir = new File(filesDir.getAbsolutePath() + File.separator + ".drafts");
        if (!draftDir.exists()) {
            draftDir.mkdirs();
        }
        return draftDir.getAbsolutePath();
    }

    /**
     * Deletes the whole ".temp_draft" tree before recreating it, so each call returns an empty
     * folder and drops anything an earlier caller left in it. The delete has to come before
     * mkdirs, or the old contents would survive.
     */
    public static String getTempDraftDir(Context context) {
        File filesDir = context.getFilesDir();
        File tempDraftDir = new File(filesDir.getAbsolutePath() + File.separator + ".temp_draft");
        deleteRecursively(tempDraftDir);
        tempDraftDir.mkdirs();
        return tempDraftDir.getAbsolutePath();
    }

    /**
     * Lives under internal storage only, so it does not depend on whether external storage is
     * mounted.
     */
    public static String getDraftsDirInFiles(Context context) {
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "drafts";
        ensureDir(dirPath);
        return dirPath;
    }

    public static String getTempDraftBriefDir(Context context) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".temp_draft_brief";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Uses the external cache with an internal cache fallback, the same base that getCacheBaseDir
     * picks.
     */
    public static String getTempCopyDraftBriefDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String dirPath = cacheDir.getAbsolutePath() + File.separator + ".temp_copy_draft_brief";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * For effectId "abc" this yields <files root>/.fx/abc/asset, with all three levels created.
     */
    public static String getFxAssetDir(Context context, String effectId) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".fx" + File.separator + effectId + File.separator + "asset";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Creates fileName itself as a folder, so the result is a directory path;
     * getMaterialFileWithExt relies on this by adding a file name below it.
     */
    public static String getMaterialPath(Context context, String fileName) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".material" + File.separator + fileName;
        ensureDir(dirPath);
        return dirPath;
    }

    public static String getLayerDir(Context context) {
        String dirPath = getExternalCacheRoot(context) + File.separator + ".layer";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Copies the bundled cover asset only on the first call, when the target is missing. The copy
     * result is not checked, so the returned path may still not exist.
     */
    public static String getCoverJpgPath(Context context) {
        String coverPath = getExternalFilesRoot(context) + File.separator + "cover.jpg";
        if (!fileExists(coverPath)) {
            copyAssetToFile(context, "cover/cover.jpg", coverPath, true);
        }
        return coverPath;
    }

    /**
     * Creates the ".imported_stickers" folder under external files, or under internal files when
     * external is null.
     */
    public static String getImportedStickersDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String dirPath = filesDir.getAbsolutePath() + File.separator + ".imported_stickers";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates a "temp" subfolder inside the imported stickers folder, with the same
     * external-then-internal choice of base.
     */
    public static String getImportedStickersTempDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String dirPath = filesDir.getAbsolutePath() + File.separator + ".imported_stickers" + File.separator + "temp";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Compares only file name and byte length; contents are never read. For example, two 100-byte
     * files both named "a.mp4" in different folders count as the same, and a missing file on
     * either side gives false.
     */
    public static boolean isSameFile(String filePath1, String filePath2) {
        File file1 = new File(filePath1);
        File file2 = new File(filePath2);
        if (!file1.exists() || !file2.exists()) {
            return false;
        }
        return file1.getName().equals(file2.getName()) && file1.length() == file2.length();
    }

    /**
     * Pure path building: neither ".music" nor the data file is created here.
     */
    public static String getWaveDataPath(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".music" + File.separator + ".wave_data";
    }

    public static String getMusicDir(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".music";
    }

    public static String getAudioInfoPath(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".music" + File.separator + ".audio_info";
    }

    /**
     * Creates the ".temp" folder; the audio file name is fixed, so every caller gets the same
     * output path.
     */
    public static String getTempAudioOutputPath(Context context) {
        String dir = getExternalFilesRoot(context) + File.separator + ".temp";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + "output_audio_temp.m4a";
    }

    /**
     * Pure path building; the ".music" folder may not exist yet.
     */
    public static String getMuteAacPath(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".music" + File.separator + "mute.aac";
    }

    /**
     * The ".background_svg" folder is not created; it uses the same external-then-internal base as
     * getGradientSvgDir.
     */
    public static String getBackgroundSvgDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".background_svg";
    }

    public static String getGradientSvgDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".gradient_svg";
    }

    /**
     * Empty or null paths give false without touching the file system.
     */
    public static boolean fileExists(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            return new File(filePath).exists();
        }
        return false;
    }

    /**
     * The extension is the text after the last dot of the whole path, lower-cased, so "A.FLOWS"
     * matches; the file does not need to exist.
     */
    public static boolean isFlowFile(String filePath) {
        String ext = getFileExtension(filePath, false).toLowerCase();
        if (!TextUtils.isEmpty(ext) && ("flow".equals(ext) || "flows".equals(ext))) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isFlowFile, this requires the file to exist before the extension is checked.
     */
    public static boolean isFlowSvgFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !fileExists(filePath)) {
            return false;
        }
        String ext = getFileExtension(filePath, false).toLowerCase();
        return !TextUtils.isEmpty(ext) && ext.equals("flowsvg");
    }

    /**
     * Requires the file to exist, then matches the extension "flowswitch" without regard to case.
     */
    public static boolean isFlowSwitchFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !fileExists(filePath)) {
            return false;
        }
        String ext = getFileExtension(filePath, false).toLowerCase();
        return !TextUtils.isEmpty(ext) && ext.equals("flowswitch");
    }

    /**
     * Whether the path's extension is suffix, ignoring case; an empty suffix gives false.
     */
    public static boolean matchesSuffix(String filePath, String suffix) {
        // getFileExtension returns an empty string when there is no dot, so a path without an
        // extension never matches a non-empty suffix.
        return !TextUtils.isEmpty(suffix) && getFileExtension(filePath, false).equalsIgnoreCase(suffix);
    }

    /**
     * Decides by extension alone, ttf or otf in any case, and never opens the file.
     */
    public static boolean isTtfOrOtfFile(String filePath) {
        String ext = getFileExtension(filePath, false).toLowerCase();
        if (!TextUtils.isEmpty(ext) && ("ttf".equals(ext) || "otf".equals(ext))) {
            return true;
        }
        return false;
    }

    /**
     * Decides by the MIME type mapped from the extension, not by the bytes; isValidZip is the
     * check that actually opens the archive.
     */
    public static boolean isZipFile(String filePath) {
        String mimeType = getMimeType(filePath);
        return "application/zip".equalsIgnoreCase(mimeType);
    }

    /**
     * Matches the "vncube" extension in any case; the file need not exist.
     */
    public static boolean isVncubeFile(String filePath) {
        String ext = getFileExtension(filePath, false).toLowerCase();
        return !TextUtils.isEmpty(ext) && "vncube".equals(ext);
    }

    /**
     * Matches only the exact extension "cube" after lower-casing, so "x.vncube" does not match
     * here.
     */
    public static boolean isCubeFile(String filePath) {
        String ext = getFileExtension(filePath, false).toLowerCase();
        return !TextUtils.isEmpty(ext) && "cube".equals(ext);
    }

    /**
     * Accepts either "fp" or "fps" as the extension, in any case.
     */
    public static boolean isFpFile(String filePath) {
        String ext = getFileExtension(filePath, false).toLowerCase();
        if (!TextUtils.isEmpty(ext) && ("fp".equals(ext) || "fps".equals(ext))) {
            return true;
        }
        return false;
    }

    /**
     * The file must exist, then the MIME type mapped from its extension must start with "video/";
     * the contents are not probed.
     */
    public static boolean isVideoFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (!fileExists(filePath)) {
            return false;
        }
        String mimeType = getMimeType(filePath);
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith("video/");
    }

    /** An image or a video file (MaterialManager's import accepts either). */
    public static boolean isMedia(String filePath) {
        // The image check runs first; it does not require the file to exist, while the video check
        // does.
        return isImageFile(filePath) || isVideoFile(filePath);
    }

    /**
     * Tries two lookups in order: MimeTypeMap from the extension, then MimeUtils.guessMimeType
     * when the first gives no "image/" type. The file is not required to exist.
     */
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = false;
        String mimeType = getMimeType(filePath);
        if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/")) {
            result = true;
        }
        if (!result) {
            mimeType = MimeUtils.guessMimeType(filePath);
            if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A plain string prefix test against the cache base path (external cache, else internal); the
     * path is not normalized, so relative paths never match.
     */
    public static boolean isInCacheDir(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File cacheDir = getCacheBaseDir(context);
        if (cacheDir == null) {
            return false;
        }
        return filePath.startsWith(cacheDir.getAbsolutePath());
    }

    /**
     * Either a ".json" ending on the path or an ext value of exactly "json" passes. Both checks
     * are case-sensitive, and both arguments must be non-null.
     */
    public static boolean isJsonFile(String filePath, String ext) {
        return filePath.endsWith(".json") || ext.equals("json");
    }

    /**
     * The file must exist. An "image/svg+xml" MIME type passes, and so does an extension of svg,
     * flowsvg or flowswitch, so the flow vector formats count as SVG here.
     */
    public static boolean isSvgFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !fileExists(filePath)) {
            return false;
        }
        boolean result = false;
        String mimeType = getMimeType(filePath);
        if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/svg+xml")) {
            result = true;
        }
        if (!result) {
            String ext = getFileExtension(filePath, false).toLowerCase();
            if (!TextUtils.isEmpty(ext) && (ext.equals("svg") || ext.equals("flowsvg") || ext.equals("flowswitch"))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds on isImageFile, then accepts gif or webp by extension only, so a still webp also
     * returns true.
     */
    public static boolean isAnimatedImage(String filePath) {
        if (TextUtils.isEmpty(filePath) || !isImageFile(filePath)) {
            return false;
        }
        String lowerCase = getFileExtension(filePath, false).toLowerCase();
        return !TextUtils.isEmpty(lowerCase) && ("gif".equals(lowerCase) || "webp".equals(lowerCase));
    }

    /**
     * Opening the archive with ZipFile is the test; any exception, including a missing file or a
     * null path, gives false, and a failure to close is ignored.
     */
    public static boolean isValidZip(String filePath) {
        try {
            ZipFile zipFile = new ZipFile(filePath);
            try {
                zipFile.close();
            } catch (IOException ignored) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes the file with BitmapFactory and treats an outWidth or outHeight of -1 as a failed
     * decode. A missing file returns FALSE before any decode.
     */
    public static Boolean isValidImage(File file) {
        if (!file.exists()) {
            return Boolean.FALSE;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = true;
        return options.outWidth != -1 && options.outHeight != -1;
    }

    /**
     * An existing file is deleted and recreated empty. Otherwise the parent folder is created when
     * needed before createNewFile, and an IOException gives false.
     */
    public static boolean createEmptyFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete() && file.createNewFile();
            }
            File parent = file.getParentFile();
            if (parent.exists()) {
                return file.createNewFile();
            }
            return parent.mkdirs() && file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mkdirs returns false when the folder already exists, so the extra isDirectory check tells
     * that case apart from a real failure, which throws. A null folder passes through as null.
     */
    private static File ensureDirectory(File dir) throws IOException {
        if (dir == null) {
            return null;
        }
        boolean result = dir.mkdirs();
        if (!result && !dir.isDirectory()) {
            throw new IOException("Cannot create directory '" + dir + "'.");
        }
        return dir;
    }

    /**
     * Null-tolerant wrapper, so that ensureParentDir can hand a null parent to ensureDirectory.
     */
    private static File parentOf(File file) {
        if (file == null) {
            return null;
        }
        return file.getParentFile();
    }

    /**
     * Returns the parent folder after making sure it exists, or null for a bare file name with no
     * parent part.
     */
    public static File ensureParentDir(String filePath) throws IOException {
        return ensureDirectory(parentOf(new File(filePath)));
    }

    /**
     * Streams the asset into destPath + ".temp" and renames it onto destPath only after the loop
     * ends, so destPath never holds a partly written copy. A leftover temp file is removed first,
     * and with checkExists an existing destination returns true at once. The return value is the
     * rename result.
     */
    public static boolean copyAssetToFile(Context context, String assetPath, String destPath, boolean checkExists) {
        File file = new File(destPath + ".temp");
        if (file.exists()) {
            file.delete();
        }
        if (checkExists) {
            File destFile = new File(destPath);
            if (destFile.exists()) {
                return true;
            }
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        InputStream inputStream = null;
        java.io.FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            outputStream = new java.io.FileOutputStream(file);
            // The -1 test stops at end of stream; a zero-length read would just loop again.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return file.renameTo(new File(destPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears any old file and recreates it through createEmptyFile, which also creates missing
     * parents; that result is not checked, and opening the stream decides success.
     */
    public static boolean writeBytesToFile(String filePath, byte[] data) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        createEmptyFile(filePath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // The whole array is written in one call, so a null data array fails here and is not
            // caught.
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                return false;
            } catch (IOException e2) {
                return false;
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e3) {
            }
        }
    }

    /**
     * Writes the text to filePath + ".tmp" and then swaps it in by deleting the target and
     * renaming, so readers do not see a half-written target. Errors are only printed, and if the
     * rename fails the content stays in the ".tmp" file. FileWriter uses the platform default
     * charset.
     */
    public static void writeTextFileAtomic(String filePath, String content) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        File tempFile = new File(filePath + ".tmp");
        createEmptyFile(filePath + ".tmp");
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(tempFile);
            fileWriter.write(content);
            fileWriter.flush();
            fileWriter.close();
            // Cleared after the close so the finally block does not flush or close it a second
            // time.
            fileWriter = null;
            if (file.exists()) {
                file.delete();
            }
            tempFile.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * The threshold is 20971520 bytes, which is 20 × 1024 × 1024. The comparison is strictly
     * greater, and a StatFs failure reports 0, so it returns false.
     */
    public static boolean hasEnoughStorage() {
        return getAvailableStorageBytes() > 20971520;
    }

    /**
     * Free space on primary external storage, computed as block size × available blocks; for
     * example, 4096 × 10000 gives 40960000 bytes. An IllegalArgumentException from StatFs maps to
     * 0.
     */
    public static long getAvailableStorageBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            return blockSize * availableBlocks;
        } catch (IllegalArgumentException ignored) {
            return 0;
        }
    }

    /**
     * Copies folder contents depth-first and stops at the first failed entry. An empty source
     * folder returns true without creating destDir. A plain-file source is copied into destDir,
     * which is then treated as a folder, through copyFileToDir.
     */
    public static boolean copyDirectoryContents(String sourceDir, String destDir, boolean allowOverwrite) {
        boolean success = true;
        if (TextUtils.isEmpty(sourceDir) || TextUtils.isEmpty(destDir)) {
            return false;
        }
        File source = new File(sourceDir);
        if (!source.exists()) {
            return false;
        }
        if (source.isDirectory()) {
            File[] files = source.listFiles();
            if (files != null && files.length > 0) {
                File dest = new File(destDir);
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Subfolders go through copyDirectory, which always passes true for the
                        // flag, so allowOverwrite only affects files at the top level.
                        success = copyDirectory(file.getPath() + File.separator, destDir + File.separator + file.getName());
                    } else {
                        success = copyFileContents(file.getPath(), destDir + File.separator + file.getName(), allowOverwrite);
                    }
                    if (!success) {
                        return false;
                    }
                }
            }
            return success;
        }
        return copyFileToDir(sourceDir, destDir) != null;
    }

    /**
     * Recursive copy with the flag set to true, so destination files of equal length are left as
     * they are.
     */
    public static boolean copyDirectory(String sourceDir, String destDir) {
        return copyDirectoryContents(sourceDir, destDir, true);
    }

    /**
     * Uses the flag value true, so an existing destination of the same length counts as done and
     * is not rewritten.
     */
    public static boolean copyFile(String sourceFile, String destFile) {
        return copyFileContents(sourceFile, destFile, true);
    }

    /**
     * Copies one file and reports success. An empty argument or a missing source gives false, and
     * identical path strings give true without copying. With overwrite set, a destination of equal
     * length is kept; with it cleared, the destination is always rewritten. Missing parent folders
     * are created, and any exception is logged under the tag "FileUtils" and gives false.
     */
    public static boolean copyFileContents(String sourceFile, String destFile, boolean overwrite) {
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            if (TextUtils.isEmpty(sourceFile) || TextUtils.isEmpty(destFile)) {
                return false;
            }
            File src = new File(sourceFile);
            if (!src.exists()) {
                return false;
            }
            // Only the raw strings are compared, so two different spellings of the same file still
            // go through a copy.
            if (TextUtils.equals(sourceFile, destFile)) {
                return true;
            }
            if (overwrite) {
                File dest = new File(destFile);
                // For example, a 500-byte source and an existing 500-byte destination return true
                // without copying, even when their bytes differ.
                if (dest.exists() && src.length() == dest.length()) {
                    return true;
                }
            }
            ensureParentDir(destFile);

            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);

            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.e("FileUtils", "Fail to copy file", e);
            return false;
        } finally {
            // Both streams are closed through StreamUtils.closeQuietly on every path, including
            // the early returns, where they are still null.
            StreamUtils.closeQuietly(in, out);
        }
    }

    /**
     * 删除指定路径的文件或文件夹
     */
    public static boolean deleteRecursivelyByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A missing path counts as success, because deleteRecursively returns true when nothing
        // exists there.
        return deleteRecursively(file);
    }

    /**
     * Returns -1 when the path is empty or missing, so callers can tell "absent" from a real
     * zero-length file.
     */
    public static long getFileSize(final String filePath) {
        return getFileSizeOr(filePath, -1);
    }

    /**
     * Existence is checked first, because File.length() would report 0 for a missing file.
     */
    public static long getFileSizeOr(String filePath, long defaultValue) {
        if (TextUtils.isEmpty(filePath)) {
            return defaultValue;
        }
        File file = new File(filePath);

        if (!file.exists()) {
            return defaultValue;
        } else {
            return file.length();
        }
    }

    /**
     * Depth-first delete that stops at the first failure, which can leave part of the tree behind.
     * A missing file returns true. If listFiles returns null, the children are skipped and the
     * final delete of a non-empty folder fails. The argument must be non-null.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!deleteRecursively(f)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Adds the paths of regular files only, recursing into subfolders; folders are not added
     * themselves. Because the container is a Set, repeated paths are kept once. A path that is a
     * plain file adds nothing.
     */
    public static void collectFilePaths(Set<String> container, String listFilePath) {
        if (TextUtils.isEmpty(listFilePath)) {
            return;
        }
        File file = new File(listFilePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        collectFilePaths(container, files[i].getPath() + File.separator);
                    } else {
                        container.add(files[i].getPath());
                    }
                }
            }
        }
    }


    /**
     * 计算文件夹下全部文件大小
     */
    public static long getDirectorySize(File f) {
        // Sums file lengths, recursing into subfolders. A null, missing or non-directory argument
        // gives 0, even when it is a plain file. An exception keeps the partial sum gathered so
        // far.
        long size = 0;
        if (f != null) {
            if (f.exists() && f.isDirectory()) {
                try {
                    File[] files = f.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            size = size + (files[i].isDirectory() ? getDirectorySize(files[i]) : files[i].length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * 46 is the char code of '.'. The last dot is found anywhere in the string, so
     * "clip.final.mp4" gives "clip.final", a name with no dot is returned unchanged, and
     * ".nomedia" gives "".
     */
    public static String stripExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int pos = fileName.lastIndexOf(46);
        if (pos == -1) {
            return fileName;
        }
        return fileName.substring(0, pos);
    }

    /**
     * For "/a/b.mp4", includePath false gives "b.mp4" and true gives "/b.mp4": true keeps only the
     * leading separator, not the folder. Input without a separator comes back unchanged, and empty
     * input gives null.
     */
    public static String getFileName(String filePath, boolean includePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        int index = filePath.lastIndexOf(File.separator);
        if (index >= 0) {
            return filePath.substring(includePath ? index : index + 1);
        }
        return filePath;
    }

    /**
     * Takes the last path segment first, so dots in folder names do not affect the result; for
     * example, "/v1.0/clip.mp4" gives "clip".
     */
    public static String getBaseName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String name = getFileName(filePath, false);
        return stripExtension(name);
    }

    /**
     * Returns the text after the last dot of the whole string, or "" when there is none. With
     * includeDot, "/a/b.mp4" gives ".mp4". Unlike stripExtensionPath, it does not check that the
     * dot comes after the last separator.
     */
    public static String getFileExtension(String filePath, boolean includeDot) {
        if (!TextUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf('.');
            if (index >= 0) {
                return filePath.substring(includeDot ? index : index + 1);
            }
        }
        return "";
    }

    /**
     * MimeTypes:image/png,audio/mp3,text/plain
     */
    public static String getMimeType(String filePath) {
        // The lookup uses the lower-cased extension only: the file is not opened and need not
        // exist, and MimeTypeMap returns null for an extension it does not map.
        String ext = getFileExtension(filePath, false);
        if (!TextUtils.isEmpty(ext)) {
            return
                    MimeTypeMap.getSingleton().
                            getMimeTypeFromExtension(ext.toLowerCase());
        }
        return null;
    }

    @Nullable
    public static String copyFileToDir(String srcFile, String dstDir) {
        return copyFileToDirOptional(srcFile, dstDir, false);
    }

    @Nullable
    public static String copyFileToDirOptional(String srcFile, String dstDir, boolean allowOverwrite) {
        return copyFileToDirWithName(srcFile, dstDir, null, allowOverwrite, false);
    }

    @Nullable
    public static String copyFileToDirAs(String srcFile, String dstDir, String dstName, boolean allowOverwrite) {
        return copyFileToDirWithName(srcFile, dstDir, dstName, allowOverwrite, false);
    }

    @Nullable
    public static String copyFileToDirWithName(String srcFile, String dstDir, String dstName, boolean skipIfSameSize, boolean appendTimestamp) {
        if (TextUtils.isEmpty(srcFile)) {
            return null;
        }
        File src = new File(srcFile);
        if (!src.exists()) {
            return null;
        }
        File dir = new File(dstDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (TextUtils.isEmpty(dstName)) {
            dstName = src.getName();
        }
        String dstPath = null;
        int dotIndex;
        // 在扩展名前插入时间戳
        if (appendTimestamp && (dotIndex = dstName.lastIndexOf(".")) >= 0) {
            StringBuilder builder = new StringBuilder(dstName);
            builder.insert(dotIndex, "_" + System.currentTimeMillis());
            dstPath = dstDir + File.separator + builder;
        }
        if (dstPath == null) {
            dstPath = dstDir + File.separator + dstName;
        }
        if (TextUtils.equals(srcFile, dstPath)) {
            return dstPath;
        }
        // When set, an existing destination of the same byte length is returned as is, without
        // comparing contents.
        if (skipIfSameSize) {
            File dst = new File(dstPath);
            if (dst.exists() && src.exists() && src.length() == dst.length()) {
                return dstPath;
            }
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(dstPath);
            byte[] buffer = new byte[1024];
            int byteCount;
            // The loop ends on a read of 0 or less; a FileInputStream returns -1 at end of file,
            // so the whole file is copied.
            while ((byteCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dstPath;
    }

    /**
     * 从assets目录下，拷贝assetPath里的文件到outPath
     *
     * @param assetPath 如 flowmanage/jsons/file1.json
     * @return 返回拷贝后的文件路径，失败返回null
     */
    public static String copyAssetToDir(Context context, String assetPath, String outPath) {
        // Stays null when assetPath is empty, which is also the failure result.
        String outputPath = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        if (!TextUtils.isEmpty(assetPath)) {
            File dir = new File(outPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The destination name is the last segment of the asset path. A file already at that
            // path is returned untouched, with no size or content check.
            outputPath = outPath + "/" + getFileName(assetPath, false);
            if (fileExists(outputPath)) {
                return outputPath;
            }
            try {
                inputStream = context.getAssets().open(assetPath);
                fileOutputStream = new FileOutputStream(outputPath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Reset to null so that a failed copy reports null instead of the path of a partly
                // written file.
                outputPath = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outputPath;
    }

    /**
     * Removes the extension only when the last dot comes after the last separator. "/a/c.mp4"
     * gives "/a/c", "/a.b/c" is unchanged, and "/a/.nomedia" gives "/a/".
     */
    public static String stripExtensionPath(@NonNull String path) {
        int dot = path.lastIndexOf('.');
        int separator = path.lastIndexOf(File.separatorChar);
        if (dot > separator) {
            return path.substring(0, dot);
        }
        return path;
    }

    @WorkerThread
    public static String uniqueFilePath(@NonNull String path) {
        if (!fileExists(path)) {
            return path;
        }
        String ext = getFileExtension(path, true);
        String prefix = stripExtensionPath(path);
        String result;
        int idx = 1;
        do {
            result = prefix + '_' + idx + ext;
            idx++;
        } while (fileExists(result));
        return result;
    }


    /**
     * Uses the cache base (external, else internal) and creates ".temp_generate_import_file"
     * before returning it.
     */
    public static String getTempImportFileDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String dirPath = cacheDir.getAbsolutePath() + File.separator + ".temp_generate_import_file";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Created under the external files root, unlike the other temp folders here, which live in the
     * cache.
     */
    public static String getTempImageExportDir(Context context) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".temp_image_export";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Creates ".temp_media" in the external cache, or in the internal cache when that is null.
     */
    public static String getTempMediaDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String dirPath = cacheDir.getAbsolutePath() + File.separator + ".temp_media";
        ensureDir(dirPath);
        return dirPath;
    }

    @Deprecated
    public static String getDefaultEnFontJsonPath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "defaultEn.json";
    }

    @Deprecated
    public static String getDefaultCnFontJsonPath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "defaultCn.json";
    }

    @Deprecated
    public static String getImportedFontsJsonPath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "imported.json";
    }

    /**
     * Color data lives in the same ".fonts" folder as the font lists, and the folder is created
     * here.
     */
    public static String getAddedColorJsonPath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "added_color.json";
    }

    /**
     * Each theme version has its own file in ".fonts"; this is the first version's file.
     */
    public static String getAddedTextColorThemePath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "added_text_color_theme.json";
    }

    /**
     * The second version's file in the same folder, so both versions can exist side by side.
     */
    public static String getAddedTextColorThemeV2Path(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String fontsDirPath = filesDir.getAbsolutePath() + File.separator + ".fonts";
        File fontsFilePath = new File(fontsDirPath);
        if (!fontsFilePath.exists()) {
            fontsFilePath.mkdirs();
        }
        return fontsDirPath + File.separator + "added_text_color_theme_v2.json";
    }

    /**
     * Only builds the folder path; getImportedFontFile is the variant that creates the folder.
     */
    public static String getImportedFontsDirExternal(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".imported_fonts";
    }

    /**
     * The ".imported_project" folder is not created here.
     */
    public static String getImportedProjectPath(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".imported_project";
    }

    /**
     * Creates ".imported_fonts" and returns the font file path inside it; the file itself is not
     * created.
     */
    public static String getImportedFontFile(Context context, String fontFileName) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String importFontsDirPath = filesDir.getAbsolutePath() + File.separator + ".imported_fonts";
        File importedFontsDirFile = new File(importFontsDirPath);
        if (!importedFontsDirFile.exists()) {
            importedFontsDirFile.mkdirs();
        }
        return importFontsDirPath + File.separator + fontFileName;
    }

    /**
     * Returns the ".imported_lut" folder path without creating it, though getLutDir creates its
     * parent.
     */
    public static String getImportedLutFilePath(Context context) {
        return getLutDir(context) + File.separator + ".imported_lut";
    }

    /**
     * Creates ".imported_lut" inside the LUT folder and appends fileName.
     */
    public static String getImportedLutPath(Context context, String fileName) {
        String dirPath = getLutDir(context) + File.separator + ".imported_lut";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Rendered bitmaps go to a sibling folder, ".imported_lut_bitmap", which is kept apart from
     * the imported LUT files.
     */
    public static String getImportedLutBitmapPath(Context context, String fileName) {
        String dirPath = getLutDir(context) + File.separator + ".imported_lut_bitmap";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Pure path building under ".video"; nothing is created.
     */
    public static String getReferenceFrameInfoPath(Context context) {
        return getExternalFilesRoot(context) + File.separator + File.separator + ".video" + File.separator + ".reference_frame_info";
    }

    public static String getKeyFrameInfoPath(Context context) {
        return getExternalFilesRoot(context) + File.separator + File.separator + ".video" + File.separator + ".key_frame_info";
    }

    /**
     * Created under the external Downloads-type root, in ".sticker/.giphy".
     */
    public static String getGiphyStickerDir(Context context) {
        String dirPath = getExternalDownloadRoot(context) + File.separator + ".sticker" + File.separator + ".giphy";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Each serviceName gets its own subfolder under ".cloud", created on request.
     */
    public static String getCloudDir(Context context, String serviceName) {
        String dirPath = getExternalDownloadRoot(context) + File.separator + ".cloud" + File.separator + serviceName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * getCurrentCreateTemplateDir does not create its folder, so this method creates it before
     * returning the cover path.
     */
    public static String getTemplateCoverPath(Context context) {
        String dir = getCurrentCreateTemplateDir(context);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + "template_cover.jpg";
    }

    /**
     * Creates the current-template folder and appends fileName.
     */
    public static String getCurrentCreateTemplateFilePath(Context context, String fileName) {
        String dir = getCurrentCreateTemplateDir(context);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + fileName;
    }

    /**
     * Appends the ".vnt" extension to vntName; for example, "trip" gives <template dir>/trip.vnt.
     */
    public static String getVntPath(Context context, String vntName) {
        String dir = getCurrentCreateTemplateDir(context);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + vntName + ".vnt";
    }

    /**
     * The ".created_template" folder path is not created here; getCreatedTemplatePath creates it.
     */
    public static String getCreatedTemplateDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".created_template";
    }

    /**
     * Creates the created-template folder and appends fileName.
     */
    public static String getCreatedTemplatePath(Context context, String fileName) {
        String dir = getCreatedTemplateDir(context);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + fileName;
    }

    public static String getUnzipDir(Context context, String zipFilePath) {

        // The folder key is the MD5 of the path string plus the file size; for example, a
        // 2048-byte zip gives "<md5>_2048" in the cache base. A missing file gives the suffix
        // "_-1". New content of the same size at the same path reuses the same folder.
        String fileId = Md5Utils.md5OfString(zipFilePath) + "_" + getFileSize(zipFilePath);
        return getCachePath(context, fileId);
    }

    /**
     * The "temporary" subfolder of ".imported_template" is not created here.
     */
    public static String getTemporaryTemplateDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".imported_template" + File.separator + "temporary";
    }

    /**
     * Path building only; the base is external files, or internal files when external is null.
     */
    public static String getImportedTemplateDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".imported_template";
    }

    /**
     * Created under the files root, while getDownloadTemplatesDir uses the download root.
     */
    public static String getTemplatesDir(Context context) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".templates";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates ".templates" under the external download root.
     */
    public static String getDownloadTemplatesDir(Context context) {
        String dirPath = getExternalDownloadRoot(context) + File.separator + ".templates";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates ".text_template" under the external download root.
     */
    public static String getTextTemplateDir(Context context) {
        String dirPath = getExternalDownloadRoot(context) + File.separator + ".text_template";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * This folder name has no leading dot, unlike most other folders here.
     */
    public static String getTransitionsDir(Context context) {
        String dirPath = getExternalFilesRoot(context) + File.separator + "transitions";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates the ".lut" folder, the parent of every imported LUT path above.
     */
    public static String getLutDir(Context context) {
        String lutDir = getExternalFilesRoot(context) + File.separator + ".lut";
        File file = new File(lutDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return lutDir;
    }

    /**
     * Pure path building; ".custom_filter" is not created.
     */
    public static String getCustomFilterDir(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".custom_filter";
    }

    /**
     * Pure path building; ".import_custom_filter" is not created.
     */
    public static String getImportCustomFilterDir(Context context) {
        return getExternalFilesRoot(context) + File.separator + ".import_custom_filter";
    }

    /**
     * Pure path building under ".video"; nothing is created.
     */
    public static String getBFrameDir(Context context) {
        return getExternalFilesRoot(context) + File.separator + File.separator + ".video" + File.separator + ".b_frame";
    }

    /**
     * Despite returning a directory, this is the ".placeholder" folder itself, created before it
     * is returned.
     */
    public static String getPlaceholderPath(Context context) {
        String dir = getExternalFilesRoot(context) + File.separator + ".placeholder";
        ensureDir(dir);
        return dir;
    }

    /**
     * Creates ".transitions", which has a leading dot and is a different folder from
     * getTransitionsDir's "transitions".
     */
    public static String getSmallTransitionPath(Context context) {
        String dir = getExternalFilesRoot(context) + File.separator + ".transitions";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + File.separator + "small_transition.mp4";
    }

    /**
     * Creates ".rx_cache" under the external files root and returns that folder.
     */
    public static String getRxCachePath(Context context) {
        String dir = getExternalFilesRoot(context) + File.separator + ".rx_cache";
        ensureDir(dir);
        return dir;
    }

    /**
     * Creates the folder, unlike getCurrentCreateTemplateDir and getCurrentShareTemplateDir.
     */
    public static String getCurrentCreateProjectPath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String currentProjectPath = cacheDir.getAbsolutePath() + File.separator + ".current_create_project";
        ensureDir(currentProjectPath);
        return currentProjectPath;
    }

    /**
     * The folder is not created here; the other template helpers create it.
     */
    public static String getCurrentCreateTemplateDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + ".current_create_template";
    }

    /**
     * Returns the ".current_share_template" path in the cache base without creating it.
     */
    public static String getCurrentShareTemplateDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + ".current_share_template";
    }

    /**
     * Only the cache root is created; the JSON file is not.
     */
    public static String getEditorModelJsonPath(Context context) {
        return getExternalCacheRoot(context) + File.separator + "editor_model.json";
    }

    @Deprecated
    public static String getSortInfoPath(String parentDir) {
        return parentDir + File.separator + "sort_info.json";
    }

    /**
     * Pure join of "packs.json" onto the folder.
     */
    public static String getPacksJsonPath(String folderPath) {
        return folderPath + File.separator + "packs.json";
    }

    /**
     * The file name is case-sensitive and keeps its capitals.
     */
    public static String getFillTemplateMetadataPath(String folderPath) {
        return folderPath + File.separator + "FillTemplateMetadata.json";
    }

    /**
     * Takes the application singleton from BaseApplication, so no Context argument is needed. The
     * type subfolder is not created; for example, ("default", "a.png") gives <download
     * root>/.library/default/a.png.
     */
    public static String buildLibraryPath(String type, String fileName) {
        String libPath = getLibraryDir(BaseApplication.Companion.getInstance());
        return libPath + File.separator + type + File.separator + fileName;
    }

    /**
     * Creates ".library" under the external download root.
     */
    public static String getLibraryDir(Context context) {
        String libPath = getExternalDownloadRoot(context) + File.separator + ".library";
        File file = new File(libPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return libPath;
    }

    /**
     * Shortcut for the "default" type folder of the library.
     */
    public static String getDefaultPath(String fileName) {
        return buildLibraryPath("default", fileName);
    }

    /**
     * Returns the vntName path under ".use_template" without creating it.
     */
    public static String getUseTemplatePath(Context context, String vntName) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return filesDir.getAbsolutePath() + File.separator + ".use_template" + File.separator + vntName;
    }

    /**
     * type is appended as is, so it must carry its own dot, such as ".png"; null adds nothing.
     * This uses the same ".material" name as getMaterialPath, but falls back to internal files
     * instead of a built external path.
     */
    public static String getMaterialFilePath(Context context, String materialName, @Nullable String type) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        File dir = new File(filesDir.getAbsolutePath() + File.separator + ".material");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + materialName + (type == null ? "" : type);
    }

    /**
     * Inserts the dot itself, so ext must not start with one; the subfolder is created by
     * getMaterialPath.
     */
    public static String getMaterialFileWithExt(Context context, String subDirName, String materialName, String ext) {
        String dirPath = getMaterialPath(context, subDirName);
        return dirPath + File.separator + materialName + "." + ext;
    }

    /**
     * Creates ".svg_color_ratio_sort_list" under the external files root.
     */
    public static String getSvgColorRatioDir(Context context) {
        String dirPath = getExternalFilesRoot(context) + File.separator + ".svg_color_ratio_sort_list";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * The ".json" extension is added to fileName, so callers pass the name without it.
     */
    public static String getSvgColorRatioJsonPath(Context context, String fileName) {
        String dirPath = getSvgColorRatioDir(context);
        ensureDir(dirPath);
        return dirPath + File.separator + fileName + ".json";
    }

    /**
     * A path with listed children recurses into each child by name. A readable path with no
     * children, whether a file or an empty folder, adds itself only if it exists and is not a
     * directory, so empty folders add nothing.
     */
    private static void collectFiles(String filePath, @NonNull List<File> result) {
        List<String> childNames = listFileNames(filePath);
        File currentFile = new File(filePath);
        if (childNames != null && childNames.size() > 0) {
            for (String name : childNames) {
                String childPath = filePath + File.separator + name;
                collectFiles(childPath, result);
            }
        } else if (currentFile.exists() && !currentFile.isDirectory()) {
            result.add(currentFile);
        }
    }

    /**
     * Returns null when the path is missing or not a folder; otherwise returns a flat list of
     * every regular file beneath it.
     */
    public static List<File> listFilesRecursive(String dirPath) {
        File src = new File(dirPath);
        if (!src.exists() || !src.isDirectory()) {
            return null;
        }

        ArrayList<File> fileList = new ArrayList<>();
        collectFiles(dirPath, fileList);

        return fileList;
    }

    /**
     * Returns null when listFiles fails, which covers a missing path, a plain file and an
     * unreadable folder. Only the bare names are kept, in listFiles order.
     */
    public static List<String> listFileNames(String dirPath) {
        List<File> files = listDirFiles(dirPath);
        if (files == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (File file : files) {
            result.add(file.getName());
        }
        return result;
    }

    // 返回目录下以数字命名的最大文件名，没有则返回 0
    public static Integer getMaxNumericChildName(String dirPath) {
        // Names that Integer.valueOf rejects, such as "3.mp4" or "x", are skipped. Sorting is
        // numeric, so "1", "7", "12" and "x" give 12, and "-5" also parses.
        List<String> names = listFileNames(dirPath);
        if (names != null && !names.isEmpty()) {
            List<Integer> numbers = new ArrayList<>();
            for (String name : names) {
                try {
                    numbers.add(Integer.valueOf(name));
                } catch (Exception ignored) {
                }
            }
            if (!numbers.isEmpty()) {
                Collections.sort(numbers);
                return numbers.get(numbers.size() - 1);
            }
        }
        return 0;
    }

    /**
     * Returns the bare names of every file in the tree; the same name in two subfolders appears
     * twice.
     */
    public static List<String> listFileNamesRecursive(String dirPath) {
        List<File> files = listFilesRecursive(dirPath);
        if (files == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (File file : files) {
            result.add(file.getName());
        }
        return result;
    }

    /**
     * Copies the listFiles array into a modifiable list, so callers can change the list; null
     * means the folder could not be listed.
     */
    public static List<File> listDirFiles(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<File> result = new ArrayList<>();
        result.addAll(Arrays.asList(files));
        return result;
    }

    /**
     * Returns the child path in the cache base without creating anything.
     */
    public static String getCachePath(Context context, String child) {
        File cacheDir = getCacheBaseDir(context);
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, child);
        return file.getAbsolutePath();
    }

    // 外部存储未挂载且可移除时，使用内部缓存目录
    public static File getDiskCacheFile(Context context, String fileName) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. In every other case, including
        // unmounted storage that is not removable, the external cache folder is used. The file
        // itself is not created.
        String cachePath = !"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                ? context.getCacheDir().getPath() : context.getExternalCacheDir().getPath();
        return new File(cachePath + File.separator + fileName);
    }


    /**
     * External cache first, internal cache when it is null; isInCacheDir, getCachePath and
     * getUnzipDir all depend on this choice.
     */
    private static File getCacheBaseDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Creates ".server_download_official_fonts" under external files, or internal files when
     * external is null.
     */
    public static String getServerFontsDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        String dir = filesDir.getAbsolutePath() + File.separator + ".server_download_official_fonts";
        ensureDir(dir);
        return dir;
    }

    /**
     * Uses getExternalFilesDir with ".backup_cache" as the type, so the folder sits inside the
     * external files root. It falls back to a built path the same way getExternalFilesRoot does,
     * including for a null context.
     */
    public static String getBackupCacheDir(Context context) {
        File filesDir;
        if (context == null) {
            filesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.example.app" + File.separator + ".backup_cache");
        } else {
            filesDir = context.getExternalFilesDir(".backup_cache");
            if (filesDir == null) {
                filesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + ".backup_cache");
            }
        }
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * Creates a subfolder per serviceName under the backup cache.
     */
    public static String getBackupCacheChildDir(Context context, String serviceName) {
        String dirPath = getBackupCacheDir(context) + File.separator + serviceName;
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    public static Uri getFileUriFromPath(String path) {
        return getFileUri(new File(path));
    }

    /**
     * Builds a content URI through FileProvider with a fixed authority and the application
     * singleton. FileProvider throws IllegalArgumentException for a file outside its configured
     * roots.
     */
    public static Uri getFileUri(File file) {
        return FileProvider.getUriForFile(BaseApplication.Companion.getInstance(), "com.fendevan.flow.flow_fileprovider", file);
    }


    /**
     * A missing source gives false; otherwise it returns the rename result, which can fail across
     * storage volumes.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }
        return oldFile.renameTo(new File(newPath));
    }

    @Nullable
    public static List<String> unzipAndListFiles(Context context, String zipPath) throws Exception {
        if (!fileExists(zipPath)) {
            return null;
        }
        String unzipDir = getUnzipDir(context, zipPath);
        ZipUtils.extractZipFile(zipPath, unzipDir + File.separator);
        return listMediaFiles(unzipDir);
    }

    @Nullable
    private static List<String> listMediaFiles(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }

        List<String> paths = new ArrayList<>();
        for (File f : files) {
            if ("__MACOSX".equalsIgnoreCase(f.getName()) || ".DS_Store".equalsIgnoreCase(f.getName())) {
                continue;
            }

            if (f.isFile()) {
                paths.add(f.getAbsolutePath());
            } else if (f.isDirectory()) {
                List<String> sub = listMediaFiles(f.getAbsolutePath());
                if (sub != null) {
                    paths.addAll(sub);
                }
            }
        }

        return paths;
    }

    public static String buildMp4Path(String dir, String sourcePath) {
        // The hash is taken over the leading separator plus the file name, not the full path.
        // Files with the same name and size in different folders therefore map to the same
        // "<md5>_<size>.mp4" output.
        String md5 = getFileName(sourcePath, true);
        if (md5 == null) {
            return null;
        }
        md5 = Md5Utils.md5OfString(md5);
        return dir + File.separator + md5 + "_" + getFileSize(sourcePath) + ".mp4";
    }

    /**
     * Passes false for skipIfExists; copyAssetDir recurses through this method, so nested entries
     * are always rewritten.
     */
    public static boolean copyAssetTree(Context context, String assetPath, String destPath) {
        return copyAssetDir(context, assetPath, destPath, false);
    }

    /**
     * AssetManager.list returns an empty array for a single file, and also for a path that does
     * not exist. An empty result is therefore treated as a file copy, and a missing asset then
     * fails in copyAsset.
     */
    public static boolean copyAssetDir(Context context, String assetPath, String destPath, boolean skipIfExists) {
        try {
            String[] files = context.getAssets().list(assetPath);
            // A trailing slash can make the list come back empty for a real folder, so the list is
            // retried without it.
            if (files.length == 0 && assetPath.endsWith("/")) {
                files = context.getAssets().list(assetPath.substring(0, assetPath.length() - 1));
            }
            if (files == null) {
                return false;
            }
            boolean ret = true;
            if (files.length == 0) {
                // 文件处理
                ret = copyAsset(context, assetPath, destPath, skipIfExists);
            } else {
                // 文件夹处理
                ret &= new File(destPath).mkdirs() || new File(destPath).isDirectory();

                for (String file : files) {
                    ret &= copyAssetTree(context, assetPath + File.separator + file, destPath + File.separator + file);
                }
            }

            return ret;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies one asset file; the parent folder of destPath must already exist, because it is not
     * created here.
     */
    public static boolean copyAsset(Context context, String assetPath, String destPath, boolean skipIfExists) {
        try {
            if (skipIfExists && fileExists(destPath)) {
                return true;
            }

            InputStream in = context.getAssets().open(assetPath);
            OutputStream out = null;
            try {
                File destFile = new File(destPath);
                out = new java.io.FileOutputStream(destFile);
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteCount);
                }
            } finally {
                try {
                    // The input stream is closed first, and the output stream is closed in the
                    // nested finally so it still closes if closing the input throws.
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null for an empty path, a missing file or a read error, which are all reported the
     * same way.
     */
    public static String readFileSafely(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        String ret = null;
        java.io.FileInputStream fin = null;
        try {
            fin = new java.io.FileInputStream(file);
            ret = readStreamToString(fin);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Reads line by line and adds "\n" after every line, including the last. "\r\n" endings
     * therefore become "\n", and "a\r\nb" reads as "a\nb\n". It uses the default charset and
     * closes the reader, which closes the input stream.
     */
    public static String readStreamToString(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line).append("\n");
        }
        reader.close();
        return result.toString();
    }

    /**
     * Uses readStreamToString, so the same newline handling applies.
     */
    public static String readFileToString(File file) throws Exception {
        InputStream inputStream = new FileInputStream(file);
        String inputStreamStr = FileUtils.readStreamToString(inputStream);
        inputStream.close();
        return inputStreamStr;
    }

    /**
     * Drops the fragment, then the query, then everything up to the last '/'. For example,
     * "dir/clip.MP4?x=1#t" becomes "clip.MP4", and "MP4" is returned with its case kept. Because
     * the offsets must be greater than 0, a leading '#' or '?' is not stripped. A name with
     * characters outside the allowed set, or with no dot, gives "".
     */
    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int offset = url.lastIndexOf('#');
            if (offset > 0) {
                url = url.substring(0, offset);
            }
            offset = url.lastIndexOf('?');
            if (offset > 0) {
                url = url.substring(0, offset);
            }
            // lastIndexOf returns -1 when there is no slash, so the offset is at least 0 and the
            // substring call always runs.
            offset = url.lastIndexOf('/') + 1;
            if (offset >= 0) {
                url = url.substring(offset);
            }
            if (!url.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%\\s]+", url)) {
                offset = url.lastIndexOf('.');
                if (offset >= 0) {
                    return url.substring(offset + 1);
                }
            }
        }
        return "";
    }

    /**
     * Lists the asset folder through the application singleton and looks for an exact,
     * case-sensitive name match. An IOException gives false.
     */
    public static boolean assetExists(String path, String name) {
        AssetManager assetManager = BaseApplication.Companion.getInstance().getAssets();
        boolean exist = false;
        try {
            String[] list = assetManager.list(path);
            int size = list.length;
            for (int i = 0; i < size; i++) {
                if (list[i].equals(name)) {
                    exist = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exist;
    }
}
