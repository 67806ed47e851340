/*
 * Supplies the audio renderers for an ExoPlayer. A MediaCodec-based renderer is always added
 * first. Unless extensions are turned off, optional decoder renderers for MIDI, Opus, FLAC and
 * FFmpeg are then looked up by class name and inserted where present. Each extension is built
 * through reflection, so the app runs whether or not that extension library is on the classpath.
 * The insertion position decides whether extensions come before or after the MediaCodec renderer,
 * and ExoPlayer gives priority to renderers earlier in the list.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Only the audio renderer list is changed; every other renderer comes from DefaultRenderersFactory
 * as it is.
 */
public class ExtensionRenderersFactory extends DefaultRenderersFactory {

    /**
     * @param context A {@link Context}.
     */
    public ExtensionRenderersFactory(Context context) {
        super(context);
    }

    /**
     * Adds renderers to out in priority order. Because out may already hold renderers, positions
     * are computed from its current size rather than from zero.
     */
    @Override
    protected void buildAudioRenderers(
            Context context,
            @ExtensionRendererMode int extensionRendererMode,
            MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback,
            AudioSink audioSink,
            Handler eventHandler,
            AudioRendererEventListener eventListener,
            ArrayList<Renderer> out) {
        out.add(
                new MediaCodecAudioRenderer(
                        context,
                        getCodecAdapterFactory(),
                        mediaCodecSelector,
                        enableDecoderFallback,
                        eventHandler,
                        eventListener,
                        audioSink));

        // With extensions off, the list ends with the MediaCodec renderer and no reflection is
        // attempted.
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
            return;
        }
        // Sets where the first extension goes: just after the MediaCodec renderer, or one slot
        // earlier in prefer mode so that extensions land in front of it. Example: if out holds 3
        // renderers after the add above, prefer mode gives index 2, and the MediaCodec renderer
        // moves to index 3 once one extension is inserted.
        int extensionRendererIndex = out.size();
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--;
        }

        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.midi.MidiRenderer");
            // MIDI takes only the context, so it never receives the handler, listener or audio
            // sink.
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            Renderer renderer = (Renderer) constructor.newInstance(context);
            // Post-increment keeps the loaded extensions in MIDI, Opus, FLAC, FFmpeg order, each
            // placed after the one before it.
            out.add(extensionRendererIndex++, renderer);
            Log.i("EditorRenderersFactory", "Loaded MidiRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating MIDI extension", e);
        }

        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.opus.LibopusAudioRenderer");
            // The Opus, FLAC and FFmpeg renderers take the handler, listener and sink, so their
            // events and output use the same channels as the MediaCodec renderer.
            Constructor<?> constructor =
                    clazz.getConstructor(
                            Handler.class, AudioRendererEventListener.class, AudioSink.class);
            Renderer renderer =
                    (Renderer) constructor.newInstance(eventHandler, eventListener, audioSink);
            out.add(extensionRendererIndex++, renderer);
            Log.i("EditorRenderersFactory", "Loaded LibopusAudioRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating Opus extension", e);
        }

        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.flac.LibflacAudioRenderer");
            Constructor<?> constructor =
                    clazz.getConstructor(
                            Handler.class, AudioRendererEventListener.class, AudioSink.class);
            Renderer renderer =
                    (Renderer) constructor.newInstance(eventHandler, eventListener, audioSink);
            out.add(extensionRendererIndex++, renderer);
            Log.i("EditorRenderersFactory", "Loaded LibflacAudioRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating FLAC extension", e);
        }

        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer");
            Constructor<?> constructor =
                    clazz.getConstructor(
                            Handler.class, AudioRendererEventListener.class, AudioSink.class);
            Renderer renderer =
                    (Renderer) constructor.newInstance(eventHandler, eventListener, audioSink);
            // No increment here, because no extension is inserted after FFmpeg.
            out.add(extensionRendererIndex, renderer);
            Log.i("EditorRenderersFactory", "Loaded FfmpegAudioRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating FFmpeg extension", e);
        }
    }
}
