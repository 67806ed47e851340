/**
 * Asks the Immutables Gson integration to provide type adapters for this package's value types.
 */
@Gson.TypeAdapters
package com.fendevan.common.model.account.ins;

import org.immutables.gson.Gson;
