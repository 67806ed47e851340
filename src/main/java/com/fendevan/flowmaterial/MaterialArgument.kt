/*
 * Sealed parcelable base for material arguments, each tagged with a type string.
 */
package com.fendevan.flowmaterial

import android.os.Parcelable

sealed class MaterialArgument(private val type: String) : Parcelable
