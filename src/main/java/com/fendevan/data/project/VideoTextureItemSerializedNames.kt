/*
 * Declares the fixed JSON property names under which an item's fields are written and read, plus
 * three integer codes for text alignment. Most keys are private to this file, so only the
 * keyframe-context key and the alignment codes can be referenced from other files. Because each
 * string is the literal key in the serialized data, changing one changes what is written and what
 * older data is matched against.
 */
package com.fendevan.data.project

/**
 * Public, unlike the other keys here, so code outside this file can read or write the keyframe
 * context under the same name.
 */
const val SERIALIZED_NAME_KEY_FRAME_CONTEXT = "keyframeContext"
private const val SERIALIZED_NAME_KEY_FRAME_ARRAY = "keyframeArray"
private const val SERIALIZED_NAME_TEXT_ARRAY = "textArray"
private const val SERIALIZED_UUID = "uuid"
/**
 * Public alignment codes in the 0, 1, 2 order noted at the alignment key, so a stored alignment
 * integer can be compared against these.
 */
const val ALIGN_NORMAL = 0
const val ALIGN_OPPOSITE = 1
const val ALIGN_CENTER = 2//居中
/**
 * Template path, JSON, MD5 and price are four separate keys, each needing its own entry in the
 * data.
 */
private const val SERIALIZED_TEMPLATE_PATH = "titleTemplatePath"
private const val SERIALIZED_NAME_ID = "id"
private const val SERIALIZED_NAME_START_US = "startUs"
private const val SERIALIZED_NAME_TITLE_TYPE = "titleType"
private const val SERIALIZED_NAME_FONT_NAME = "fontName"// 字体
private const val SERIALIZED_NAME_FONT_POINT_SIZE = "fontPointSize"// 字体大小
private const val SERIALIZED_NAME_FONT_FILE_PATH = "fontFilePath"
private const val SERIALIZED_NAME_ALIGNMENT = "alignment" //0 1 2普通 反向 居中
private const val SERIALIZED_TEXT_VERTICAL_ANCHOR = "textVerticalAnchor"
private const val SERIALIZED_NAME_LENGTH_US = "lengthUs"
private const val SERIALIZED_NAME_FONT_PRICE = "fontPrice"
private const val SERIALIZED_TEMPLATE_JSON = "titleTemplateJSON"
private const val SERIALIZED_TEMPLATE_MD5 = "titleTemplateMd5"
private const val SERIALIZED_TEMPLATE_PRICE = "titleTemplatePrice"
private const val SERIALIZED_NAME_BLEND = "blendMode"
private const val SERIALIZED_SOURCE_IDENTIFIER = "sourceMediaIdentifier"
private const val SERIALIZED_SOURCE_UUID = "sourceUUID"
/**
 * The key text keeps the "mZOrder" spelling, so renaming the string would stop matching data
 * already written with it.
 */
private const val SERIALIZED_NAME_ZORDER = "mZOrder"
private const val SERIALIZED_NAME_IS_TRANSITION = "isTransition"
private const val SERIALIZED_ANIMATOR_PARAMETERS = "animatorParameters"
private const val SERIALIZED_TEXT_TYPE = "textType"
private const val SERIALIZED_LINE_HEIGHT_MULTIPLE = "lineHeightMultipleByFontSize"
private const val SERIALIZED_KERN = "kern"
private const val SERIALIZED_FONT_LINE_HEIGHT_SCALE = "fontLineHeightScale"
private const val SERIALIZED_TEXT_CASE = "textCase"
private const val SERIALIZED_MIN_WIDTH = "minWidth"
private const val SERIALIZED_MAX_WIDTH = "maxWidth"
private const val SERIALIZED_MIN_HEIGHT = "minHeight"
private const val SERIALIZED_MAX_HEIGHT = "maxHeight"
private const val SERIALIZED_MAX_LINES = "maxLines"
private const val SERIALIZED_SUBTITLE_ANIMATION = "subtitleAnimation"
private const val SERIALIZED_LIST_TYPE = "listStyle"
private const val SERIALIZED_FILLING_HIGHLIGHT = "fillingHighlight"
private const val SERIALIZED_MANUAL_LOCKED = "manualLocked"
private const val SERIALIZED_LOCKED_IN_EDITOR = "lockedInEditor"
