/*
 * Names for draft subfolders, and codes for the cover template types normal, timeline and photo.
 */
@file:JvmName("DraftBriefKt")

package com.fendevan.data.bean

const val EXPORT_IMAGE: String = "ExportImage"

const val BRIEF_STEPS_FOLDER_NAME: String = "BriefSteps"

const val SUB_DRAFT_FOLDER_NAME: String = "SubDraft"

const val AI_FOLDER_NAME: String = "AI"

/**
 * Cover model type codes run from 0 to 2.
 */
const val COVER_MODEL_TYPE_NORMAL: Int = 0    // 普通模板
const val COVER_MODEL_TYPE_TIMELINE: Int = 1  // 时间线模板
const val COVER_MODEL_TYPE_PHOTO: Int = 2     // 图片模板

const val COVER_FOLDER_NAME: String = "Cover"
