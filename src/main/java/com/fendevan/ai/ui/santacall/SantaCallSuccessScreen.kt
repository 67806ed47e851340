/*
 * Shows a simulated video call: while callState is INCOMING (the starting state for both the
 * incoming and the dialing layout), the front camera preview fills the screen under a dim layer
 * and call buttons, and a looping ringtone plays. Answering, by tap or by the auto-answer delay,
 * stops the ringtone, switches callState to IN_CALL, starts the timer and asks
 * MultiPlayerCoordinator to play. The video then fills the screen and the camera preview animates
 * into a small corner window. The coordinator is prepared on the IO dispatcher and sets isEnd when
 * playback ends, which closes the screen one second later. A disposal effect releases the
 * coordinator and the ringtone and abandons audio focus.
 */
package com.fendevan.ai.ui.santacall

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.fendevan.ai.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Santa Call 成功页面
 *
 * 合并相机预览与视频播放，简化为单页：
 * - 来电/拨号中：相机预览铺满屏
 * - 通话中：视频铺满屏，相机预览缩为右下角小窗
 */
@Composable
@SuppressLint("UnsafeOptInUsageError")
fun SantaCallSuccessScreen(
    videoPath: String,
    audioSegments: List<SantaCallAudioSegment> = emptyList(),
    incoming: Boolean = false,
    autoAnswerDelay: Double = 0.0,
    onEndCallClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // The camera is bound to this owner, so the preview starts and stops with its lifecycle, and
    // the camera effect rebinds if the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Set to true only by the coordinator's onEnded callback; it never goes back to false, so the
    // close effect below fires at most once.
    var isEnd by remember { mutableStateOf(false) }

    // 通话状态与计时
    var callState by remember { mutableStateOf(CallState.INCOMING) }
    // Advanced by the timer effect in whole 1000 ms steps and reset to 0 on answer, so it always
    // holds a multiple of 1000.
    var elapsedTimeMs by remember { mutableLongStateOf(0L) }

    // 相机预览
    val previewView = remember {
        // Remembered so that one PreviewView lives for the whole screen; the camera effect hands
        // its surface provider to CameraX, and the AndroidView factory returns this same instance.
        PreviewView(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            // FILL_CENTER scales the frame to cover the view and crops the overflow around the
            // centre, so the preview stays filled while the box shrinks from full screen to
            // 120x214 dp.
            scaleType = PreviewView.ScaleType.FILL_CENTER
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }

    // DisposableEffect with lifecycle binding
    DisposableEffect(lifecycleOwner) {
        // The provider comes as a future; the listener runs on the main executor once it
        // completes, so get() below returns without blocking.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        var cameraProvider: ProcessCameraProvider? = null
        // Guards against the future finishing after the effect was disposed; without it the
        // listener would bind the camera to a screen that is already gone.
        var disposed = false

        cameraProviderFuture.addListener({
            try {
                if (disposed) return@addListener
                cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // Bind the camera lifecycle to lifecycleOwner
                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                // The provider is shared across the process, so unbindAll first removes any use
                // cases bound earlier and leaves only this preview bound.
                cameraProvider?.unbindAll()
                cameraProvider?.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview
                )

                Timber.d("Camera bound to lifecycle")
            } catch (e: Exception) {
                // A failure is only logged; the screen goes on with a black camera area.
                Timber.e(e, "Camera preview failed")
            }
        }, ContextCompat.getMainExecutor(context))

        // cameraProvider is still null if the future has not completed, so nothing is unbound; the
        // disposed flag then stops the later bind.
        onDispose {
            disposed = true
            try {
                // Clean up camera bindings (optional since lifecycle bindings auto-release)
                cameraProvider?.unbindAll()
            } catch (e: Exception) {
                Timber.e(e, "Failed to unbind camera")
            }
        }
    }

    // 播放结束后，等待 1 秒自动关闭
    LaunchedEffect(isEnd) {
        // False on first composition, so nothing happens until playback ends; if the screen leaves
        // during the 1000 ms wait, the coroutine is cancelled and onEndCallClick is not called.
        if (isEnd) {
            delay(1000L)
            // Calls onEndCallClick directly rather than endCall; the player is released by the
            // disposal effect further down.
            onEndCallClick()
        }
    }

    // 播放器（视频+音频）
    val playerCoordinator = remember { MultiPlayerCoordinator(context) }
    // Used by endCall before it leaves; the disposal effect also calls release, so after a hang-up
    // release runs once here and once on dispose.
    val releasePlayer: () -> Unit = {
        try {
            playerCoordinator.release()
        } catch (e: Exception) {
            Timber.e(e, "Failed to release player coordinator")
        }
    }

    // 铃声播放器
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    // Shared by the ringtone player and the focus request so that both use ringtone usage and
    // sonification content.
    val audioAttributes = remember {
        android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }
    // Null below API 26, where requestAudioFocus and abandonAudioFocus use the older stream-based
    // calls instead.
    val focusRequest = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener { focusChange ->
                    Timber.d("Audio focus changed: $focusChange")
                }
                .build()
        } else null
    }
    
    // May be null when create fails or throws, which is why every later use goes through ?.;
    // looping keeps it ringing until stopRingtone.
    val ringtonePlayer = remember {
        try {
            MediaPlayer.create(context, R.raw.santa, audioAttributes, audioManager.generateAudioSessionId())?.apply {
                isLooping = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to create ringtone player")
            null
        }
    }

    // Returns true only when focus is granted; the result only changes what is logged, since the
    // ringtone starts either way.
    fun requestAudioFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.requestAudioFocus(it) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED } ?: false
        } else {
            // Before API 26, focus is requested for STREAM_RING with no change listener.
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        Timber.d("Request audio focus: $result")
        return result
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(null)
        }
        Timber.d("Abandoned audio focus")
    }

    // Stops only a playing player; a stopped MediaPlayer cannot start again without a new prepare.
    fun stopRingtone() {
        try {
            ringtonePlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to stop ringtone")
        }
    }

    // 进入来电页面时播放铃声（添加音频焦点管理）
    LaunchedEffect(callState) {
        // Runs on first composition because callState starts as INCOMING; in the shown code
        // callState only ever moves from INCOMING to IN_CALL, so the ringtone starts at most once.
        if (callState == CallState.INCOMING) {
            try {
                // Request audio focus before playing ringtone
                if (requestAudioFocus()) {
                    ringtonePlayer?.start()
                    Timber.d("Ringtone started playing with audio focus")
                } else {
                    Timber.w("Failed to get audio focus, playing anyway")
                    // Both branches start the ringtone; a denied focus request only adds a warning
                    // to the log.
                    ringtonePlayer?.start()
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to start ringtone")
            }
        }
    }

    // Declare endCall and answer first
    val endCall: () -> Unit = {
        releasePlayer()
        onEndCallClick()
    }

    // The ringtone stops before the state change. Setting IN_CALL restarts both callState effects,
    // and here only the timer acts. The timer starts again from zero.
    val onAnswerClick: () -> Unit = {
        // 接听后立即停止铃声
        stopRingtone()
        callState = CallState.IN_CALL
        elapsedTimeMs = 0L
        playerCoordinator.requestPlay()
    }

    // Declare decline: stop ringtone then end call
    val decline: () -> Unit = {
        stopRingtone() // Ensure ringtone stops; abandon happens in DisposableEffect onDispose
        endCall()
    }

    // Auto-answer logic
    LaunchedEffect(autoAnswerDelay) {
        // callState is read before the delay and again after it. The effect is keyed only on
        // autoAnswerDelay, so answering does not cancel it.
        if (callState == CallState.INCOMING && autoAnswerDelay > 0) {
            // Request audio focus before auto-answering with delay
            requestAudioFocus()
            // The delay keeps the fraction, so 2.7 waits 2700 ms.
            delay((autoAnswerDelay * 1000).toLong())
            // Checked again after the wait; if the user already answered, calling onAnswerClick
            // again would reset the timer and call requestPlay a second time.
            if (callState == CallState.INCOMING) {
                onAnswerClick()
                Timber.d("auto-answered after $autoAnswerDelay seconds")
            }
        }
    }

    // 解析并注册音频片段 + 准备视频
    LaunchedEffect(videoPath, audioSegments) {
        // With an empty path or a missing file the coordinator is never prepared and onEnded never
        // fires, so the screen only closes through a button.
        if (videoPath.isNotEmpty() && File(videoPath).exists()) {
            // prepare runs on the IO dispatcher; the effect restarts whenever videoPath or
            // audioSegments change.
            withContext(Dispatchers.IO) {
                playerCoordinator.prepare(
                    videoPath = videoPath,
                    audioSegments = audioSegments,
                    onEnded = {
                        isEnd = true
                    }
                )
            }
        }
    }

    // Keyed on Unit, so onDispose runs only when the screen leaves composition; each release has
    // its own try, so one failure does not skip the next step.
    DisposableEffect(Unit) {
        onDispose {
            try {
                playerCoordinator.release()
            } catch (e: Exception) {
                Timber.e(e, "Failed to release player coordinator")
            }
            try {
                ringtonePlayer?.release()
            } catch (e: Exception) {
                Timber.e(e, "Failed to release ringtone player")
            }
            // Runs even if focus was never granted, and after the ringtone player is released.
            abandonAudioFocus()
        }
    }

    // 通话计时器
    LaunchedEffect(callState) {
        // Waits 1000 ms and then adds 1000 every second, so 3.5 s into the call elapsedTimeMs is
        // 3000 and the screen shows 00:03; the loop only ends when the coroutine is cancelled
        // because the screen leaves.
        if (callState == CallState.IN_CALL) {
            // 首次进入后延迟 1 秒再开始累加
            delay(1000L)
            while (true) {
                elapsedTimeMs += 1000
                delay(1000)
            }
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        val density = LocalDensity.current
        // 相机预览：通话中缩小到右下角
        val isInCall = callState == CallState.IN_CALL
        // In a call the target is 120x214 dp; otherwise it is the full box constraints.
        val targetWidth = if (isInCall) previewWidth else maxWidth
        val targetHeight = if (isInCall) previewHeight else maxHeight // 约 9:16
        val cameraWidth by animateDpAsState(targetWidth, tween(300), label = "cameraWidth")
        val cameraHeight by animateDpAsState(targetHeight, tween(300), label = "cameraHeight")
        // On a 360x800 dp screen the in-call offset is x = 360 - 120 - 10 = 230 dp and y = 800 -
        // 214 - 174 = 412 dp; size, offset and corner all animate over 300 ms.
        val offsetX by animateDpAsState(
            if (isInCall) maxWidth - targetWidth - previewEndMargin else 0.dp,
            tween(300),
            label = "cameraOffsetX"
        )
        val offsetY by animateDpAsState(
            if (isInCall) maxHeight - targetHeight - previewBottomMargin else 0.dp,
            tween(300),
            label = "cameraOffsetY"
        )
        val corner by animateDpAsState(if (isInCall) 8.dp else 0.dp, tween(300), label = "cameraCornerRadius")

        // Composed only in a call, and before the camera box, so the camera window draws on top of
        // the video.
        if (isInCall) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        // The player is read once, when the factory runs on entering the call; a
                        // player the coordinator creates later would not reach this view.
                        this.player = playerCoordinator.getPlayer()
                        useController = false
                        // ZOOM scales the video to fill the screen and crops whatever does not fit
                        // the aspect ratio.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                }
            )
        }

        // 相机容器（位置与尺寸随状态动画，内部放置 PreviewView）
            Box(
                modifier = Modifier
                .offset(x = offsetX, y = offsetY)
                .size(cameraWidth, cameraHeight)
                .clip(RoundedCornerShape(corner))
            ) {
                // The factory returns the remembered previewView, so the camera surface stays
                // attached while the box resizes.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { previewView }
                )
            }

        // 根据状态渲染中间的半透明遮罩与信息
        if (!isInCall) {
// A 35% black layer over the full-screen camera preview, drawn under the caller text and buttons.
Box(
    modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.35f))
)

            // The incoming flag only picks the overlay; the dialing overlay has no answer button,
            // so there the call reaches IN_CALL only through a positive autoAnswerDelay.
            if (incoming) {
                IncomingCallOverlay(
                    onAnswer = onAnswerClick,
                    onDecline = decline
                )
            } else {
                // Cancel goes through decline, which stops the ringtone before leaving.
                OutgoingCallOverlay(onCancel = decline)
            }
        } else {
            // 通话中：时间与挂断按钮
            InCallOverlay(elapsedMs = elapsedTimeMs, onEndCall = endCall)
        }
    }
}

