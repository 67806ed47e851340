package com.fendevan.core.audio

import android.util.Log
import app.audio2.AudioProcessorConfig
import java.nio.ByteBuffer
import logging.Logger

/**
 * WebRTC 音频处理器封装，提供 AEC/NS/AGC 等音频处理功能的 JNI 接口
 */
class WebRTCAudioProcessor {
    
    companion object {
        /**
         * Runs once, when the class is first used. Rethrowing makes that first use fail instead of
         * leaving the native calls unbound.
         */
        init {
            // 加载 WebRTC 音频处理器的 native 库
            try {
                System.loadLibrary("fr-core")
                Logger.log("Native library loaded successfully")
            } catch (e: UnsatisfiedLinkError) {
                Log.e("WebRTCAudioProcessor", "Failed to load native library", e)
                throw e
            }
        }
    }

    /**
     * Zero means no native processor exists. Every native call below needs the nonzero handle from
     * nativeCreateProcessor.
     */
    private var processorHandle: Long = 0
    private var isInitialized = false
    private var sampleRate: Int = 0
    private var channelCount: Int = 0

    /**
     * 验证处理器是否已初始化并可用
     */
    private fun ensureInitialized(): Boolean {
        // Configuration and processing calls made before initialize() succeeds are logged and
        // dropped, not queued for later.
        return if (!isInitialized) {
            Log.e("WebRTCAudioProcessor", "Processor not initialized")
            false
        } else {
            true
        }
    }

    /**
     * AEC（实时回声消除）配置
     * AEC Configuration for real-time echo cancellation
     * 
     * @param enabled 实时回声消除是否启用 / Whether real-time echo cancellation is enabled
     */
    fun configureAec(enabled: Boolean) {
        Logger.log("Configure AEC: $enabled")
        if (!ensureInitialized()) return
        
        nativeConfigureAEC(processorHandle, enabled)
    }

    /**
     * NS（噪声抑制）配置（带级别）
     * NS Configuration (with level)
     * 
     * @param enabled 噪声抑制是否启用 / Whether noise suppression is enabled
     * @param level 噪声抑制级别 / Noise suppression level
     */
    fun configureNoiseSuppression(enabled: Boolean, level: FAPNoiseSuppressionLevel) {
        Logger.log("Configure NS: $enabled, level: $level")
        if (!ensureInitialized()) return
        
        nativeConfigureNSWithLevel(processorHandle, enabled, level.value)
    }

    /**
     * AGC（自动增益控制）配置
     * AGC Configuration for automatic gain control
     * 
     * @param enabled 自动增益控制是否启用 / Whether automatic gain control is enabled
     */
    fun configureAgc(enabled: Boolean) {
        Logger.log("Configure AGC: $enabled")
        if (!ensureInitialized()) return
        
        nativeConfigureAGC(processorHandle, enabled)
    }

    /**
     * HPF（高通滤波器）配置
     * HPF Configuration
     * 
     * @param enabled 高通滤波器是否启用 / Whether high-pass filter is enabled
     */
    fun configureHpf(enabled: Boolean) {
        Logger.log("Configure HPF: $enabled")
        if (!ensureInitialized()) return
        
        nativeConfigureHPF(processorHandle, enabled)
    }

    /**
     * 使用 AudioProcessorConfig 应用所有配置
     * Apply All Configurations Using AudioProcessorConfig
     * 
     * @param config 音频处理器配置 / Audio processor configuration
     */
    fun applyConfig(config: AudioProcessorConfig) {
        // Call this only after initialize() succeeds. Otherwise every configure call below returns
        // early and no setting is applied.
        Logger.log("Applying audio processor config: $config")

        configureAec(config.isAecEnabled)
        // The noise suppression level is always MODERATE here, whatever the config holds.
        configureNoiseSuppression(config.isNsEnabled, FAPNoiseSuppressionLevel.MODERATE)
        configureAgc(config.isAgcEnabled)
        configureHpf(config.isHpfEnabled)

        // A zero or negative delay leaves the current stream delay as it was.
        if (config.getStreamDelayMs() > 0) {
            setStreamDelay(config.getStreamDelayMs())
        }
    }

    /**
     * Create audio processor instance
     */
    fun createProcessor(): Boolean {
        Logger.log("Creating audio processor")
        // Repeat calls keep the existing handle and return true without creating a second native
        // processor.
        if (processorHandle != 0L) {
            return true // Already created
        }

        processorHandle = nativeCreateProcessor()
        // The native side reports a failed creation by returning a zero handle.
        val success = processorHandle != 0L
        Logger.log("Create processor result: $success, handle: $processorHandle")
        return success
    }

    /**
     * Destroy audio processor instance
     */
    fun destroyProcessor() {
        Logger.log("Destroying audio processor")
        if (processorHandle != 0L) {
            nativeDestroyProcessor(processorHandle)
            // Clearing the flag means initialize() must run again after a new createProcessor().
            // The stored sampleRate and channelCount are not reset.
            processorHandle = 0
            isInitialized = false
        }
    }

