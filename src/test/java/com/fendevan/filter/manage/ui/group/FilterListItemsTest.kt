/*
 * Binds each epoxy model to a freshly inflated copy of its layout through EpoxyViewHolder, then
 * reads the result through the generated view bindings. Each model is made as an anonymous
 * subclass and set up with apply before it is bound. Rebinding after a property change uses a new
 * view, so the second check shows what that property alone produces. The toast test reads the view
 * of ShadowToast's latest toast.
 */
package com.fendevan.filter.manage.ui.group

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.favorite.FavoriteToast
import app.filter.binding.FilterGroupHeaderBinding
import app.filter.binding.FilterSelectBinding
import app.filter.binding.HistoryItemBinding
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.discover.search.controller.SearchKeyItemModel
import com.fendevan.filter.manage.widget.hsl.FilterHSLColorItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The list items of the filter screens, bound the way epoxy binds them. */
@RunWith(RobolectricTestRunner::class)
class FilterListItemsTest {

    /**
     * The application context serves for inflation, drawables and toasts alike.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This parent only supplies layout parameters while inflating; views are never attached to it.
     */
    private val parent = FrameLayout(context)

    /** Binds the model to a fresh view of its layout through epoxy's own view holder. */
    private fun bound(model: com.airbnb.epoxy.EpoxyModel<*>, layout: Int): View =
        LayoutInflater.from(context).inflate(layout, parent, false).also {
            // There is no previously bound model and the payload list is empty, so the bind is a
            // full bind at position 0.
            com.airbnb.epoxy.EpoxyViewHolder(parent, it, false).bind(model, null, emptyList(), 0)
        }

    @Test
    fun groupHeaderShowsTitleCountAndDividerOnlyWhenAsked() {
        val model = object : FilterGroupTitleModel() {}.apply { title = "Film"; count = 12; showTopDivider = false }
        val first = FilterGroupHeaderBinding.bind(bound(model, R.layout.item_filter_group_title))
        assertEquals("Film", first.tvGroup.text.toString())
        // The count is shown in parentheses, so 12 becomes "(12)".
        assertEquals("(12)", first.tvCount.text.toString())
        assertEquals(View.GONE, first.topDivider.visibility)

        // The same model is rebound to a new view, so the divider's visibility comes from the flag
        // alone.
        model.showTopDivider = true
        val next = FilterGroupHeaderBinding.bind(bound(model, R.layout.item_filter_group_title))
        assertEquals(View.VISIBLE, next.topDivider.visibility)
    }

    @Test
    fun hslColourShowsSelectionAndChangeMarkAndReportsDoubleTaps() {
        var clicks = 0
        var multi = 0
        val item = object : FilterHSLColorItem() {}.apply {
            // The colour is opaque red. With changed set to true, the change mark shows even while
            // the item is not selected.
            color = 0xFFFF0000.toInt(); selected = false; changed = true
            clickListener = { clicks++ }; multipleClickListener = { multi++ }
        }
        val unselected = FilterSelectBinding.bind(bound(item, R.layout.item_filter_hsl_color))
        assertEquals(View.GONE, unselected.flSelected.visibility)
        assertEquals(View.VISIBLE, unselected.flUnselected.visibility)
        assertEquals(View.VISIBLE, unselected.ivChanged.visibility)

        item.selected = true
        val selected = FilterSelectBinding.bind(bound(item, R.layout.item_filter_hsl_color))
        assertEquals(View.VISIBLE, selected.flSelected.visibility)
        assertEquals(View.GONE, selected.flUnselected.visibility)

        // A single click counts only as a click.
        selected.root.performClick()
        assertEquals(1, clicks)
        assertEquals(0, multi)
        // A second click straight after the first counts as a click again and also fires the
        // multiple-click listener. Two taps therefore give clicks 2 and multi 1.
        selected.root.performClick()
        assertEquals(2, clicks)
        assertEquals(1, multi)
    }

    @Test
    fun searchKeyShowsItsTextAndSearchesItOnClick() {
        var searched: String? = null
        // The listener gets the model's text as its argument.
        val model = object : SearchKeyItemModel() {}.apply { text = "vintage"; clickListener = { searched = it } }
        val view = bound(model, R.layout.item_online_filter_search_key)
        assertEquals("vintage", HistoryItemBinding.bind(view).tvHistory.text.toString())
        view.performClick()
        assertEquals("vintage", searched)
    }

    @Test
    fun favouriteToastShowsTheStarOfTheNewState() {
        FavoriteToast.show(true, context)
        val on = ShadowToast.getLatestToast().view!!.findViewById<ImageView>(R.id.ivStatus).drawable
        // Each getDrawable call returns a new Drawable, but drawables from the same resource share
        // a constant state. Comparing those states shows which resource the icon uses.
        assertSame(context.getDrawable(R.drawable.filter_favorite_click)!!.constantState, on.constantState)

        FavoriteToast.show(false, context)
        val off = ShadowToast.getLatestToast().view!!.findViewById<ImageView>(R.id.ivStatus).drawable
        assertSame(context.getDrawable(R.drawable.filter_un_favorite_click)!!.constantState, off.constantState)
    }
}
