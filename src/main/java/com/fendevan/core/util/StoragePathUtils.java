/*
 * Builds, creates and inspects the app's storage locations: directory and file paths under the
 * external files, external cache, download and internal storage roots, plus helpers to copy assets
 * and files, extract a zip archive, delete trees, read and write text and classify paths by
 * extension or MIME type. Path getters resolve a root through getFilesRootDir,
 * getExternalCacheRoot, getDownloadDir, getCacheRoot or getExternalFilesDir, with a fallback to
 * internal storage or a hand-built path, then append a fixed child name; many also create that
 * directory, so calling them touches the disk. The class holds no fields, so every result is
 * derived from the file system at call time. Copies stream through a 1024-byte buffer, either
 * straight into the destination or into a temporary sibling that is renamed afterwards. Most
 * failures come back as false or null, with the exception printed rather than thrown.
 */
package com.fendevan.core.util;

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

import java.io.BufferedReader;
import java.io.Closeable;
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

import app.core.MediaApplication;
import logging.Logger;
import streams.StreamUtils;
import app.permission.Md5Utils;
import app.permission.ZipUtils;

public class StoragePathUtils {
    /**
     * Extracts the archive into a cache directory keyed by the archive path and its current
     * length, then returns the absolute paths of every regular file under that directory,
     * recursing into subdirectories. Returns null when zipPath does not exist; exceptions thrown
     * during extraction reach the caller. Because the key includes the length, a different-sized
     * archive at the same path extracts into a fresh directory, while one of equal size reuses the
     * same directory.
     */
    @Nullable
    public static List<String> extractZipAndList(@NonNull final Context context, @NonNull final String zipPath) throws Exception {
        if (!fileExists(zipPath)) {
            return null;
        }
        // The directory is passed to ZipUtils with a trailing separator, while the listing below
        // uses the bare path.
        final String extractDir = getExtractDir(context, zipPath);
        ZipUtils.extractZipFile(zipPath, extractDir + File.separator);
        return listFilesRecursiveAsPaths(extractDir);
    }

