// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

public abstract class AbstractSession implements Session {
    private final SessionState state;
    private final ReturnCode returnCode;

    protected AbstractSession(SessionState state, ReturnCode returnCode) {
        this.state = state;
        this.returnCode = returnCode;
    }

    @Override
    public SessionState getState() {
        return state;
    }

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** No session ever runs (see FFmpegKit), so there is nothing to stop. */
    @Override
    public void cancel() {
    }
}
