/*
 * Holds the inputs for generating project data: a draft brief and target project path fixed at
 * construction, and options set afterwards. The drafts, secret and draft pages start as null,
 * ignoreVideoSliceIsSelected starts as true, and the other flags start as false.
 */
package com.fendevan.data.project.config

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.Secret

class ProjectDataGenerateConfig(val draftBrief: DraftBrief, val currentCreateProjectPath: String) {

    /** 是否忽略图层顺序 */
    var ignoreLayerOrder: Boolean = false

    /** 创建项目时指定的数据 */
    var drafts: List<Draft>? = null

    /** 创建项目时指定的项目加密信息 */
    var secret: Secret? = null

    /** 创建项目时指定的草稿页 */
    var draftPages: List<DraftPage>? = null

    /** 是否忽略素材的"是否处于打开编辑状态中" */
    var ignoreVideoSliceIsSelected: Boolean = true

    /** 是否是画中画模板的项目 */
    var isPIPTemplate = false

}
