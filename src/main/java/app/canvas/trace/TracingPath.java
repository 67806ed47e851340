/*
 * Wraps android.graphics.Path so that each overridden path call is reported to CanvasTrace and
 * then handed unchanged to the platform implementation. Every override follows the same two steps
 * in the same order: first report the method name, and the arguments if there are any, then call
 * super with those same arguments. Calls that take no arguments go through accumulate; all others
 * go through accumulateWithArgs. Read-only queries are reported as well as edits, so the trace
 * shows reads too. Overloads share one name string, so only their argument lists tell them apart
 * in the trace.
 */
package app.canvas.trace;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Code that builds a TracingPath where it would build a Path gets the same geometry and the same
 * return values, since every override returns super's result untouched; the only added effect is
 * the CanvasTrace call before each one.
 */
public class TracingPath extends Path {
    /**
     * The report comes before super, so a call that super rejects by throwing is still recorded,
     * and the trace order matches the order of the calls.
     */
    @Override
    public void addArc(@NonNull RectF oval, float startAngle, float sweepAngle) {
        CanvasTrace.accumulateWithArgs("addArc", oval, startAngle, sweepAngle);
        super.addArc(oval, startAngle, sweepAngle);
    }

    @Override
    public void addCircle(float x, float y, float radius, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addCircle", x, y, radius, dir);
        super.addCircle(x, y, radius, dir);
    }

    @Override
    public void addOval(@NonNull RectF oval, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addOval", oval, dir);
        super.addOval(oval, dir);
    }

    @Override
    public void addPath(@NonNull Path src, float dx, float dy) {
        CanvasTrace.accumulateWithArgs("addPath", src, dx, dy);
        super.addPath(src, dx, dy);
    }

    @Override
    public void addRect(@NonNull RectF rect, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRect", rect, dir);
        super.addRect(rect, dir);
    }

    @Override
    public void addRoundRect(@NonNull RectF rect, float rx, float ry, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRoundRect", rect, rx, ry, dir);
        super.addRoundRect(rect, rx, ry, dir);
    }

    /**
     * Only acceptableError is reported; the float array that super returns goes back to the caller
     * and is not passed to the trace.
     */
    @Override
    @NonNull
    public float[] approximate(float acceptableError) {
        CanvasTrace.accumulateWithArgs("approximate", acceptableError);
        return super.approximate(acceptableError);
    }

    @Override
    public void arcTo(@NonNull RectF oval, float startAngle, float sweepAngle, boolean forceMoveTo) {
        CanvasTrace.accumulateWithArgs("arcTo", oval, startAngle, sweepAngle, forceMoveTo);
        super.arcTo(oval, startAngle, sweepAngle, forceMoveTo);
    }

    /**
     * With no arguments this uses accumulate, not accumulateWithArgs; getFillType, isConvex,
     * isEmpty, isInverseFillType, reset, rewind and toggleInverseFillType follow the same pattern.
     */
    @Override
    public void close() {
        CanvasTrace.accumulate("close");
        super.close();
    }

