/*
 * Sealed root that every cloud list effect object or class extends.
 */
package com.fendevan.cloud.ui.list

sealed class CloudListUiEffect
