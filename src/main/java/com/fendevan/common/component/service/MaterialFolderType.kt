/*
 * Enumerates four folder sources: local imports, GIPHY, cutout stickers and AI-made material.
 */
package com.fendevan.common.component.service

enum class MaterialFolderType {

    /**
     * 本地导入
     */
    IMPORTED,

    /**
     * GIPHY
     */
    GIPHY,

    /**
     * 我的贴纸(抠像)
     */
    CUTOUT,

    /**
     * AI制作
     */
    AI
}
