/*
 * Packs files from the app's log directory into a zip archive. When a context is given, both
 * public methods first delete any zip archives in that folder. They then list it again and pick
 * regular files: all of them, or only those whose names are in the given set. If any match, the
 * zip Observable from zipFiles is chained through f0 and v to a Single of the current log file
 * from StoragePathUtils. collectLogPath then turns that file into a path string.
 */
package com.fendevan.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fendevan.core.util.StoragePathUtils;

import app.anim.ZipExtractor;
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

public class LogArchiver {

  public static long maxZipSize = 5 * 1024 * 1024;

  /**
   * Nothing is written until subscription, because fromCallable defers the call. Each file is
   * added with ZipExtractor.addFileToZip using an empty entry prefix, and any failure is rethrown
   * as a RuntimeException.
   */
  private static Observable<File> zipFiles(final List<File> files, String zipFilePath) {
    final File zipFile = new File(zipFilePath);

    return Observable.fromCallable(
            new Callable<File>() {
              @Override
              public File call() throws Exception {
                FileOutputStream dest = null;
                try {
                  dest = new FileOutputStream(zipFile);
                  CheckedOutputStream checksum = new CheckedOutputStream(dest, new CRC32());
                  ZipOutputStream out = new ZipOutputStream(checksum);

                  for (File file : files) {
                    ZipExtractor.addFileToZip(file, out, "");
                  }
                  // Closing the zip stream writes the archive's central directory, so it must
                  // happen before the file is returned.
                  out.close();
                  return zipFile;
                } catch (Exception ex) {
                  throw new RuntimeException(ex);
                } finally {
                  // Closes the file stream when writing failed partway. After a successful
                  // out.close() this second close does nothing.
                  if (dest != null) {
                    dest.close();
                  }
                }
              }
            })
        .i0(Schedulers.a());
  }

  /**
   * A null context skips the folder entirely and returns the log file for a null context. A null
   * logFiles set selects every regular file, and subdirectories are never included. With no
   * matching files, the current log file is returned without zipping.
   */
  public static Single<File> collectLogs(Context context, @Nullable Set<String> logFiles) {
    if (context == null) {
      return Single.just(new File(StoragePathUtils.getVlogNowLogPath(null)));
    }
    String logFolder = StoragePathUtils.getLogDir(context);

    // Remove zip archives left from earlier runs
    File logV = new File(logFolder);
    // Old archives are removed before the listing below, so they never end up inside the new zip.
    if (logV.exists() && logV.isDirectory()) {
      File[] allLogs = logV.listFiles();
      if (allLogs == null || allLogs.length == 0) {
        // do ignore
      } else {
        for (File logFile : allLogs) {
          if (StoragePathUtils.isZipMime(logFile.getAbsolutePath())) {
            StoragePathUtils.deleteRecursively(logFile);
          }
        }
      }
    }

    logV = new File(logFolder);
    if (logV.exists() && logV.isDirectory()) {
      File[] allLogs = logV.listFiles();
      List<File> relatedLogs = new ArrayList<>();
      if (allLogs != null && allLogs.length > 0) {
        for (File logFile : allLogs) {
          if (logFile.isFile()) {
            if (logFiles == null) {
              relatedLogs.add(logFile);
            } else if (logFiles.contains(logFile.getName())) {
              relatedLogs.add(logFile);
            }
          }
        }
      }

      if (!relatedLogs.isEmpty()) {
        // The name is appended to logFolder without a separator, giving for example
        // <logFolder>fr_logs_<millis>.zip.
        String zipFilePath = logFolder + "fr_logs_" + System.currentTimeMillis() + ".zip";
        return zipFiles(relatedLogs, new File(zipFilePath).getAbsolutePath())
            .f0()
            .v(Single.just(new File(StoragePathUtils.getVlogNowLogPath(context))));
      }
    }

    return Single.just(new File(StoragePathUtils.getVlogNowLogPath(context)));
  }

  /**
   * Uses the same selection as collectLogs. Yields an empty string for a null context, when
   * nothing matches, or when the resulting file does not exist.
   */
  public static Single<String> collectLogPath(Context context, @Nullable Set<String> logFiles) {
    if (context == null) {
      return Single.just("");
    }
    String logFolder = StoragePathUtils.getLogDir(context);

    // Remove zip archives left from earlier runs
    File logV = new File(logFolder);
    if (logV.exists() && logV.isDirectory()) {
      File[] allLogs = logV.listFiles();
      if (allLogs == null || allLogs.length == 0) {
        // do ignore
      } else {
        for (File logFile : allLogs) {
          if (StoragePathUtils.isZipMime(logFile.getAbsolutePath())) {
            StoragePathUtils.deleteRecursively(logFile);
          }
        }
      }
    }

    logV = new File(logFolder);
    if (logV.exists() && logV.isDirectory()) {
      File[] allLogs = logV.listFiles();
      List<File> relatedLogs = new ArrayList<>();
      if (allLogs != null && allLogs.length > 0) {
        for (File logFile : allLogs) {
          if (logFile.isFile()) {
            if (logFiles == null) {
              relatedLogs.add(logFile);
            } else if (logFiles.contains(logFile.getName())) {
              relatedLogs.add(logFile);
            }
          }
        }
      }

      if (!relatedLogs.isEmpty()) {
        String zipFilePath = logFolder + "fr_logs_" + System.currentTimeMillis() + ".zip";
        return zipFiles(relatedLogs, new File(zipFilePath).getAbsolutePath())
            .f0()
            .v(Single.just(new File(StoragePathUtils.getVlogNowLogPath(context))))
            .map(
                file -> {
                  if (file != null && file.exists()) {
                    return file.getAbsolutePath();
                  }
                  return "";
                });
      }
    }

    return Single.just("");
  }
}
