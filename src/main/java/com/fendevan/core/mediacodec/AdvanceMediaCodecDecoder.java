package com.fendevan.core.mediacodec;

import android.media.MediaCodec;
import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;

/**
 * Creates, configures and starts the platform decoder for a track's format. Without a surface the
 * decoder hands out YUV images (getOutputImage), which is how the frame decoder reads frames.
 */
public class AdvanceMediaCodecDecoder {

public static class DecoderInitializationException extends Exception {

    /**
     * Used when no decoder name is known. The error code goes into both the message and
     * diagnosticInfo. format must be non-null because its mime type is read.
     */
    public DecoderInitializationException(MediaFormat format, Throwable cause, int errorCode) {
        this(
                "Decoder init failed: [" + errorCode + "], " + format,
                cause,
                format.getString(MediaFormat.KEY_MIME),
                /* decoderName= */ null,
                buildCustomDiagnosticInfo(errorCode),
                /* fallbackDecoderInitializationException= */ null);
    }

    /**
     * Custom codes sit just above -50000: NO_SUITABLE_DECODER_ERROR is -49999 and
     * DECODER_QUERY_ERROR is -49998.
     */
    private static final int CUSTOM_ERROR_CODE_BASE = -50000;
    private static final int DECODER_QUERY_ERROR = CUSTOM_ERROR_CODE_BASE + 2;
    private static final int NO_SUITABLE_DECODER_ERROR = CUSTOM_ERROR_CODE_BASE + 1;

    private static String buildCustomDiagnosticInfo(int errorCode) {
        // Negative codes get a "neg_" prefix before their absolute value, so -49999 ends in
        // "_neg_49999".
        String sign = errorCode < 0 ? "neg_" : "";
        return "com.google.android.exoplayer.MediaCodecTrackRenderer_" + sign + Math.abs(errorCode);
    }

    /**
     * The mime type that was being decoded.
     */
    public final String mimeType;
    /**
     * The name of the decoder that failed to initialize. Null if no suitable decoder
     * was found.
     */
    public final String decoderName;
    /**
     * An optional developer-readable diagnostic information string. May be null.
     */
    public final String diagnosticInfo;
    /**
     * If the decoder failed to initialize and another decoder being used as a
     * fallback also failed to initialize, the exception for the fallback decoder.
     * Null if there is no fallback decoder.
     */
    @Nullable
    public final DecoderInitializationException fallbackDecoderInitializationException;

    public DecoderInitializationException(
            MediaFormat format, Throwable cause, String decoderName) {
        // diagnosticInfo is set only when the cause is a MediaCodec.CodecException. Otherwise it
        // is null.
        this(
                "Decoder init failed: "
                        + decoderName
                        + ", "
                        + format,
                cause,
                format.getString(MediaFormat.KEY_MIME),
                decoderName,
                getDiagnosticInfoV21(cause),
                /* fallbackDecoderInitializationException= */ null);
    }

    /**
     * MediaCodec.CodecException exists from API 21. Any other cause, including null, gives null.
     */
    @TargetApi(21)
    private static String getDiagnosticInfoV21(Throwable cause) {
        if (cause instanceof MediaCodec.CodecException) {
            return ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        return null;
    }

    /**
     * Every public constructor passes a null fallback. Only copyWithFallbackException sets one.
     */
    private DecoderInitializationException(
            String message,
            Throwable cause,
            String mimeType,
            @Nullable String decoderName,
            @Nullable String diagnosticInfo,
            @Nullable DecoderInitializationException fallbackDecoderInitializationException) {
        super(message, cause);
        this.mimeType = mimeType;
        this.decoderName = decoderName;
        this.diagnosticInfo = diagnosticInfo;
        this.fallbackDecoderInitializationException = fallbackDecoderInitializationException;
    }

    /**
     * Builds a new instance with the same message, cause and fields plus the fallback. This
     * instance is unchanged, so the result must be used.
     */
    @CheckResult
    private DecoderInitializationException copyWithFallbackException(
            DecoderInitializationException fallbackException) {
        return new DecoderInitializationException(
                getMessage(),
                getCause(),
                mimeType,
                decoderName,
                diagnosticInfo,
                fallbackException);
    }
}

    private final MediaFormat format;
    @Nullable
    private final Surface surface;
    private MediaCodec mediaCodec;

    public AdvanceMediaCodecDecoder(MediaFormat format, @Nullable Surface surface) {
        this.format = format;
        this.surface = surface;
    }

    public void initCodec() throws DecoderInitializationException {
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(mime);
            if (surface == null) {
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            }
            codec.configure(format, surface, null, 0);
            codec.start();
            mediaCodec = codec;
        } catch (Exception e) {
            String name = null;
            if (codec != null) {
                name = codec.getName();
                codec.release();
            }
            throw new DecoderInitializationException(format, e, name);
        }
    }

    public MediaCodec getMediaCodec() {
        return mediaCodec;
    }
}
