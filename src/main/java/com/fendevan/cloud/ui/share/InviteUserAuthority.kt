/*
 * Permission levels for an invited user; Default is shown and serialized like CanView.
 */
package com.fendevan.cloud.ui.share

enum class InviteUserAuthority {
    Default,
    Owner,
    CanEdit,
    CanView
}
