/*
 * Defines a data-free CloudListUiEffect singleton, which callers can compare by identity.
 */
package com.fendevan.cloud.ui.list

object RetryUploadUiEffect : CloudListUiEffect()
