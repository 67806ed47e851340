package com.fendevan.billing.enums;

/**
 * Error kinds reported by the billing code. The constant order is visible through ordinal() and
 * values(), so add new kinds at the end rather than between existing ones.
 */
public enum ErrorType {

    /**
     * BillingClient 未連線或初始化好時發生的錯誤
     */
    CLIENT_NOT_READY,

    /**
     * BillingClient 與 Google Play 斷開發生的錯誤，發生時呼叫 startConnection 重新連線，並捕捉 run startConnection 時出現的錯誤，再從斷開連線的 api 處理重新連線。
     */
    CLIENT_DISCONNECTED,

    /**
     * 該商品 id 沒有為 GooglePlay 代理產品
     */
    PRODUCT_NOT_EXIST,

    /**
     * 消耗 Google Play 商品回傳錯誤
     */
    CONSUME_ERROR,

    /**
     * 消耗 Google Play 商品回傳異常狀況
     */
    CONSUME_WARNING,

    /**
     * 回應 Google Play 商品已購通知回傳錯誤
     */
    ACKNOWLEDGE_ERROR,

    /**
     * 回應 Google Play 商品已購通知回傳異常狀況
     */
    ACKNOWLEDGE_WARNING,

    // FetchProducts
    /**
     * 透過 GooglePlay API 取得代理商品時發生錯誤
     */
    FETCH_PRODUCTS_ERROR,

    /**
     * 透過 GooglePlay API 取得已購商品時發生錯誤
     */
    FETCH_PURCHASED_PRODUCTS_ERROR,

    /**
     * 使用者啟動 GooglePlay 的購買功能時發生錯誤
     */
    BILLING_ERROR,

    /**
     * 使用者在選擇產品到最終購買產品流程中取消訂單，包括支付等行為
     */
    USER_CANCELED,

    /**
     * GooglePlay 支援訂閱上傳功能，但當下的手機不支援該功能
     */
    SERVICE_UNAVAILABLE,

    /**
     * GooglePlay 不支援當下手機
     */
    BILLING_UNAVAILABLE,

    /**
     * GooglePlay 未上架商品
     */
    ITEM_UNAVAILABLE,

    /**
     * Client 操作有誤
     */
    DEVELOPER_ERROR,

    /**
     * GooglePlay 沒有給定明確代碼的錯誤
     */
    ERROR,

    /**
     * 該商品使用者已購買
     */
    ITEM_ALREADY_OWNED,

    /**
     * 使用者在要訂閱的商品中並不存在
     */
    ITEM_NOT_OWNED,

}
