/*
 * Undo/redo step for an editor draft that keeps snapshots through DraftManager and applies them
 * back through subclass hooks. The first redo stamps the target and action types onto the draft,
 * reports an analytics event, saves a copy of the draft under a mutex on the IO dispatcher, then
 * calls finish(). Each later redo shows a toast, loads the next stored draft and applies it. Undo
 * shows a toast, loads the previous stored draft and applies it. brief, draft, targetType and
 * actionType are lateinit, so they must be assigned before the first undo or redo.
 */
package com.fendevan.common.component.undo

import app.core.MediaApplication
import app.permission.ParcelUtils
import app.permission.ToastHelper
import com.fendevan.common.R
import com.fendevan.data.bean.ActionTargetType
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.undo.UndoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class DraftUndoItem : UndoItem {
    /**
     * Guards saving the draft snapshot.
     */
    private var mutex: Mutex = Mutex()
    lateinit var brief: DraftBrief
    /**
     * Turns true on the first redo, so every later redo replays from the stored history instead of
     * saving again.
     */
    private var committed = false
    /**
     * Stays -1 until the first commit, so an undo before then passes -1 to applyDraft.
     */
    private var cursorTimeMs: Long = -1
    lateinit var draft: Draft
    lateinit var targetType: ActionTargetType
    lateinit var actionType: ActionType

    /**
     * 子类需要重写这个方法
     */
    abstract suspend fun finish()

    /**
     * 子类需要重写这个方法
     */
    abstract fun applyDraft(draft: Draft, cursorTimeMs: Long)

    /**
     * 首次提交时保存草稿快照，之后的重做从草稿记录中加载下一个草稿
     */
    private suspend fun commit() {
        if (committed) {
            ToastHelper.from(MediaApplication.getInstance2())
                .showToast(
                    MediaApplication.getInstance2().getString(R.string.editor_redo)
                            + MediaApplication.getInstance2().getString(
                        ActionDescriptions.getActionDescriptionRes(
                            targetType,
                            actionType
                        )
                    )
                )
            // If this returns null, nothing is applied and only the toast appears.
            val loadDraft = withContext(Dispatchers.IO) {
                DraftManager.getInstance().loadNextDraft(brief)
            }
            loadDraft?.let {
                // Redo uses the loaded draft's own cursor time, while undo uses the time captured
                // at commit.
                applyDraft(it, it.cursorTimeMs)
            }
        } else {
            reportEvent()
            committed = true

            draft.actionTargetType = targetType.type
            draft.actionType = actionType.action
            cursorTimeMs = draft.cursorTimeMs
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    // The copy is made on the Main dispatcher while the lock is held; if copying
                    // yields null, the live draft object itself is saved.
                    val draftCopied = withContext(Dispatchers.Main) {
                        ParcelUtils.copyParcelableOrNull(draft) ?: draft
                    }
                    DraftManager.getInstance().save(brief, draftCopied)
                }
            }
            finish()
        }
    }

    fun reportEvent() {
        val actionEvent = actionType.actionEvent
        // No event is sent when actionEvent is null or blank.
        if (actionEvent.isNullOrBlank()) return
        val map = HashMap<String, String>()
        getEventValue()?.let {
            // This key is added only when the subclass supplies a value; extras added afterwards
            // can overwrite it.
            map["Value_Android"] = it
        }
        addExtraEvents(map)
        MediaApplication.getInstance2().appModule.trackEvent(
            "Editor",
            actionType.actionEvent,
            map
        )
    }

    /**
     * 子类可以重写这个方法提供事件值
     */
    open fun getEventValue(): String? = null

    /**
     * 子类可以重写这个方法添加额外数据
     */
    open fun addExtraEvents(extraEvent: HashMap<String, String>) {}

    private suspend fun rollback() {
        ToastHelper.from(MediaApplication.getInstance2())
            .showToast(
                MediaApplication.getInstance2().getString(R.string.editor_undo)
                        + MediaApplication.getInstance2().getString(
                    ActionDescriptions.getActionDescriptionRes(
                        targetType,
                        actionType
                    )
                )
            )
        val loadDraft = withContext(Dispatchers.IO) {
            DraftManager.getInstance().loadPreDraft(brief)
        }
        loadDraft?.let {
            // Uses the cursor time recorded at the first commit, so the cursor returns to where
            // the action was made.
            applyDraft(it, cursorTimeMs)
        }
    }

    override suspend fun undo() {
        rollback()
    }

    override suspend fun redo() {
        commit()
    }
}
