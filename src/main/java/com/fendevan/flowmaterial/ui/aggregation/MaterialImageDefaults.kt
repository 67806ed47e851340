/*
 * Declares a single top-level default image scale type, FIT_CENTER.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.widget.ImageView

val defaultScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
