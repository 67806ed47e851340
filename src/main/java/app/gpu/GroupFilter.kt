package app.gpu

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

open class GroupFilter : GPUImageFilter {

    /**
     * These optional hooks take the texture id (the input before the draw, the output after it)
     * and stay null unless a caller assigns them.
     */
    @set:JvmName("assignOnDrawBeforeInGroup")
    var onDrawBeforeInGroup: ((offset: Int)-> Unit)? = null
    @set:JvmName("assignOnDrawCompleteInGroup")
    var onDrawCompleteInGroup: ((offset: Int)-> Unit)? = null
    @set:JvmName("assignIgnored")
    var isIgnored = false

    fun setOnDrawBeforeInGroup(hook: ((offset: Int) -> Unit)?) { onDrawBeforeInGroup = hook }
    fun setOnDrawCompleteInGroup(hook: ((offset: Int) -> Unit)?) { onDrawCompleteInGroup = hook }
    fun setIgnored(ignored: Boolean) { isIgnored = ignored }

    constructor() : super()
    constructor(vertexShader: String?, fragmentShader: String?) : super(vertexShader, fragmentShader)
}
