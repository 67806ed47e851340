/*
 * An editor history menu event; unlike the other events here it is a class rather than an object,
 * and its base is built with postDraftPage set to false.
 */
package com.fendevan.flow.ui.editor

/**
 * 编辑历史
 */
class HistoryFlow protected constructor() : EditorMenuEvent(postDraftPage = false) {
  fun getLabels(): ArrayList<String> = throw NullPointerException()
  val count: Int
    get() = throw NullPointerException()
}
