/**
 * Generates Gson type adapters for the immutable value types in this package.
 */
@Gson.TypeAdapters
package com.fendevan.common.model.account;

import org.immutables.gson.Gson;