/**
 * 来电界面
 */
@Composable
private fun IncomingCallOverlay(
    onAnswer: () -> Unit,
    onDecline: () -> Unit
) {
    // Caller name and incoming label sit 56 dp from the top; decline and answer sit at opposite
    // ends of a row inset 62 dp from both sides and 60 dp from the bottom.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 顶部信息
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ai_santa_call_caller_name),
                modifier = Modifier.overlayText(),
                color = Color.White,
                fontSize = 50.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.ai_santa_call_incoming),
                modifier = Modifier.overlayText(),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }

        // 底部操作按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 62.dp, end = 62.dp, bottom = 60.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 拒接
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF3B30))
                    .clickable { onDecline() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_ic_call_end),
                    contentDescription = "Decline",
                    modifier = Modifier.size(44.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }

            // 接通
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF34C759))
                    .clickable { onAnswer() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_ic_call_answer),
                    contentDescription = "Answer",
                    modifier = Modifier.size(44.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * 拨号中界面
 */
@Composable
private fun OutgoingCallOverlay(onCancel: () -> Unit) {
    // Same header as the incoming overlay with the outgoing label, and one centred end button that
    // calls onCancel.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ai_santa_call_caller_name),
                modifier = Modifier.overlayText(),
                color = Color.White,
                fontSize = 50.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.ai_santa_call_outgoing),
                modifier = Modifier.overlayText(),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF3B30))
                    .clickable { onCancel() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_ic_call_end),
                    contentDescription = "End Call",
                    modifier = Modifier.size(44.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * 通话中界面（时间 + 挂断）
 */
@Composable
private fun InCallOverlay(elapsedMs: Long, onEndCall: () -> Unit) {
    // Integer division drops partial seconds, and minutes are not wrapped into hours: 125,400 ms
    // gives 125 s and "02:05", and 3,600,000 ms gives "60:00".
    fun formatElapsed(ms: Long): String {
        val totalSeconds = ms / 1000
        val m = totalSeconds / 60
        val s = totalSeconds % 60
        return String.format("%02d:%02d", m, s)
    }
    // No dim layer here, so the video stays at full brightness behind the timer and the end
    // button.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = formatElapsed(elapsedMs),
                modifier = Modifier.overlayText(),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF3B30))
                    .clickable { onEndCall() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_ic_call_end),
                    contentDescription = "End Call",
                    modifier = Modifier.size(44.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * Shared modifier for overlay texts; returns the modifier unchanged.
 */
private fun Modifier.overlayText(): Modifier = this

/**
 * camera preview size and margins during a call
 */
private val previewWidth = 120.dp
/**
 * 120 by 214 dp is close to a 9:16 portrait ratio, matching the full-screen preview shape.
 */
private val previewHeight = 214.dp
private val previewEndMargin = 10.dp
/**
 * The 80 dp end button sits 60 dp above the bottom edge, so its top is 140 dp up; 174 dp keeps the
 * corner window clear of it.
 */
private val previewBottomMargin = 174.dp
