/*
 * Shows the folder sheet in edit mode inside a bare FragmentActivity, works it with taps and typed
 * text, and records what its callback receives. The main looper is drained after show2 so that the
 * fragment is attached before its binding is read, and again after saving so that its removal has
 * taken effect.
 */
package com.fendevan.common.ui.folder.create

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The create/edit folder sheet (create or rename a folder): editing shows the stored name with
 * a save button, its clear empties the name and an empty name disables it, and a saved name reaches the caller trimmed, with the
 * stored mask and colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateFolderFragmentTest {

    @Test
    fun editingKeepsMaskAndColourAndSavesTheTrimmedName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val confirmed = mutableListOf<Triple<String, String, Int>>()
        // Edit mode is requested through isUpdate; the stored name, mask and colour come in with
        // the argument.
        CreateFolderFragment.show2(
            activity.supportFragmentManager,
            CreateFolderArgument(isUpdate = true, folderName = "Trips", selectedMask = "LIKE", selectedColor = 17),
            object : CreateFolderFragment.Callback {
                // Every confirm is collected, so the final check also proves that it fired exactly
                // once.
                override fun onConfirm(name: String, mask: String, color: Int) { confirmed += Triple(name, mask, color) }
                override fun onDelete() = Unit
            },
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found under the tag CreateFolderFragment, and its views are read through
        // getBinding.
        val root = (activity.supportFragmentManager.findFragmentByTag("CreateFolderFragment") as CreateFolderFragment).getBinding().root
        val name = root.findViewById<EditText>(R.id.etRename)
        val save = root.findViewById<TextView>(R.id.tvCreate)
        assertEquals("Trips", name.text.toString())
        assertEquals(activity.getString(R.string.editor_common_save), save.text.toString())
        // Edit mode also shows the delete action.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvDelete).visibility)

        root.findViewById<View>(R.id.ivClear).tapAtItsCentre()
        assertEquals("", name.text.toString())
        // While the name is empty, the save view is not clickable.
        assertFalse(save.isClickable)
        name.setText("  Bali ")
        save.tapAtItsCentre()
        shadowOf(Looper.getMainLooper()).idle()

        // The leading and trailing spaces are trimmed, and mask LIKE and colour 17 pass through
        // unchanged from the argument.
        assertEquals(listOf(Triple("Bali", "LIKE", 17)), confirmed)
        // Saving also removes the sheet from the fragment manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CreateFolderFragment"))
    }
}
