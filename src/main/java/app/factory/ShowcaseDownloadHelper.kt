/*
 * Checks whether a showcase asset version is stored locally and reacts to asset-pack delivery.
 * getDownloadStatus reads the highest numbered folder under the showcase path. A ready showcase
 * pack is posted as a ShowcaseVersionEvent on the default EventBus.
 */
package app.factory

import android.content.Context
import app.core.MediaApplication
import com.fendevan.common.component.assetdelivery.AssetDeliveryHelper
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import media.FileUtils
import org.greenrobot.eventbus.EventBus
import logging.Logger
import tracking.EventTracker

class ShowcaseDownloadHelper(context: Context, eventTracker: EventTracker) : AssetDeliveryHelper() {
  init {
    initialize(context, eventTracker)
  }

  fun getDownloadStatus(): ShowcaseDownloadStatus {
    val latestVersion: Int? = StoragePathUtils.getMaxNumericChildName(FileUtils.getDefaultPath("showcase"))
    Logger.log("latestVersion $latestVersion")
    // A highest version of 0 returns not downloaded with version 0, without checking the file
    // system.
    if (latestVersion == 0) return ShowcaseDownloadStatus(false, 0)
    val downloadDir = File(StoragePathUtils.getShowcaseDir(MediaApplication.getApplication(), latestVersion!!))
    // Counts as downloaded only if the versioned path exists and is a directory; a plain file
    // there does not count.
    val dirExist = downloadDir.exists() && downloadDir.isDirectory
    return ShowcaseDownloadStatus(dirExist, latestVersion)
  }

  fun getAiSantaDownloadDirPath(): String = FileUtils.getDefaultPath("ai_santa")

  fun getShowcaseDownloadDirPath(): String = FileUtils.getDefaultPath("showcase")

  fun removeLibraries() {
    addExtraPack("vn_on_demand_ai_santa")
    addExtraPack("vn_on_demand_showcase")
    checkAssetPacks()
  }

  override fun onAssetPackReady(assetPackPath: String, language: String?, version: Int, assertPackType: String?) {
    // Packs of any other type, including a null type, post nothing.
    if (assertPackType == "showcase") {
      EventBus.getDefault().post(ShowcaseVersionEvent(version))
    }
  }

  companion object
}
