package com.fendevan.flow.ui.editor.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.draft.DraftHelper
import app.media2.DraftLayoutHelper
import media.FileUtils
import app.media.path.FilePathResolver

/**
 * Reads clipboard content and determines paste strategy.
 *
 * Supported paste types:
 * - Component draft (copied from Flow editor)
 * - Image (from system clipboard)
 * - Text (from system clipboard)
 */
class ClipboardReader(private val context: Context) {
    private val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Checks if clipboard contains any pastable content.
     *
     * @return true if there is image, text, or component draft in clipboard, false otherwise
     */
    fun hasClipboardContent(): Boolean {
        // Only the first clip item is inspected. A component copy takes priority over an image,
        // and an image over text.
        val item = clipboardManager.primaryClip?.getItemAt(0) ?: return false
        return when {
            isComponentCopyItem(item) -> true
            isImageItem(item) -> true
            hasTextItem(item) -> true
            else -> false
        }
    }

    /**
     * Extracts image path from clipboard if image is present.
     *
     * @return path to the pasted image file in draft directory, or null if no image in clipboard
     */
    fun pasteImageAsset(draftSaveDir: String): String? {
        val item = clipboardManager.primaryClip?.getItemAt(0) ?: return null
        if (!isImageItem(item)) {
            return null
        }
        // Returns null when the URI does not resolve to an existing file.
        val uriPath = FilePathResolver.resolve(context, item.uri)
        if (uriPath == null || !FileUtils.fileExists(uriPath)) {
            return null
        }
        // Copies the image into the draft directory so the draft keeps its own file. The copy is
        // checked before its path is returned.
        val assetPath = DraftHelper.copyFileToDraft(draftSaveDir, uriPath, "Asset")
        if (!FileUtils.fileExists(assetPath)) {
            return null
        }
        return assetPath
    }

    /**
     * Pastes a component draft (copied from Flow editor) from the clipboard into [currentDraft].
     *
     * @return true if a component draft was pasted, false otherwise
     */
    fun pasteComponentDraft(currentDraft: Draft): Boolean {
        val item = clipboardManager.primaryClip?.getItemAt(0) ?: return false
        if (!isComponentCopyItem(item)) {
            return false
        }
        val copiedDraft = item.intent.apply {
            // Draft's class loader is needed to unparcel the extra. Any unparcel failure makes
            // this return false.
            setExtrasClassLoader(Draft::class.java.classLoader)
        }.let { intent ->
            try {
                intent.getParcelableExtra<Draft>("flow_editor_component_copy_draft")
            } catch (_: Exception) {
                null
            }
        }
        if (copiedDraft == null) {
            return false
        }
        // currentDraft is modified in place.
        DraftLayoutHelper.pasteDraftInto(currentDraft, copiedDraft)
        return true
    }

    /**
     * Gets text from clipboard.
     *
     * @return clipboard text content, or null if no text is present in clipboard
     */
    fun getClipboardText(): String? {
        val item = clipboardManager.primaryClip?.getItemAt(0) ?: return null
        if (!hasTextItem(item)) {
            return null
        }
        return item.text?.toString()
    }

    private fun isComponentCopyItem(item: ClipData.Item): Boolean {
        // Must match the action ComponentClipboardCopier writes.
        return item.intent?.action == "flow.editor.component.copy"
    }

    private fun isImageItem(item: ClipData.Item): Boolean {
        // A URI whose MIME type cannot be resolved does not count as an image. The prefix check
        // ignores case.
        return item.uri != null &&
                context.contentResolver.getType(item.uri)?.startsWith(
                    "image/",
                    ignoreCase = true
                ) == true
    }

    private fun hasTextItem(item: ClipData.Item): Boolean {
        // Whitespace-only text does not count as pastable.
        return !item.text.isNullOrBlank()
    }
}
