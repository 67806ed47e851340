package com.fendevan.billing.enums;

/**
 * Product kinds. COMBINED is only a marker and is never a purchasable kind.
 */
public enum ProductType {
    /**
     * in-app
     */
    INAPP,
    /**
     * subscription
     */
    SUBS,
    /**
     * Marker for products, which will be never purchased,
     * not appeared in purchase dialog.
     * Mainly needs to use SkuProductType
     */
    COMBINED

}
