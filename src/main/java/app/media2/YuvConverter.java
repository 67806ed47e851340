/*
 * Converts a raw YUV byte frame into an ARGB_8888 Bitmap using RenderScript's YUV-to-RGB
 * intrinsic.
 */
package app.media2;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

class YuvConverter {

    private static Bitmap yuvToBitmap(RenderScript renderScript, YuvFrame frame) {
        System.currentTimeMillis();

        // Create the input allocation
        Type.Builder yuvType = new Type.Builder(renderScript, Element.U8(renderScript))
                .setX(frame.data.length);
        Allocation in = Allocation.createTyped(renderScript, yuvType.create(), Allocation.USAGE_SCRIPT);
        in.copyFrom(frame.data);

        // Prepare the output allocation
        Type.Builder rgbaType = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                .setX(frame.width)
                .setY(frame.height);
        Allocation out = Allocation.createTyped(renderScript, rgbaType.create());

        // Create the conversion script and run it
        ScriptIntrinsicYuvToRGB script = ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript));
        script.setInput(in);
        script.forEach(out);

        Bitmap output = null;
        try {
            // If allocating the Bitmap runs out of memory, the error is printed and null is
            // returned. The allocations and the script are still destroyed below.
            output = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
            out.copyTo(output);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        in.destroy();
        out.destroy();
        script.destroy();

        return output;
    }

    /**
     * The caller owns the RenderScript context; only the allocations and script created for this
     * call are destroyed here.
     */
    static Bitmap convert(RenderScript renderScript, byte[] yuv, int width, int height) {
        return yuvToBitmap(renderScript, new YuvFrame(yuv, width, height));
    }
}
