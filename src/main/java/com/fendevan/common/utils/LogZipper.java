/*
 * Packs the regular files of the app's log directory into one timestamped zip and returns the
 * result as an RxJava Single. zipLogs and zipLogsToPath run the same steps: remove zips left from
 * earlier runs, collect the files, optionally only those named in a white list, and let zipFiles
 * write the archive on the computation scheduler. When nothing is collected or zipping fails,
 * zipLogs falls back to the file at getVlogNowLogPath, while zipLogsToPath gives a path string
 * that is empty when no existing file results.
 */
package com.fendevan.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import media.FileUtils;
import app.permission.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public class LogZipper {
    public static long maxZipSize = 5 * 1024 * 1024; // 5Mb

    /**
     * Zip multiple files into one
     * @param files files
     * @param outputFilePath path
     */
    private static Observable<File> zipFiles(List<File> files,
            String outputFilePath) {
        final File outputFile = new File(outputFilePath);
        // fromCallable defers the work until subscription and subscribeOn runs it on the
        // computation scheduler; each subscription writes the same output file again.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(outputFile);
                    CheckedOutputStream checkedOutputStream = new CheckedOutputStream(output,
                            new CRC32());
                    ZipOutputStream zipOutputStream = new ZipOutputStream(checkedOutputStream);
                    for (File file : files) {
                        ZipUtils.addToZip(file, zipOutputStream, "");
                    }
                    // Closing the zip stream writes the archive's closing records and closes the
                    // wrapped streams; the finally block covers the case where zipping throws
                    // before this line.
                    zipOutputStream.close();
                } catch (Exception e) {
                    // Rethrowing makes the Observable emit an error, which the callers replace
                    // with their fallback result.
                    throw new RuntimeException(e);
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
                return outputFile;
            }
        })
        .subscribeOn(Schedulers.computation());
    }

    /**
     * Zip files
     *
     * @param context Context
     * @return file path
     */
    public static Single<File> zipLogs(Context context, @Nullable Set<String> whiteList) {
        if (context == null) {
            // Without a context the fallback path is asked for with null.
            return Single.just(new File(FileUtils.getVlogNowLogPath(null)));
        }
        String logDirPath = FileUtils.getLogDir(context);
        File logDir = new File(logDirPath);
        if (logDir.exists() && logDir.isDirectory()) {
            // Zips from earlier runs are removed first; otherwise the collect step below, which
            // takes every regular file when there is no white list, would pack them into the new
            // archive.
            final File[] deteleLogFiles = logDir.listFiles();
            if (deteleLogFiles != null && deteleLogFiles.length != 0) {
                for (File logFile : deteleLogFiles) {
                    if (FileUtils.isZipFile(logFile.getAbsolutePath())) {
                        FileUtils.deleteRecursively(logFile);
                    }
                }
            }
        }
        // The directory is listed again so the deleted archives are absent from the new listing.
        if (logDir.exists() && logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            List<File> zipFiles = new ArrayList<>();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        // A null white list takes every regular file; otherwise only exact
                        // file-name matches, such as a listed "app.log", are kept. Subdirectories
                        // are never taken.
                        if (whiteList == null) {
                            zipFiles.add(file);
                        } else {
                            if (whiteList.contains(file.getName())) {
                                zipFiles.add(file);
                            }
                        }
                    }
                }
            }
            if (!zipFiles.isEmpty()) {
                // The zip name is appended to logDirPath with no separator added, and the current
                // time in milliseconds keeps names apart.
                String zipFilePath = logDirPath + "fr_logs_" + System.currentTimeMillis() + ".zip";
                File zipFile = new File(zipFilePath);
                return zipFiles(zipFiles, zipFile.getAbsolutePath())
                        .singleOrError()
                        .onErrorResumeNext(Single.just(new File(FileUtils.getVlogNowLogPath(context))));
            } else {
                return Single.just(new File(FileUtils.getVlogNowLogPath(context)));
            }
        } else {
            return Single.just(new File(FileUtils.getVlogNowLogPath(context)));
        }
    }

    /**
     * Zip files
     *
     * @param whiteList file list
     * @return file path
     */
    public static Single<String> zipLogsToPath(Context context, @Nullable Set<String> whiteList) {
        if (context == null) {
            // Unlike zipLogs, each no-result case here yields an empty string rather than a
            // fallback file.
            return Single.just("");
        }
        String logDirPath = FileUtils.getLogDir(context);
        File logDir = new File(logDirPath);
        if (logDir.exists() && logDir.isDirectory()) {
            final File[] deteleLogFiles = logDir.listFiles();
            if (deteleLogFiles != null && deteleLogFiles.length != 0) {
                for (File logFile : deteleLogFiles) {
                    if (FileUtils.isZipFile(logFile.getAbsolutePath())) {
                        FileUtils.deleteRecursively(logFile);
                    }
                }
            }
        }
        if (logDir.exists() && logDir.isDirectory()) {
            final File[] files = logDir.listFiles();
            List<File> zipFiles = new ArrayList<>();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        if (whiteList == null) {
                            zipFiles.add(file);
                        } else {
                            if (whiteList.contains(file.getName())) {
                                zipFiles.add(file);
                            }
                        }
                    }
                }
            }
            if (!zipFiles.isEmpty()) {
                String zipFilePath = logDirPath + "fr_logs_" + System.currentTimeMillis() + ".zip";
                File zipFile = new File(zipFilePath);
                return zipFiles(zipFiles, zipFile.getAbsolutePath())
                        .singleOrError()
                        .onErrorResumeNext(Single.just(new File(FileUtils.getVlogNowLogPath(context)))).map(
                                file -> toAbsolutePath(file));
            } else {
                return Single.just("");
            }
        }
        return Single.just("");
    }

    private static String toAbsolutePath(File file) throws Exception {
        return file != null && file.exists() ? file.getAbsolutePath() : "";
    }
}
