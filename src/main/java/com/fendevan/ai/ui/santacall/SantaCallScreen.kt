/*
 * Renders a form of settings driven by the view model's Mavericks state, with a toolbar above it
 * and a prompt menu below it. SantaCallScreen reads the state and the menu state holder and passes
 * plain values and callbacks to SantaCallContentWithState. That function draws each setting
 * through DynamicSettingWidget. Text edits and option choices both go back through
 * onConfigValueChange, which is viewModel::updateParam, so the stored values live only in the view
 * model. Tapping a dropdown only records that setting in local Compose state, and a non-null
 * record shows the option picker.
 */
package com.fendevan.ai.ui.santacall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.fendevan.ai.R
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.base.compose.AIAppTitleState
import com.fendevan.ai.ui.base.compose.AIAppToolbar
import com.fendevan.ai.ui.base.compose.AIMenuWithPromptLayout
import com.fendevan.ai.ui.base.compose.AIMenuWithPromptState
import com.fendevan.ai.ui.base.compose.SubscribeAIViewModelData
import com.fendevan.ai.ui.base.compose.rememberAIMenuStateHolder
import com.fendevan.ai.ui.widget.compose.DropDownOption
import com.fendevan.ai.ui.widget.compose.FrvDropDown
import com.fendevan.ai.ui.widget.compose.FrvDropDownSimple
import com.fendevan.ai.ui.widget.compose.FrvTextField
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import androidx.compose.material3.HorizontalDivider
import theme.FRTheme

/**
 * Santa Call 页面：使用 Activity 级别的 SantaCallViewModel 状态，渲染动态设置项列表。
 */
@Composable
fun SantaCallScreen(
    viewModel: SantaCallViewModel,
    onBackPressed: () -> Unit = {},
    onHistoryClick: () -> Unit,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // ## 使用 MavericksViewModel 管理模块状态
    val state by viewModel.collectAsState()

    // The holder is remembered across recompositions, and its titleState and editState feed the
    // toolbar and the bottom menu.
    val aiAppStateHolder =
        rememberAIMenuStateHolder(title = stringResource(R.string.santa_call_title))

    SubscribeAIViewModelData(viewModel, aiAppStateHolder, false, false)

    // Both calls run on every recomposition of this screen, so the prompt stays hidden and the
    // holder receives the latest state.canGenerate each time the state changes.
    aiAppStateHolder.updateEditState { copy(showPrompt = false) }
    aiAppStateHolder.setCanGenerate(state.canGenerate)

    // ## 使用 Jetpack Compose 构建 UI
    SantaCallContentWithState(
        settings = state.dynamicSettings,
        configValues = state.paramValues,
        titleState = aiAppStateHolder.titleState,
        menuState = aiAppStateHolder.editState,
        onConfigValueChange = viewModel::updateParam,
        onGenerateClick = { viewModel.generate() },
        onBackPressed = onBackPressed,
        onHistoryClick = onHistoryClick,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction
    )
}


/**
 * Chooses a widget by comparing uxWidget to the DropDown and TextField widget keys; any other
 * value draws nothing, so that setting stays on the list with no visible control.
 */
@Composable
private fun DynamicSettingWidget(
    setting: AIAppModelSetting,
    currentValue: String,
    onValueChange: (String) -> Unit,
    onRequestSelect: () -> Unit
) {
    // ## 通过 showTitle 获取设置项的展示文案
    val label = setting.title?.getShowTitle() ?: ""
    val placeholder = setting.placeholder?.getShowTitle() ?: ""
    // A null required flag is treated as not required.
    val required = setting.required ?: false
    when (setting.uxWidget) {
        UXWidget.DropDown.widget -> {
            // uxWidget 为 dropDown ，paramValue 为 options 中对应的 value
            val options = setting.options.map {
                // The option label falls back to the value's string form, then to empty; an option
                // with a null title and value 3 shows "3".
                DropDownOption(
                    title = it.title?.getShowTitle() ?: it.value?.toString() ?: "",
                    value = it.value?.toString() ?: ""
                )
            }

            // ## 下拉框显示当前值，为空时不显示
            val currentLabel = if (currentValue.isNotEmpty()) currentValue else null

            // The field shows the stored value itself rather than its option's title, so a stored
            // "3" shows "3" even if its option's title differs; an empty value becomes null. A
            // click only forwards onRequestSelect, because the picker is drawn by the parent.
            FrvDropDown(
                placeholder = placeholder,
                title = label,
                required = required,
                options = options,
                value = currentLabel,
                onClick = onRequestSelect
            )
        }

        UXWidget.TextField.widget -> {
            // Each keystroke goes straight to onValueChange, and maxLength is passed to the field
            // unchanged.
            FrvTextField(
                title = label,
                placeholder = placeholder,
                required = required,
                value = currentValue,
                maxLength = setting.maxLength,
                onValueChange = onValueChange
            )
        }

        else -> {
            // Do nothing
        }
    }
}

