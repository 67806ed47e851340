/*
 * Declares a stateless singleton CloudListUiEffect, so every use shares one instance.
 */
package com.fendevan.cloud.ui.list

object DismissDialogUiEffect : CloudListUiEffect()
