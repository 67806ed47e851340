/*
 * Adapts a parse function that returns a Job to a Unit callback, discarding the launched Job.
 */
package com.fendevan.template.component.helper

import kotlinx.coroutines.Job

/**
 * 密码输入回调的函数式封装。
 */
internal class PasswordCallback(
    private val parse: (String) -> Job
) : (String) -> Unit {
    override fun invoke(password: String) {
        parse(password)
    }
}
