/*
 * Shared integer constants for version numbers and client types.
 */
@file:JvmName("WorkParamKt")

package com.fendevan.data.bean

const val VERSION_20201127 = 20201127
const val VERSION_20201228 = 20201228

/**
 * Set to the larger version value.
 */
const val CURRENT_VERSION = VERSION_20201228


const val CLIENT_TYPE_IOS = 1
const val CLIENT_TYPE_ANDROID = 2
