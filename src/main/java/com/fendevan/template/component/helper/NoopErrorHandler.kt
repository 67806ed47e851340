package com.fendevan.template.component.helper

/**
 * 默认错误回调。
 */
private val NoopErrorHandler: (Throwable) -> Unit = {}
