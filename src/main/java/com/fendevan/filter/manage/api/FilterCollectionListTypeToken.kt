/*
 * Captures the generic List of FilterCollection type used for the collection cache.
 */
package com.fendevan.filter.manage.api

import com.fendevan.filter.manage.api.model.FilterCollection
import com.google.gson.reflect.TypeToken

class FilterCollectionListTypeToken : TypeToken<List<FilterCollection>>()
