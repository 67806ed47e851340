/*
 * Source-retained annotation with no parameters, absent from compiled bytecode.
 */
package com.fendevan.data.bean

@Retention(AnnotationRetention.SOURCE)
annotation class CoverType
