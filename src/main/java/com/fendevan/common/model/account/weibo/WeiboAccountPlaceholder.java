/*
 * Declares an empty final class with no fields or methods.
 */
package com.fendevan.common.model.account.weibo;

/**
 * Being final, it cannot be subclassed.
 */
public final class WeiboAccountPlaceholder {
}
