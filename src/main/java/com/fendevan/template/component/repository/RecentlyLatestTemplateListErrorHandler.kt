/*
 * Prints the failure's stack trace and swallows it instead of rethrowing.
 */
package com.fendevan.template.component.repository

// 打印异常后不再抛出
internal fun RecentlyLatestTemplateListError(cause: Throwable) {
    cause.printStackTrace()
}
