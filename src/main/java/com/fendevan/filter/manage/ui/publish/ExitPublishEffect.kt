/*
 * Stateless singleton effect with one shared instance, told apart from other effects by its type.
 */
package com.fendevan.filter.manage.ui.publish

object ExitPublishEffect : PublishUiEffect()
