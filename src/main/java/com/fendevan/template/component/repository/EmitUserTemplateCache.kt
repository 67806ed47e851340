/*
 * Emits a user's cached templates page under a tag built from the user id and channel, or emits
 * nothing when no usable entry exists.
 */
package com.fendevan.template.component.repository

import cache.CacheEntry
import com.fendevan.template.component.repository.model.TemplatesPage
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector
import app.signup.SignUpValidator

private suspend fun FlowCollector<TemplatesPage>.emitUserTemplateCache(userId: Int, userChannel: String) {
  val cacheTag: String = "template_user_page_cache_" +
    SignUpValidator.appendCode(userId, userChannel)
  val rxCacheResult: CacheEntry<TemplatesPage> = RxCache.getInstance().load(cacheTag,
    TemplatesPageTypeToken().type) ?: return
  if (rxCacheResult.data == null) return
  emit(rxCacheResult.data)
}
