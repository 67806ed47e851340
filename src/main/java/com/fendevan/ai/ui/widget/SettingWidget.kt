package com.fendevan.ai.ui.widget

import com.fendevan.data.bean.ai.AIAppModelSetting

/**
 * Contract for views bound to one AIAppModelSetting; bindSetting returns false when the initial
 * bind fails.
 */
interface SettingWidget {

    /**
     * @param setting setting 元数据
     * @param selectValue setting 对应key的值
     * @param callback widget 值变化回调
     * @param helpCallback setting 对应的帮助弹窗
     * return 初次绑定结果，若绑定失败，该setting中返回false
     *
     */
    fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?, 
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean

}
