package com.fendevan.ai.component.generate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The progress a background generation shows while the server gives none: the curve of the
 * progress screen's bar (AIGenerateFakeProgressBar), 0→23 in 10 s, 23→47 in 23 s, 47→71 in 36 s and
 * 71→95 in 51 s, then holding at 95 until complete() runs it to 100.
 */
class FakeProgressSimulator(
    private val scope: CoroutineScope,
    private val onProgress: (Float) -> Unit
) {
    private var job: Job? = null

    var progress: Float = 0f
        private set

    fun start() {
        resumeFrom(0)
    }

    /** Goes on along the curve from the given progress, as after a restart of the app. */
    fun resumeFrom(fromProgress: Int) {
        job?.cancel()
        progress = fromProgress.toFloat()
        onProgress(progress)
        job = scope.launch {
            while (progress < 95f) {
                delay(TICK_MS)
                val phase = PHASES.first { progress < it.second }
                progress = minOf(phase.second.toFloat(), progress + (phase.second - phase.first) * TICK_MS / phase.third)
                onProgress(progress)
            }
        }
    }

    /** Runs the rest up to 100 (faster when closer to done), then calls onDone. */
    fun complete(onDone: () -> Unit) {
        job?.cancel()
        val from = progress
        val duration = when (from.toInt()) {
            in 0..39 -> 5000f
            in 40..59 -> 4000f
            in 60..79 -> 3000f
            else -> 2000f
        }
        job = scope.launch {
            var elapsed = 0f
            while (progress < 100f) {
                delay(TICK_MS)
                elapsed += TICK_MS
                progress = minOf(100f, from + (100f - from) * elapsed / duration)
                onProgress(progress)
            }
            onDone()
        }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val TICK_MS = 200L

        /** start, end, duration in ms */
        val PHASES = listOf(Triple(0, 23, 10000f), Triple(23, 47, 23000f), Triple(47, 71, 36000f), Triple(71, 95, 51000f))
    }
}
