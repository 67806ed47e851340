/*
 * Flattens the containers nested in the supplied top-level containers and gives each one a render
 * index. On each frame, it reports the containers active at the given time to a listener, keyed by
 * that index. setContainers only stores the list: the flattened list is rebuilt only by
 * setUuidOrder or by a forced render, so after new containers are set one of those must run first.
 * render always notifies the listener, while renderIfChanged notifies it only when the visible set
 * differs from the last one.
 */
package app.editor.render

import android.util.SparseArray
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.StickerGroupComponent
import kotlin.math.max
import renderer.Renderer2

open class ContainerRenderer<T : EditorContainerComponent> : Renderer2<T> {

    private val visibleComponents = SparseArray<T>()

    private val allContainers = ArrayList<T>()

    private var containers: List<T>? = null

    private var uuidOrder: List<String> = ArrayList()

    private var listener: RenderListener<T>? = null


    private fun collectContainers() {
        allContainers.clear()
        containers?.forEach { container ->
            container.getAllComponents().forEach {
                if (it is EditorContainerComponent) {
                    // The index is the largest of the container's own position in uuidOrder, each
                    // child's position there, and each child's current renderIndex; indexOf gives
                    // -1 when absent. For example, with own position 2, a child at position 5 with
                    // renderIndex 0, and an absent child with renderIndex 3, the result is max(2,
                    // 5, 3) = 5.
                    var renderIndex = uuidOrder.indexOf(it.uuid)

                    it.children.forEach { childComponent ->
                        val mIndex = uuidOrder.indexOf(childComponent.uuid)
                        val rIndex = childComponent.renderIndex
                        renderIndex = max(renderIndex, max(mIndex, rIndex))
                    }


                    it.renderIndex = renderIndex
                    allContainers.add(it as T)
                }
            }
        }
    }

    override fun render(timeUs: Long, forceRender: Boolean) {
        if (forceRender) {
            collectContainers()
        }

        visibleComponents.clear()
        allContainers.forEach {
            if (it.startTimeUs <= timeUs && it.endTimeUs >= timeUs) {
                // Start and end are both inclusive. Containers sharing a renderIndex overwrite
                // each other, so only the last such container in allContainers stays visible.
                visibleComponents.put(it.renderIndex, it)
            }
        }
        listener?.onRender(visibleComponents, timeUs)
    }

    open fun reset() { }

    open fun renderIfChanged(timeUs: Long) {
        var needRender = false
        val lastVisibleComponents = visibleComponents
        val newVisibleComponents = SparseArray<T>()
        allContainers.forEach {
            if (it.startTimeUs <= timeUs && it.endTimeUs >= timeUs) {
                newVisibleComponents.put(it.renderIndex, it)
            }
        }
        if (lastVisibleComponents.size() != newVisibleComponents.size()) {
            needRender = true
        } else {
            for (i in 0 until lastVisibleComponents.size()) {
                val oldComponent = lastVisibleComponents.valueAt(i)
                val newComponent = newVisibleComponents.valueAt(i)
                // SparseArray keeps its keys sorted, so a position-by-position walk finds any
                // change in index or component. Components are compared with equals.
                if (lastVisibleComponents.keyAt(i) != newVisibleComponents.keyAt(i) || oldComponent != newComponent) {
                    needRender = true
                    break
                }
            }
        }

        if (needRender) {
            // This is the same SparseArray the listener received before, so clearing and refilling
            // it changes that earlier object in place.
            visibleComponents.clear()
            allContainers.forEach {
                if (it.startTimeUs <= timeUs && it.endTimeUs >= timeUs) {
                    visibleComponents.put(it.renderIndex, it)
                }
            }
            listener?.onRender(visibleComponents, timeUs)
        }
    }

    interface RenderListener<T> {
        fun onRender(components: SparseArray<T>,  timeUs: Long)
    }

    open fun setContainers(containers: List<T>?) {
        this.containers = containers
    }

    /**
     * Rebuilds the flattened list at once, using whichever containers were last set.
     */
    fun setUuidOrder(order: List<String>) {
        uuidOrder = order
        collectContainers()
    }

    fun setListener(listener: RenderListener<T>?) {
        this.listener = listener
    }
}
