/*
 * Epoxy model that binds one invited user row: the title, a circle-cropped avatar loaded by Glide,
 * and a label for the user's authority. Whether the row reacts to taps and shows its arrow depends
 * on clickable, and taps go through invokeClick to the optional onClick lambda.
 */
package com.fendevan.cloud.ui.share

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.share.binding.ShareInviteUserBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop

@EpoxyModelClass
abstract class ShareInviteUserModel :
    ViewBindingEpoxyModelWithHolder<ShareInviteUserBinding>() {

    @EpoxyAttribute
    var title: String = ""
    @EpoxyAttribute
    var avatarUrl: String = ""
    @EpoxyAttribute
    var clickable: Boolean = false
    @EpoxyAttribute
    @set:JvmName("setAuthority2")
    var authority: InviteUserAuthority = InviteUserAuthority.Default
    var subtitle: String = ""
        private set
    /**
     * Left out of equals and hashCode, so a fresh lambda on each build does not count as a model
     * change in Epoxy's diffing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: (() -> Unit)? = null

    private fun invokeClick(v: View) {
        onClick?.invoke()
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_share_invite_user

    override fun ShareInviteUserBinding.onBind() {
        title.text = this@ShareInviteUserModel.title
        // If the load fails, the default avatar drawable is shown instead.
        Glide.with(root.context)
            .load(avatarUrl)
            .transform(CircleCrop())
            .error(R.drawable.flow_personal_center_avatar_default)
            .into(avatar)
        ivArrow.visibility = if (authority != InviteUserAuthority.Owner) VISIBLE else GONE
        // Default and CanView share the view label, matching InviteAuthorityMapper.
        tvAuthority.text = when (authority) {
            InviteUserAuthority.Default -> root.context.getString(R.string.cloud_share_authority_view)
            InviteUserAuthority.CanEdit -> root.context.getString(R.string.cloud_share_authority_edit)
            InviteUserAuthority.CanView -> root.context.getString(R.string.cloud_share_authority_view)
            InviteUserAuthority.Owner -> root.context.getString(R.string.cloud_share_authority_owner)
        }
        // Clearing the listener matters because Epoxy reuses views, which would otherwise keep a
        // previous row's handler.
        if (clickable) {
            ivArrow.visibility = VISIBLE
            root.setOnClickListener(this@ShareInviteUserModel::invokeClick)
        } else {
            ivArrow.visibility = GONE
            root.setOnClickListener(null)
        }
    }
}
