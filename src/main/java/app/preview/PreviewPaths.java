package app.preview;

import android.content.Context;

import media.FileUtils;
import app.permission.Md5Utils;

import java.io.File;

/**
 * Utility class for generating preview video file paths.
 */
public class PreviewPaths {

    /**
     * Get the directory path for preview videos
     * @param context Android context
     * @return Absolute path to preview directory, or null on error
     */
    public static String getPreviewDirectory(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so callers must be
        // ready for a null directory.
        File videoFileDownloadDir = context.getExternalFilesDir(null);
        if (videoFileDownloadDir == null) {
            return null;
        }

        File previewDir = new File(videoFileDownloadDir, ".previewvideos");
        if (!previewDir.exists()) {
            // The path is returned whether or not mkdirs succeeded.
            previewDir.mkdirs();
        }

        return previewDir.getAbsolutePath();
    }

    /**
     * Get the full path to a preview video file
     * @param context Android context
     * @param filePath Original resource file path
     * @param createDir If true, create the directory if it doesn't exist
     * @return Full path to preview video, or null on error
     */
    public static String getPreviewVideoPath(Context context, String filePath, boolean createDir) {
        // No path is built for a source file that does not exist; the caller gets null instead.
        if (!FileUtils.fileExists(filePath)) {
            return null;
        }

        File videoFileDownloadDir = context.getExternalFilesDir(null);
        if (videoFileDownloadDir == null) {
            return null;
        }

        // This folder name must match the one in getPreviewDirectory so both methods resolve to
        // the same place.
        File previewDir = new File(videoFileDownloadDir, ".previewvideos");
        if (createDir && !previewDir.exists()) {
            previewDir.mkdirs();
        }

        String fileName = FileUtils.getFileName(filePath, true);
        if (fileName == null) {
            return null;
        }

        // The key is built from the file name and size only, not the folder. For example, a
        // 2048-byte "clip.mp4" gives "<md5 of name>_2048.mp4", so same-named files of equal size
        // share one preview.
        String sdFileNameMD5 = Md5Utils.md5OfString(fileName);
        return previewDir.getAbsolutePath() + File.separator +
                sdFileNameMD5 + "_" + FileUtils.getFileSize(filePath) + ".mp4";
    }

    /**
     * Build preview video path from pre-computed directory and file path
     * @param previewDirPath Pre-computed preview directory path
     * @param filePath Original resource file path
     * @return Full path to preview video, or null on error
     */
    public static String buildPreviewVideoPath(String previewDirPath, String filePath) {
        if (!FileUtils.fileExists(filePath)) {
            return null;
        }

        String fileName = FileUtils.getFileName(filePath, true);
        if (fileName == null) {
            return null;
        }

        String sdFileNameMD5 = Md5Utils.md5OfString(fileName);
        // Keep this format identical to getPreviewVideoPath so a precomputed directory yields the
        // same file name.
        return previewDirPath + File.separator +
                sdFileNameMD5 + "_" + FileUtils.getFileSize(filePath) + ".mp4";
    }

}
