/*
 * A task outcome: either a final Result or an intermediate Progress value.
 */
package com.fendevan.core.extensions

sealed class TaskState<out R, out P> {
    data class Result<R, P>(val result: R) : TaskState<R, P>()
    data class Progress<R, P>(val progress: P) : TaskState<R, P>()
}
