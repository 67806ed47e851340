/*
 * Holds state shared by local templates: a share configuration and a code cover path kept in plain
 * fields, and a render size that falls back from an explicitly set size to the template's own
 * width and height, then to 1.
 */
package com.fendevan.template.component.model

import android.util.Size
import com.fendevan.data.bean.ProjectShareConfigInfo

abstract class BaseLocalTemplate : LocalTemplate {

    @Transient
    private var shareConfigInfo: ProjectShareConfigInfo? = null

    override fun getProjectShareConfigInfo(): ProjectShareConfigInfo? {
        return shareConfigInfo
    }

    override fun setProjectShareConfigInfo(projectShareConfigInfo: ProjectShareConfigInfo?) {
        shareConfigInfo = projectShareConfigInfo
    }

    private var codeCover: String? = null

    override fun getCodeCoverPath(): String? = codeCover

    override fun setCodeCoverPath(codeCoverPath: String?) {
        codeCover = codeCoverPath
    }

    @Transient
    private var renderWidth: Int = -1

    @Transient
    private var renderHeight: Int = -1

    /**
     * Each side is picked on its own: a renderWidth of -1 with a width of 720 gives 720, and if
     * both are 0 or less that side becomes 1, so neither side is ever below 1.
     */
    override var renderSize: Size
        get() = Size(
            when {
                renderWidth > 0 -> renderWidth
                width > 0 -> width
                else -> 1
            },
            when {
                renderHeight > 0 -> renderHeight
                height > 0 -> height
                else -> 1
            }
        )
        set(size) {
            renderWidth = size.width
            renderHeight = size.height
        }
}