    /**
     * Depth-first walk returning absolute file paths; null when dirPath is not a directory or
     * cannot be listed. A subdirectory that cannot be listed contributes nothing rather than
     * failing the whole walk, and the order follows File.listFiles, which does not sort.
     */
    @Nullable
    private static List<String> listFilesRecursiveAsPaths(@NonNull final String dirPath) {
        final File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return null;
        }
        final File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        final List<String> absolutePaths = new ArrayList<>();
        for (final File f : files) {
            // Names are compared ignoring case, so a directory called __macosx is skipped together
            // with everything inside it.
            if ("__MACOSX".equalsIgnoreCase(f.getName()) || ".DS_Store".equalsIgnoreCase(f.getName())) {
                continue;
            }
            if (f.isFile()) {
                absolutePaths.add(f.getAbsolutePath());
            } else if (f.isDirectory()) {
                final List<String> childList = listFilesRecursiveAsPaths(f.getAbsolutePath());
                if (childList != null) {
                    absolutePaths.addAll(childList);
                }
            }
        }
        return absolutePaths;
    }

    /**
     * Joins the Md5Utils string of the path, an underscore and the current file length into a name
     * inside the cache root. Example: a 2048-byte archive gives '<key>_2048', and a missing file
     * gives '<key>_-1' because getFileLength falls back to -1. Nothing is created here.
     */
    public static String getExtractDir(@NonNull final Context context, @NonNull final String zipPath) {
        return getCacheFilePath(context, Md5Utils.md5OfString(zipPath) + "_" + getFileLength(zipPath));
    }

    /**
     * The package name comes from the MediaApplication instance, which must exist. The resulting
     * authority must equal the one a FileProvider is registered under, or getUriForFile throws.
     */
    public static String getFileProviderAuthority() {
        // The suffix is appended to the package name verbatim: a package named a.b yields
        // a.b.flow_fileprovider.
        return MediaApplication.getInstance2().getPackageName() + ".flow_fileprovider";
    }

    /**
     * getExternalCacheRoot creates the cache root but not the child; a null fileName becomes the
     * literal text 'null' in the joined path.
     */
    public static String getCacheChildPath(@NonNull final Context context, String fileName) {
        return getExternalCacheRoot(context) + File.separator + fileName;
    }

    /**
     * Directory that MediaUtil copies a picked file into when its Uri gives no readable path.
     */
    public static String getCopyDirPath(@NonNull final Context context) {
        // mkdirs is called every time and its result ignored; it returns false when the directory
        // already exists, and the same path is returned either way.
        File dir = new File(getCacheChildPath(context, "uri_copy"));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Makes the file's parent directory, so the file can be written.
     */
    public static void prepareFile(File file) {
        // getParentFile is null for a bare name with no separator, in which case nothing is
        // created; a failed mkdirs is not reported.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /**
     * Resolves the app-specific external files directory. getExternalFilesDir returns null when
     * shared storage is unavailable, so the path is then assembled by hand as
     * Android/data/<package>/files under the external storage root. The directory is created if
     * missing and its absolute path returned even when mkdirs fails.
     */
    public static String getFilesRootDir(Context context) {
        File file;
        // Without a Context the package segment is a fixed directory name rather than one read
        // from the app.
        if (context == null) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.fendevan.vlog" + File.separator + "files");
        } else {
            file = context.getExternalFilesDir(null);
            if (file == null) {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() +
                        File.separator + "files");
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns only the bare names of the leaves gathered by listFilesRecursive, so files of the
     * same name in different subdirectories appear more than once and the structure is lost. Null
     * means dirPath is missing or is not a directory.
     */
    @Nullable
    public static List<String> listFileNames(String dirPath) {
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
     * Null for a missing path or a regular file; otherwise the list filled by
     * collectFilesRecursive, which is empty only if nothing was collected.
     */
    @Nullable
    public static List<File> listFilesRecursive(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return null;
        }

        List<File> result = new ArrayList<>();
        collectFilesRecursive(dirPath, result);
        return result;
    }

    /**
     * Any path with at least one child is descended into; everything else, whether a file or an
     * empty directory, is added to result as a leaf. Example: for root/a.txt and an empty
     * root/empty, the result holds root/a.txt and root/empty. Child paths are built by joining
     * names onto dirPath, so entries keep the prefix exactly as the caller spelled it.
     */
    private static void collectFilesRecursive(@NonNull String dirPath, @NonNull List<File> result) {
        List<String> theLevelFiles = listChildNames(dirPath);

        File dir = new File(dirPath);
        if (theLevelFiles != null && theLevelFiles.size() > 0) {
            for (String fileName : theLevelFiles) {
                collectFilesRecursive(dirPath + File.separator + fileName, result);
            }
        } else if (dir != null && !dir.exists() && dir.isDirectory()) {
            return;
        } else {
            result.add(dir);
        }
    }

    /**
     * Direct children only, in listFiles order; null when dirPath is not a directory or cannot be
     * read, and an empty list for an empty directory.
     */
    @Nullable
    public static List<String> listChildNames(String dirPath) {
        List<File> files = listFileObjects(dirPath);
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
     * File.listFiles returns null both for a non-directory and for an I/O error, and that null is
     * passed through, which is how listChildNames tells 'cannot list' from 'empty'.
     */
    public static List<File> listFileObjects(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<File> result = new ArrayList<>();
        result.addAll(Arrays.asList(files));
        return result;
    }

    /** Returns the largest child name that parses as an integer, or 0 if there is none. */
    public static Integer getMaxNumericChildName(String dirPath) {
        // Names that Integer.valueOf rejects, such as 'a1', '1.5' or values beyond int range, are
        // skipped. Example: children '3', '10' and 'tmp' give 10, because the values are compared
        // as integers rather than as strings, where '3' would sort after '10'.
        List<String> names = listChildNames(dirPath);
        if (names != null && !names.isEmpty()) {
            List<Integer> numbers = new ArrayList<>();
            for (String name : names) {
                try {
                    numbers.add(Integer.valueOf(name));
                } catch (Exception ignore) {
                }
            }
            if (numbers.isEmpty()) {
                return 0;
            }
            // After sorting ascending the last element is the maximum; negative names like '-4'
            // are accepted by valueOf and take part too.
            Collections.sort(numbers);
            return numbers.get(numbers.size() - 1);
        }
        return 0;
    }

    /**
     * Adds the path of every non-directory below dirPath into the set, so duplicates collapse; an
     * empty or missing dirPath adds nothing and an unreadable directory is skipped silently.
     */
    public static void collectFilePaths(Set<String> paths, String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // The trailing separator added here is removed again by the File
                        // constructor, so collected entries read like dir/sub/file.
                        collectFilePaths(paths, files[i].getPath() + File.separator);
                    } else {
                        paths.add(files[i].getPath());
                    }
                }
            }
        }
    }

    /**
     * Lists only the direct children of assetDir and matches names exactly, including case. An
     * IOException gives false. Requires a live MediaApplication instance.
     */
    public static boolean assetExists(String assetDir, String fileName) {
        AssetManager assets = MediaApplication.getInstance2().getAssets();
        try {
            String[] names = assets.list(assetDir);
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(fileName)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any exception from close, checked or runtime, is swallowed, and null is a no-op, so it can
     * be called from finally blocks on streams that were never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Called by copyAssetDirectory for each child, always with overWrite false, which makes
     * copyAssetToFile write nested assets even when a destination file already exists.
     */
    public static boolean copyAssetsRecursive(@NonNull final Context context,
                                              String assetFilePath,
                                              String destPath) {

        return copyAssetDirectory(context, assetFilePath, destPath, false);
    }

    /**
     * Streams one asset into destFilePath + '.temp' and renames that onto destFilePath, so the
     * destination name only appears once the data is complete. With overWrite true and an existing
     * destination it returns true without copying; with overWrite false an existing destination is
     * replaced when renameTo succeeds over it. Returns false on an I/O error, a failed rename or a
     * NullPointerException.
     */
    public static boolean copyAssetFile(
            @NonNull final Context context,
            String assetFilePath,
            String destFilePath,
            boolean overWrite) {

        // A temp file left by an earlier interrupted copy is removed first, and this happens even
        // when the early return below is taken.
        File tempFile = new File(destFilePath + ".temp");

        if (tempFile.exists()) {
            tempFile.delete();
        }

        // overWrite true means an existing destination is kept and reported as success.
        if (overWrite && new File(destFilePath).exists()) {
            return true;
        }

        // Parents are made before createNewFile, which would otherwise throw for a missing
        // directory.
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }

        try {
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        InputStream in = null;
        OutputStream out = null;
        // The asset is opened only after the empty temp file exists, so a missing asset leaves an
        // empty .temp file that the next call deletes.
        try {
            in = context.getAssets().open(assetFilePath);
            out = new FileOutputStream(tempFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // A failed rename returns false and leaves the .temp file behind; it is removed at the
            // start of the next call for the same destination.
            if (!tempFile.renameTo(new File(destFilePath))) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } finally {

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * AssetManager.list gives an empty array for a plain file asset, which is how files and
     * directories are told apart: empty means copy one file, non-empty means create
     * destinationDirectory and recurse into each child. An empty asset directory is therefore
     * handled as a file. The result is the AND of all child copies, and the loop keeps going after
     * a failure, so later children are still copied.
     */
    public static boolean copyAssetDirectory(
            @NonNull final Context context,
            String sourceDirectory,
            String destinationDirectory,
            boolean overWrite) {

        try {

            String[] list = context.getAssets().list(sourceDirectory);

            // When listing with a trailing slash gives nothing, the same path without that slash
            // is listed once more.
            if (list.length == 0 && sourceDirectory.endsWith("/")) {
                list = context.getAssets().list(sourceDirectory.substring(0, sourceDirectory.length() - 1));
            }

            if (list == null) return false;

            // A path that still lists nothing goes to copyAssetToFile, which writes straight to
            // destinationDirectory as a file path.
            if (list.length == 0) {
                return copyAssetToFile(context, sourceDirectory, destinationDirectory, overWrite);
            } else {
                // mkdirs returns false for an existing directory, so isDirectory is checked too;
                // the result starts true when the directory exists or was just created.
                boolean result = new File(destinationDirectory).mkdirs() || new File(destinationDirectory).isDirectory();
                for (String asset : list) {
                    // File.separator is '/' on Android, which matches the separator asset paths
                    // use.
                    String sourceFile = sourceDirectory + File.separator + asset;
                    String destFile = destinationDirectory + File.separator + asset;
                    result &= copyAssetsRecursive(context, sourceFile, destFile);
                }
                return result;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The threshold is 20 MiB: 20 * 1024 * 1024 = 20,971,520 bytes, and strictly more is required.
     * The int product fits comfortably and is widened to long for the comparison.
     */
    public static boolean hasEnoughStorage() {
        return getAvailableStorageBytes() > 20 * 1024 * 1024;
    }

    /**
     * Measures the shared external storage volume, not internal storage. The result is block size
     * times the blocks available to apps: 4096-byte blocks with 10,000 available give 40,960,000
     * bytes.
     */
    public static long getAvailableStorageBytes() {
        StatFs fsStat = null;
        long blockSize = 0;
        long totalAvailableBlocks = 0;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat; that is reported
            // as 0, so hasEnoughStorage then answers false.
            fsStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            blockSize = fsStat.getBlockSizeLong();
            totalAvailableBlocks = fsStat.getAvailableBlocksLong();
        } catch (IllegalArgumentException exception) {
            return 0;
        }
        // Both factors are long, so large volumes do not overflow an int here.
        return (blockSize * totalAvailableBlocks);
    }

    /**
     * Copies an asset into destDir under the asset's last path segment and returns the destination
     * path. Returns null for an empty asset path or an I/O error; destDir is created if missing.
     */
    public static String copyAssetToDir(@NonNull Context context, String path, String destDir) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File directory = new File(destDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Unlike the rest of the class this joins with a literal '/'. Example: 'fx/glow.png' with
        // destDir 'out' gives 'out/glow.png'.
        String destPath = destDir + "/" + getFileName(path, false);
        // An existing file of that name is returned as is, with no comparison of size or content.
        if (fileExists(destPath)) {
            return destPath;
        }

        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(path);
            out = new FileOutputStream(destPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destPath;
    }

    /**
     * Writes the asset straight into destPath with no temp file and without creating parent
     * directories, so the parent must already exist or FileOutputStream throws and false is
     * returned.
     */
    public static boolean copyAssetToFile(@NonNull Context context, String path, String destPath, boolean overWrite) {

        // As in copyAssetFile, overWrite true keeps an existing destination and reports success.
        if (overWrite && fileExists(destPath)) {
            return true;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            AssetManager assetManager = context.getAssets();
            in = assetManager.open(path);
            File outFile = new File(destPath);
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // Closing here, inside the try, means a failing close lands in the catch and the
            // method reports false.
            in.close();
            out.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The second close of already closed streams is harmless; these calls matter when an
            // exception skipped the explicit closes above.
            closeQuietly(in);
            closeQuietly(out);
        }
        return false;
    }

    /**
     * Uses jumpIfExist true: an existing outputPath whose length equals the input's is left alone
     * and counted as success.
     */
    public static boolean copyFile(String inputPath, String outputPath) {
        return copyFileContents(inputPath, outputPath, true);
    }

    /**
     * Mirrors a directory tree with copyIfSameExist true, so files already present with matching
     * lengths are not copied again.
     */
    public static boolean copyDirectory(String inputPath, String outputPath) {
        return copyDirectoryContents(inputPath, outputPath, true);
    }

    /**
     * Mirrors inputPath into outputPath: subdirectories recurse and files go through
     * copyFileContents with copyIfSameExist as its jumpIfExist flag. The first failing child stops
     * the walk and returns false, leaving files copied so far in place. Empty or missing paths
     * give false.
     */
    public static boolean copyDirectoryContents(String inputPath, String outputPath, boolean copyIfSameExist) {
        if (TextUtils.isEmpty(inputPath) || TextUtils.isEmpty(outputPath)) {
            return false;
        }
        File file = new File(inputPath);
        if (!file.exists()) {
            return false;
        }

        // A directory with no entries, or one that cannot be listed, returns true without creating
        // outputPath.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length <= 0) {
                return true;
            }
            File directoryOut = new File(outputPath);
            if (!directoryOut.exists()) {
                directoryOut.mkdirs();
            }

            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    // The separator is added only to the source path; the output side is built
                    // from the child's name.
                    if (!copyDirectoryContents(files[i].getPath() + File.separator, outputPath + File.separator + files[i].getName(), copyIfSameExist)) {
                        return false;
                    }
                } else {
                    String childOutputPath = outputPath + File.separator + files[i].getName();
                    if (!copyFileContents(files[i].getPath(), childOutputPath, copyIfSameExist)) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            // For a single file, copyFileTo treats outputPath as a directory and copies the file
            // into it under its own name, ignoring copyIfSameExist.
            return copyFileTo(inputPath, outputPath) != null;
        }
    }

    /**
     * Despite the parameter name, destFile is used as a directory: the input is copied into it
     * under its own name, always overwriting, and the final path is returned or null on failure.
     */
    @Nullable
    public static String copyFileTo(String inputPath, String destFile) {
        return copyFileToPath(inputPath, destFile, false);
    }

    /**
     * Copies into destDir under destFileName, or the input's own name when that is empty; with
     * jumpIfExist an existing target of equal length is kept and its path returned.
     */
    @Nullable
    public static String copyFileToDir(String inputPath, String destDir, String destFileName, boolean jumpIfExist) {
        return copyFileWithName(inputPath, destDir, destFileName, jumpIfExist, false);
    }

    /**
     * Like copyFileTo, destFile is the directory the input is copied into; jumpIfExist controls
     * whether an equal-length file already there is reused.
     */
    @Nullable
    public static String copyFileToPath(String inputPath, String destFile, boolean jumpIfExist) {
        return copyFileWithName(inputPath, destFile, null, jumpIfExist, false);
    }

    /**
     * Creates destDir, chooses the target name and copies through a 1024-byte buffer, returning
     * the target path or null. Null also comes back for an empty or missing input. With randomName
     * a timestamp is inserted before the last dot, giving a fresh name on each call that lands on
     * a different millisecond.
     */
    @Nullable
    public static String copyFileWithName(String inputPath, String destDir, String destFileName, boolean jumpIfExist, boolean randomName) {
        if (TextUtils.isEmpty(inputPath)) {
            return null;
        }
        File file = new File(inputPath);
        if (!file.exists()) {
            return null;
        }

        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (TextUtils.isEmpty(destFileName)) {
            destFileName = file.getName();
        }

        // Stays null when randomName is false or the name has no dot, so a dot-free name is never
        // stamped.
        String randomDestPath = null;
        if (randomName) {
            // Example: 'clip.mp4' at time 123 ms becomes 'clip_123.mp4'; a leading-dot name like
            // '.nomedia' has index 0 and becomes '_123.nomedia'.
            int index = destFileName.lastIndexOf(".");
            if (index >= 0) {
                StringBuilder finalFileName = new StringBuilder(destFileName);
                finalFileName.insert(index, "_" + System.currentTimeMillis());
                destFileName = finalFileName.toString();
                randomDestPath = destDir + File.separator + destFileName;
            }
        }

        String destPath = randomDestPath != null ?
                randomDestPath : destDir + File.separator + destFileName;

        // Without this check, opening the output stream would truncate the input before it is
        // read; equal strings return the path untouched.
        if (inputPath.equals(destPath)) {
            return destPath;
        }

        // 判断是否需要拷贝
        if (jumpIfExist) {
            // Only lengths are compared, so a different file of the same size counts as already
            // copied.
            File f = new File(destPath);
            if (f.exists() && file.exists() && file.length() == f.length()) {
                return destPath;
            }
        }

        boolean result = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(inputPath);
            os = new FileOutputStream(destPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The returned path is the one actually written, including any timestamp added for
        // randomName.
        return result ?  destPath : null;
    }

    /**
     * Copies inputPath to the exact outputPath, unlike copyFileWithName which takes a directory.
     * Failures are logged under the 'FileUtils' tag and reported as false, and both streams are
     * handed to StreamUtils.closeQuietly.
     */
    public static boolean copyFileContents(String inputPath, String outputPath, boolean jumpIfExist) {
        if (TextUtils.isEmpty(inputPath) || TextUtils.isEmpty(outputPath)) {
            return false;
        }
        File file = new File(inputPath);
        if (!file.exists()) {
            return false;
        }

        // 判断是否需要拷贝
        if (TextUtils.equals(inputPath, outputPath)) {
            // Equal path strings count as success with nothing written, for the same truncation
            // reason as in copyFileWithName.
            return true;
        }

        if (jumpIfExist) {
            File f = new File(outputPath);
            // Only the length is compared, as in copyFileWithName.
            if (f.exists() && file.length() == f.length()) {
                return true;
            }
        }

        boolean result = false;
        InputStream is = null;
        OutputStream os = null;
        // ensureParentDir runs inside the try, so an IOException for a parent that cannot be made
        // is caught and yields false.
        try {
            // 创建目录
            ensureParentDir(outputPath);

            is = new FileInputStream(inputPath);
            os = new FileOutputStream(outputPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }

            result = true;
        } catch (Exception e) {
            Log.e("FileUtils","Fail to copy file", e);
            result = false;
        } finally {
            StreamUtils.closeQuietly(is, os);
        }

        return result;
    }

    /**
     * Returns the parent directory, created when needed, or null for a path with no parent segment
     * such as 'a.txt'; throws IOException when the parent could not be made and does not exist.
     */
    public static File ensureParentDir(String filePath) throws IOException {
        return mkdirsOrThrow(getParentDir(new File(filePath)));
    }

    /**
     * Null-tolerant wrapper so ensureParentDir never dereferences a missing parent.
     */
    private static File getParentDir(File file) {
        return file == null ? null : file.getParentFile();
    }

    /**
     * mkdirs returns false for a directory that already exists, so isDirectory is checked before
     * treating false as failure; a null dir is returned unchanged.
     */
    private static File mkdirsOrThrow(File dir) throws IOException {
        if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create directory '" + dir + "'.");
        }
        return dir;
    }

    /**
     * Returns FALSE for a missing file. BitmapFactory sets outWidth and outHeight to -1 when it
     * cannot decode the data, so any other value means the content was recognized as an image,
     * regardless of extension.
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
     * Decodes bounds only, so no pixel memory is allocated; outMimeType is null when the format
     * cannot be determined, for example for a missing or non-image file.
     */
    public static String getImageMimeType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType;
    }

    /**
     * Returns false when origin is missing or renameTo fails; the target's parent directory is not
     * created here, and an existing target may be replaced depending on the file system.
     */
    public static boolean renameFile(String origin, String target) {
        File originFile = new File(origin);
        if (!originFile.exists()) {
            return false;
        }

        File targetFile = new File(target);
        return originFile.renameTo(targetFile);
    }

    /**
     * A missing path counts as deleted. Children are removed depth-first, and the first one that
     * cannot be deleted stops the walk with false, leaving the rest in place. A directory that
     * cannot be listed goes straight to its own delete, which fails while it still has entries.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return true;
        }
        if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        File[] list = fileOrDirectory.listFiles();
        if (list != null) {
            for (File child : list) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Exceptions, including FileNotFoundException for a missing file, go to the caller. Text
     * passes through readStreamToString, so line endings become '\n' and a trailing newline is
     * added.
     */
    public static String readFileToString(File filePath) throws Exception {
        FileInputStream fis = new FileInputStream(filePath);
        String data = readStreamToString(fis);
        fis.close();
        return data;
    }

    /**
     * Null for an empty path, a missing file or a read error, which is printed rather than thrown;
     * callers cannot distinguish these cases from the return value.
     */
    public static String readFileContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String content = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            content = readStreamToString(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Decodes with the platform default charset, UTF-8 on Android, and rebuilds the text line by
     * line with '\n' after each line: 'a\r\nb' becomes 'a\nb\n', and an empty stream gives ''.
     * Closing the reader also closes the given stream.
     */
    public static String readStreamToString(InputStream fis) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Extracts an extension from a path or URL: cuts from the last '#', then from the last '?',
     * keeps what follows the last '/', and returns the text after the last dot only if that name
     * consists of letters, digits, '_', '.', '-', '(', ')', '%' and whitespace. Example:
     * 'dir/clip.MP4?t=1#a' gives 'MP4' with its case kept.
     */
    public static String getSafeFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String ext = path;
        int index = path.lastIndexOf('#');
        // Only an index above 0 triggers a cut, so a '#' or '?' as the very first character stays
        // part of the name and then fails the pattern.
        if (index > 0) {
            ext = ext.substring(0, index);
        }

        index = ext.lastIndexOf('?');
        if (index > 0) {
            ext = ext.substring(0, index);
        }

        index = ext.lastIndexOf('/');
        if (index >= 0) {
            ext = ext.substring(index + 1);
        }

        // Any character outside the allowed set, such as a non-ASCII letter or a colon, makes the
        // result '' rather than a partial extension.
        if (ext.isEmpty() || !Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%\\s]+", ext)) {
            return "";
        }

        index = ext.lastIndexOf('.');
        if (index >= 0) {
            return ext.substring(index + 1);
        }

        return "";
    }

    /**
     * Builds a file Uri directly from the path; getFileUri is the FileProvider content Uri
     * counterpart.
     */
    public static Uri stringToUri(String path) {
        return fileToUri(new File(path));
    }

    public static Uri fileToUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getFileUriFromPath(String path) {
        File file = new File(path);
        return getFileUri(file);
    }

    /**
     * Produces a content Uri through FileProvider with the MediaApplication instance and
     * getFileProviderAuthority; FileProvider throws IllegalArgumentException for a file outside
     * the roots configured for that authority.
     */
    public static Uri getFileUri(File file) {
        return FileProvider.getUriForFile(MediaApplication.getInstance2(), getFileProviderAuthority(), file);
    }

    /**
     * Splits at the last dot in the whole string: 'x.tar.gz' gives 'gz', or '.gz' with withDot,
     * and a trailing dot gives '' or '.'. An empty or dot-free path gives '' and never null, so
     * callers can call toLowerCase on the result.
     */
    public static String getFileExtension(String path, boolean withDot) {
        String ext = "";

        if (TextUtils.isEmpty(path)) {
            return ext;
        }

        int index = path.lastIndexOf('.');
        if (index < 0) {
            return ext;
        }

        ext = withDot ? path.substring(index) : path.substring(index + 1);
        return ext;
    }

    /**
     * The extension is lower-cased before the MimeTypeMap lookup, so 'PHOTO.JPG' maps the same as
     * 'photo.jpg'. Null for no extension or one MimeTypeMap does not know; the file is never
     * opened.
     */
    @Nullable
    public static String getMimeType(String path) {
        String ext = getFileExtension(path, false);
        if (!TextUtils.isEmpty(ext)) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        return null;
    }

    /**
     * Name after the last separator with its last extension removed: 'dir/clip.final.mp4' gives
     * 'clip.final'; null for an empty path.
     */
    public static String getFileBaseName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return stripExtension(getFileName(path, false));
    }

    /**
     * Removes the extension only when the last dot comes after the last separator: 'dir.v2/file'
     * stays whole while 'dir/file.txt' becomes 'dir/file'. With no separator the index is -1 and
     * any dot qualifies, and 'dir/.hidden' becomes 'dir/'.
     */
    @NonNull
    public static String stripExtensionFromPath(@NonNull final String path) {
        final int extPos = path.lastIndexOf('.');
        final int separatorPos = path.lastIndexOf(File.separatorChar);
        return (extPos > separatorPos) ? path.substring(0, extPos) : path;
    }

    /** Returns the path itself if it is free, else the first free "name_N.ext" variant. */
    @WorkerThread
    public static String getUniqueFilePath(@NonNull String path) {
        // Each probe is a file-system check, which is why this belongs off the main thread.
        // Example: with 'v.mp4' and 'v_1.mp4' present, 'v_1.mp4' is tried first and 'v_2.mp4'
        // returned; the counter is appended before the extension taken with its dot.
        if (!fileExists(path)) {
            return path;
        }
        String ext = getFileExtension(path, true);
        String basePath = stripExtensionFromPath(path);
        int index = 1;
        String candidate;
        do {
            candidate = basePath + "_" + index + ext;
            index++;
        } while (fileExists(candidate));
        return candidate;
    }

    /**
     * Cuts after the last File.separator; withSeparator keeps it: 'a/b.mp4' gives 'b.mp4' or
     * '/b.mp4'. A path without separators comes back unchanged, and null or empty gives null.
     */
    public static String getFileName(String path, boolean withSeparator) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        int index = path.lastIndexOf(File.separator);
        if (index >= 0) {
            path = withSeparator ? path.substring(index) : path.substring(index + 1);
        }
        return path;
    }

    /**
     * Removes from the last dot anywhere in the string, so getFileBaseName hands it a bare name;
     * 'archive.tar.gz' gives 'archive.tar' and '.nomedia' gives ''.
     */
    public static String stripExtension(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('.');
        if (index == -1) {
            return path;
        }

        return path.substring(0, index);
    }

    /**
     * -1 signals a missing file or empty path, which differs from the 0 of an existing empty file.
     */
    public static long getFileLength(String path) {
        return getFileLengthOr(path, -1);
    }

    /**
     * File.length is read only after exists, so defaultLength is returned for missing paths rather
     * than the 0 that length would report.
     */
    public static long getFileLengthOr(String path, long defaultLength) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.length();
            }
        }
        return defaultLength;
    }

    /**
     * True for directories as well as files; an empty or null path is false.
     */
    public static boolean fileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * Same walk as deleteRecursively but takes a path and returns false for an empty one; a
     * missing path still counts as deleted and a plain file is deleted directly.
     */
    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] list = file.listFiles();
        if (list != null) {
            for (File child : list) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Checks the extension through MimeTypeMap first and calls FileMimeUtil.getMimeType only when
     * that does not give an image type. The first check never reads the file, and a missing path
     * is not rejected here.
     */
    public static boolean isImageFile(String path) {
        boolean isImg = false;

        if (TextUtils.isEmpty(path)) {
            return isImg;
        }

        String mime = getMimeType(path);
        if (!TextUtils.isEmpty(mime) && mime.startsWith("image/")) {
            isImg = true;
        }

        if (!isImg) {
            mime = FileMimeUtil.getMimeType(path);
            if (!TextUtils.isEmpty(mime) && mime.startsWith("image/")) {
                isImg = true;
            }
        }

        return isImg;
    }

    /**
     * Any gif or webp that passes isImageFile counts, judged only by extension, whether or not the
     * file holds more than one frame; every other image type gives false.
     */
    public static boolean isAnimatedImage(String path) {
        boolean isGif = false;

        if (TextUtils.isEmpty(path)) {
            return isGif;
        }

        if (!isImageFile(path)) {
            return false;
        }

        String ext = getFileExtension(path, false).toLowerCase();
        if (!TextUtils.isEmpty(ext) && ("gif".equals(ext) || "webp".equals(ext))) {
            isGif = true;
        }

        return isGif;
    }

    /**
     * The path must exist; after that only its extension is judged through getMimeType, so content
     * is never inspected.
     */
    public static boolean isVideoFile(String path) {
        boolean isVideo = false;

        if (TextUtils.isEmpty(path)) {
            return isVideo;
        }

        // 判断是否是文件路径
        if (!fileExists(path)) {
            return false;
        }

        String mime = getMimeType(path);
        if (!TextUtils.isEmpty(mime) && mime.startsWith("video/")) {
            isVideo = true;
        }

        return isVideo;
    }

    /**
     * The file must exist. An image/svg+xml type from the extension is accepted, and failing that
     * the extensions svg, flowsvg and flowswitch, compared ignoring case.
     */
    public static boolean isSvgFile(String path) {
        boolean isSvg = false;

        if (TextUtils.isEmpty(path) || !fileExists(path)) {
            return false;
        }

        String mime = getMimeType(path);
        if (!TextUtils.isEmpty(mime) && mime.startsWith("image/svg+xml")) {
            isSvg = true;
        }

        if (!isSvg) {
            String ext = getFileExtension(path, false).toLowerCase();
            if (!TextUtils.isEmpty(ext)) {
                isSvg = ext.equals("svg") || ext.equals("flowsvg") || ext.equals("flowswitch");
            }
        }

        return isSvg;
    }

    /**
     * Opens the file with java.util.zip.ZipFile, which reads the archive's central directory, so
     * structurally valid archives pass whatever their extension; any exception, including for a
     * null or missing path, gives false.
     */
    public static boolean isZipFile(String path) {
        try {
            ZipFile zipFile = new ZipFile(path);
            try {
                zipFile.close();
            } catch (IOException e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Extension only, compared ignoring case; the file need not exist, and a null path gives false
     * because getFileExtension returns ''.
     */
    public static boolean isCubeFile(String path) {
        String ext = getFileExtension(path, false).toLowerCase();

        return !TextUtils.isEmpty(ext) && "cube".equals(ext);
    }

    /**
     * Extension-based, unlike isZipFile: true only where MimeTypeMap maps the extension to
     * application/zip; a null MIME type compares as false.
     */
    public static boolean isZipMime(String path) {
        String mime = getMimeType(path);
        return "application/zip".equalsIgnoreCase(mime);
    }

    /**
     * ttf or otf by extension, ignoring case; the file is not opened.
     */
    public static boolean isFontFile(String path) {
        String ext = getFileExtension(path, false).toLowerCase();

        return !TextUtils.isEmpty(ext) && ("ttf".equals(ext) || "otf".equals(ext));
    }

    /**
     * The name check is case-sensitive, so 'A.JSON' passes only through mime, which is compared to
     * the bare word 'json' rather than a full type like application/json and must not be null.
     */
    public static boolean isJsonFile(String fileName, String mime) {
        return fileName.endsWith(".json") || mime.equals("json");
    }

    /**
     * Accepts fp and fps extensions, ignoring case; existence is not checked.
     */
    public static boolean isFpFile(String path) {
        String ext = StoragePathUtils.getFileExtension(path, false).toLowerCase();
        return !TextUtils.isEmpty(ext) && ("fp".equals(ext) || "fps".equals(ext));
    }

    /**
     * Accepts flow and flows extensions, ignoring case; existence is not checked.
     */
    public static boolean isFlowFile(String path) {
        String ext = StoragePathUtils.getFileExtension(path, false).toLowerCase();

        return !TextUtils.isEmpty(ext) && ("flow".equals(ext) || "flows".equals(ext));
    }

    /**
     * Narrower than isSvgFile: only the flowsvg extension counts, and the file must exist.
     */
    public static boolean isFlowSvgFile(String path) {
        boolean is = false;

        if (TextUtils.isEmpty(path) || !StoragePathUtils.fileExists(path)) {
            return is;
        }

        String ext = StoragePathUtils.getFileExtension(path, false).toLowerCase();
        if (!TextUtils.isEmpty(ext)) {
            is = ext.equals("flowsvg");
        }

        return is;
    }

    /**
     * Only the flowswitch extension counts, and the file must exist.
     */
    public static boolean isFlowSwitchFile(String path) {
        boolean is = false;

        if (TextUtils.isEmpty(path) || !StoragePathUtils.fileExists(path)) {
            return is;
        }

        String ext = StoragePathUtils.getFileExtension(path, false).toLowerCase();
        if (!TextUtils.isEmpty(ext)) {
            is = ext.equals("flowswitch");
        }

        return is;
    }

    /**
     * 外部缓存路径，内部会创建文件夹
     */
    public static String getExternalCacheRoot(Context context) {
        File file;
        // Same fallback order as getFilesRootDir, applied to the cache directory;
        // getExternalCacheDir is null when shared storage is unavailable.
        if (context == null) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.fendevan.vlog" + File.separator + "cache");
        } else {
            file = context.getExternalCacheDir();
            if (file == null) {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator +
                        "data" + File.separator + context.getPackageName() + File.separator + "cache");
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Only the cache root is created; the json file itself is not.
     */
    public static String getEditorModelPath(Context context) {
        return getExternalCacheRoot(context) + File.separator + "editor_model.json";
    }

    /**
     * Created on each call through ensureDir, unlike getLogDir, which only returns a path.
     */
    public static String getLayerDir(Context context) {
        String dir = getExternalCacheRoot(context) + File.separator + ".layer";
        ensureDir(dir);
        return dir;
    }

    /**
     * Does not create the directory; getVlogNowLogPath does before handing out the file path.
     */
    public static String getLogDir(Context context) {
        return getExternalCacheRoot(context) + File.separator + ".log";
    }

    /**
     * Returns the log file path inside getLogDir after making sure the directory exists; the file
     * itself is not created.
     */
    public static String getVlogNowLogPath(Context context) {
        String dir = getLogDir(context);
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dir + File.separator + "vlognow.log";
    }

    /**
     * Under the files root, created when missing.
     */
    public static String getAiDir(Context context)
    {
        String dir = getFilesRootDir(context) + File.separator + "ai";
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Separate from getAiDir, also under the files root and created when missing.
     */
    public static String getAiCacheDir(Context context)
    {
        String dir = getFilesRootDir(context) + File.separator + "ai_cache";
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Another sibling under the files root, created when missing.
     */
    public static String getAiVendorDir(Context context)
    {
        String dir = getFilesRootDir(context) + File.separator + "aiVendor";
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * With a Context, getExternalFilesDir('.backup_cache') returns a subdirectory of the files
     * directory and creates it; the two hand-built fallbacks place .backup_cache directly under
     * the package directory instead.
     */
    public static String getBackupCacheDir(Context context) {
        File file;
        if (context == null) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.fendevan.vlog" + File.separator + ".backup_cache");
        } else {
            file = context.getExternalFilesDir(".backup_cache");
            if (file == null) {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() +
                        File.separator + ".backup_cache");
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * id becomes a directory name: 7 gives <files root>/.showcase/7, created on each call.
     */
    public static String getShowcaseDir(Context context, int id)
    {
        String dir = getFilesRootDir(context) + File.separator + ".showcase" + File.separator + id;
        ensureDir(dir);
        return dir;
    }

    public static String getNewBeatsDir(Context context) {
        String dir = getFilesRootDir(context) + File.separator + ".new_beats";
        ensureDir(dir);
        return dir;
    }

    public static String getBigDataCacheDir(Context context) {
        String dir = getFilesRootDir(context) + File.separator + ".bigdata_cache";
        ensureDir(dir);
        return dir;
    }

    /**
     * A failed mkdirs is ignored and nothing is returned; ensureDirExists is the variant that
     * reports the outcome.
     */
    public static void ensureDir(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Joins name onto parentDir and creates the result, including parentDir when it is missing.
     */
    public static String getChildDir(String parentDir, String name) {
        String dir = parentDir + File.separator + name;
        ensureDir(dir);
        return dir;
    }

    /**
     * Falls back to internal files storage, not the hand-built external path getFilesRootDir uses,
     * so the directory's location depends on whether external storage is available at call time.
     */
    @Deprecated
    public static String getDraftsDir(Context context)
    {
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            f = context.getFilesDir();
        }
        File ret = new File(f.getAbsolutePath() + File.separator + ".drafts");
        if (!ret.exists()) {
            ret.mkdirs();
        }
        return ret.getAbsolutePath();
    }

    /**
     * Same external-then-internal fallback as getDraftsDir; the directory is created through
     * ensureDir.
     */
    public static String getServerDownloadFontsDir(Context context)
    {
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            f = context.getFilesDir();
        }
        String path = f.getAbsolutePath();
        String dir = path + File.separator + ".server_download_official_fonts";
        ensureDir(dir);
        return dir;
    }

    /**
     * Several JSON paths share the .fonts directory under the external files root, or internal
     * files when that is unavailable; each getter creates the directory but not the file.
     */
    public static String getAddedColorPath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "added_color.json";
    }

    /**
     * Same .fonts directory as getAddedColorPath, different file name.
     */
    public static String getAddedTextColorThemePath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "added_text_color_theme.json";
    }

    /**
     * A separate file from getAddedTextColorThemePath in the same .fonts directory, so both can
     * exist side by side.
     */
    public static String getAddedTextColorThemeV2Path(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "added_text_color_theme_v2.json";
    }

    /**
     * Same .fonts directory; the json file is not created.
     */
    @Deprecated
    public static String getImportedFontJsonPath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "imported.json";
    }

    /**
     * Same .fonts directory; the json file is not created.
     */
    @Deprecated
    public static String getDefaultCnPath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "defaultCn.json";
    }

    /**
     * Same .fonts directory; the json file is not created.
     */
    @Deprecated
    public static String getDefaultEnPath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".fonts";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + "defaultEn.json";
    }

    /**
     * Pure string join; assetDir is neither checked nor created.
     */
    @Deprecated
    public static String getSortInfoPath(String assetDir) {
        return assetDir + File.separator + "sort_info.json";
    }

    /**
     * Pure string join; assetDir is neither checked nor created.
     */
    public static String getPacksJsonPath(String assetDir) {
        return assetDir + File.separator + "packs.json";
    }

    /**
     * Not created here, unlike getImportedFontFile, which makes the same directory before
     * returning a child path.
     */
    public static String getImportedFontsDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".imported_fonts";
    }

    /**
     * The directory is created; fontName is appended as given and the file is not created.
     */
    public static String getImportedFontFile(Context context, String fontName) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".imported_fonts";
        File dir = new File(dirPath);
        if (!dir.exists()) {
          dir.mkdirs();
        }
        return dirPath + File.separator + fontName;
    }

    /**
     * Path only; the directory is not created.
     */
    public static String getImportedProjectDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".imported_project";
    }

    /**
     * Path only; getTemporaryTemplateDir builds a subdirectory beneath it.
     */
    public static String getImportedTemplateDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".imported_template";
    }

    /**
     * Path only; the directory is not created.
     */
    public static String getBackgroundSvgDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path = null;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".background_svg";
    }

    /**
     * getLutDir creates the lut root, then the .imported_lut_bitmap subdirectory is made; the file
     * itself is not.
     */
    public static String getImportedLutBitmapFile(Context context, String fileName) {
        String baseDir = getLutDir(context);
        String dirPath = baseDir + File.separator + ".imported_lut_bitmap";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Creates the same directory getImportedLutRootDir only names.
     */
    public static String getImportedLutFile(Context context, String fileName) {
        String baseDir = getLutDir(context);
        String dirPath = baseDir + File.separator + ".imported_lut";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Under the files root, created through ensureDir.
     */
    public static String getRxCacheDir(Context context) {
        String dirPath = getFilesRootDir(context) + File.separator + ".rx_cache";
        ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Despite the name, an existing file is deleted and recreated empty; a missing file is created
     * after making its parent. Returns true only when a new file ends up created, and an
     * IOException gives false. The path must include a parent directory, since getParentFile is
     * dereferenced.
     */
    public static boolean createFileIfMissing(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.delete() && file.createNewFile();
            }
            File parentDir = file.getParentFile();
            if (parentDir.exists()) {
                return file.createNewFile();
            } else {
                return parentDir.mkdirs() && file.createNewFile();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes any existing file, recreates it through createFileIfMissing and writes body in one
     * call. The outcomes of the delete and create steps are only logged through Logger.d; the
     * return value reflects just whether opening and writing succeeded.
     */
    public static boolean writeBytesToFile(String path , byte[] body) {
        File file = new File(path);

        if (file.exists()) {
            boolean isDelete = file.delete();
            Logger.d("writeBytesToFile " + isDelete);
        }

        boolean isOk = createFileIfMissing(path);
        Logger.d("mkdirsAndCreateFile " + isOk);
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(body);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Reached on the error path, where the stream was not yet closed; exceptions from this
            // second flush and close are ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {

                }
            }
        }

        return true;
    }

    /**
     * Writes data to filePath + '.tmp', then deletes the old file and renames the temp file onto
     * it, so the old content stays intact until the new text is fully written. Errors are printed,
     * not returned, so callers cannot tell whether the file was replaced. FileWriter uses the
     * platform default charset.
     */
    public static void writeStringToFile(String filePath, String data) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);

        String tempFilePath = filePath + ".tmp";
        File tempFile = new File(tempFilePath);

        // createFileIfMissing empties any leftover .tmp from an earlier run before writing starts.
        createFileIfMissing(tempFilePath);

        FileWriter writer = null;
        try {
            writer = new FileWriter(tempFile);
            writer.write(data);
            writer.flush();
            writer.close();
            // Nulling the writer after a successful close keeps the finally block from touching a
            // closed writer.
            writer = null;
            if (file.exists()) {
                file.delete();
            }

            tempFile.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    try {
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Cache-based, falling back to internal cache; created on each call.
     */
    public static String getTempCopyDraftBriefDir(Context context) {
        File externalDir = context.getExternalCacheDir();
        File file = externalDir;
        if (externalDir == null) {
            file = context.getCacheDir();
        }
        String path = file.getAbsolutePath() + File.separator + ".temp_copy_draft_brief";
        ensureDir(path);
        return path;
    }

    /**
     * Same cache-based fallback as getTempCopyDraftBriefDir, different directory name.
     */
    public static String getTempGenerateImportFileDir(Context context) {
        File externalDir = context.getExternalCacheDir();
        File file = externalDir;
        if (externalDir == null) {
            file = context.getCacheDir();
        }
        String path = file.getAbsolutePath() + File.separator + ".temp_generate_import_file";
        ensureDir(path);
        return path;
    }

    /**
     * Always in internal storage, independent of external storage availability.
     */
    public static String getDraftsRootDir(Context context) {

        String path = context.getFilesDir().getAbsolutePath() + File.separator + "drafts";
        ensureDir(path);
        return path;
    }

    /**
     * Under the files root, created on each call.
     */
    public static String getTempDraftBriefDir(Context context) {

        String path = getFilesRootDir(context) + File.separator + ".temp_draft_brief";
        ensureDir(path);
        return path;
    }

    /**
     * Under the files root; getTranscodeOutputPath builds file names for a directory like this.
     */
    public static String getTranscodeVideoDir(Context context) {
        String path = getFilesRootDir(context) + File.separator + ".transcode_video";
        ensureDir(path);
        return path;
    }

    /**
     * Keys the output by the Md5Utils string of the source's file name, taken with its leading
     * separator, plus the source length. Example: '/a/clip.mov' and '/b/clip.mov', both 5000
     * bytes, map to the same '<key>_5000.mp4'. A missing source gives length -1; an empty path
     * gives null.
     */
    public static String getTranscodeOutputPath(String dir, String sourcePath) {
        String name = getFileName(sourcePath, true);
        if (name == null) {
            return null;
        }
        String key = Md5Utils.md5OfString(name);
        return dir + File.separator + key + "_" + getFileLength(sourcePath) + ".mp4";
    }

    /**
     * Cache-based temporary media directory, created on each call.
     */
    public static String getTempMediaDir(Context context) {
        File externalDir = context.getExternalCacheDir();
        File file = externalDir;
        if (externalDir == null) {
            file = context.getCacheDir();
        }
        String path = file.getAbsolutePath() + File.separator + ".temp_media";
        ensureDir(path);
        return path;
    }

    /**
     * Each call wipes the directory and recreates it empty, so a path returned earlier loses its
     * contents when this is called again.
     */
    public static String getTempDraftDir(Context context)
    {
        File filesDir = context.getFilesDir();
        File tempDir = new File(filesDir.getAbsolutePath() + File.separator + ".temp_draft");
        deleteRecursively(tempDir);
        tempDir.mkdirs();
        return tempDir.getAbsolutePath();
    }

    /**
     * Cache-based, created on each call.
     */
    public static String getCurrentCreateProjectDir(Context context)
    {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String dir = cacheDir.getAbsolutePath() + File.separator + ".current_create_project";
        ensureDir(dir);
        return dir;
    }

    /**
     * Path only; getVntFile, getCurrentCreateTemplateFile and getDraftDir create it when they
     * build paths inside it.
     */
    public static String getCurrentCreateTemplateDir(Context context)
    {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + ".current_create_template";
    }

    /**
     * Path only; the directory is not created.
     */
    public static String getCurrentShareTemplateDir(Context context)
    {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + ".current_share_template";
    }

    /**
     * Under the files root, created on each call.
     */
    public static String getPlaceholderDir(Context context)
    {
        String dir = getFilesRootDir(context) + File.separator + ".placeholder";
        ensureDir(dir);
        return dir;
    }

    /**
     * Path only; the directory is not created.
     */
    public static String getMusicDir(Context context)
    {
        return getFilesRootDir(context) + File.separator + ".music";
    }

    /**
     * Under the files root, created when missing.
     */
    public static String getTransitionsDir(Context context) {
        String dir = getFilesRootDir(context) + File.separator + "transitions";
        File f = new File(dir);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Pure string join; jsonPath is treated as a directory.
     */
    public static String getFillTemplateMetadataPath(String jsonPath)
    {
        return jsonPath + File.separator + "FillTemplateMetadata.json";
    }

    /**
     * External files root or internal files, with .imported_stickers created when missing.
     */
    public static String getImportedStickersDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".imported_stickers";
        File f = new File(dirPath);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates the temp subdirectory and, through mkdirs, .imported_stickers above it.
     */
    public static String getImportedStickersTempDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        String dirPath = path + File.separator + ".imported_stickers" + File.separator + "temp";
        File f = new File(dirPath);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return dirPath;
    }

    /**
     * filePath is treated as a directory and created, so the returned path is a directory;
     * getMaterialFilePath builds a file name inside it.
     */
    public static String getMaterialFile(Context context, String filePath) {
        String prefix = getFilesRootDir(context);
        String dir = prefix + File.separator + ".material" + File.separator + filePath;
        ensureDir(dir);
        return dir;
    }

    /**
     * Example: dirName 'stickers', name 'a', ext 'png' give <files root>/.material/stickers/a.png,
     * with the stickers directory created.
     */
    public static String getMaterialFilePath(Context context, String dirName, String name, String ext) {
        return getMaterialFile(context, dirName) + File.separator + name + "." + ext;
    }

    /**
     * A fixed subdirectory of .material under the files root, created on each call.
     */
    public static String getMelsaVexDir(Context context)
    {
        String prefix = getFilesRootDir(context);
        String dir = prefix + File.separator + ".material" + File.separator + ".melsavex";
        ensureDir(dir);
        return dir;
    }

    /**
     * Creates .transitions under the files root and returns the path of the mp4 inside it; the
     * file itself is not created.
     */
    public static String getSmallTransitionPath(Context context)
    {
        String prefix = getFilesRootDir(context);
        String dir = prefix + File.separator + ".transitions";
        File subDir = new File(dir);
        if (!subDir.exists())
        {
            subDir.mkdirs();
        }
        return dir + File.separator + "small_transition.mp4";
    }

  /**
   * Path only; the directory is not created.
   */
  public static String getGradientSvgDir(Context context)
  {
    File externalDir = context.getExternalFilesDir(null);
    String path = null;
    if (externalDir != null) {
      path = externalDir.getAbsolutePath();
    } else {
      path = context.getFilesDir().getAbsolutePath();
    }
    return path + File.separator + ".gradient_svg";
  }

  /**
   * Resolves from getExternalFilesDir directly rather than getFilesRootDir, so without external
   * storage it lands under internal files. Only .material is created, not any directory named in
   * filePath; suffix is appended with no separator, so 'x' and '.json' give '.material/x.json'.
   */
  public static String getMaterialFileWithSuffix(Context context, String filePath, @Nullable String suffix) {
        File externalDir = context.getExternalFilesDir(null);
        File baseDir;
        if (externalDir != null) {
            baseDir = externalDir;
        } else {
            baseDir = context.getFilesDir();
        }
        File materialRoot = new File(baseDir.getAbsolutePath() + File.separator + ".material");
        if (!materialRoot.exists()) {
            materialRoot.mkdirs();
        }
        return materialRoot.getAbsolutePath() + File.separator + filePath + ((suffix == null) ? "" : suffix);
    }

    /**
     * Example: resId 'r1' gives <files root>/.fx/r1/asset, created with every missing parent.
     */
    public static String getFxAssetExtractDir(Context context, String resId) {
        String prefix = getFilesRootDir(context);
        String dir = prefix + File.separator + ".fx" + File.separator + resId + File.separator + "asset";
        ensureDir(dir);
        return dir;
    }

    /**
     * Nested under getDownloadDir; both levels are created by mkdirs.
     */
    public static String getGiphyStickerDir(Context context) {

        String downloadDir = getDownloadDir(context);
        String dir = downloadDir + File.separator + ".sticker" + File.separator + ".giphy";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

  /**
   * filePath is created as a directory whenever nothing exists at that path.
   */
  public static String getCustomFilterFile(Context context, String filePath) {
        String prefix = getFilesRootDir(context);
        String filterFolder = prefix + File.separator + ".custom_filter";
        String dir = filterFolder + File.separator + filePath;
        boolean isExists = fileExists(dir);
        if (!isExists) {
            ensureDir(dir);
        }
    return dir;
  }

    /**
     * ensureDirExists already calls mkdirs, so ensureDir runs a second attempt only after that
     * failed.
     */
    public static String getDownloadOnlineFilterFile(Context context, String filePath) {
        String prefix = getFilesRootDir(context);
        String dir = prefix + File.separator + ".download_online_filter" + File.separator + filePath;
        if (!ensureDirExists(dir)) {
            ensureDir(dir);
        }
        return dir;
    }

    /**
     * Path only; the directory is not created.
     */
    public static String getImportCustomFilterDir(Context context) {
        String prefix = getFilesRootDir(context);
        return prefix + File.separator + ".import_custom_filter";
    }

    /**
     * With a Context this is the Download subdirectory of the app's external files directory; the
     * hand-built fallbacks use a 'download' directory directly under the package directory
     * instead.
     */
    public static String getDownloadDir(Context context) {
        File file;
        if (context == null) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.fendevan.vlog" + File.separator + "download");
        } else {
            file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file == null) {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() +
                        File.separator + "download");
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Creates nothing; null only if getCacheRoot gives null.
     */
    public static String getCacheFilePath(Context context, String fileName) {
        File cacheDir = getCacheRoot(context);
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, fileName).getAbsolutePath();
    }

    /**
     * Prefers external cache and falls back to internal cache.
     */
    private static File getCacheRoot(Context context) {
        File externalDir = context.getExternalCacheDir();
        return externalDir != null ? externalDir : context.getCacheDir();
    }

    /**
     * A plain string prefix test against the absolute cache root, with no path normalization, so
     * relative paths never match.
     */
    public static boolean isInCacheDir(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File cacheDir = getCacheRoot(context);
        if (cacheDir == null) {
            return false;
        }
        return path.startsWith(cacheDir.getAbsolutePath());
    }

    /**
     * Under the download directory, created when missing.
     */
    public static String getDownloadTemplatesDir(Context context) {
        String path = getDownloadDir(context) + File.separator + ".templates";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * Same child name as getDownloadTemplatesDir but under the files root, so the two are separate
     * directories.
     */
    public static String getFilesTemplatesDir(Context context) {
        String path = getFilesRootDir(context) + File.separator + ".templates";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * mkdirs runs each call; its false result for an existing directory is ignored.
     */
    public static String getCoverTempDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File coverDir = new File(cacheDir, ".cover_temp");
        coverDir.mkdirs();
        return coverDir.getAbsolutePath();
    }

    /**
     * Path only, inside the imported template directory; nothing is created.
     */
    public static String getTemporaryTemplateDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".imported_template" + File.separator + "temporary";
    }

    /**
     * folder is appended as given; nothing is created.
     */
    public static String getUseTemplatePath(Context context, String folder) {
        File externalDir = context.getExternalFilesDir(null);
        String path;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".use_template" + File.separator + folder;
    }

    /**
     * Path only; getCreatedTemplateFile creates it.
     */
    public static String getCreatedTemplateDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String path = null;
        if (externalDir != null) {
            path = externalDir.getAbsolutePath();
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path + File.separator + ".created_template";
    }

    /**
     * Creates the directory from getCreatedTemplateDir before returning the child path.
     */
    public static String getCreatedTemplateFile(Context context, String name) {
        String dirPath = getCreatedTemplateDir(context);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dirPath + File.separator + name;
    }

    /**
     * '.vnt' is appended to name; this call creates the directory that getCurrentCreateTemplateDir
     * only names.
     */
    public static String getVntFile(Context context, String name) {
        String dirPath = getCurrentCreateTemplateDir(context);
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirPath + File.separator + name + ".vnt";
    }

    /**
     * Same directory as getVntFile, with fileName used verbatim.
     */
    public static String getCurrentCreateTemplateFile(Context context, String fileName) {
        String dirPath = getCurrentCreateTemplateDir(context);
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Creates the draft subdirectory, and its parent through mkdirs.
     */
    public static String getDraftDir(Context context) {
        String dirPath = getCurrentCreateTemplateDir(context) + File.separator + "draft";
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirPath;
    }

    /**
     * Two existing files with equal base names and lengths count as the same, with no content
     * comparison: 'a/x.png' and 'b/x.png' of 10 bytes each match.
     */
    public static boolean isSameFile(String path1, String path2) {
        File file1 = new File(path1);
        File file2 = new File(path2);
        return file1.exists() && file2.exists()
                && file1.getName().equals(file2.getName())
                && file1.length() == file2.length();
    }

    /**
     * Seeds cover.jpg from the asset cover/cover.jpg on first use; overWrite true does not stop
     * the copy because the file is known to be missing here. The copy result is not checked and
     * the path is returned either way.
     */
    public static String getCoverJpgPath(Context context) {
        String coverPath = getFilesRootDir(context) + File.separator + "cover.jpg";
        if (!StoragePathUtils.fileExists(coverPath)) {
            StoragePathUtils.copyAssetFile(context, "cover/cover.jpg", coverPath, true);
        }
        return coverPath;
    }

    /**
     * name is created as a directory inside .cloud under the download directory.
     */
    public static String getCloudFilePath(Context context, String name) {
        String dir = getDownloadDir(context) + File.separator + ".cloud" + File.separator + name;
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Under the download directory, created when missing.
     */
    public static String getLibraryDir(Context context)
    {
        String dir = getDownloadDir(context) + File.separator + ".library";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Under the files root, created when missing; the imported LUT paths are built on top of it.
     */
    public static String getLutDir(Context context)
    {
        String dir = getFilesRootDir(context) + File.separator + ".lut";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * Same path as the directory getImportedLutFile creates, but only named here.
     */
    public static String getImportedLutRootDir(Context context) {
        String lutDIr = getLutDir(context);
        return lutDIr + File.separator + ".imported_lut";
    }

    /**
     * Resolved through the MediaApplication instance. The category directory is not created.
     */
    public static String getLibraryFile(String category, String fileName)
    {
        return getLibraryDir(MediaApplication.getInstance2()) + File.separator + category + File.separator + fileName;
    }

    /**
     * Example: 'a.json' gives <download dir>/.library/default/a.json.
     */
    public static String getDefaultLibraryFile(String fileName)
    {
        return getLibraryFile("default", fileName);
    }

    /**
     * Under the download directory, created when missing.
     */
    public static String getTextTemplateDir(Context context)
    {
        String dir = getDownloadDir(context) + File.separator + ".text_template";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * mkdirs creates fileName as a directory, so the returned path exists as a directory rather
     * than a file.
     */
    public static String getBackupCacheFile(Context context, String fileName) {
        String dir = getBackupCacheDir(context) + File.separator + fileName;
        File f = new File(dir);
        if (!f.exists()){
            f.mkdirs();
        }
        return dir;
    }

  /**
   * vncube extension only, ignoring case; existence is not checked.
   */
  public static boolean isVncubeFile(String path) {
        String ext = getFileExtension(path, false).toLowerCase();

        return !TextUtils.isEmpty(ext) && "vncube".equals(ext);
    }

    /**
     * vnt or vnts extension, ignoring case; existence is not checked.
     */
    public static boolean isVntFile(String path) {
        String ext = getFileExtension(path, false).toLowerCase();

        return !TextUtils.isEmpty(ext) && ("vnt".equals(ext) || "vnts".equals(ext));
    }

    /**
     * Under the files root, created on each call.
     */
    public static String getTempImageExportDir(Context context) {
        String dir = getFilesRootDir(context) + File.separator + ".temp_image_export";
        ensureDir(dir);
        return dir;
    }

    /**
     * True when the path already exists, even as a regular file, or when mkdirs creates it.
     */
    public static boolean ensureDirExists(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * Under the files root, created on each call.
     */
    public static String getSvgColorRatioSortDir(Context context) {
        String dir = getFilesRootDir(context) + File.separator + ".svg_color_ratio_sort_list";
        ensureDir(dir);
        return dir;
    }

    /**
     * getSvgColorRatioSortDir already creates the directory; hash is used verbatim as the json
     * file's base name.
     */
    public static String getSvgColorRatioSortFile(Context context, String hash) {
        String sortFolder = getSvgColorRatioSortDir(context);
        ensureDir(sortFolder);
        return sortFolder + File.separator + hash + ".json";
    }

    /**
     * Sums the lengths of all regular files below dir, recursing into subdirectories; directory
     * entries add nothing themselves. Null, missing or non-directory input gives 0, and an
     * exception is printed and ends the sum with what was counted so far.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return size;
        }

        try {
            File[] flist = dir.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size += getDirectorySize(flist[i]);
                    } else {
                        size += flist[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
