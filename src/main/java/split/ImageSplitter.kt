/*
 * Cuts image files into slices by width, height or a grid and writes each slice as a new file
 * beside its source, returning the saved paths. Call configure first, because splitAll reads the
 * split settings, compression format and quality that configure stores in the instance fields.
 * splitAll decodes each path and passes the bitmap to splitBitmap, which picks the cutting mode
 * from the config and hands every slice to saveSlice. The companion functions convert between the
 * export setting's type/value pairs and ImageSplitConfig, in both directions.
 */
package split

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fendevan.core.util.BitmapUtils
import com.fendevan.data.bean.ExportSetting
import com.fendevan.data.bean.SplitData
import com.fendevan.data.bean.SplitInfo
import com.fendevan.template.ui.export.BlockSplitRule
import com.fendevan.template.ui.export.ImageSplitConfig
import com.fendevan.template.ui.export.SplitType
import java.io.File

class ImageSplitter {

    /**
     * Set only by configure; calling splitAll before configure throws
     * UninitializedPropertyAccessException when this is first read.
     */
    private lateinit var splitConfig: ImageSplitConfig
    private var filePaths: List<String> = emptyList()
    /**
     * PNG at quality 100 is used until configure replaces both values.
     */
    private var format = Bitmap.CompressFormat.PNG
    private var quality = 100

    // Saves the slice next to the source file, prefixing its name with the index and a timestamp.
    private fun saveSlice(filePath: String, bitmap: Bitmap, index: Int): String {
        // For "/a/b/img.png" and index 3 this yields "/a/b/3_<millis>_img.png". The index prefix
        // keeps slices saved in the same millisecond apart.
        val fullBlockImagePath =
            File(
                File(filePath).parentFile,
                "${index}_${System.currentTimeMillis()}_" + File(filePath).name
            ).path
        // A failed save returns an empty string rather than throwing, and splitAll later drops
        // these entries.
        return if (
            BitmapUtils.saveBitmap(
                bitmap,
                fullBlockImagePath,
                format,
                quality,
                true
            )
        ) {
            fullBlockImagePath
        } else {
            ""
        }
    }

