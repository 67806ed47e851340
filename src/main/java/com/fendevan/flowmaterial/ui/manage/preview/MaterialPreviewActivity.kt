/*
 * Fills the base preview pager with the media list carried in the launching intent under
 * EXTRA_MATERIALS, then opens it without animation on the page matching the intent's extra_item.
 */
package com.fendevan.flowmaterial.ui.manage.preview

import android.os.Bundle
import android.widget.FrameLayout
import app.ext.dpToPixelsInt
import app.mediaselector.adapter.ItemPagerAdapter
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.internal.entity.MediaResource
import com.fendevan.mediaselector.internal.ui.BasePreviewActivity

class MaterialPreviewActivity : BasePreviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty list, so the adapter gets no items instead of
        // null.
        val list = intent.getParcelableArrayListExtra<MediaResource>("EXTRA_MATERIALS") ?: emptyList()
        val toolbar = findViewById<FrameLayout>(R.id.flToolbar)!!
        toolbar.setPadding(0, 30.dpToPixelsInt(), 0, 0)
        val adapter: ItemPagerAdapter = pager.adapter as ItemPagerAdapter
        adapter.addItems(list)
        adapter.notifyDataSetChanged()

        val item: MediaResource? = intent.getParcelableExtra("extra_item")
        val index = list.indexOf(item)
        pager.setCurrentItem(index, false)
        lastPosition = index
    }

    companion object
}
