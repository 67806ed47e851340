/*
 * Adds to a base GL filter an enabled flag and two optional callbacks that take a texture id.
 * FilterGroup2 reads these callbacks around each child's draw: the before listener gets the
 * texture the filter will read, and the after listener gets the texture it produced.
 */
package app.video.buffers

import app.callback.OneArgFunction
import com.fendevan.core.filter.BaseGlFilter

open class CallbackFilter : BaseGlFilter {

    private var afterDrawListener: OneArgFunction<Int, Unit>? = null

    private var beforeDrawListener: OneArgFunction<Int, Unit>? = null

    constructor() : super() {
    }

    constructor(vertexShader: String, fragmentShader: String) : super(vertexShader, fragmentShader) {
    }

    /**
     * Defaults to false. It is open so FilterGroup2 can override it and pass the flag on to its
     * children.
     */
    open var isEnabled = false

    fun getBeforeDrawListener() = beforeDrawListener

    fun getAfterDrawListener() = afterDrawListener

    /**
     * 在滤镜绘制之前回调, 传递图片texture id
     */
    fun setBeforeDrawListener(listener: OneArgFunction<Int, Unit>?) {
        beforeDrawListener = listener
    }

    /**
     * 在滤镜绘制之后回调, 传递图片texture id
     */
    fun setAfterDrawListener(listener: OneArgFunction<Int, Unit>?) {
        afterDrawListener = listener
    }
}
