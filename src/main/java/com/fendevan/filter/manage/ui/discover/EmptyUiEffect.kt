/*
 * A singleton FilterDiscoverUiEffect that carries no filter and no error.
 */
package com.fendevan.filter.manage.ui.discover

object EmptyUiEffect : FilterDiscoverUiEffect()
