/*
 * Cuts image files into blocks, writes each block beside its source, and converts split settings
 * between SplitInfo and ImageSplitConfig. The companion maps a SplitInfo to a config in
 * fromExportSetting and back in toSplitInfo, with type 0 standing for Quantity. An instance is
 * used in two steps. First, configure stores the paths, config, format and quality. Then splitAll
 * decodes each path, cuts it by splitType and rule in splitBitmap, saves every block through
 * saveSplitBitmap and returns the saved paths.
 */
package export.split

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fendevan.data.bean.ExportSetting
import com.fendevan.data.bean.SplitData
import com.fendevan.data.bean.SplitInfo
import com.fendevan.template.ui.export.BlockSplitRule
import com.fendevan.template.ui.export.ImageSplitConfig
import com.fendevan.template.ui.export.SplitType
import app.media2.BitmapUtils
import java.io.File

/**
 * 图片切割，按照 config 分割每张图片
 */
class ImageSplitter {
    companion object {
        /**
         * A null setting or null split keeps the default ImageSplitConfig. Both values above 0
         * give BothGrid. Otherwise a horizontal value above 0 gives Horizontally, a vertical value
         * above 0 gives Vertically, and both 0 keep the default. type 0 means Quantity and any
         * other type means Size.
         */
        fun fromExportSetting(exportSetting: ExportSetting?): ImageSplitConfig {
            var imageSplitConfig = ImageSplitConfig()
            // Each step builds a new config with copy, so fields that no branch touches keep their
            // ImageSplitConfig defaults. For example, horizontal (type 0, value 3) with vertical
            // value 0 yields Horizontally with Quantity and splitHorizontallyBlockCount 3.
            exportSetting?.split?.let { splitInfo ->
                if (splitInfo.vertical.value > 0 && splitInfo.horizontal.value > 0) {
                    // 宫格分隔
                    imageSplitConfig =
                        imageSplitConfig.copy(
                            useSplit = true,
                            splitType = SplitType.BothGrid
                        )
                    // Only the field that matches the chosen rule is written, the count for
                    // Quantity and the size for Size. splitBitmap reads just that one field for
                    // the rule.
                    imageSplitConfig =
                        if (splitInfo.horizontal.type == 0) {
                            imageSplitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Quantity,
                                splitHorizontallyBlockCount = splitInfo.horizontal.value
                            )
                        } else {
                            imageSplitConfig.copy(
                                blockHorizontallySplitRule = BlockSplitRule.Size,
                                splitHorizontallyBlockSize = splitInfo.horizontal.value
                            )
                        }
                    imageSplitConfig =
                        if (splitInfo.vertical.type == 0) {
                            imageSplitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Quantity,
                                splitVerticallyBlockCount = splitInfo.vertical.value
                            )
                        } else {
                            imageSplitConfig.copy(
                                blockVerticallySplitRule = BlockSplitRule.Size,
                                splitVerticallyBlockSize = splitInfo.vertical.value
                            )
                        }
                } else {
                    // The horizontal check runs first, so only the axis with a value above 0 is
                    // read here. Negative values act like 0 and leave the default config.
                    if (splitInfo.horizontal.value > 0) {
                        // 横切
                        imageSplitConfig =
                            imageSplitConfig.copy(
                                useSplit = true,
                                splitType = SplitType.Horizontally
                            )
                        imageSplitConfig =
                            if (splitInfo.horizontal.type == 0) {
                                imageSplitConfig.copy(
                                    blockHorizontallySplitRule = BlockSplitRule.Quantity,
                                    splitHorizontallyBlockCount = splitInfo.horizontal.value
                                )
                            } else {
                                imageSplitConfig.copy(
                                    blockHorizontallySplitRule = BlockSplitRule.Size,
                                    splitHorizontallyBlockSize = splitInfo.horizontal.value
                                )
                            }
                    } else if (splitInfo.vertical.value > 0) {
                        // 竖切
                        imageSplitConfig =
                            imageSplitConfig.copy(
                                useSplit = true,
                                splitType = SplitType.Vertically
                            )
                        imageSplitConfig =
                            if (splitInfo.vertical.type == 0) {
                                imageSplitConfig.copy(
                                    blockVerticallySplitRule = BlockSplitRule.Quantity,
                                    splitVerticallyBlockCount = splitInfo.vertical.value
                                )
                            } else {
                                imageSplitConfig.copy(
                                    blockVerticallySplitRule = BlockSplitRule.Size,
                                    splitVerticallyBlockSize = splitInfo.vertical.value
                                )
                            }
                    }
                }

            }
            return imageSplitConfig
        }

        /**
         * Turns a config back into a SplitInfo. Quantity becomes type 0 with the block count, any
         * other rule becomes type 1 with the block size, and an axis the split type does not use
         * becomes type 0, value 0. useSplit is not read. When the used values are above 0, passing
         * the result through fromExportSetting gives the same split type again.
         */
        fun toSplitInfo(splitConfig: ImageSplitConfig): SplitInfo {
            return when (splitConfig.splitType) {
                SplitType.Horizontally -> {
                    SplitInfo(
                        horizontal = SplitData(
                            type = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) 0 else 1,
                            value = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) splitConfig.splitHorizontallyBlockCount else splitConfig.splitHorizontallyBlockSize
                        ),
                        vertical = SplitData(
                            type = 0,
                            value = 0
                        )
                    )
                }
                SplitType.Vertically -> {
                    SplitInfo(
                        horizontal = SplitData(
                            type = 0,
                            value = 0
                        ),
                        vertical = SplitData(
                            type = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) 0 else 1,
                            value = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) splitConfig.splitVerticallyBlockCount else splitConfig.splitVerticallyBlockSize
                        )
                    )
                }
                SplitType.BothGrid -> {
                    SplitInfo(
                        horizontal = SplitData(
                            type = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) 0 else 1,
                            value = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) splitConfig.splitHorizontallyBlockCount else splitConfig.splitHorizontallyBlockSize
                        ),
                        vertical = SplitData(
                            type = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) 0 else 1,
                            value = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) splitConfig.splitVerticallyBlockCount else splitConfig.splitVerticallyBlockSize
                        )
                    )
                }
            }
        }
    }

    /**
     * Set only by configure. If splitAll reaches a file before configure has run, this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var splitConfig: ImageSplitConfig
    /**
     * Empty by default, so splitAll returns an empty list until configure supplies paths.
     */
    private var filePaths: List<String> = emptyList()
    /**
     * Format and quality are passed unchanged to BitmapUtils.saveBitmapFile for every block.
     */
    private var format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
    private var quality: Int = 100

    /**
     * Works through filePaths in order. The result lists the first file's blocks in index order,
     * then the second file's, and so on.
     */
    fun splitAll(): List<String> {
        val list = mutableListOf<String>()
        filePaths.forEach {
            // Each source is decoded whole into memory before any block is cut from it.
            val bitmap = BitmapFactory.decodeFile(it)
            list.addAll(splitBitmap(it, bitmap))
        }
        // saveSplitBitmap returns an empty string when a save fails, so this drops failed blocks
        // and the result can hold fewer paths than blocks cut.
        return list.filter { it.isNotEmpty() }
    }

    /**
     * Replaces all four settings at once, so one instance can be reconfigured and run again.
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

    private fun saveSplitBitmap(filePath: String, bitmap: Bitmap, index: Int): String {
        // The block goes in the source's directory under the name index_millis_sourcename, so
        // index 3 of /a/b/photo.png becomes /a/b/3_<millis>_photo.png. Runs made at different
        // milliseconds therefore write different files.
        val saveFile =
            File(
                File(filePath).parentFile,
                "${index}_${System.currentTimeMillis()}_${File(filePath).name}"
            ).path
        if (!BitmapUtils.saveBitmapFile(
                bitmap,
                saveFile,
                format,
                quality,
                true
            )
        ) {
            // An empty string marks a failed save, and splitAll filters these out.
            return ""
        }
        return saveFile
    }

    /**
     * 按照 config 分割图片
     * @return 输出文件路径列表
     */
    private fun splitBitmap(filePath: String, originalBitmap: Bitmap): List<String> {
        // Blocks are added in cutting order, and a failed save still adds its empty entry here.
        val outputFilePathList: MutableList<String> = mutableListOf()
        when (splitConfig.splitType) {
            SplitType.Horizontally -> {
                when (splitConfig.blockHorizontallySplitRule) {
                    BlockSplitRule.Quantity -> {
                        val blocks = splitConfig.splitHorizontallyBlockCount
                        // Integer division drops the remainder. Width 1000 in 3 blocks gives
                        // 333-pixel slices at x 0, 333 and 666, so the last pixel column is left
                        // out. A count of 0 makes the division throw ArithmeticException, and a
                        // count above the width gives width 0, which createBitmap rejects.
                        val bitmapBlockWidth = blocks.let { originalBitmap.width / it };
                        for (i in 0 until blocks) {
                            val resBitmap = Bitmap.createBitmap(
                                originalBitmap,
                                bitmapBlockWidth * i, 0,
                                bitmapBlockWidth, originalBitmap.height
                            )
                            outputFilePathList.add(saveSplitBitmap(filePath, resBitmap, i + 1))
                        }
                    }
                    BlockSplitRule.Size -> {
                        // 横切，按照宽度
                        val width = splitConfig.splitHorizontallyBlockSize
                        var index = 0;
                        // The step must be above 0, or the range throws IllegalArgumentException.
                        // Width 1000 with size 300 starts slices at 0, 300, 600 and 900, giving
                        // four files indexed 1 to 4.
                        for (i in 0 until originalBitmap.width step width) {
                            // A slice that would reach or pass the right edge is cut to width
                            // minus i instead. The slice at 900 is therefore 100 wide, while with
                            // size 250 the slice at 750 lands here and is still 250 wide.
                            if (i + width < originalBitmap.width) {
                                val resBitmap = Bitmap.createBitmap(
                                    originalBitmap,
                                    i, 0,
                                    width, originalBitmap.height
                                )
                                outputFilePathList.add(
                                    saveSplitBitmap(
                                        filePath,
                                        resBitmap,
                                        index + 1
                                    )
                                )
                            } else {
                                val resBitmap =
                                    Bitmap.createBitmap(
                                        originalBitmap,
                                        i, 0,
                                        originalBitmap.width - i, originalBitmap.height
                                    )
                                outputFilePathList.add(
                                    saveSplitBitmap(
                                        filePath,
                                        resBitmap,
                                        index + 1
                                    )
                                )
                            }
                            // index counts slices from 0 and each save adds 1, so file numbers
                            // start at 1.
                            index++
                        }
                    }
                    else -> {}
                }
            }
            SplitType.Vertically -> {
                when (splitConfig.blockVerticallySplitRule) {
                    BlockSplitRule.Quantity -> {
                        // 竖切，按照数量，以均分equal分
                        val blocks = splitConfig.splitVerticallyBlockCount
                        // Same rounding as the horizontal count: height 1000 in 3 rows gives
                        // 333-pixel rows at y 0, 333 and 666, leaving the bottom pixel row out.
                        val bitmapBlockHeight = blocks.let { originalBitmap.height / it }
                        for (i in 0 until blocks) {
                            val resBitmap = Bitmap.createBitmap(
                                originalBitmap,
                                0, bitmapBlockHeight * i,
                                originalBitmap.width, bitmapBlockHeight
                            )
                            outputFilePathList.add(saveSplitBitmap(filePath, resBitmap, i + 1))
                        }
                    }
                    BlockSplitRule.Size -> {
                        // 竖切，按照高度
                        val height = splitConfig.splitVerticallyBlockSize
                        var index = 0;
                        // Rows step down by the block size. Height 1000 with size 400 gives rows
                        // 400, 400 and 200 high at y 0, 400 and 800.
                        for (i in 0 until originalBitmap.height step height) {
                            if (i + height < originalBitmap.height) {
                                val resBitmap = Bitmap.createBitmap(
                                    originalBitmap,
                                    0, i,
                                    originalBitmap.width, height
                                )
                                outputFilePathList.add(
                                    saveSplitBitmap(
                                        filePath,
                                        resBitmap,
                                        index + 1
                                    )
                                )
                            } else {
                                val resBitmap =
                                    Bitmap.createBitmap(
                                        originalBitmap,
                                        0, i,
                                        originalBitmap.width,
                                        originalBitmap.height - i
                                    )
                                outputFilePathList.add(
                                    saveSplitBitmap(
                                        filePath,
                                        resBitmap,
                                        index + 1
                                    )
                                )
                            }
                            index++
                        }
                    }
                    else -> {}
                }
            }
            SplitType.BothGrid -> {
                // 先横切，再竖切
                // 不同的切分规则（数量，平分/尺寸）处理会比较麻烦
                // 这里把两种都转换成 Size 模式处理
                val bitmapBlockWidth = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) {
                    originalBitmap.width / splitConfig.splitHorizontallyBlockCount
                } else {
                    splitConfig.splitHorizontallyBlockSize
                }
                // For Quantity the grid covers only the pixels the whole blocks span, 333 times 3
                // = 999 here, so no smaller edge column appears. For Size the grid keeps the full
                // width.
                val gridWidth = if (splitConfig.blockHorizontallySplitRule == BlockSplitRule.Quantity) bitmapBlockWidth * splitConfig.splitHorizontallyBlockCount else originalBitmap.width

                val bitmapBlockHeight = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) {
                    originalBitmap.height / splitConfig.splitVerticallyBlockCount
                } else {
                    splitConfig.splitVerticallyBlockSize
                }
                // Same rule for height: Size 400 on height 1000 keeps gridHeight 1000. With the 3
                // columns above, that makes 9 blocks.
                val gridHeight = if (splitConfig.blockVerticallySplitRule == BlockSplitRule.Quantity) bitmapBlockHeight * splitConfig.splitVerticallyBlockCount else originalBitmap.height

                // index runs across the whole grid without resetting per row. Blocks are numbered
                // left to right, then top to bottom, so with 3 columns the second row starts at 4.
                var index = 1;
                for (y in 0 until gridHeight step bitmapBlockHeight) {
                    // With Size, the last row and column take whatever is left, so edge blocks can
                    // be smaller than the others. With Quantity, leftover edge pixels are dropped.
                    val height = if (y + bitmapBlockHeight < gridHeight) bitmapBlockHeight else gridHeight - y
                    for (x in 0 until gridWidth step bitmapBlockWidth) {
                        val blockWidth = if (x + bitmapBlockWidth < gridWidth) bitmapBlockWidth else gridWidth - x
                        val resBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            x, y,
                            blockWidth, height
                        )
                        // Every block of this source shares the source name and differs by index.
                        outputFilePathList.add(saveSplitBitmap(filePath, resBitmap, index))
                        index++
                    }
                }
            }
        }

        // Holds one entry per block cut, empty strings included. A rule matched by no branch
        // leaves the list empty.
        return outputFilePathList
    }
}
