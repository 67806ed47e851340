package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/** Transcodes {@link k0.c_2} resources into bytes by copying the buffer they expose. */
public class GifBytesTranscoder implements ResourceTranscoder<k0.c_2, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<k0.c_2> toTranscode, @NonNull a0.e options) {
        k0.c_2 gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.c();
        // toTranscode is not recycled here. The result is built only from the buffer that c()
        // returns.
        return new h0.b_2(s0.a_2.e(byteBuffer));
    }
}
