/*
 * Adds a list of child components to the base component. It keeps each child's parent link in step
 * and cascades lock state, container size and layout down the tree. Its normalized size is
 * whatever updateComponentSize last stored, not a computed value. A change to its center lays out
 * the children only when it is the root. Tree walks collect descendants in pre-order, and the
 * render-index bounds span every leaf below it.
 */
package com.fendevan.data.bean

import logging.Logger

/**
 * Container Component is a component which has children.
 */
abstract class EditorContainerComponent : EditorComponent() {

    var children = mutableListOf<EditorComponent>()

    /**
     * Appends the child and sets its parent, without removing it from any earlier container's
     * list.
     */
    fun <T : EditorComponent> addChild(child: T) {
        children.add(child)
        child.parent = this
    }

    /**
     * Clears parent even if the child was not in this list.
     */
    fun <T : EditorComponent> removeChild(child: T) {
        children.remove(child)
        child.parent = null
    }

    /**
     * Pre-order list that includes this container and keeps only the first component for each
     * UUID.
     */
    fun getAllComponents(): List<EditorComponent> {
        val allComponentUUIDAndComponentPairList = mutableListOf<EditorComponent>()
        getAllComponents(this, allComponentUUIDAndComponentPairList)

        val componentUUIDSet = mutableSetOf<String>()
        val componentList = mutableListOf<EditorComponent>()

        allComponentUUIDAndComponentPairList.forEach {
            if (componentUUIDSet.add(it.getUUID())) {
                componentList.add(it)
            }
        }
        return componentList
    }

    /**
     * Pre-order list of all descendants, excluding this container, with no UUID de-duplication.
     */
    fun getAllChildren(): List<EditorComponent> {
        val allComponentUUIDAndComponentPairList = mutableListOf<EditorComponent>()
        getAllChildren(allComponentUUIDAndComponentPairList, this)
        return allComponentUUIDAndComponentPairList
    }

    private fun getAllChildren(
        allComponentUUIDAndComponentPairList: MutableList<EditorComponent>,
        component: EditorContainerComponent
    ) {
        component.children.forEach {
            allComponentUUIDAndComponentPairList.add(it)
            if (it is EditorContainerComponent) {
                getAllChildren(allComponentUUIDAndComponentPairList, it)
            }
        }
    }

    private fun getAllComponents(
        component: EditorComponent,
        allComponentUUIDAndComponentPairList: MutableList<EditorComponent>
    ) {
        allComponentUUIDAndComponentPairList.add(component)
        if (component is EditorContainerComponent) {
            component.children.forEach {
                getAllComponents(it, allComponentUUIDAndComponentPairList)
            }
        }
    }

    abstract override fun updateByKeyframe(keyframe: Keyframe)

    abstract override fun createKeyframe(timeUs: Long): Keyframe

    abstract override var keyframes: ArrayList<Keyframe>

    abstract fun onResize(): Boolean

    abstract fun onLayoutChildren()

    private var width = 0f

    private var height = 0f

    override val componentNormalizedWidth: Float
        get() = width

    override val componentNormalizedHeight: Float
        get() = height

    open fun isParticipateInLayerOrder() = true

    /**
     * Smallest renderIndex among the leaves below, recursing into nested containers; 10000 when
     * there are none. Containers' own renderIndex is not considered.
     */
    fun getMinRenderIndex(): Int {
        var min = 10000
        children.forEach {
            min = if (it is EditorContainerComponent) {
                min.coerceAtMost(it.getMinRenderIndex())
            } else {
                min.coerceAtMost(it.renderIndex)
            }
        }
        return min
    }

    /**
     * Largest leaf renderIndex below, or -1 when there are no leaves.
     */
    fun getMaxRenderIndex(): Int {
        var max = -1
        children.forEach {
            max = if (it is EditorContainerComponent) {
                max.coerceAtLeast(it.getMaxRenderIndex())
            } else {
                max.coerceAtLeast(it.renderIndex)
            }
        }
        return max
    }

    /**
     * Setting it passes the same value to every child, and through their setters to deeper
     * containers.
     */
    override var isLocked: Boolean = false
        set(locked) {
            field = locked
            children.forEach { it.isLocked = locked }
        }

    /**
     * Children are sized first; the return value reports only this container's own change.
     */
    override fun setContainerSize(width: Int, height: Int): Boolean {
        children.forEach {
            it.setContainerSize(width, height)
        }
        return super.setContainerSize(width, height)
    }

    /**
     * A non-root container ignores the given center. A root re-derives left/top from its current
     * center and lays out its children.
     */
    override fun updateComponentNormalizedCenter(centerX: Float, centerY: Float) {
        Logger.log("$this updateComponentNormalizedCenter $centerX $centerY")
        if (isRootComponent()) {
            computeLeftTop()
            onLayoutChildren()
        }
    }

    /**
     * Stores the normalized size that componentNormalizedWidth/Height report.
     */
    override fun updateComponentSize(width: Float, height: Float) {
        super.updateComponentSize(width, height)
        this.width = width
        this.height = height
    }

    override fun supportGroup(): Boolean {
        return false
    }

    /**
     * Lays out the children, then lets each run its own layout pass, which recurses for nested
     * containers.
     */
    override fun onLayout() {
        super.onLayout()
        onLayoutChildren()
        children.forEach { it.notifyLayoutChanged() }
    }

    /**
     * Passes the new position to every child so each can re-derive its center.
     */
    override fun updateTopLeft(left: Float, top: Float) {
        super.updateTopLeft(left, top)
        children.forEach { it.notifyLayoutChanged() }
    }
}
