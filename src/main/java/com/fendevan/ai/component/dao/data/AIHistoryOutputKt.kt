/*
 * Extension helpers classify an AIHistory by its raw outputType string and recover typed output
 * objects. They all go through resolveOutput, which parses outputDataJson when it is present and
 * otherwise rebuilds an ImageOutput from generateResultList. The typed accessors narrow that
 * result, and deleteMediaFiles deletes the media of both the resolved output and the input.
 */
@file:JvmName("AIHistoryOutputKt")

package com.fendevan.ai.component.dao.data

/**
 * ImageOutput counts its results list, and every other subtype counts as one. The when has no else
 * branch, so it must cover every subtype of the sealed class.
 */
val AIHistoryOutput.resultCount: Int
    get() = when (this) {
        is ImageOutput -> results.size
        is VideoOutput -> 1
        is VideoCallOutput -> 1
        is GreetOutput -> 1
    }

/**
 * An ImageOutput with zero results also counts as single.
 */
val AIHistoryOutput.isSingleResult: Boolean
    get() = resultCount <= 1

fun AIHistory.isVideo(): Boolean {
    return if (outputType.isNotEmpty()) {
        outputType == AIHistoryOutput.TYPE_VIDEO
    } else {
        false
    }
}

fun AIHistory.isGreet(): Boolean {
    return if (outputType.isNotEmpty()) {
        outputType == AIHistoryOutput.TYPE_GREET
    } else {
        false
    }
}

/**
 * Checks only the tag string, without parsing. "video_call", "audio" and an empty tag give false.
 */
fun AIHistory.isMediaOutput(): Boolean {
    return outputType == AIHistoryOutput.TYPE_IMAGE ||
        outputType == AIHistoryOutput.TYPE_VIDEO ||
        outputType == AIHistoryOutput.TYPE_GREET
}

fun AIHistory.isSingleResult(): Boolean {
    // Defaults to true when nothing resolves.
    return resolveOutput()?.isSingleResult ?: true
}

fun AIHistory.toImageOutput(): ImageOutput? {
    resolveOutput()?.let { output ->
        if (output is ImageOutput) return output
    }
    // Unlike resolveOutput, this still falls back to generate results when JSON is present but is
    // not an ImageOutput or fails to parse.
    if (generateResultList.isNotEmpty()) {
        return ImageOutput.create(generateResultList)
    }
    return null
}

fun AIHistory.toVideoOutput(): VideoOutput? {
    resolveOutput()?.let { output ->
        if (output is VideoOutput) {
            return output
        }
    }
    return null
}

fun AIHistory.toGreetOutput(): GreetOutput? {
    return resolveOutput() as? GreetOutput
}

fun AIHistory.toVideoCallOutput(): VideoCallOutput? {
    return resolveOutput() as? VideoCallOutput
}

// Prefers the stored output JSON; falls back to building an image output from the generate results.
fun AIHistory.resolveOutput(): AIHistoryOutput? {
    // Non-empty JSON that fails to parse gives null without trying generateResultList.
    return if (outputDataJson.isNotEmpty()) {
        AIHistoryOutput.parse(outputDataJson)
    } else if (generateResultList.isNotEmpty()) {
        ImageOutput.create(generateResultList)
    } else {
        null
    }
}

suspend fun AIHistory.deleteMediaFiles() {
    // The output is deleted first, then the input. Either step is skipped when its side resolves
    // to null.
    resolveOutput()?.delete()
    toHistoryInput()?.delete()
}
