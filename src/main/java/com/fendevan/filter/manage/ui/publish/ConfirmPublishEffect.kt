/*
 * Stateless singleton effect, so every emission is the same instance.
 */
package com.fendevan.filter.manage.ui.publish

object ConfirmPublishEffect : PublishUiEffect()
