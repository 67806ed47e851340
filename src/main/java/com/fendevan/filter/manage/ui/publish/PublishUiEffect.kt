/*
 * Sealed root of the publish effects, so a when over them can be exhaustive.
 */
package com.fendevan.filter.manage.ui.publish

sealed class PublishUiEffect
