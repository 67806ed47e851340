/*
 * Parcelable base class for large payloads that are referred to by a string tag.
 */
package com.fendevan.core.component.data

import android.os.Parcelable

abstract class BigData<T : Any>(private val tag: String) : Parcelable