    /**
     * 使用指定的音频参数初始化处理器
     * Initialize Processor with Audio Parameters
     * 
     * @param sampleRate 采样率（Hz）/ Sample rate in Hz
     * @param channels 音频通道数 / Number of audio channels
     * @return 如果初始化成功则返回 true / True if initialization successful
     */
    fun initialize(sampleRate: Int, channels: Int): Boolean {
        Logger.log("Initializing: sampleRate=$sampleRate, channels=$channels")
        if (processorHandle == 0L) {
            Log.e("WebRTCAudioProcessor", "Processor not created")
            return false
        }

        // A second call returns true even when sampleRate or channels differ, so the processor
        // keeps the parameters from its first successful initialization.
        if (isInitialized) {
            return true // Already initialized
        }

        val success = nativeInitialize(processorHandle, sampleRate, channels)
        if (success) {
            // These fields are set only on success, so they always hold the last accepted
            // parameters.
            this.sampleRate = sampleRate
            this.channelCount = channels
            isInitialized = true
            Logger.log("Initialized successfully")
        } else {
            Log.e("WebRTCAudioProcessor", "Initialization failed")
        }
        return success
    }

    /**
     * 处理捕获音频缓冲区（音频处理主入口）
     * Process Capture Audio Buffer (Main Audio Processing Entry Point)
     * 
     * @param audioBuffer 直接字节缓冲区，包含 PCM 数据 / Direct ByteBuffer containing PCM data
     * @param frames 音频帧数 / Number of audio frames
     * @return 如果处理成功则返回 true / True if processing successful
     */
    fun processCaptureBuffer(audioBuffer: ByteBuffer, frames: Int): Boolean {
        if (!ensureInitialized()) return false

        // Native code reads a direct buffer through its memory address. Heap-backed buffers have
        // no such address, so they are rejected before the native call.
        if (!audioBuffer.isDirect) {
            Log.e("WebRTCAudioProcessor", "ByteBuffer must be direct buffer")
            return false
        }

        // 从当前位置切出视图传给 native 层 / Pass a view starting at the current position
        val buffer = audioBuffer.slice()

        // frames is passed through unchecked; it is not compared with the slice's remaining bytes
        // here.
        return nativeProcessCaptureStreamBuffer(processorHandle, buffer, frames)
    }

    /**
     * 处理捕获音频缓冲区（零拷贝，使用 float 数据）
     * Process Capture Audio Buffer (Zero-copy with float data)
     * 
     * @param audioBuffer 直接字节缓冲区，包含 float 音频数据 / Direct ByteBuffer containing float audio data
     * @param frames 音频帧数 / Number of audio frames
     * @return 如果处理成功则返回 true / True if processing successful
     */
    fun processCaptureFloatBuffer(audioBuffer: ByteBuffer, frames: Int): Boolean {
        // The checks match the PCM path. Only the native entry differs, reading the bytes as float
        // samples.
        if (!ensureInitialized()) return false

        if (!audioBuffer.isDirect) {
            Log.e("WebRTCAudioProcessor", "ByteBuffer must be direct buffer")
            return false
        }

        // 从当前位置切出视图传给 native 层 / Pass a view starting at the current position
        val buffer = audioBuffer.slice()

        return nativeProcessCaptureStreamFloatBuffer(processorHandle, buffer, frames)
    }

    /**
     * 设置设备的流延迟
     * Set stream delay for a device
     * 
     * @param delayMs 流延迟（毫秒）/ Stream delay in milliseconds
     */
    fun setStreamDelay(delayMs: Int) {
        Logger.log("Set stream delay: ${delayMs}ms")
        if (!ensureInitialized()) return
        
        // The delay is forwarded unchecked. A zero or negative value reaches native code only
        // through a direct call, never through applyConfig.
        nativeSetStreamDelay(processorHandle, delayMs)
    }

    /**
     * 检查处理器是否已创建
     * Check if processor is created
     */
    fun isProcessorCreated(): Boolean = processorHandle != 0L

    /**
     * 检查处理器是否已初始化（已准备好处理）
     * Check if processor is initialized (ready for processing)
     */
    fun isInitialized(): Boolean = isInitialized

    private external fun nativeCreateProcessor(): Long
    private external fun nativeDestroyProcessor(handle: Long)
    private external fun nativeInitialize(handle: Long, sampleRate: Int, channels: Int): Boolean
    private external fun nativeConfigureAEC(handle: Long, enabled: Boolean)
    private external fun nativeConfigureNSWithLevel(
        handle: Long,
        enabled: Boolean,
        level: Int
    )
    private external fun nativeConfigureNS(handle: Long, enabled: Boolean)
    private external fun nativeConfigureAGC(handle: Long, enabled: Boolean)
    private external fun nativeConfigureHPF(handle: Long, enabled: Boolean)
    private external fun nativeProcessCaptureStream(
        handle: Long, 
        audioData: ShortArray, 
        frames: Int
    ): Boolean
    private external fun nativeProcessCaptureStreamBuffer(
        handle: Long, 
        audioBuffer: java.nio.ByteBuffer, 
        frames: Int
    ): Boolean
    private external fun nativeProcessCaptureStreamFloatBuffer(
        handle: Long, 
        audioBuffer: java.nio.ByteBuffer, 
        frames: Int
    ): Boolean
    private external fun nativeProcessRenderStream(
        handle: Long, 
        audioData: ShortArray, 
        frames: Int
    ): Boolean
    private external fun nativeProcessRenderStreamBuffer(
        handle: Long, 
        audioBuffer: java.nio.ByteBuffer, 
        frames: Int
    ): Boolean
    private external fun nativeProcessRenderStreamFloatBuffer(
        handle: Long, 
        audioBuffer: java.nio.ByteBuffer, 
        frames: Int
    ): Boolean
    private external fun nativeSetStreamDelay(handle: Long, delayMs: Int)
    private external fun nativeGetConfiguration(handle: Long): IntArray?
}
