/*
 * MIME type strings that label an effect value's payload; EffectValueV2 defaults to plain text.
 */
package com.fendevan.data.bean

const val MIME_TYPE_TEXT_PLAIN = "text/plain"

const val MIME_TYPE_TEXT_FLOAT = "text/float"

const val MIME_TYPE_IMAGE_WEBP = "image/webp"

const val MIME_TYPE_IMAGE_GIF = "image/gif"
