/*
 * Three access settings for a restricted share, with Default first.
 */
package com.fendevan.cloud.ui.share

enum class InviteRestricted {
    Default,
    OwnerCanAccess,
    AnyoneCanAccess
}
