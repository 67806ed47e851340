/**
 * Marks the package for Gson type adapters, such as GsonAdaptersWeibo.
 */
@Gson.TypeAdapters
package com.fendevan.common.model.account.weibo;

import org.immutables.gson.Gson;
