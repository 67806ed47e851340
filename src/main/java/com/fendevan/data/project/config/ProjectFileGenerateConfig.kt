/*
 * Carries the inputs and hooks for producing a project file: a draft brief and file extension
 * fixed at construction, mutable options, and nullable callbacks for the file name, data
 * completion, zip start and failure. Every callback is a nullable function type, so callers must
 * check for null or invoke it safely before use. The zip-start hook receives a zip4j
 * ProgressMonitor together with a String.
 */
package com.fendevan.data.project.config

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.Secret
import net.lingala.zip4j.progress.ProgressMonitor

/**
 * 创建项目文件所需的数据。
 */
class ProjectFileGenerateConfig(val draftBrief: DraftBrief, val extension: String) {

    /** 是否忽略图层顺序 */
    var ignoreLayerOrder: Boolean = false

    /** 创建项目时指定的数据 */
    var drafts: List<Draft>? = null

    /** 创建项目时指定的项目加密信息 */
    var secret: Secret? = null

    /** 创建项目时指定的项目访问密码 */
    var accessPassword: String? = null

    /**
     * Optional identifier with no default; it stays null until a caller assigns it.
     */
    var configUniqueId: String? = null

    /**
     * 获取项目文件名的回调
     */
    var getProjectFileName: (() -> String)? = null

    /**
     * 数据导出成功后的回调
     */
    var onDataGenerateCompleted: ((String) -> Unit)? = null

    /**
     * 资源压缩任务开始的回调
     */
    var onStartZip: ((ProgressMonitor, String) -> Unit)? = null

    /** 是否忽略素材的"是否处于打开编辑状态中" */
    var ignoreVideoSliceIsSelected: Boolean = true

    /** 出现异常时的回调 */
    var onFailed: ((Throwable) -> Unit)? = null

    /**
     * 是否为单页
     */
    var isSinglePage = false

    /**
     * 是否跳过其他剪辑软件对项目的编辑项目状态检查
     */
    var isSkipOtherAppEdit: Boolean = false

    /**
     * 是否为保护模式
     */
    var protectMode: Boolean = false
}
