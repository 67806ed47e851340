/*
 * EditorTrackItem that exposes a backing component and dispatches to visitors or type-specific
 * actions.
 */
package com.fendevan.data.bean

interface UnifiedTrackable : EditorTrackItem {
    val underlyingComponent: EditorComponent

    fun <R> accept(visitor: TrackItemVisitor<R>): R

    fun <T> executeTypeSpecificAction(action: TypeSpecificAction<T>): T
}
