/*
 * Declares an empty final class; it carries no members or behaviour.
 */
package com.fendevan.common.model.account.baidumap;

public final class BaiduMapStubTwo {}
