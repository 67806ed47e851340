/*
 * Stateless singleton member of the cloud list effect hierarchy, carrying no data.
 */
package com.fendevan.cloud.ui.list

object RefreshUiEffect2 : CloudListUiEffect()
