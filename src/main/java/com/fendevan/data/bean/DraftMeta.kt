package com.fendevan.data.bean

const val DRAFT_DIRECTOR_TARGET = "vnTargetDirectory://"


const val DRAFT_DIRECTORY_FILTERS = "Filters"

const val DRAFT_DIRECTORY_FONT = "Font"

const val DRAFT_DIRECTORY_STICKER = "Sticker"

const val DRAFT_DIRECTORY_MUSIC = "Music"

const val DRAFT_DIRECTORY_SOUND_EFFECT = "SoundEffect"

const val DRAFT_DIRECTORY_VOICE = "Voice"

const val DRAFT_DIRECTORY_TITLE_TEMPLATE = "TitleTemplate"

const val DRAFT_DIRECTORY_ASSET = "Asset"

const val DRAFT_DIRECTORY_BEATS = "Beats"

const val DRAFT_DIRECTORY_COVER = "Cover"

const val DRAFT_DIRECTORY_BUILT_IN = "Built-in"

const val DRAFT_DIRECTORY_REVERSED = "Reversed"

const val DRAFT_DIRECTORY_CUSTOM = "Custom"

/**
 * getThumbnailPath hard-codes "thumb.png" and "thumb.jpg", so changing this value does not change
 * that lookup.
 */
const val THUMBNAIL_FILE_NAME_WITHOUT_EXTENSION = "thumb"


/** 视频封面 */
const val COVER_TYPE_FRAME = 0

/** 封面库封面 */
const val COVER_TYPE_LIBRARY = 1

/**
 * These are int codes for the export file type, with CMYK PDF kept as its own code apart from
 * plain PDF.
 */
const val EXPORT_FILE_TYPE_JPG = 0
const val EXPORT_FILE_TYPE_PNG = 1
const val EXPORT_FILE_TYPE_PDF = 2
const val EXPORT_FILE_TYPE_PDF_CMYK = 3

const val ORIGINAL_SOURCE_CREATE = 0
const val ORIGINAL_SOURCE_TEMPLATE = 1
const val ORIGINAL_SOURCE_STORYLINE = 2
const val ORIGINAL_SOURCE_MUSIC = 3
