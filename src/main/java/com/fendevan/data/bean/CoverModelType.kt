/*
 * Source-retained annotation with no parameters, dropped from compiled classes.
 */
package com.fendevan.data.bean

@Retention(AnnotationRetention.SOURCE)
annotation class CoverModelType
