/*
 * Converts a polled zip4j ProgressMonitor into a cold Flow of progress values ending in one
 * result, and offers two ways to consume such flows. flowForProgressResult turns each emit of its
 * block into a Progress item and then emits the block's return value as a Result.
 */
package com.fendevan.core.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import net.lingala.zip4j.progress.ProgressMonitor

fun <R, P> Flow<TaskState<R, P>>.asResult(): Flow<R> {
    return mapNotNull { it as? TaskState.Result }.map { it.result }
}

/**
 * Collection stops at the first Result, so action never sees Progress items that come after it.
 */
suspend fun <R, P> Flow<TaskState<R, P>>.collectForProgress(action: suspend (progress: P) -> Unit): R {
    return onEach {
        if (it is TaskState.Progress) {
            action(it.progress)
        }
    }.mapNotNull {
        it as? TaskState.Result
    }.first().result
}

internal fun <R, P> flowForProgressResult(
    block: suspend ValueEmitter<P>.() -> R
) = flow<TaskState<R, P>> {
    val result = object : ValueEmitter<P> {
        override suspend fun emit(value: P) {
            this@flow.emit(TaskState.Progress(value))
        }
    }.block()
    emit(TaskState.Result(result))
}

fun <R> ProgressMonitor.toFlowProgressResult(block: () -> R): Flow<TaskState<R, Int>> {
    return flowForProgressResult {
        // The loop polls every 300 ms and emits percentDone on each pass until the monitor reports
        // a final result, so a monitor that never finishes keeps the flow running.
        while (true) {
            when (result) {
                ProgressMonitor.Result.SUCCESS -> {
                    // block runs only after SUCCESS, and its value becomes the Result.
                    return@flowForProgressResult block.invoke()
                }
                ProgressMonitor.Result.ERROR -> {
                    throw IllegalStateException("unzip error")
                }
                ProgressMonitor.Result.CANCELLED -> {
                    throw IllegalStateException("unzip cancel")
                }
                else -> {
                    emit(percentDone)
                    delay(300)
                }
            }
        }
        // The loop ends only through the return and throws above.
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }
}
