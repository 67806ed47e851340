/*
 * Copies the rows of five per-kit tables into the shared AIHistory table, then closes and deletes
 * the old database. migrate checks for the file and runs migrateNow on the IO dispatcher.
 * migrateNow works in a fixed order: read, insert, close, delete. history and upload turn the old
 * columns into AIHistory fields.
 */
package com.fendevan.ai.component.dao

import android.content.Context
import app.ai.di.AIModelDatabaseProvider
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.AIKitHelper.getKitId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Moves the histories of the first AI history database (`ai_history.db`, one table per kit) into the
 * AIHistory table of the current one (the AI graph's history DAO), once: the old database is deleted
 * after its rows are copied. Nothing is done when the old database does not exist.
 */
class AIHistoryMigrationHelper {

    fun migrate(context: Context) {
        if (!context.getDatabasePath(OLD_DATABASE).exists()) return
        // A new scope is made on each call and not kept, so nothing cancels the copy. Any
        // exception ends in the catch below and is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An exception before deleteDatabase leaves the old file in place, so the next
                // migrate call starts the copy again.
                migrateNow(context)
            } catch (e: Exception) {
                Logger.log("AI history migration failed: $e")
            }
        }
    }

    /**
     * Rows are gathered in kit order: enhance, ID photo, image-to-image, product, text-to-image.
     * Enhance and ID photo rows keep their own dallaTorId, the other three take the kit id from
     * AIKitHelper, and only image-to-image carries a mask path.
     */
    suspend fun migrateNow(context: Context) {
        val component = AIModelDatabaseProvider.obtainComponent(context)
        val old = component.getAIHistoryDatabase()
        val rows = old.getEnhancePhotoDao().getAll().map {
            history(it.dallaTorId, it.timeUs, it.costCredits, it.redeemSource, it.vendorId, it.vendorModelId, it.generateConfigJsonString, it.imageList)
                .copy(uploadImageSavePath = it.imageSavePath, uploadImageSize = it.imageSize, uploadImageList = upload(it.imageSavePath, "", it.imageSize))
        } + old.getIdPhotoDao().getAll().map {
            history(it.dallaTorId, it.timeUs, it.costCredits, it.redeemSource, it.vendorId, it.vendorModelId, it.generateConfigJsonString, it.imageList)
                .copy(uploadImageSavePath = it.imageSavePath, uploadImageSize = it.imageSize, uploadImageList = upload(it.imageSavePath, "", it.imageSize))
        } + old.getImageToImageDao().getAll().map {
            history(AIKitHelper.AIKit.ImageToImage.getKitId(), it.timeUs, it.costCredits, it.redeemSource, it.vendorId, it.vendorModelId, it.generateConfigJsonString, it.imageList)
                .copy(
                    uploadImageSavePath = it.imageSavePath, uploadImageMaskSavePath = it.imageMaskSavePath, uploadImageSize = it.imageSize,
                    uploadImageList = upload(it.imageSavePath, it.imageMaskSavePath, it.imageSize)
                )
        } + old.getProductPhotoDao().getAll().map {
            history(AIKitHelper.AIKit.ProductPhoto.getKitId(), it.timeUs, it.costCredits, it.redeemSource, it.vendorId, it.vendorModelId, it.generateConfigJsonString, it.imageList)
                .copy(uploadImageSavePath = it.imageSavePath, uploadImageSize = it.imageSize, uploadImageList = upload(it.imageSavePath, "", it.imageSize))
        } + old.getTextToImageDao().getAll().map {
            // Text-to-image rows have no upload image, so their upload fields keep the AIHistory
            // defaults.
            history(AIKitHelper.AIKit.TextToImage.getKitId(), it.timeUs, it.costCredits, it.redeemSource, it.vendorId, it.vendorModelId, it.generateConfigJsonString, it.imageList)
        }
        // Skipped when all five tables are empty, but the old file is still closed and deleted.
        if (rows.isNotEmpty()) component.getAIHistoryDao().insertAll(rows)
        old.close()
        context.deleteDatabase(OLD_DATABASE)
    }

    /**
     * Builds the fields that every kit shares. No old id is passed on, and each saved image path
     * becomes one GenerateImageResultInfo with only localSavePath set, so two paths give two
     * results.
     */
    private fun history(
        dallaTorId: String, timeUs: Long, costCredits: Float, redeemSource: String, vendorId: String, vendorModelId: String,
        generateConfigJsonString: String, imageList: List<String>
    ) = AIHistory(
        dallaTorId = dallaTorId, timeUs = timeUs, costCredits = costCredits, redeemSource = redeemSource, vendorId = vendorId,
        vendorModelId = vendorModelId, generateConfigJsonString = generateConfigJsonString,
        generateResultList = imageList.map { GenerateImageResultInfo(localSavePath = it) }
    )

    /**
     * An empty save path gives an empty list, otherwise one UploadImageInfo. Kits other than
     * image-to-image pass an empty mask path.
     */
    private fun upload(path: String, maskPath: String, size: String) =
        if (path.isEmpty()) emptyList() else listOf(UploadImageInfo(imageSavePath = path, imageMaskSavePath = maskPath, imageSize = size))

    private companion object {
        const val OLD_DATABASE = "ai_history.db"
    }
}
