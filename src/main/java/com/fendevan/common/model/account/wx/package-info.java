/**
 * Has Immutables generate Gson type adapters for the immutable types in this package.
 */
@Gson.TypeAdapters
package com.fendevan.common.model.account.wx;

import org.immutables.gson.Gson;
