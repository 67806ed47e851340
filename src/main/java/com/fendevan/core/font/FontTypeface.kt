/*
 * Holds an Android Typeface together with a flag marking it as the default.
 */
package com.fendevan.core.font

import android.graphics.Typeface

class FontTypeface(val isDefault: Boolean, val typeface: Typeface)
