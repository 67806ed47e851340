package app.factory

import android.content.Context
import app.di7.BaseEditorActivity
import com.fendevan.common.component.assetdelivery.AssetDeliveryHelper
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import Ph.c_2
import logging.Logger
import tracking.EventTracker

class ShowcaseDownloadHelper(context: Context, eventTracker: EventTracker)
  : AssetDeliveryHelper(context, eventTracker) {
  fun getDownloadStatus(): ShowcaseDownloadStatus {
    val latestVersion: Int? = StoragePathUtils.getMaxNumericFileName(StoragePathUtils.getLibraryTypeDownloadDirPath("showcase"))
    Logger.log("latestVersion $latestVersion")
    // A latest version of 0 is reported as not downloaded, without looking at any directory.
    if (latestVersion == 0) return ShowcaseDownloadStatus(false, 0)
    val downloadDir = File(StoragePathUtils.getShowcaseDir(BaseEditorActivity.getInstance(), latestVersion!!))
    // Counts as downloaded only if the versioned path exists and is a directory, not a plain file.
    val dirExist = downloadDir.exists() && downloadDir.isDirectory
    return ShowcaseDownloadStatus(dirExist, latestVersion)
  }

  fun getAiSantaDownloadDirPath(): String = StoragePathUtils.getLibraryTypeDownloadDirPath("ai_santa")

  fun getShowcaseDownloadDirPath(): String = StoragePathUtils.getLibraryTypeDownloadDirPath("showcase")

  fun removeLibraries() {
    addExtraPackName("vn_on_demand_ai_santa")
    addExtraPackName("vn_on_demand_showcase")
    handleAssetDownload()
  }

  override suspend fun onLibraryPackReady(libraryTypeVerDirPath: String, language: String, version: Int, libraryType: String) {
    // Only showcase packs publish a version event; other library types are ignored here.
    if (libraryType == "showcase") {
      c_2.c().l(ShowcaseVersionEvent(version))
    }
  }

  companion object
}
