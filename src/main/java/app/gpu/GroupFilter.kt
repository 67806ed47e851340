package app.gpu

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

open class GroupFilter : GPUImageFilter {

    /**
     * These optional hooks take an offset and stay null unless a caller assigns them.
     */
    var onDrawBeforeInGroup: ((offset: Int)-> Unit)? = null
    var onDrawCompleteInGroup: ((offset: Int)-> Unit)? = null
    open var isIgnored = false

    constructor() : super()
    constructor(vertexShader: String?, fragmentShader: String?) : super(vertexShader, fragmentShader)
}
