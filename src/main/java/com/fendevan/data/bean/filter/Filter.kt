/*
 * Describes a colour filter that is stored as a Room entity and passed between Android components
 * as a Parcelable, and turns it into GPUImage filters or into settings on a VideoSlice. Both
 * createGPUImageFilter and applyFilter first call isUserCustomFilter. For a custom filter they
 * parse a CustomFilterBean from the JSON file at customFilterSavePath; otherwise they use this
 * object's own filterType, filterId and file fields. createImmobilizationFilter picks the GPU
 * filter by filterType, loading LUT bitmaps through FilterManager or from filePath. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order.
 */
package com.fendevan.data.bean.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.MediaApplication
import app.gpu.FilterChain
import app.gpu.GroupFilter
import app.filter4.LookupTableFilter
import app.permission.DeviceUtils
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper
import com.fendevan.videogenerator.filter.FilterEndFilter
import com.fendevan.videogenerator.filter.FilterManager
import media.FileUtils
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger

@Entity
data class Filter(
    @PrimaryKey open val filterUUID: String,
    open var isFavorite: Boolean,
    open val allowEdit: Boolean,
    open var filterUseTimeStamp: Long,
    open var filterUpdateTimeStamp: Long,
    open var fileCreateTimeStamp: Long,
    open val filterId: Int,
    open val filterType: Short,
    open val intensity: Float,
    open var fileMD5: String,
    open var fileName: String?,
    open var filePath: String? = null,
    open var cubePath: String? = null,
    open var thumbnailPath: String? = null,
    open var groupUUID: String,
    open var groupCategory: String,
    open var name: String?,
    open var price: Double? = null,

    @ColumnInfo(name = "customFilterSavePath", defaultValue = "")
    open var customFilterSavePath: String? = "",
    @ColumnInfo(name = "protect", defaultValue = "false")
    open var protect: Boolean = false,
    @ColumnInfo(name = "show", defaultValue = "true")
    open var show: Boolean = true,
    @ColumnInfo(name = "authorDeviceId", defaultValue = "")
    open var authorDeviceId: String = "",
    open var uploadTimeUs: Long = 0,
    open var serverFilterId: String = "",
    open var createUserId: Int = 0,
    open var imageUrl: String = "",
    open var imageThumbnailUrl: String = "",
    open var imageAfterFilterUrl: String = "",
    open var afterFilterThumbnailUrl: String = ""
) : Parcelable {
  /**
   * The files of a filter's look: its LUT image (none for a parameter-only filter) and the before/after
   * images with their thumbnails, as paths once downloaded or URLs as the server gives them.
   */
  data class FilterImageInfo(
      val lutPath: String? = null,
      val imageUrl: String = "",
      val imageThumbnailUrl: String = "",
      val imageAfterFilterUrl: String = "",
      val afterFilterThumbnailUrl: String = "",
  )

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Filter> = Creator()

    private const val DEFAULT_INTENSITY = 1f
  }

  class Creator : Parcelable.Creator<Filter> {
    /**
     * Reads the values in exactly the order writeToParcel wrote them, one read per constructor
     * argument. Booleans come back from ints, where nonzero means true, and filterType is narrowed
     * from an Int to a Short. Price is read only after a presence int: 0 gives null, any other
     * value is followed by a double. The !! calls throw if a non-null String column was written as
     * null.
     */
    override fun createFromParcel(parcel: Parcel): Filter {
      return Filter(
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt().toShort(),
          parcel.readFloat(),
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
  }

  /**
   * Returns cubePath when that file exists. Otherwise it derives a .CUBE name from filePath and
   * resolves it with getImportedLutPath, without checking that the result exists.
   */
  open fun getCubeFilePath(): String? {
    if (FileUtils.fileExists(cubePath)) {
      return cubePath
    } else {
      // The extension text is removed with replace and ".CUBE" is appended. For example, the name
      // "warm.png" with extension ".png" becomes "warm.CUBE". The result is null when no name can
      // be taken from filePath.
      val fileNameWithoutExtension = FileUtils.getFileName(filePath, false)
      val extension = FileUtils.getFileExtension(filePath, true)
      if (fileNameWithoutExtension == null) {
        return null
      }
      val cubeFileName =
          fileNameWithoutExtension.replace(extension, "") + ".CUBE"
      return FileUtils.getImportedLutPath(MediaApplication.getInstance2(), cubeFileName)
    }
  }

  /**
   * Filter 对象也会被用于 CustomFilter 的输出, [isUserCustomFilter] 为 true 时为 CustomFilter
   */
  open fun isUserCustomFilter(): Boolean {
    // Both conditions are required: filterType 4000 alone is not enough if there is no saved JSON
    // path.
    return filterType.toInt() == 4000
        && !customFilterSavePath.isNullOrEmpty()
  }

  /**
   * 是否是被保护的滤镜
   */
  open fun isProtectCustomFilter(): Boolean {
    // Returns false for non-custom filters and for the device whose Android id matches
    // authorDeviceId. Any other device gets the stored protect flag.
    if (isUserCustomFilter().not()) {
      return false
    }
    val deviceId =
        DeviceUtils.getAndroidId(MediaApplication.getInstance2())
    if (authorDeviceId == deviceId) {
      return false
    }
    return protect
  }

  /**
   * A plain Filter always answers false. The function is open, so a subclass may override it.
   */
  open fun isLastForGroup(): Boolean {
    return false
  }

  /**
   * Returns a single GPUImageFilter, or a FilterChain when useFilterGroup is set. Any exception
   * while reading or parsing the custom JSON is logged, and control falls through to
   * createImmobilizationFilter(this). For filterType 4000 that method reaches its else branch and
   * returns a plain GPUImageFilter.
   */
  open fun createGPUImageFilter(useFilterGroup: Boolean = false): GPUImageFilter {
    if (isUserCustomFilter()) {
      // 读取保存的值
      try {
        val savedJsonData =
            FileUtils.readFileSafely(
                customFilterSavePath
            )
        val customFilter = MediaApplication.getInstance2().gson.fromJson(
            savedJsonData,
            CustomFilterBean::class.java
        )
        if (useFilterGroup) {
          // The chain is built in a fixed order: parameter adjustments first, then the LUT filter,
          // and FilterEndFilter always last. drawByFrameBuffer is set to false before any filter
          // is added.
          val filterChain = FilterChain()
          filterChain.drawByFrameBuffer = false
          customFilter?.adjustArrayList?.also { adjustParamList ->
            // 添加 参数类滤镜
            EditorImageCustomParamFilterHelper()
                .also {
                  it.applyFilterAdjusts(adjustParamList)
                }
                .apply { applyTo(filterChain) }
          }
          customFilter?.immobilizationFilter?.also { immobilizationFilter ->
            // 添加 lut 滤镜
            createImmobilizationFilter(
                immobilizationFilter
            ).also { filterGroup ->
              if (filterGroup is GroupFilter) {
                // The LUT result is added only if it is a GroupFilter. Any other filter it returns
                // is dropped from the chain.
                filterChain.addFilter(filterGroup)
              }
            }
          }
          filterChain.addFilter(FilterEndFilter())
          return filterChain
        } else {
          // This return leaves createGPUImageFilter directly, because also is inline. If the bean
          // or its immobilizationFilter is null, execution continues to the fallback below.
          customFilter?.also { customFilterBean ->
            customFilterBean.immobilizationFilter?.also { immobilizationFilter ->
              return createImmobilizationFilter(
                  immobilizationFilter
              )
            }
          }
        }
      } catch (e: Exception) {
        Logger.e(e, "Error getCustomFilter")
      }
      return createImmobilizationFilter(
          this
      )
    } else {
      return createImmobilizationFilter(
          this
      )
    }
  }

  private fun createImmobilizationFilter(immobilizationFilter: Filter): GPUImageFilter {
    // Chooses by the given filter's filterType. Type 1 asks FilterManager by filterId, 2000 loads
    // a LUT bitmap through FilterManager, and 3000 decodes filePath directly. Every other type,
    // and any LUT that fails to load, yields a plain GPUImageFilter.
    return when (immobilizationFilter.filterType.toInt()) {
      1 -> {
        FilterManager.instance.getGPUImageFilter(
            immobilizationFilter.filterId
        )
      }
      2000 -> {
        var lutBitmap =
            FilterManager.instance.loadFilterBitmap(immobilizationFilter.fileName)
        // If the bitmap cannot be loaded from this filter's fileName, the method retries with the
        // fileName of FilterManager's filter that has the same filterId. A missing entry makes
        // that second load use a null name.
        if (lutBitmap == null) {
          // 回退到 FilterManager 中同 id 滤镜的文件
          val filter =
              FilterManager.instance.getFilterById(
                  immobilizationFilter.filterId
              )
          lutBitmap = FilterManager.instance.loadFilterBitmap(filter?.fileName)
        }
        if (lutBitmap != null) {
          // The LookupTableFilter is built with 1f; the intensity field is not read in this
          // method.
          LookupTableFilter(1f).also {
            it.setBitmap(lutBitmap)
          }
        } else {
          GPUImageFilter()
        }
      }
      3000 -> {
        // BitmapFactory.decodeFile returns null for an unreadable or missing path, and that case
        // leads to the plain filter.
        val lutBitmap = BitmapFactory.decodeFile(immobilizationFilter.filePath)
        if (lutBitmap != null) {
          LookupTableFilter(1f).also {
            it.setBitmap(lutBitmap)
          }
        } else {
          GPUImageFilter()
        }
      }
      else -> {
        GPUImageFilter()
      }
    }
  }


  /**
   * Writes this filter's choice onto the slice instead of building GPU objects. For a custom
   * filter, adjustments are copied only when applyAdjust is set and the bean has a list. The slice
   * gets this filter's filterId but the price of the inner immobilization filter, with null
   * becoming 0.0, and type 4. A parse failure is only logged, so the slice may be left partly
   * updated.
   */
  open fun applyFilter(
      currentEditingVideoSlice: VideoSlice,
      applyAdjust: Boolean
  ) {
    if (isUserCustomFilter()) {
      // 读取保存的值
      try {
        val savedJsonData = FileUtils.readFileSafely(customFilterSavePath)
        val customFilter =
            MediaApplication.getInstance2().gson.fromJson<CustomFilterBean>(
                savedJsonData,
                CustomFilterBean::class.java
            )

        // 应用调节参数
        if (applyAdjust) {
          customFilter?.adjustArrayList?.also { adjustParamList ->
            currentEditingVideoSlice.filter.adjustArray = adjustParamList
            currentEditingVideoSlice.filterIntensity = this.intensity
          }
        }
        // 应用滤镜
        customFilter?.immobilizationFilter?.also { immobilizationFilter ->
          currentEditingVideoSlice.setFilterIdAndPrice(
              this.filterId,
              immobilizationFilter.price?.toDouble() ?: 0.0
          )
          currentEditingVideoSlice.filter.type = 4
        }
      } catch (e: Exception) {
        Logger.e(e, "Error getCustomFilter")
      }
    } else {
      // For a non-custom filter, a null price becomes 0.0. The slice's filter.type is then mapped
      // from the filterType of FilterManager's filter with the same id: 2000 gives 2, 3000 gives
      // 3, and any other type gives 0. If FilterManager has no such filter, the type is left
      // unchanged.
      currentEditingVideoSlice.setFilterIdAndPrice(filterId, price?.toDouble() ?: 0.0)
      currentEditingVideoSlice.filterIntensity = intensity
      FilterManager.instance.getFilterById(filterId)?.let { filterInfo ->
        when (filterInfo.filterType.toInt()) {
          2000 -> 2
          3000 -> 3
          else -> 0
        }
      }?.also {
        currentEditingVideoSlice.filter.type = it.toByte()
      }
    }
  }

  open fun createAlbumCover(
      bitmap: Bitmap,
      name: String
  ): Flow<String> {
    // The flow runs on Dispatchers.IO. It creates the AlbumCover folder under external storage if
    // needed, then emits a single folder path.
    return flow<String> {
      val podCastOutputSdFolder =
          Environment.getExternalStorageDirectory().absolutePath + File.separator + "AlbumCover"
      val podCastOutputSdFolderFile =
          File(podCastOutputSdFolder)
      if (!podCastOutputSdFolderFile.exists()) {
        podCastOutputSdFolderFile.mkdirs()
      }

      val fileSaveFullPath =
          podCastOutputSdFolder + File.separator
      emit(fileSaveFullPath)
    }.flowOn(Dispatchers.IO)
  }

  /**
   * Equality depends only on filterUUID, groupUUID and fileMD5, so two filters that differ in
   * other fields, such as isFavorite or intensity, compare equal. hashCode uses the same three
   * fields to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean {
    return other is Filter
        && filterUUID == other.filterUUID
        && groupUUID == other.groupUUID
        && fileMD5 == other.fileMD5
  }

  override fun hashCode(): Int {
    var result = filterUUID.hashCode()
    result = 31 * result + groupUUID.hashCode()
    result = 31 * result + fileMD5.hashCode()
    return result
  }

  override fun toString(): String {
    return "Filter(filterUUID=$filterUUID, isFavorite=$isFavorite, " +
        "allowEdit=$allowEdit, filterUseTimeStamp=$filterUseTimeStamp, filterUpdateTimeStamp=$filterUpdateTimeStamp, " +
        "fileCreateTimeStamp=$fileCreateTimeStamp, filterId=$filterId, filterType=$filterType, intensity=$intensity, " +
        "fileMD5=$fileMD5, fileName=$fileName, filePath=$filePath, cubePath=$cubePath, thumbnailPath=$thumbnailPath, " +
        "groupUUID=$groupUUID, groupCategory=$groupCategory, name=$name, " +
        "price=$price, customFilterSavePath=$customFilterSavePath, protect=$protect, show=$show, authorDeviceId=$authorDeviceId)"
  }

  /**
   * The write order here is the parcel format that Creator.createFromParcel reads back. Adding,
   * removing or reordering a field requires the same change in both places. Booleans are written
   * as 1 or 0, and price is preceded by a 0 or 1 presence flag.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(filterUUID)
    parcel.writeInt(if (isFavorite) 1 else 0)
    parcel.writeInt(if (allowEdit) 1 else 0)
    parcel.writeLong(filterUseTimeStamp)
    parcel.writeLong(filterUpdateTimeStamp)
    parcel.writeLong(fileCreateTimeStamp)
    parcel.writeInt(filterId)
    parcel.writeInt(filterType.toInt())
    parcel.writeFloat(intensity)
    parcel.writeString(fileMD5)
    parcel.writeString(fileName)
    parcel.writeString(filePath)
    parcel.writeString(cubePath)
    parcel.writeString(thumbnailPath)
    parcel.writeString(groupUUID)
    parcel.writeString(groupCategory)
    parcel.writeString(name)
    if (price == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(price!!)
    }
    parcel.writeString(customFilterSavePath)
    parcel.writeInt(if (protect) 1 else 0)
    parcel.writeInt(if (show) 1 else 0)
    parcel.writeString(authorDeviceId)
    parcel.writeLong(uploadTimeUs)
    parcel.writeString(serverFilterId)
    parcel.writeInt(createUserId)
    parcel.writeString(imageUrl)
    parcel.writeString(imageThumbnailUrl)
    parcel.writeString(imageAfterFilterUrl)
    parcel.writeString(afterFilterThumbnailUrl)
  }

  override fun describeContents(): Int {
    return 0
  }
}
