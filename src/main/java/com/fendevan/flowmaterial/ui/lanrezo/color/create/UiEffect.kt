package com.fendevan.flowmaterial.ui.lanrezo.color.create

/**
 * 作用于ui的操作
 */
sealed class UiEffect