    /**
     * Returns one entry per slice in cutting order, including empty strings for failed saves.
     * Slice indexes start at 1 and form the file name prefix.
     */
    private fun splitBitmap(filePath: String, originalBitmap: Bitmap): List<String> {
        val newList = mutableListOf<String>()
        val w: Int = originalBitmap.width
        val h: Int = originalBitmap.height
        when (splitConfig.splitType) {
            SplitType.Horizontally -> {
                when (splitConfig.blockHorizontallySplitRule) {
                    BlockSplitRule.Quantity -> {
                        val splitCount = splitConfig.splitHorizontallyBlockCount
                        // Integer division drops the remainder on the right edge: w=1000 and count
                        // 3 give 333-pixel slices at 0, 333 and 666, so column 999 is never saved.
                        // The count must be between 1 and w, or the division or createBitmap
                        // fails.
                        val splitWidth = w / splitCount
                        repeat(splitCount) {
                            val slice =
                                Bitmap.createBitmap(originalBitmap, it * splitWidth, 0, splitWidth, h)
                            newList.add(saveSlice(filePath, slice, it + 1))
                        }
                    }
                    BlockSplitRule.Size -> {
                        val splitWidth = splitConfig.splitHorizontallyBlockSize
                        var offset = 0
                        var index = 0
                        while (offset < w) {
                            // The last slice is clipped to the pixels left: w=1000 and size 300
                            // give offsets 0, 300, 600 and 900, with the final slice 100 wide. The
                            // size must be positive or offset never advances.
                            val slice = if (offset + splitWidth < w) {
                                Bitmap.createBitmap(originalBitmap, offset, 0, splitWidth, h)
                            } else {
                                Bitmap.createBitmap(originalBitmap, offset, 0, w - offset, h)
                            }
                            newList.add(saveSlice(filePath, slice, index + 1))
                            offset += splitWidth
                            index += 1
                        }
                    }
                }
            }
            SplitType.Vertically -> {
                when (splitConfig.blockVerticallySplitRule) {
                    BlockSplitRule.Quantity -> {
                        val splitCount = splitConfig.splitVerticallyBlockCount
                        // Same remainder rule as the horizontal case: the bottom h % count rows
                        // are left out.
                        val splitHeight = h / splitCount
                        repeat(splitCount) {
                            val slice =
                                Bitmap.createBitmap(originalBitmap, 0, it * splitHeight, w, splitHeight)
                            newList.add(saveSlice(filePath, slice, it + 1))
                        }
                    }
                    BlockSplitRule.Size -> {
                        val splitHeight = splitConfig.splitVerticallyBlockSize
                        var offset = 0
                        var index = 0
                        while (offset < h) {
                            // Clips the bottom slice the same way the horizontal Size branch clips
                            // the right one.
                            val slice = if (offset + splitHeight < h) {
                                Bitmap.createBitmap(originalBitmap, 0, offset, w, splitHeight)
                            } else {
                                Bitmap.createBitmap(originalBitmap, 0, offset, w, h - offset)
                            }
                            newList.add(saveSlice(filePath, slice, index + 1))
                            index += 1
                            offset += splitHeight
                        }
                    }
                }
            }
            // Both axes use the same stepping as Size mode. A Quantity rule sets the step, as
            // dimension / count, and stops after count slices on that axis.
            SplitType.BothGrid -> {
                // Quantity turns the count into a step: w=1000 and 3 columns give splitWidth 333.
                val splitWidth =
                    when (splitConfig.blockHorizontallySplitRule) {
                        BlockSplitRule.Quantity -> {
                            w / splitConfig.splitHorizontallyBlockCount
                        }
                        BlockSplitRule.Size -> {
                            splitConfig.splitHorizontallyBlockSize
                        }
                    }
                val splitHeight =
                    when (splitConfig.blockVerticallySplitRule) {
                        BlockSplitRule.Quantity -> {
                            h / splitConfig.splitVerticallyBlockCount
                        }
                        BlockSplitRule.Size -> {
                            splitConfig.splitVerticallyBlockSize
                        }
                    }
                // Under Quantity the loop stops at count times step, so the remainder strip does
                // not become an extra column: 3 × 333 = 999 stops the loop before a 1-pixel column
                // at x=999. Under Size the full width is walked and the last column is clipped.
                val gridWidth =
                    if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) {
                        splitWidth * splitConfig.splitHorizontallyBlockCount
                    } else {
                        w
                    }
                val gridHeight =
                    if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) {
                        splitHeight * splitConfig.splitVerticallyBlockCount
                    } else {
                        h
                    }
                var startY = 0
                // The index runs row by row across the grid and does not restart per row: a 2-row,
                // 3-column grid saves indices 1–3 on the first row and 4–6 on the second.
                var index = 1
                while (startY < gridHeight) {
                    // The height is fixed once per row and reused for every column in it, so only
                    // the bottom row can be shorter.
                    val height = if ((startY + splitHeight) < h) {
                        splitHeight
                    } else {
                        (h - startY)
                    }
                    var startX = 0
                    while (startX < gridWidth) {
                        // The clip compares with the real width, not gridWidth. Under Quantity the
                        // last column, at 666 + 333 < 1000, keeps the full step.
                        val width = if ((startX + splitWidth) < w) {
                            splitWidth
                        } else {
                            (w - startX)
                        }
                        val slice = Bitmap.createBitmap(originalBitmap, startX, startY, width, height)
                        newList.add(saveSlice(filePath, slice, index))
                        startX += splitWidth
                        index += 1
                    }
                    startY += splitHeight
                }
            }
        }
        return newList
    }

    /**
     * Files are processed in list order. All slices from every file end up in one flat list.
     */
    fun splitAll(): List<String> {
        val newList = mutableListOf<String>()
        filePaths.forEach { filePath ->
            val originalBitmap = BitmapFactory.decodeFile(filePath)!!
            newList.addAll(splitBitmap(filePath, originalBitmap))
        }
        // Removing failed saves means the result can be shorter than the number of slices cut,
        // with gaps in the index prefixes.
        return newList.filter { it.isNotEmpty() }.toList()
    }

    /**
     * Replaces all four settings. Calling it again reconfigures the same instance for the next
     * splitAll.
     */
    fun configure(
        finishedBitmapSavePaths: List<String>,
        splitConfig: ImageSplitConfig,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        this.filePaths = finishedBitmapSavePaths
        this.splitConfig = splitConfig
        this.format = format
        this.quality = quality
    }

    /**
     * These conversions read no instance state, so they can run before configure.
     */
    companion object {
        /**
         * Returns the default ImageSplitConfig when the setting or its split is null, or when
         * neither value is positive. A type of 0 maps to Quantity and any other type maps to Size.
         * For example, horizontal (0, 3) with vertical (1, 500) gives a BothGrid of 3 columns and
         * 500-pixel rows.
         */
        fun toSplitConfig(exportSetting: ExportSetting?): ImageSplitConfig {
            var splitConfig = ImageSplitConfig()
            val split = exportSetting?.split
            if (split != null) {
                // Checks both axes first so the grid case wins over either single axis.
                if (split.horizontal.value > 0 && split.vertical.value > 0) {
                    splitConfig =
                        splitConfig.copy(
                            useSplit = true,
                            splitType = SplitType.BothGrid
                        )
                    // Each copy changes only the chosen axis's rule and the matching count or
                    // size. Every other field keeps the value it already had.
                    splitConfig =
                        if (split.horizontal.type == 0) {
                            splitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Quantity,
                                splitHorizontallyBlockCount = split.horizontal.value
                            )
                        } else {
                            splitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Size,
                                splitHorizontallyBlockSize = split.horizontal.value
                            )
                        }
                    splitConfig =
                        if (split.vertical.type == 0) {
                            splitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Quantity,
                                splitVerticallyBlockCount = split.vertical.value
                            )
                        } else {
                            splitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Size,
                                splitVerticallyBlockSize = split.vertical.value
                            )
                        }
                } else if (split.horizontal.value > 0) {
                    splitConfig =
                        splitConfig.copy(
                            useSplit = true,
                            splitType = SplitType.Horizontally
                        )
                    splitConfig =
                        if (split.horizontal.type == 0) {
                            splitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Quantity,
                                splitHorizontallyBlockCount = split.horizontal.value
                            )
                        } else {
                            splitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Size,
                                splitHorizontallyBlockSize = split.horizontal.value
                            )
                        }
                } else if (split.vertical.value > 0) {
                    // Reached when only the vertical value is positive, so the vertical value
                    // is used as given.
                    splitConfig =
                        splitConfig.copy(
                            useSplit = true,
                            splitType = SplitType.Vertically
                        )
                    splitConfig =
                        if (split.vertical.type == 0) {
                            splitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Quantity,
                                splitVerticallyBlockCount = split.vertical.value
                            )
                        } else {
                            splitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Size,
                                splitVerticallyBlockSize = split.vertical.value
                            )
                        }
                }
            }
            return splitConfig
        }

        /**
         * The inverse of toSplitConfig: Quantity becomes type 0 carrying the count, and Size
         * becomes type 1 carrying the size. Only splitType decides which axes are filled; useSplit
         * is not read.
         */
        fun toSplitInfo(splitConfig: ImageSplitConfig): SplitInfo {
            return when (splitConfig.splitType) {
                SplitType.Horizontally -> {
                    SplitInfo(
                        horizontal =
                            SplitData(
                                type =
                                    if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) { 0 }
                                    else { 1 },
                                value =
                                    if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) {
                                        splitConfig.splitHorizontallyBlockCount
                                    } else {
                                        splitConfig.splitHorizontallyBlockSize
                                    }
                            ),
                        vertical = SplitData(0, 0)
                    )
                }
                // Mirrors the horizontal branch: the horizontal side is zeroed and only the
                // vertical rule is encoded.
                SplitType.Vertically -> {
                    SplitInfo(
                        horizontal = SplitData(0, 0),
                        vertical =
                            SplitData(
                                type =
                                    if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) { 0 }
                                    else { 1 },
                                value =
                                    if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) {
                                        splitConfig.splitVerticallyBlockCount
                                    } else {
                                        splitConfig.splitVerticallyBlockSize
                                    }
                            )
                    )
                }
                // Encodes both axes independently, each with its own rule, so a grid can mix a
                // count on one axis with a pixel size on the other.
                SplitType.BothGrid -> {
                    SplitInfo(
                        horizontal =
                            SplitData(
                                type =
                                    if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) { 0 }
                                    else { 1 },
                                value =
                                    if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) {
                                        splitConfig.splitHorizontallyBlockCount
                                    } else {
                                        splitConfig.splitHorizontallyBlockSize
                                    }
                            ),
                        vertical =
                            SplitData(
                                type =
                                    if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) { 0 }
                                    else { 1 },
                                value =
                                    if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) {
                                        splitConfig.splitVerticallyBlockCount
                                    } else {
                                        splitConfig.splitVerticallyBlockSize
                                    }
                            )
                    )
                }
            }
        }
    }
}
