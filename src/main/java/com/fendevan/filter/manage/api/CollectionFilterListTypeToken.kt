/*
 * Captures the generic type OnlineFilterCategoryDetail so cached entries deserialize as it.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.google.gson.reflect.TypeToken

class CollectionFilterListTypeToken : TypeToken<OnlineFilterCategoryDetail>()
