/*
 * Applies one alignment lambda to the activated component, replaced by its root when one exists. A
 * multi-select group aligns its children by top-left against the group's draw rect; any other
 * component aligns by normalized center. It then stamps draftUpdateTime and posts HideTimeline.
 */
package com.fendevan.flow.ui.editor

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MultiSelectStickersComponent

/**
 * 布局调整状态更新逻辑
 */
internal class AlignToPageOrGroupStateUpdate(
    private val alignPage: (List<EditorComponent>, RectF, Boolean) -> Unit,
    private val viewModel: FlowEditorViewModel
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        var component = state.activatedEditComponent
        // With no activated component nothing is aligned and no effect is posted.
        component ?: return
        // 寻找顶级父节点的进行位置调整
        val rootComponent = component.findRootComponent()
        // 获取组件选中后的真实绘制矩形
        if (rootComponent != null) {
            component = rootComponent
        }
        // The rect is taken after switching to the root, so group children are measured against
        // the group's bounds.
        val drawRectWithMatrix = component.getDrawRectWithMatrix()
        if (component is MultiSelectStickersComponent) {
            alignPage(component.children, drawRectWithMatrix, false)
        } else {
            alignPage(listOf(component), drawRectWithMatrix, true)
        }
        // The components are mutated in place, so a fresh timestamp is what makes the reduced
        // state differ.
        val currentTimeMillis = System.currentTimeMillis()
        viewModel.reduceStateFromModel {
            it.copy(draftUpdateTime = currentTimeMillis)
        }
        viewModel.postUiEffect(HideTimeline)
    }
}
