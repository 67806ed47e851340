/*
 * Immutable image-split settings: an on/off flag, a SplitType, and for each axis a BlockSplitRule
 * with a block count and a block size. By default splitting is off, the type is Horizontally, and
 * each axis uses Quantity with 3 blocks.
 */
package com.fendevan.template.ui.export

data class ImageSplitConfig(
    val useSplit: Boolean = false,
    val splitType: SplitType = SplitType.Horizontally,
    val blockHorizontallySplitRule: BlockSplitRule = BlockSplitRule.Quantity, // 水平分割规则，根据份数来切
    val splitHorizontallyBlockCount: Int = 3, // 一堆列数，根据份数切，用户手动调整
    val splitHorizontallyBlockSize: Int = 100,
    val blockVerticallySplitRule: BlockSplitRule = BlockSplitRule.Quantity, // 垂直分割规则，根据份数来切
    val splitVerticallyBlockCount: Int = 3,
    val splitVerticallyBlockSize: Int = 100
)
