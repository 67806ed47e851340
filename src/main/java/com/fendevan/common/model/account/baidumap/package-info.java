/**
 * Asks Immutables to provide Gson type adapters for this package's value types.
 */
@Gson.TypeAdapters
package com.fendevan.common.model.account.baidumap;

import org.immutables.gson.Gson;
