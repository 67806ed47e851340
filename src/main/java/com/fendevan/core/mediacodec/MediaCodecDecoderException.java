package com.fendevan.core.mediacodec;

import android.media.MediaCodec;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

/**
 * Thrown when {@link MediaCodec} throws an exception.
 */
public class MediaCodecDecoderException extends DecoderException {

  /** Information about the decoder. {@code null} if unknown. */
  @Nullable public final MediaCodecInfo codecInfo;

  /**
   * An optional developer-readable diagnostic information string. May be {@code null}.
   */
  @Nullable public final String diagnosticInfo;

  /** @param cause The cause of the failure. */
  public MediaCodecDecoderException(Throwable cause, @Nullable MediaCodecInfo codecInfo) {
    // A null codecInfo gives the message "Decoder failed: null".
    super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
    this.codecInfo = codecInfo;
    // The SDK check keeps the API 21 CodecException lookup off older devices. There diagnosticInfo
    // stays null.
    diagnosticInfo = Util.SDK_INT >= 21 ? getDiagnosticInfoV21(cause) : null;
  }

  @Nullable
  private static String getDiagnosticInfoV21(Throwable cause) {
    if (cause instanceof MediaCodec.CodecException) {
      return ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
    return null;
  }
}
