package com.fendevan.data.bean

/**
 * Invalid keyframe position
 */
const val INVALID_KEY_FRAME_POSITION: Int = -1
