/*
 * Gives the lower bound and default for an animation's length, in microseconds and in seconds.
 */
@file:JvmName("AnimationParameterKt")

package com.fendevan.data.bean

const val MIN_INTERVAL_US = 100000L  // 动画最小时长--100ms
const val MIN_INTERVAL = 0.1f
const val DEFAULT_INTERVAL_US = 600000L // 动画默认时长--600ms
const val DEFAULT_INTERVAL = 0.6f
