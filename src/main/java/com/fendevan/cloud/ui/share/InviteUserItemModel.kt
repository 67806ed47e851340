/*
 * An Epoxy model for one invited-user row. bindViewBinding copies fields set before binding into
 * the row's views. It loads the avatar through Glide with a circular crop and shows the authority
 * as a localized label. Taps reach onClick only while arrowEnabled is true.
 */
package com.fendevan.cloud.ui.share

import app.share.binding.ShareInviteUserBinding
import android.view.View
import app.imageloader.transform.CircleCropTransform
import com.bumptech.glide.Glide
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class InviteUserItemModel : ViewBindingEpoxyModel<ShareInviteUserBinding>() {

    var title: String = ""

    var subtitle: String = ""

    var authority: InviteUserAuthority = InviteUserAuthority.Default

    var avatarUrl: String = ""

    /**
     * Decides both whether the arrow shows and whether the row is clickable.
     */
    var arrowEnabled: Boolean = false

    var onClick: (() -> Unit)? = null

    override fun bindViewBinding(v: ShareInviteUserBinding) {
        v.title.text = title
        Glide.with(v.getRoot().getContext()).load(this.avatarUrl).transform(CircleCropTransform()).error(R.drawable.flow_personal_center_avatar_default).into(v.avatar)
        v.ivArrow.visibility = if (authority !== InviteUserAuthority.Owner) View.VISIBLE else View.GONE
        val authorityText: String = when (authority) {
            InviteUserAuthority.Owner -> v.getRoot().getContext().getString(R.string.cloud_share_authority_owner)
            InviteUserAuthority.CanEdit -> v.getRoot().getContext().getString(R.string.cloud_share_authority_edit)
            InviteUserAuthority.CanView -> v.getRoot().getContext().getString(R.string.cloud_share_authority_view)
            // Default shows the same label as CanView, in line with the mapper writing Default
            // back as view.
            InviteUserAuthority.Default -> v.getRoot().getContext().getString(R.string.cloud_share_authority_view)
        }
        v.tvAuthority.text = authorityText

        // This runs after the Owner-based visibility above, so arrowEnabled alone sets the final
        // arrow state.
        if (arrowEnabled) {
            v.ivArrow.visibility = View.VISIBLE
            v.getRoot().setOnClickListener { view -> notifyClick(this, view) }
        } else {
            v.ivArrow.visibility = View.GONE
            // The listener is cleared because Epoxy can rebind this view from a row that had a
            // click handler.
            v.getRoot().setOnClickListener(null)
        }
    }

    private fun notifyClick(inviteUserItemModel: InviteUserItemModel, view: View) {
        // onClick is read at tap time, so a null handler makes the tap do nothing.
        val onClick = inviteUserItemModel.onClick
        if (onClick != null) {
            onClick.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.draft_item_share_invite_user
    }
}
