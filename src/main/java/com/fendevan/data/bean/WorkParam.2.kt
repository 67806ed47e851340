package com.fendevan.data.bean

const val VERSION_20201127 = 20201127
const val VERSION_20201228 = 20201228
/**
 * Point this at the newest VERSION_ constant, because beans created from now on take it as their
 * version.
 */
const val CURRENT_VERSION = VERSION_20201228

const val CLIENT_TYPE_IOS = 1
const val CLIENT_TYPE_ANDROID = 2
