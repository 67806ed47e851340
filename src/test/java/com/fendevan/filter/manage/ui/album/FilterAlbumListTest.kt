/*
 * Tests FilterAlbumController, the Epoxy controller of the album page, without an activity. rows()
 * requests a model build and runs the main looper so the models exist. It then binds each model
 * into a freshly inflated item_filter_album view and wraps that view in its binding for reading.
 * Albums, counts and the click callback are all set on the controller before the build. The second
 * test also checks that clear() detaches the callback.
 */
package com.fendevan.filter.manage.ui.album

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.filter.binding.FilterAlbumBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The album page of the filter manager: one row per album, then the "new album" row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterAlbumListTest {

    /**
     * The application context serves both inflation and the controller. parent is a detached
     * FrameLayout used only as the inflation parent and the view holder's parent.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    /**
     * Each filter's uuid is the album uuid plus its index, so album "a" with 3 filters holds a0,
     * a1 and a2. The index is also passed as a second constructor value, and every name is null.
     */
    private fun album(uuid: String, type: Int, category: String, name: String, filters: Int) =
        FilterGroup(uuid, true, true, type, 0L, category, name).apply {
            filterList = List(filters) {
                Filter("$uuid$it", false, true, 0L, 0L, 0L, it, 0, 1f, "", null, groupUUID = uuid, groupCategory = category, name = null)
            }
        }

    private fun rows(controller: FilterAlbumController): List<FilterAlbumBinding> {
        // The looper runs after the request so that copyOfModels holds the built models when it is
        // read.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { model ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_filter_album, parent, false)
            // Each model is bound into its own view with no previous model and no payloads, so a
            // row shows only what its model sets. Every row, the add row included, uses
            // item_filter_album.
            EpoxyViewHolder(parent, view, false).bind(model, null, emptyList(), 0)
            FilterAlbumBinding.bind(view)
        }
    }

    @Test
    fun albumsShowNameAndCountThenTheAddRow() {
        val builtIn = album("a", 2000, "Fog", "fog-internal", 3)
        val mine = album("b", 3000, "Custom", "Trips", 5)
        val controller = FilterAlbumController(context).apply {
            filterAlbums = listOf(builtIn, mine)
            // Only "b" has an entry, so rows[1] shows 2 from the map while rows[0] falls back to
            // its 3 filters.
            filterRelationshipMap = hashMapOf("b" to 2)
        }
        val rows = rows(controller)

        // Two albums plus the add row give three rows.
        assertEquals(3, rows.size)
        // A built-in group shows its category's name, an album of the user its own name.
        assertEquals("Fog", rows[0].tvFilterAlbum.text.toString())
        assertEquals("Trips", rows[1].tvFilterAlbum.text.toString())
        // The count comes from the relationship table; without an entry, from the group's filters.
        assertEquals("3", rows[0].tvAlbumCount.text.toString())
        assertEquals("2", rows[1].tvAlbumCount.text.toString())
        // Without a cover the category icon shows; an unknown category falls back to Original.
        assertEquals(R.drawable.filter_resource_fog, shadowOf(rows[0].ivFilterAlbum.drawable).createdFromResId)
        assertEquals(R.drawable.filter_resource_original, shadowOf(rows[1].ivFilterAlbum.drawable).createdFromResId)

        val add = rows[2]
        assertEquals("New album", add.tvFilterAlbum.text.toString())
        assertEquals(View.GONE, add.tvAlbumCount.visibility)
        assertEquals(R.drawable.ic_filter_album_add, shadowOf(add.ivFilterAlbum.drawable).createdFromResId)
    }

    @Test
    fun rowsOpenTheirAlbumAndTheLastRowCreatesOne() {
        val mine = album("b", 3000, "Custom", "Trips", 1)
        var opened: FilterGroup? = null
        var added = 0
        val controller = FilterAlbumController(context).apply {
            filterAlbums = listOf(mine)
            mCallback = object : FilterAlbumController.AlbumCallback {
                override fun onAddClick() { added++ }
                override fun onAlbumClick(filterAlbum: FilterGroup) { opened = filterAlbum }
            }
        }
        val rows = rows(controller)

        // A click on a row's root reaches the callback. The album handed back must be the same
        // instance that was passed in, so assertSame checks identity.
        rows[0].root.performClick()
        assertSame(mine, opened)
        assertEquals(0, added)
        rows[1].root.performClick()
        assertEquals(1, added)

        // Clearing the controller drops the screen's callback.
        controller.clear()
        // opened is reset before the click, so a null afterwards shows the cleared controller made
        // no call.
        opened = null
        rows[0].root.performClick()
        assertNull(opened)
    }
}