/**
 * Holds no setting values of its own: values come in through configValues and changes go out
 * through onConfigValueChange. The only local state is which setting's picker is open.
 */
@Composable
fun SantaCallContentWithState(
    settings: List<AIAppModelSetting>,
    configValues: Map<String, String>,
    titleState: AIAppTitleState,
    menuState: AIMenuWithPromptState,
    onConfigValueChange: (String, String) -> Unit,
    onGenerateClick: () -> Unit,
    onBackPressed: () -> Unit,
    onHistoryClick: () -> Unit,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    val colors = FRTheme.colors
    // The focus manager clears focus before a picker opens, so an open text field gives up the
    // keyboard first.
    val focusManager = LocalFocusManager.current

    // ## 记录当前被点击并弹出选项的设置项
    val selectedSetting = remember { mutableStateOf<AIAppModelSetting?>(null) }

    // 通过委托读写 selectedSetting 的值
    var currentSetting: AIAppModelSetting? by selectedSetting

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background._1)
    ) {
        // A tap on the title calls onPrimaryAction, and the toolbar action calls onHistoryClick.
        AIAppToolbar(
            state = titleState,
            onTitleClick = onPrimaryAction,
            onActionClick = onHistoryClick
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(), color = colors.divider._1
        )

        // weight(1f) gives the list all the height left between the divider and the bottom menu.
        // Scrolling comes before padding, so the 20dp padding scrolls with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = spacedBy(20.dp)
        ) {
            // A setting with no entry in configValues is shown with an empty value.
            settings.forEach { setting ->
                DynamicSettingWidget(
                    setting = setting,
                    currentValue = configValues[setting.paramName] ?: "",
                    onValueChange = { onConfigValueChange(setting.paramName, it) },
                    onRequestSelect = {
                        // ## 选中之前确保所有 TextField 失去焦点关闭输入法
                        // - 点击当前设置项会选中设置项，并保存在 currentSetting 中
                        // - 根据 currentSetting 的数据变化来更新 Compose 状态树，以弹出对应的列表选择弹窗
                        focusManager.clearFocus(force = false)
                        currentSetting = setting
                    }
                )
            }
        }

        // The send button triggers onGenerateClick, which calls viewModel.generate().
        AIMenuWithPromptLayout(
            modifier = Modifier.fillMaxWidth(),
            state = menuState,
            onExtraClick = onSecondaryAction,
            onSendClick = onGenerateClick
        )
    }

    // ## 根据选择的当前设置项，读取并获取当前设置项的 Options 列表
    val chosenSetting = currentSetting
    // The picker is drawn after the Column, outside it, and only while a setting is selected. The
    // delegated var is copied into a val so the null check can smart-cast it.
    if (null != chosenSetting) {

        // Builds the same title and value fallbacks as in DynamicSettingWidget, so the picker's
        // labels match the dropdown's options.
        val currentOptions = chosenSetting.options.map {
            DropDownOption(
                title = it.title?.getShowTitle() ?: it.value?.toString() ?: "",
                value = it.value?.toString() ?: ""
            )
        }

        // ## 展示当前设置项的选项列表，标题为当前设置项名称
        FrvDropDownSimple(
            title = chosenSetting.title?.getShowTitle() ?: "",
            options = currentOptions,
            currentValue = configValues[chosenSetting.paramName],
            onOptionSelected = { selectedOption ->
                onConfigValueChange(chosenSetting.paramName, selectedOption.value)
                // ## 选中后重置状态缓存，否则一直就永远显示当前设置项的列表了...
                currentSetting = null
            },
            onDismiss = { currentSetting = null }
        )
    }
}
