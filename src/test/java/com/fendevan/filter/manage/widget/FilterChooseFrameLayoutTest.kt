package com.fendevan.filter.manage.widget

import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The filter sheet that the editor's filter menu and the template fill screen open: its buttons reach
 * the host's callback with the filter the slice had when the sheet opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterChooseFrameLayoutTest {

    private class Host : FilterManageCallback {
        val calls = mutableListOf<Pair<String, FilterInfo?>>()
        override fun onFilterSelected(oldFilterInfo: FilterInfo) { calls += "done" to oldFilterInfo }
        override fun onApplyFilterToAll(oldFilterInfo: FilterInfo) { calls += "all" to oldFilterInfo }
        override fun onCancel(oldFilterInfo: FilterInfo) { calls += "cancel" to oldFilterInfo }
        override fun onSelectFilter(filter: Filter, alpha: Float, isAllFilter: Boolean) { calls += "select" to null }
        override fun onIntensityChanged(intensity: Float) {}
        override fun onCustomParamChanged(filterAdjust: FilterAdjust) {}
        override fun onResetAllAdjustArray() { calls += "restore" to null }
        override fun onBottomSheetShown(menuDialog: BottomSheetDialog) {}
        override fun onClose() {}
        override fun hasChanges() = false
    }

    @Test
    fun cancelApplyToAllAndRestoreReachTheHostWithTheFilterTheSheetOpenedWith() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FilterChooseFrameLayout(activity)
        val host = Host()
        sheet.setFilterMenuListener(host)
        val opened = FilterInfo().apply { intensity = 0.4f }
        sheet.setFilterInfo(opened)

        sheet.findViewById<android.view.View>(R.id.ivFilterCancel).performClick()
        sheet.findViewById<android.view.View>(R.id.tvFilterApplyToAll).performClick()
        sheet.findViewById<android.view.View>(R.id.ivAdjustArrayRestore).performClick()

        assertEquals(listOf("cancel", "all", "restore"), host.calls.map { it.first })
        // The sheet keeps its own copy of what the slice had, so later edits to the slice's info
        // do not change what Cancel hands back.
        opened.intensity = 1f
        assertEquals(0.4f, host.calls[0].second!!.intensity, 0.001f)
        assertSame(host.calls[0].second, host.calls[1].second)
    }
}
