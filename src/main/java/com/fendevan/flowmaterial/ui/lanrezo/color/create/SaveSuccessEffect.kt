package com.fendevan.flowmaterial.ui.lanrezo.color.create

/**
 * 保存成功
 */
object SaveSuccessEffect : UiEffect()
