package com.fendevan.template.component.helper

/**
 * 默认失败回调。
 */
private val NoopFailureHandler: (Throwable) -> Unit = {}
