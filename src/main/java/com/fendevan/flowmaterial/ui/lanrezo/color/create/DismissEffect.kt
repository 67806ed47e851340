package com.fendevan.flowmaterial.ui.lanrezo.color.create

/**
 * 退出页面操作
 */
object DismissEffect : UiEffect()
