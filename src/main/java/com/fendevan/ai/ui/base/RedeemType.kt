/*
 * A closed set of four ways a generation can be redeemed; each object overrides toString to give
 * its own label, for example "PRO" or "ADMob".
 */
package com.fendevan.ai.ui.base

sealed interface RedeemType {
    data object ProRedeemType : RedeemType {
        override fun toString(): String {
            return "PRO"
        }
    }

    data object CreditRedeemType : RedeemType {
        override fun toString(): String {
            return "Credit"
        }
    }

    data object AdMobRedeemType : RedeemType {
        override fun toString(): String {
            return "ADMob"
        }
    }

    data object ThirdPartyRedeemType : RedeemType {
        override fun toString(): String {
            return "ThirdParty"
        }
    }
}
