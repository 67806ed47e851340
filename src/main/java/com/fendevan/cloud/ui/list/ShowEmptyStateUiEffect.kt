/*
 * Declares a stateless CloudListUiEffect object with no fields, shared as one instance.
 */
package com.fendevan.cloud.ui.list

object ShowEmptyStateUiEffect : CloudListUiEffect()
