/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.fendevan.common.model.account.baidumap;

public final class BaiduMapStubOne {}
