package com.fendevan.template.ui.filledit

// 默认的 UiEffect
object NoneUiEffect : UiEffect()
