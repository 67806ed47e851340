/*
 * Pairs a typeface with a flag that marks it as the default choice.
 */
package com.fendevan.videogenerator.font

import android.graphics.Typeface

class FontItem(val isDefault: Boolean, val typeface: Typeface)
