package com.fendevan.data.bean

/**
 * Priced from the slice's price; FilterPremiumMaterial uses filterPrice instead.
 */
data class ElementPremiumMaterial(
    val dalnoRel: DalnoRel
) : PremiumMaterial(dalnoRel.price)
