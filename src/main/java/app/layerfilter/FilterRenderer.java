/*
 * Applies one GPU layer filter per call, caching one filter per filterType and alternating two
 * framebuffers so a pass can read the previous pass's output. initBuffers must run before
 * renderFilter, which draws with the shared vertex and texture buffers. setOutputSize resizes
 * cached filters and sets the size for filters created later. release destroys every cached filter
 * and both framebuffers.
 */
package app.layerfilter;

import android.util.SparseArray;

import app.gl.FramebufferHolder;
import app.gpu.EditorTextureUtil;
import app.gpu.FilterChain;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class FilterRenderer {

  private final SparseArray<TwoInputLayerFilter> filterMap = new SparseArray<>();
  private final List<FramebufferHolder> frameBuffers = new ArrayList<>();

  private int outputWidth;
  private int outputHeight;
  private FloatBuffer vertexBuffer;
  private FloatBuffer textureBuffer;
  /**
   * With consecutive index values each pass writes a different buffer from the one before, e.g.
   * indices 0, 1, 2 use buffers 0, 1, 0.
   */
  private final int bufferCount = 2;


  public FilterRenderer() {
    for (int i = 0; i < bufferCount; i++) {
      frameBuffers.add(new FramebufferHolder());
    }
  }

  public void release() {
    int count = filterMap.size();
    for (int i = 0; i < count; i++) {
      filterMap.valueAt(i).destroy();
    }
    for (int i = 0; i < frameBuffers.size(); i++) {
      frameBuffers.get(i).release();
    }
  }

  /**
   * Returns the framebuffer's texture when useFrameBuffer is true, otherwise srcTexId unchanged; a
   * negative index gives a negative remainder and makes get throw.
   */
  public int renderFilter(FilterParams params, int srcTexId, int index, boolean useFrameBuffer) {
    FramebufferHolder buffer = null;
    if (useFrameBuffer) {
      buffer = frameBuffers.get(index % bufferCount);
    }
    int textureId = srcTexId;
    TwoInputLayerFilter filter = filterMap.get(params.filterType);
    // Filters are created on first use of a type and reused afterwards, so each type has at most
    // one instance.
    if (filter == null) {
      filter = createFilter(params.filterType);
      filterMap.put(params.filterType, filter);
    }
    filter.ifNeedInit();
    // The size is applied on every pass, so a filter created after setOutputSize still gets the
    // current size.
    filter.onOutputSizeChanged(outputWidth, outputHeight);
    // Every OpacityFilter gets 0.65f as the second argument; intensity is 0 when FilterParams came
    // from the two-argument constructor.
    if (filter instanceof OpacityFilter) {
      ((OpacityFilter) filter).setIntensity(params.intensity, 0.65f);
    }
    filter.setFramebuffer(buffer);
    filter.setTexture(params.texture);
    filter.onDraw(srcTexId, vertexBuffer, textureBuffer);
    if (buffer != null) {
      textureId = buffer.getTextureId();
    }
    return textureId;
  }


  /**
   * Unknown values, including 0, fall back to PassThroughFilter; 100 selects OpacityFilter, the
   * only type renderFilter sets intensity on.
   */
  public TwoInputLayerFilter createFilter(byte filterType) {
    switch (filterType) {
      case 1:
        return new BlurFilter();
      case 2:
        return new ColorMatrixFilter();
      case 3:
        return new SharpenFilter();
      case 4:
        return new EdgeFilter();
      case 5:
        return new InvertFilter();
      case 6:
        return new GrainFilter();
      case 7:
        return new TiltShiftFilter();
      case 8:
        return new WarmthFilter();
      case 9:
        return new HueFilter();
      case 10:
        return new VignetteFilter();
      case 11:
        return new ExposureFilter();
      case 12:
        return new SaturationFilter();
      case 13:
        return new VibranceFilter();
      case 14:
        return new ContrastFilter();
      case 15:
        return new ToneCurveFilter();
      case 100:
        return new OpacityFilter();
      default:
        return new PassThroughFilter();
    }
  }

  public void initBuffers() {
    float[] VERTEX = FilterChain.Companion.getVertexCoords();
    // Each float takes 4 bytes; GL reads from native-order direct buffers, and position(0) rewinds
    // after put so reading starts at the first coordinate.
    vertexBuffer = ByteBuffer.allocateDirect(VERTEX.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(VERTEX);
    vertexBuffer.position(0);

    float[] TEXTURE = EditorTextureUtil.textureCoords;
    textureBuffer = ByteBuffer.allocateDirect(TEXTURE.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(TEXTURE);
    textureBuffer.position(0);
  }

  public void setOutputSize(int w, int h) {
    outputWidth = w;
    outputHeight = h;
    int count = filterMap.size();
    for (int i = 0; i < count; i++) {
      filterMap.valueAt(i).onOutputSizeChanged(w, h);
    }
  }

  public static class FilterParams {
    public int texture;
    public byte filterType;
    public int intensity;

    public FilterParams(int texture, byte filterType) {
      this.texture = texture;
      this.filterType = filterType;
    }


    public FilterParams(int texture, byte filterType, int intensity) {
      this.texture = texture;
      this.filterType = filterType;
      this.intensity = intensity;
    }
  }


}