    /**
     * bounds is an out-parameter that super writes into, and it is handed to the trace before that
     * write happens.
     */
    @Override
    public void computeBounds(@NonNull RectF bounds, boolean exact) {
        CanvasTrace.accumulateWithArgs("computeBounds", bounds, exact);
        super.computeBounds(bounds, exact);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        CanvasTrace.accumulateWithArgs("cubicTo", x1, y1, x2, y2, x3, y3);
        super.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    /**
     * A pure query is still reported, so tracing counts reads as well as edits.
     */
    @Override
    public @NonNull FillType getFillType() {
        CanvasTrace.accumulate("getFillType");
        return super.getFillType();
    }

    @Override
    public void incReserve(int extraPtCount) {
        CanvasTrace.accumulateWithArgs("incReserve", extraPtCount);
        super.incReserve(extraPtCount);
    }

    @Override
    public boolean isConvex() {
        CanvasTrace.accumulate("isConvex");
        return super.isConvex();
    }

    @Override
    public boolean isEmpty() {
        CanvasTrace.accumulate("isEmpty");
        return super.isEmpty();
    }

    @Override
    public boolean isInverseFillType() {
        CanvasTrace.accumulate("isInverseFillType");
        return super.isInverseFillType();
    }

    /**
     * rect is nullable and goes to the trace exactly as given, null included, before super sees
     * it.
     */
    @Override
    public boolean isRect(@Nullable RectF rect) {
        CanvasTrace.accumulateWithArgs("isRect", rect);
        return super.isRect(rect);
    }

    @Override
    public void lineTo(float x, float y) {
        CanvasTrace.accumulateWithArgs("lineTo", x, y);
        super.lineTo(x, y);
    }

    @Override
    public void moveTo(float x, float y) {
        CanvasTrace.accumulateWithArgs("moveTo", x, y);
        super.moveTo(x, y);
    }

    /**
     * dst is nullable and is reported as given; the two-argument offset overload is reported under
     * the same "offset" name.
     */
    @Override
    public void offset(float dx, float dy, @Nullable Path dst) {
        CanvasTrace.accumulateWithArgs("offset", dx, dy, dst);
        super.offset(dx, dy, dst);
    }

    /**
     * The boolean from super is returned unchanged and is not itself recorded.
     */
    @Override
    public boolean op(@NonNull Path path, @NonNull Op op) {
        CanvasTrace.accumulateWithArgs("op", path, op);
        return super.op(path, op);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        CanvasTrace.accumulateWithArgs("quadTo", x1, y1, x2, y2);
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void rCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        CanvasTrace.accumulateWithArgs("rCubicTo", x1, y1, x2, y2, x3, y3);
        super.rCubicTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void rLineTo(float dx, float dy) {
        CanvasTrace.accumulateWithArgs("rLineTo", dx, dy);
        super.rLineTo(dx, dy);
    }

    @Override
    public void rMoveTo(float dx, float dy) {
        CanvasTrace.accumulateWithArgs("rMoveTo", dx, dy);
        super.rMoveTo(dx, dy);
    }

    @Override
    public void rQuadTo(float dx1, float dy1, float dx2, float dy2) {
        CanvasTrace.accumulateWithArgs("rQuadTo", dx1, dy1, dx2, dy2);
        super.rQuadTo(dx1, dy1, dx2, dy2);
    }

    /**
     * reset and rewind are reported under separate names, so the trace keeps the two apart even
     * though both clear the path.
     */
    @Override
    public void reset() {
        CanvasTrace.accumulate("reset");
        super.reset();
    }

    @Override
    public void rewind() {
        CanvasTrace.accumulate("rewind");
        super.rewind();
    }

    @Override
    public void set(@NonNull Path src) {
        CanvasTrace.accumulateWithArgs("set", src);
        super.set(src);
    }

    @Override
    public void setFillType(@NonNull FillType ft) {
        CanvasTrace.accumulateWithArgs("setFillType", ft);
        super.setFillType(ft);
    }

    @Override
    public void setLastPoint(float dx, float dy) {
        CanvasTrace.accumulateWithArgs("setLastPoint", dx, dy);
        super.setLastPoint(dx, dy);
    }

    @Override
    public void toggleInverseFillType() {
        CanvasTrace.accumulate("toggleInverseFillType");
        super.toggleInverseFillType();
    }

    @Override
    public void transform(@NonNull Matrix matrix, @Nullable Path dst) {
        CanvasTrace.accumulateWithArgs("transform", matrix, dst);
        super.transform(matrix, dst);
    }

    /**
     * This shares the "addArc" name with the RectF overload, so the trace tells them apart only by
     * arguments: six floats here, and a RectF plus two floats there.
     */
    @Override
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        CanvasTrace.accumulateWithArgs("addArc", left, top, right, bottom, startAngle, sweepAngle);
        super.addArc(left, top, right, bottom, startAngle, sweepAngle);
    }

    @Override
    public void addOval(float left, float top, float right, float bottom, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addOval", left, top, right, bottom, dir);
        super.addOval(left, top, right, bottom, dir);
    }

    /**
     * addPath has three overloads in this class, with one, two and three arguments, all reported
     * as "addPath"; their argument counts tell them apart.
     */
    @Override
    public void addPath(@NonNull Path src) {
        CanvasTrace.accumulateWithArgs("addPath", src);
        super.addPath(src);
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRect", left, top, right, bottom, dir);
        super.addRect(left, top, right, bottom, dir);
    }

    @Override
    public void addRoundRect(float left, float top, float right, float bottom,
                             float rx, float ry, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRoundRect", left, top, right, bottom, rx, ry, dir);
        super.addRoundRect(left, top, right, bottom, rx, ry, dir);
    }

    /**
     * The three-argument arcTo sits beside a four-argument RectF variant and a seven-argument
     * float variant, all under "arcTo".
     */
    @Override
    public void arcTo(@NonNull RectF rect, float startAngle, float sweepAngle) {
        CanvasTrace.accumulateWithArgs("arcTo", rect, startAngle, sweepAngle);
        super.arcTo(rect, startAngle, sweepAngle);
    }

    @Override
    public void offset(float dx, float dy) {
        CanvasTrace.accumulateWithArgs("offset", dx, dy);
        super.offset(dx, dy);
    }

    /**
     * The three-argument op is reported under the same "op" name as the two-argument form, with
     * both paths listed before the Op value.
     */
    @Override
    public boolean op(@NonNull Path path1, @NonNull Path path2, @NonNull Op op) {
        CanvasTrace.accumulateWithArgs("op", path1, path2, op);
        return super.op(path1, path2, op);
    }

    /**
     * The one-argument transform is reported as "transform", just like the two-argument form that
     * also takes a nullable dst.
     */
    @Override
    public void transform(@NonNull Matrix matrix) {
        CanvasTrace.accumulateWithArgs("transform", matrix);
        super.transform(matrix);
    }

    @Override
    public void addPath(@NonNull Path src, @NonNull Matrix matrix) {
        CanvasTrace.accumulateWithArgs("addPath", src, matrix);
        super.addPath(src, matrix);
    }

    /**
     * The radii array is passed by reference both to the trace and to super.
     */
    @Override
    public void addRoundRect(@NonNull RectF rect, @NonNull float[] radii, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRoundRect", rect, radii, dir);
        super.addRoundRect(rect, radii, dir);
    }

    @Override
    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean forceMoveTo) {
        CanvasTrace.accumulateWithArgs("arcTo", left, top, right, bottom, startAngle, sweepAngle, forceMoveTo);
        super.arcTo(left, top, right, bottom, startAngle, sweepAngle, forceMoveTo);
    }

    /**
     * addRoundRect has four overloads in this class, with four, seven, three and six arguments,
     * all reported as "addRoundRect".
     */
    @Override
    public void addRoundRect(float left, float top, float right, float bottom, @NonNull float[] radii, @NonNull Direction dir) {
        CanvasTrace.accumulateWithArgs("addRoundRect", left, top, right, bottom, radii, dir);
        super.addRoundRect(left, top, right, bottom, radii, dir);
    }
}
