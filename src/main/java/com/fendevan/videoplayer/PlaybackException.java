package com.fendevan.videoplayer;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;

import java.io.IOException;

/** Thrown when playback fails, categorized by the type of the failure. */
public class PlaybackException extends androidx.media3.common.PlaybackException {
    /** Type for when the error occurred in a source. */
    public static final int TYPE_SOURCE = 0;
    /** Type for when the error occurred while selecting tracks. */
    public static final int TYPE_TRACK = 1;
    /** Type for when the error occurred in a renderer. */
    public static final int TYPE_RENDERER = 2;
    /** Type for when an error occurs that cannot be categorized into one of the other types. */
    public static final int TYPE_UNEXPECTED = 3;

    /** The type of the playback failure. */
    private final int type;

    /** The name of the track associated with the failure, or null. */
    @Nullable private final String trackName;

    /** The name of the renderer that caused a {@link #TYPE_RENDERER} failure, or null. */
    @Nullable private final String rendererName;

    /** Whether the failure can be recovered from. Only {@link #TYPE_RENDERER} failures may be. */
    final boolean isRecoverable;

    /**
     * Creates an instance for a source error.
     *
     * @param cause The cause of the failure.
     * @param errorCode The error code of the failure.
     * @return The created instance.
     */
    public static PlaybackException createForSource(IOException cause, int errorCode) {
        return new PlaybackException(TYPE_SOURCE, cause, errorCode);
    }

    /**
     * Creates an instance for a renderer error.
     *
     * @param cause The cause of the failure.
     * @param rendererName The name of the renderer.
     * @param isRecoverable Whether the failure can be recovered from.
     * @param errorCode The error code of the failure.
     * @return The created instance.
     */
    public static PlaybackException createForRenderer(Throwable cause, String rendererName, boolean isRecoverable, int errorCode) {
        // No extra cause message is passed, so the message is just the renderer name followed by "
        // error".
        return new PlaybackException(TYPE_RENDERER, cause, null, errorCode, null, rendererName, isRecoverable);
    }

    /**
     * Creates an instance for an unexpected exception.
     *
     * @param cause The cause of the failure.
     * @param errorCode The error code of the failure.
     * @return The created instance.
     */
    public static PlaybackException createForUnexpected(RuntimeException cause, int errorCode) {
        return new PlaybackException(TYPE_UNEXPECTED, cause, errorCode);
    }

    /**
     * The message names the failure type, with the extra cause message appended after ": " when it
     * is not empty.
     */
    private static String deriveMessage(int type, @Nullable String extraCauseMessage, @Nullable String rendererName) {
        String message;
        switch (type) {
            case TYPE_SOURCE:
                message = "Source error";
                break;
            case TYPE_RENDERER:
                message = rendererName + " error";
                break;
            // Unknown types get the same message as TYPE_UNEXPECTED.
            default:
            case TYPE_UNEXPECTED:
                message = "Unexpected runtime error";
                break;
        }
        if (!TextUtils.isEmpty(extraCauseMessage)) {
            message += ": " + extraCauseMessage;
        }
        return message;
    }

    private PlaybackException(int type, Throwable cause, int errorCode) {
        // Source and unexpected failures carry no track or renderer name and are never
        // recoverable.
        this(type, cause, null, errorCode, null, null, false);
    }

    private PlaybackException(
            int type,
            @Nullable Throwable cause,
            @Nullable String extraCauseMessage,
            int errorCode,
            @Nullable String trackName,
            @Nullable String rendererName,
            boolean isRecoverable) {
        this(
                deriveMessage(type, extraCauseMessage, rendererName), cause, errorCode, type, trackName,
                rendererName, SystemClock.elapsedRealtime(), isRecoverable);
    }

    private PlaybackException(
            String message,
            @Nullable Throwable cause,
            int errorCode,
            int type,
            @Nullable String trackName,
            @Nullable String rendererName,
            long timestampMs,
            boolean isRecoverable) {
        super(message, cause, errorCode, android.os.Bundle.EMPTY, timestampMs);
        // Throws IllegalArgumentException if a failure other than TYPE_RENDERER is marked
        // recoverable.
        Assertions.checkArgument(!isRecoverable || type == TYPE_RENDERER);
        this.type = type;
        this.trackName = trackName;
        this.rendererName = rendererName;
        this.isRecoverable = isRecoverable;
    }
}
