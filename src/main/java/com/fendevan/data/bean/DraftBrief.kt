package com.fendevan.data.bean

const val EXPORT_IMAGE = "ExportImage"
const val SUB_DRAFT_FOLDER_NAME = "SubDraft"
const val COVER_FOLDER_NAME = "Cover"
const val BRIEF_STEPS_FOLDER_NAME = "BriefSteps"

/**
 * These are plain int codes for the cover model type, and each value must stay distinct.
 */
const val COVER_MODEL_TYPE_NORMAL = 0
const val COVER_MODEL_TYPE_TIMELINE = 1
const val COVER_MODEL_TYPE_PHOTO = 2
