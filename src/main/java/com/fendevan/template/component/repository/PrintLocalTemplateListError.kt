/*
 * Error handler that prints the throwable's stack trace to standard error.
 */
package com.fendevan.template.component.repository

private fun printLocalTemplateListError(e: Throwable) = e.printStackTrace()
