package com.fendevan.template.ui.preview

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateMediaInfo
import kotlinx.parcelize.Parcelize

/**
 * 模板预览参数
 * 包含模板信息、媒体信息列表和默认查看模式
 */
@Parcelize
data class Argument(
    val template: Template,
    val mediaInfos: ArrayList<TemplateMediaInfo>,
    val defaultViewMode: ViewMode,
) : Parcelable
