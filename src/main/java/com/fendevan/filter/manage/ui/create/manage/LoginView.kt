/*
 * Binds one filter card in the album management list as an Epoxy model whose attributes come from
 * the controller. onBind fills in the name, the pro badge and the cover, then wires taps to the
 * Callback. Outside edit mode, tapping a card that has a cover selects the filter, and the more
 * icon previews it. In edit mode, tapping the card toggles its checkbox. Check listeners are
 * cleared before the bound state is applied, so binding itself never fires a callback.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.filter.binding.ItemAlbumFilterBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.glide.filter.FilterCacheKey
import com.bumptech.glide.load.engine.DiskCacheStrategy

@EpoxyModelClass
abstract class LoginView : ViewBindingEpoxyModelWithHolder<ItemAlbumFilterBinding>() {
    @field:EpoxyAttribute
    @set:JvmName("setContext2")
    var context: Context? = null

    @field:EpoxyAttribute
    var title: String? = null

    @field:EpoxyAttribute
    var filter: Filter? = null

    @field:EpoxyAttribute
    var favorite: Boolean = false

    @field:EpoxyAttribute
    var editMode: Boolean = false

    @field:EpoxyAttribute
    var cover: Bitmap? = null

    @field:EpoxyAttribute
    var coverPath: String? = null

    @field:EpoxyAttribute
    var visible: Boolean = false

    /**
     * Must be assigned before the model is bound, because every listener reads it, and an unset
     * lateinit throws when one of them fires.
     */
    @field:EpoxyAttribute
    @set:JvmName("setCallback2")
    lateinit var callback: ManageAlbumController.Callback

    override fun getDefaultLayout(): Int = R.layout.item_album_filter

    override fun ItemAlbumFilterBinding.onBind() {
        tvFilterName.text = title
        // cbSelected and ivMoreOption are shown in exactly opposite modes.
        cbSelected.isVisible = editMode == true
        ivMoreOption.isVisible = editMode != true
        filter?.run {
            // A null price counts as 0.0, so only a positive price shows the pro badge; for
            // example, 0.0 or null hides it and 1.99 shows it.
            ivPro.isVisible = (price ?: 0.0) > 0

            // 设置封面图片
            Glide.with(imgCover)
                .load(FilterCacheKey(this@run, cover, coverPath))
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_sticker_material)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                )
                .centerCrop()
                .into(imgCover)

            // 有封面时，非编辑模式下点击卡片选择滤镜
            if (cover != null) {
                layoutItem.setOnClickListener {view: View? ->
                    if (editMode != true) {
                        callback.onFilterSelect(filterUUID)
                    }
                }
            } else {
                // Clearing the listener matters because views are recycled; a card without a cover
                // must not keep a previous item's select action.
                layoutItem.setOnClickListener(null)
            }

            // 收藏点击事件回调
            switchFavorite.setOnCheckedChangeListener(null)
            // Done while the listener is null, so applying the bound value does not trigger
            // onFavoriteChange.
            switchFavorite.isChecked = favorite == true
            // Reports the inverse of the bound favorite flag, not the new check state isChecked.
            switchFavorite.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                callback.onFavoriteChange(this@run, !(favorite == true))
            }

            // 点击收藏区域切换开关
            rlFavorite.setOnClickListener {
                // Flipping the switch fires the listener above, so a tap on rlFavorite reaches
                // onFavoriteChange through it.
                switchFavorite.isChecked = !(favorite == true)
            }

            // 是否选中的点击事件
            cbSelected.setOnCheckedChangeListener(null)
            cbSelected.isChecked = visible == true
            // Sends the inverse of visible (the selection) rather than isChecked.
            cbSelected.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                callback.onSelectedChange(
                    this@run,
                    !(visible == true)
                )
            }

            // 编辑模式，点击一整个工作预览卡片
            if (editMode == true) {
                // Replaces any cover click listener set earlier in this bind; toggling the
                // checkbox then reports through onSelectedChange.
                layoutItem.setOnClickListener {view: View? ->
                    cbSelected.isChecked = !(visible == true)
                }
            }

            // 滤镜预览
            ivMoreOption.setOnClickListener {view: View? ->
                callback.onFilterPreview(this@run)
            }
            // 用户自定义滤镜显示蒙层
            ivCustomMask.isVisible = isUserCustomFilter()
        }
    }
}
