/*
 * Wraps one nullable maxCountInZAxis value; null when none is set.
 */
package com.fendevan.data.project.ios

import androidx.annotation.Keep

@Keep
data class Config(val maxCountInZAxis: Int?)
