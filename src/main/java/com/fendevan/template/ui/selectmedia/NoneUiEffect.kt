/*
 * An empty marker UI effect meaning there is nothing to run.
 */
package com.fendevan.template.ui.selectmedia

object NoneUiEffect : SelectMediaUiEffect()
