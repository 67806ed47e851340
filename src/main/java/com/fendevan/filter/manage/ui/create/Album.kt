/*
 * Pairs an album category string with its drawable resource.
 */
package com.fendevan.filter.manage.ui.create

import androidx.annotation.DrawableRes

data class Album(
    val albumCategory: String,
    @DrawableRes val albumRes: Int
)
