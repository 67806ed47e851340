/*
 * Builds the audio renderers for an ExoPlayer. A platform MediaCodec audio renderer is always
 * added, and unless extension mode is off, optional decoder extensions (MIDI, Opus, FLAC, FFmpeg)
 * are loaded by reflection and inserted next to it. Their position in out sets their priority,
 * because the player gives a track to the first renderer in the list that supports it. Each
 * extension is tried on its own: a missing class is skipped silently, and any other reflection
 * failure is rethrown as a RuntimeException, which stops the player from being built.
 */
package app.player;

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

public class EditorRenderersFactory extends DefaultRenderersFactory {
    public EditorRenderersFactory(final Context context) {
        super(context);
    }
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
        // The list may already hold other renderers, so the MediaCodec renderer is appended at the
        // end rather than at index 0.
        out.add(
                new MediaCodecAudioRenderer(
                        context,
                        getCodecAdapterFactory(),
                        mediaCodecSelector,
                        enableDecoderFallback,
                        eventHandler,
                        eventListener,
                        audioSink));
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
            return;
        }
        // With PREFER the insertion point moves in front of the MediaCodec renderer, and with ON
        // it stays after it. For example, if out holds 3 items with MediaCodec last, PREFER gives
        // index 2, so MIDI goes to 2, Opus to 3, and MediaCodec shifts to 4.
        int extensionRendererIndex = out.size();
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--;
        }

        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.midi.MidiRenderer");
            // This renderer takes only the context, so it gets no handler, listener or sink.
            Renderer midiRenderer = (Renderer) clazz.getConstructor(Context.class).newInstance(context);
            // The post-increment keeps the extensions in the order they are tried, so MIDI ranks
            // ahead of Opus, FLAC and FFmpeg.
            out.add(extensionRendererIndex++, midiRenderer);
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
            // getConstructor needs a public constructor with exactly these parameter types. If
            // there is none, NoSuchMethodException falls into the generic catch below and becomes
            // a RuntimeException.
            Constructor<?> constructor =
                    clazz.getConstructor(
                            Handler.class,
                            AudioRendererEventListener.class,
                            AudioSink.class);
            Renderer opusRenderer =
                    (Renderer)
                            constructor.newInstance(
                                    eventHandler, eventListener, audioSink);
            // A loaded Opus renderer shares the caller's handler, listener and sink with the
            // MediaCodec renderer.
            out.add(extensionRendererIndex++, opusRenderer);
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
                            Handler.class,
                            AudioRendererEventListener.class,
                            AudioSink.class);
            Renderer flacRenderer =
                    (Renderer)
                            constructor.newInstance(
                                    eventHandler, eventListener, audioSink);
            // FLAC lands after Opus and before FFmpeg, in the order the blocks run.
            out.add(extensionRendererIndex++, flacRenderer);
            Log.i("EditorRenderersFactory", "Loaded LibflacAudioRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating FLAC extension", e);
        }

        // FFmpeg is tried last, so among the extensions it ranks lowest.
        try {
            Class<?> clazz =
                    Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer");
            Constructor<?> constructor =
                    clazz.getConstructor(
                            Handler.class,
                            AudioRendererEventListener.class,
                            AudioSink.class);
            Renderer ffmpegRenderer =
                    (Renderer)
                            constructor.newInstance(
                                    eventHandler, eventListener, audioSink);
            out.add(extensionRendererIndex++, ffmpegRenderer);
            Log.i("EditorRenderersFactory", "Loaded FfmpegAudioRenderer.");
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException("Error instantiating FFmpeg extension", e);
        }
    }
}
