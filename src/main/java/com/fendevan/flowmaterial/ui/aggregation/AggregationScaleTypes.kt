/*
 * Exposes one top-level ImageView scale type, FIT_CENTER, which keeps aspect ratio and centers.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.widget.ImageView

val sampleEffectPack: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
