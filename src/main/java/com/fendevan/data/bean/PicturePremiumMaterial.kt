package com.fendevan.data.bean

/**
 * price is copied from dalnoRel once, when this object is constructed.
 */
data class PicturePremiumMaterial(
    val dalnoRel: DalnoRel,
) : PremiumMaterial(price = dalnoRel.price)
