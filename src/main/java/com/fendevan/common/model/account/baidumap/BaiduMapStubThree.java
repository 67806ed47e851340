/*
 * Declares an empty final class that holds no state and cannot be subclassed.
 */
package com.fendevan.common.model.account.baidumap;

public final class BaiduMapStubThree {}
