/*
 * Defines a DraftListUiEffect subtype whose brief property throws NullPointerException on every
 * read.
 */
package com.fendevan.brasanor.ui.list

import com.fendevan.data.bean.DraftBrief

class DraftBriefUiEffect protected constructor() : DraftListUiEffect() {
    /**
     * No backing field, so the getter runs on each access.
     */
    val brief: DraftBrief get() = throw NullPointerException()
}
