package com.fendevan.data.bean.subtitle

/**
 * 0, 默认
 * 1, 从asset中加载
 * 2, 从存储的路径下载
 * 3, 从远程下载
 */
const val TYPE_FORM_DEFAULT = 0
/**
 * Source codes follow the numbered list above; keep the values in step with it.
 */
const val TYPE_FORM_ASSET = 1
const val TYPE_FROM_DOWNLOAD = 2
const val TYPE_FROM_SERVER = 3

/**
 * 0:未知
 * 1:显示出来
 * 2:隐藏
 * 3:禁用
 */
const val SUBTITLE_TYPE_STATUS_UNKNOWN = 0
const val SUBTITLE_TYPE_STATUS_NORMAL = 1
const val SUBTITLE_TYPE_STATUS_HIDE = 2
const val SUBTITLE_TYPE_STATUS_DISABLE = 3
