/*
 * Drives FolderController with a callback that records folder menu requests, and reads back the
 * Epoxy models it builds. The longPress helper binds a grid cell to a model outside any
 * RecyclerView and long-presses it, which shows which folders open the menu. The second test binds
 * a folder row model twice and scrolls its list once, then checks how many scroll reports reach
 * the callback.
 */
package com.fendevan.folder.ui.controller

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.design.epoxy.DesignFolderGridModel
import app.design.epoxy.DesignFolderListModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import folder.binding.DraftItemFolderGridLayoutBinding
import folder.binding.FolderManageBinding
import models.FolderListModel_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The folders of the draft list: one cell per folder, a grid when all folders show and a
 * row otherwise; a long press opens the folder menu for the user's own folders only.
 */
@RunWith(RobolectricTestRunner::class)
class FolderControllerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each folder passed to onFolderMoreClick, which the long press triggers.
     */
    private val menuOpenedFor = mutableListOf<DraftFolder>()
    private val controller = FolderController(context, object : FolderController.Callback {
        override fun onScrollChanged(position: Int, offset: Int) {}
        override fun onFolderMoreClick(folder: DraftFolder) { menuOpenedFor += folder }
    })

    /**
     * With no RecyclerView to create the view, the holder's private bindView is called by
     * reflection to attach the inflated cell; bind then wires the model's listeners, and the long
     * press fires them.
     */
    private fun longPress(model: EpoxyModelWithHolder<ViewBindingHolder>) {
        val binding = DraftItemFolderGridLayoutBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val holder = ViewBindingHolder(model.javaClass)
        ViewBindingHolder::class.java.getDeclaredMethod("bindView", View::class.java)
            .apply { isAccessible = true }.invoke(holder, binding.root)
        model.bind(holder)
        binding.root.performLongClick()
    }

    @Test
    fun foldersBecomeGridOrRowCellsAndOnlyUserFoldersOpenTheMenu() {
        val mine = DraftFolder(uniqueId = "my-folder", folderName = "Trips", folderMask = "FAVORITED", folderColor = 2)
        // The default folder stands for a built-in folder here.
        val builtIn = DraftFolder(uniqueId = FolderManager.defaultFolderUUID, folderMask = "DEFAULT_WITHOUT_BG")

        controller.isShowAllFolders = true
        controller.folderList = listOf(mine, builtIn)
        // Idling lets the controller's pending model build run before the models are read.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = controller.adapter.copyOfModels.map { it as DesignFolderGridModel }
        // One grid model per folder, in list order.
        assertEquals(listOf(mine, builtIn), grid.map { it.folder })

        longPress(grid[1])
        // Long-pressing the built-in folder opens no menu.
        assertEquals(emptyList<DraftFolder>(), menuOpenedFor)
        longPress(grid[0])
        assertEquals(listOf(mine), menuOpenedFor)

        // Turning off show-all while the list changes is expected to rebuild the cells as row
        // models.
        controller.isShowAllFolders = false
        controller.folderList = listOf(mine)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = controller.adapter.copyOfModels.map { it as DesignFolderListModel }
        assertEquals(listOf(mine), rows.map { it.folder })
    }

    @Test
    fun theFolderRowReportsAScrollOnceHoweverOftenItIsBound() {
        // The position of each scroll report received by this controller's callback.
        val scrolls = mutableListOf<Int>()
        val folders = FolderController(context, object : FolderController.Callback {
            override fun onScrollChanged(position: Int, offset: Int) { scrolls += position }
            override fun onFolderMoreClick(folder: DraftFolder) {}
        })
        folders.folderList = listOf(DraftFolder(uniqueId = "a", folderName = "A"), DraftFolder(uniqueId = "b", folderName = "B"))
        val binding = FolderManageBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // Same reflection as in longPress: the row's root is attached to the holder without a
        // RecyclerView.
        val holder = ViewBindingHolder(FolderListModel_::class.java)
        ViewBindingHolder::class.java.getDeclaredMethod("bindView", View::class.java)
            .apply { isAccessible = true }.invoke(holder, binding.root)
        val model = FolderListModel_().layoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            .folderController(folders).spanCount(4)
        // the draft list binds the row again when its data changes
        model.bind(holder)
        // Binding twice mirrors a rebind caused by a data change; the check below expects the
        // listener to report only once.
        model.bind(holder)
        shadowOf(Looper.getMainLooper()).idle()
        // The exact width and a height capped at 600 give the horizontal list a size, so it has
        // child views to scroll.
        binding.root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST))
        binding.root.layout(0, 0, 1080, binding.root.measuredHeight)

        binding.recyclerView.smoothScrollBy(100, 0)
        // A single scroll produced one report, at position 0.
        assertEquals(listOf(0), scrolls)
    }
}
