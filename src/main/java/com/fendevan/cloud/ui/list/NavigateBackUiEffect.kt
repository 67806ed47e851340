/*
 * Declares another stateless CloudListUiEffect singleton; it carries no data, only its identity.
 */
package com.fendevan.cloud.ui.list

object NavigateBackUiEffect : CloudListUiEffect()
