/*
 * Base for a renderer that draws a group container together with the renderers of its children.
 * attachChildren scans a map from render index to renderers and moves out every renderer whose
 * uuid matches a direct child of the current container. It then keeps those renderers as this
 * group's children and places this renderer at the container's own render index. setContainer has
 * to be called first; with no container, nothing is moved and the child list is emptied.
 */
package app.editor.render

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import logging.Logger
import renderer.BaseRenderer
import renderer.ChildRenderer

abstract class GroupRenderer<T: EditorContainerComponent> : BaseRenderer<T>(), ChildRenderer<T> {

    private var container: T? = null

    private val childRenderers: MutableList<ChildRenderer<*>> = ArrayList()

    open fun setContainer(container: T) {
        this.container = container
        Logger.instance.log("updateGroupComponent $container")
    }

    private fun containsChildUuid(childComponentUuid: String?): Boolean {
        var result = false
        val currentGroup = container ?: return result
        if (currentGroup.children?.map { it.uuid }?.contains(childComponentUuid) == true) {
            result = true
        }
        return result
    }

    open fun attachChildren(childRenderersMap: LinkedHashMap<Int, ArrayList<ChildRenderer<out EditorComponent>>>) {
        val childToMoveList = ArrayList<ChildRenderer<out EditorComponent>>()
        childRenderersMap.forEach { (renderIndex, arrayList) ->
            val tempToMove = ArrayList<ChildRenderer<out EditorComponent>>()
            arrayList.forEach {
                if (containsChildUuid(it.uuid)) {
                    tempToMove.add(it)
                    childToMoveList.add(it)
                }
            }
            if (tempToMove.size > 0) {
                arrayList.removeAll(tempToMove)
                // Writing back an existing key does not change the map's structure, so iteration
                // over it continues normally.
                childRenderersMap[renderIndex] = arrayList
            }
        }
        childRenderers.clear()
        childRenderers.addAll(childToMoveList)

        // This renderer is added only if it took at least one child. For example, a group at index
        // 4 that takes children from indices 2 and 5 shortens those two lists and appends itself
        // to the list at 4, creating it if absent.
        val currentRenderIndex = container?.renderIndex ?: 0
        if (childToMoveList.isNotEmpty()) {
            if (childRenderersMap.containsKey(currentRenderIndex)) {
                val list = childRenderersMap[currentRenderIndex]
                val tempList = list ?: ArrayList()
                tempList.add(this)
                childRenderersMap[currentRenderIndex] = tempList
            } else {
                val tempList = ArrayList<ChildRenderer<out EditorComponent>>()
                tempList.add(this)
                childRenderersMap[currentRenderIndex] = tempList
            }
        }
    }

    protected fun isBeforeStart(timeUs: Long): Boolean {
        // True when no container is set or when timeUs comes before the container's start.
        return container == null || timeUs < (container?.startTimeUs ?: 0L)
    }

    protected fun getContainer(): T? {
        return container
    }

    protected fun getChildRenderers(): MutableList<ChildRenderer<*>> {
        return childRenderers
    }

}
