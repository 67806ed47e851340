/*
 * Looks only at the first item of the primary clip and classifies it as a copied editor component
 * (an intent with a fixed action), an image URI, or non-blank text, checked in that order.
 * hasPasteableContent reports whether any of these kinds is present. invokeImage, invokeIntent and
 * getClipboardText each handle one kind. Each method reads the clipboard again, so the clip can
 * change between the check and the paste.
 */
package com.fendevan.flow.ui.editor.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.fendevan.core.draft.DraftFileHelper
import com.fendevan.core.util.MaterialLayoutUtil
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorComponentPasteCase(val context: Context) {

    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * An item is an image only if the content resolver reports an image/ MIME type, so a URI whose
     * provider gives no type is rejected.
     */
    private fun isImageItem(item: ClipData.Item): Boolean {
        val uri = item.uri ?: return false
        val type = context.contentResolver.getType(uri)
        return type?.startsWith("image/", ignoreCase = true) == true
    }

    private fun isCopiedComponent(item: ClipData.Item): Boolean {
        val intent = item.intent ?: return false
        // A component copy is recognised by the intent action alone; its extras are not inspected
        // until invokeIntent.
        return intent.action == "flow.editor.component.copy"
    }

    private fun hasText(item: ClipData.Item): Boolean {
        val text = item.text
        // Whitespace-only text such as "  " counts as no text.
        return text != null && text.isNotBlank()
    }

    fun hasPasteableContent(): Boolean {
        val clipData = clipboardManager.primaryClip ?: return false
        val item = clipData.getItemAt(0) ?: return false
        return when {
            isCopiedComponent(item) -> true
            isImageItem(item) -> true
            hasText(item) -> true
            else -> false
        }
    }

    /** Copies the clipboard image into the draft folder and returns the copied file path. */
    suspend fun invokeImage(draftSaveDir: String): String? = withContext(Dispatchers.IO) {
        val clipData = clipboardManager.primaryClip ?: return@withContext null
        val item = clipData.getItemAt(0) ?: return@withContext null
        if (!isImageItem(item)) return@withContext null

        // The path resolved from the URI may be missing, so the existence check guards the
        // non-null assertion used for the copy below.
        val path = MediaUtil.getPath(context, item.uri)
        if (!StoragePathUtils.fileExists(path)) {
            return@withContext null
        }

        // The copied file is checked again, and a failed copy yields null rather than a path that
        // does not exist.
        val sourcePath = DraftFileHelper.copyFileToDraft(draftSaveDir, path!!, "Asset")
        if (!StoragePathUtils.fileExists(sourcePath)) {
            return@withContext null
        }
        sourcePath
    }

    suspend fun invokeIntent(currentDraft: Draft): Boolean {
        val clipData = clipboardManager.primaryClip ?: return false
        val item = clipData.getItemAt(0) ?: return false
        if (!isCopiedComponent(item)) return false

        val intent = item.intent
        // The class loader is set so the Draft parcel can be read from the extras; any exception
        // while reading it becomes null, and the method returns false.
        intent.setExtrasClassLoader(Draft::class.java.classLoader)

        val copyDraft = try {
            intent.getParcelableExtra<Draft>("flow_editor_component_copy_draft")
        } catch (e: Exception) {
            null
        }

        if (copyDraft == null) return false
        // Returns true once the copied draft has been passed to copyDraftLists together with the
        // current draft.
        MaterialLayoutUtil.copyDraftLists(currentDraft, copyDraft)
        return true
    }

    fun getClipboardText(): String? {
        val clipData = clipboardManager.primaryClip ?: return null
        val item = clipData.getItemAt(0) ?: return null
        if (hasText(item)) {
            return item.text?.toString()
        }
        return null
    }
}
