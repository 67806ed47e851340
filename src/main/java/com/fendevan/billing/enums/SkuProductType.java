/*
 * Lists how a product is treated: consumable, non-consumable or subscription.
 */
package com.fendevan.billing.enums;

public enum SkuProductType {
    /**
     * 可消耗的商品
     */
    CONSUMABLE,
    /**
     * 不可消耗商品
     */
    NON_CONSUMABLE,
    /**
     * 訂閱的商品
     */
    SUBSCRIPTION
}
