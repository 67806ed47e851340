/*
 * Singleton effect that makes the list screen rebuild its models from data it already holds.
 */
package com.fendevan.cloud.ui.list

object RefreshUiEffect : CloudListUiEffect()
