package com.fendevan.billing.enums;

/**
 * Only YES means owned. The first two mean ownership is not known yet.
 */
public enum PurchasedResult {
    CLIENT_NOT_READY, // Client 尚未準備好
    PURCHASED_PRODUCTS_NOT_FETCHED_YET, // 已購商品尚未取得
    YES, // 已購買
    NO, // 尚未購買
}
