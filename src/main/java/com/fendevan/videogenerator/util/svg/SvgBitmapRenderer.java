/*
 * Renders an SVG document to an ARGB_8888 bitmap; the three fitting entry points work out a target
 * size from the document bounds and all funnel into renderToSize. That method caps the longest
 * side, centres and uniformly scales the document, and optionally turns on smoothing. Each method
 * returns null for a null document or a non-positive size.
 */
package com.fendevan.videogenerator.util.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import androidx.annotation.Nullable;

import svg.SvgDocument;

/**
 * 将 SVG 文档渲染为位图。
 */
public class SvgBitmapRenderer {

  /**
   * 等比缩放，使较短的一边等于 {@code maxSide}。
   */
  @Nullable
  public static Bitmap renderFitMaxSide(
      @Nullable SvgDocument document, int maxSide, int headFlags) {
    if (document == null || maxSide <= 0) {
      return null;
    }
    float cw = SvgBoundsKt.boundsWidth(document);
    float ch = SvgBoundsKt.boundsHeight(document);
    float fitW;
    float fitH;
    // The shorter side is set to maxSide; e.g. bounds 100×200 with maxSide 300 give 300×600.
    if (cw < ch) {
      fitW = (float) maxSide;
      fitH = ch * fitW / cw;
    } else {
      fitH = (float) maxSide;
      fitW = cw * fitH / ch;
    }
    return renderToSize(document, fitW, fitH, headFlags);
  }

  /**
   * 等比缩放：宽小于高时高度等于 {@code targetH}，否则宽度等于 {@code targetW}。
   */
  @Nullable
  public static Bitmap renderFitBox(
      @Nullable SvgDocument document, int targetW, int targetH, int headFlags) {
    if (document == null || targetW <= 0 || targetH <= 0) {
      return null;
    }
    float cw = SvgBoundsKt.boundsWidth(document);
    float ch = SvgBoundsKt.boundsHeight(document);
    float fitW;
    float fitH;
    // Bounds 100×200 into a 400×300 box give height 300 and width 150; the other side can still
    // exceed its target.
    if (cw < ch) {
      fitH = (float) targetH;
      fitW = cw * fitH / ch;
    } else {
      fitW = (float) targetW;
      fitH = ch * fitW / cw;
    }
    return renderToSize(document, fitW, fitH, headFlags);
  }

  @Nullable
  public static Bitmap renderNaturalSize(@Nullable SvgDocument document, int headFlags) {
    if (document == null) {
      return null;
    }
    return renderToSize(document, SvgBoundsKt.boundsWidth(document), SvgBoundsKt.boundsHeight(document), headFlags);
  }

  @Nullable
  public static Bitmap renderToSize(
      @Nullable SvgDocument document, float fitW, float fitH, int headFlags) {
    if (document == null || fitW <= 0f || fitH <= 0f) {
      return null;
    }
    // 位图最长边限制为 4000
    float maxSide = Math.max(fitW, fitH);
    // Keeps the aspect ratio while capping; e.g. 8000×2000 becomes 4000×1000.
    if (maxSide > 4000f) {
      if (fitW > fitH) {
        fitH = fitH * 4000f / fitW;
        fitW = 4000f;
      } else {
        fitW = fitW * 4000f / fitH;
        fitH = 4000f;
      }
    }
    int bw = Math.round(fitW);
    int bh = Math.round(fitH);
    Bitmap dst = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dst);
    float vbw = SvgBoundsKt.boundsWidth(document);
    float vbh = SvgBoundsKt.boundsHeight(document);
    // The smaller ratio fits the whole document, and any leftover space from rounding is split
    // evenly on both sides.
    float scale = Math.min(fitW / vbw, fitH / vbh);
    float tx = (fitW - vbw * scale) / 2f;
    float ty = (fitH - vbh * scale) / 2f;
    canvas.translate(tx, ty);
    canvas.scale(scale, scale);
    // Only bit 0 of headFlags is read here; when set, anti-aliasing and bitmap filtering are added
    // to every paint.
    int filt = headFlags & 1;
    if (filt != 0) {
      int paintFlags = Paint.ANTI_ALIAS_FLAG + Paint.FILTER_BITMAP_FLAG;
      canvas.setDrawFilter(new PaintFlagsDrawFilter(paintFlags, 0));
    }
    document.renderToCanvas(canvas);
    return dst;
  }
}
