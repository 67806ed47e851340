/*
 * Full-screen call playback screen. It reads the video path, audio segments and incoming-call
 * settings from either a stored history entry or a generation result. It then asks for camera
 * permission and shows the call screen with those values, and finishing the activity is the
 * end-call action. Launch it with start, which puts the history under the key that onCreate reads
 * first.
 */
package com.fendevan.ai.ui.santacall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.util.BaseActivity
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.toVideoCallOutput
import app.anim.PermissionHelper
import app.callback.OneArgFunction
import theme.ThemeProvider

@Router(path = "/ai/santa_call_play")
class SantaCallPlayActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity, history: AIHistory) {
            activity.startActivity(
                Intent(activity, SantaCallPlayActivity::class.java).apply {
                    // This is the same key that onCreate checks first, so a history passed here
                    // takes priority over any generation result.
                    putExtra("mavericks:arg", history)
                }
            )
        }
    }

    private var videoPath: String = ""
    private var audioSegments: List<SantaCallAudioSegment> = emptyList()
    private var isIncoming: Boolean = false
    private var autoAnswerDelay: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.dark(android.graphics.Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.navigationBars())

        // 支持两种启动方式：VideoCall AIHistory 或 SantaCallGenerateResult
        val history = intent.getParcelableExtra<AIHistory>("mavericks:arg")
        if (history != null) {
            val output = history.toVideoCallOutput()
            // When the history cannot be converted, every field keeps its default: empty path, no
            // segments, outgoing, zero delay.
            if (output != null) {
                videoPath = output.videoPath
                // Copies only the url, path and start of each segment into the screen's own
                // segment type.
                audioSegments = output.audioSegments.map {
                    SantaCallAudioSegment(audioUrl = it.audioUrl, audioPath = it.audioPath, start = it.start)
                }
                isIncoming = output.isIncoming
                autoAnswerDelay = output.autoAnswerDelay
            }
        } else {
            // Checked only when no history extra is present; a generation result carries no
            // incoming flag or delay, so those stay false and 0.0.
            val generateResult = intent.getParcelableExtra<SantaCallGenerateResult>("extra_generate_result")
            if (generateResult != null) {
                videoPath = generateResult.videoPath
                audioSegments = generateResult.audioSegments
            }
        }

        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        PermissionHelper.requestPermissions(
            this,
            listOf(android.Manifest.permission.CAMERA),
            object : OneArgFunction<Boolean, Unit> {
                override fun invoke(allGranted: Boolean) = onCameraPermissionResult(allGranted)
            }
        )
    }

    private fun onCameraPermissionResult(allGranted: Boolean) {
        // The grant result is ignored: content is shown whether or not camera access was granted.
        showContent()
    }

    private fun showContent() {
        setContent {
            ThemeProvider.ProvideTheme(true) {
                // Remembered per activity, so the end-call lambda keeps the same instance across
                // recompositions.
                val onCancel = remember(this@SantaCallPlayActivity) {
                    {
                        finish()
                    }
                }
                SantaCallSuccessScreen(
                    videoPath = videoPath,
                    audioSegments = audioSegments,
                    incoming = isIncoming,
                    autoAnswerDelay = autoAnswerDelay,
                    onEndCallClick = onCancel
                )
            }
        }
    }
}
