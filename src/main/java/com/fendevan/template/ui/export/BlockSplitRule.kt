package com.fendevan.template.ui.export

/**
 * Two rules for splitting a block: by item count or by size.
 */
enum class BlockSplitRule {
    Quantity, //数量
    Size //大小
}
