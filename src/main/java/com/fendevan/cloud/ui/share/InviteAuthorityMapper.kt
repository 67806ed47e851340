/*
 * Converts scope strings to InviteUserAuthority values and back.
 */
package com.fendevan.cloud.ui.share

object InviteAuthorityMapper {
    /**
     * Any string other than the three known scopes yields Default.
     */
    fun parseAuthority(scope: String): InviteUserAuthority {
        return when (scope) {
            "owner" -> InviteUserAuthority.Owner
            "edit" -> InviteUserAuthority.CanEdit
            "view" -> InviteUserAuthority.CanView
            else -> InviteUserAuthority.Default
        }
    }

    fun toScopeString(authority: InviteUserAuthority): String {
        return when (authority) {
            // Default writes as "view", so "xyz" round-trips to CanView.
            InviteUserAuthority.Default -> "view"
            InviteUserAuthority.Owner -> "owner"
            InviteUserAuthority.CanEdit -> "edit"
            InviteUserAuthority.CanView -> "view"
        }
    }
}
