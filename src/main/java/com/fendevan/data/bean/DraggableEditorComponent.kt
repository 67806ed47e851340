/*
 * Abstract base that makes each draggable editor component implement keyframe handling, start and
 * end time setters, and a UUID setter.
 */
package com.fendevan.data.bean

/**
 * 可拖拽的 [EditorComponent]
 */
abstract class DraggableEditorComponent : EditorComponent() {

    /**
     * Overriding members are redeclared abstract, so concrete subclasses must implement them here.
     */
    abstract override fun updateByKeyframe(keyframe: Keyframe)

    abstract override fun createKeyframe(presentationTimeUs: Long): Keyframe

    abstract fun setStartTimeUs(startTimeUs: Long)

    abstract fun setEndTimeUs(endTimeUs: Long)

    abstract fun setUUID(uuid: String)

    abstract override var keyframes: ArrayList<Keyframe>
}
