package com.caverock.androidsvg.utils;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Rewrites the element style (e) of styleable elements to draw a stroke of the given kind.
 */
public class StrokeApplier {

    /**
     * The fill is always cleared first, whatever the stroke type. For values of b() other than 0
     * to 4, nothing else changes. Expects shape.e to be non-null.
     */
    void applyStroke(SVGBase.k0_2 shape, StrokeInfo strokeInfo) {
        // TODO: add support for additional stroke info methods/variables
        shape.e.b = null; // clear the fill

        switch (strokeInfo.b()) {
            case 0: // No stroke
                // Plain assignment, not OR: every flag set before is replaced by this single
                // value.
                shape.e.a_5 = (long) 0x00000001;
                break;

            case 1: // Normal stroke
                shape.e.a_5 |= (long) 0x00000008; // stroke color
                shape.e.a_5 |= (long) 0x00000020; // stroke width
                shape.e.g = new SVGBase.p(strokeInfo.c(), SVGBase.Unit.px); // stroke width
                // Rebuilding from the components of a() gives the same ARGB value, alpha included.
                shape.e.e = new SVGBase.g_2(
                    Color.argb(
                        Color.alpha(strokeInfo.a()),
                        Color.red(strokeInfo.a()),
                        Color.green(strokeInfo.a()),
                        Color.blue(strokeInfo.a())
                    )
                ); // stroke color
                break;

            case 2: // Dashed
                shape.e.a_5 |= (long) 0x00000008; // stroke color
                shape.e.g = new SVGBase.p(strokeInfo.c(), SVGBase.Unit.px); // stroke width
                // TODO: dash options from strokeInfo
                shape.e.k = new SVGBase.p[] { new SVGBase.p(20, SVGBase.Unit.px), new SVGBase.p(20, SVGBase.Unit.px) }; // stroke dash-array
                shape.e.e = new SVGBase.g_2(
                    Color.argb(
                        Color.alpha(strokeInfo.a()),
                        Color.red(strokeInfo.a()),
                        Color.green(strokeInfo.a()),
                        Color.blue(strokeInfo.a())
                    )
                ); // stroke color
                shape.e.a_5 |= (long) 0x00000200; // stroke dash-array
                shape.e.a_5 |= (long) 0x00000020; // stroke width
                break;

            case 3: // Dotted
                shape.e.a_5 |= (long) 0x00000008; // stroke color
                shape.e.g = new SVGBase.p(strokeInfo.c(), SVGBase.Unit.px); // stroke width
                // TODO: dash options from strokeInfo
                shape.e.k = new SVGBase.p[] { new SVGBase.p(10, SVGBase.Unit.px), new SVGBase.p(10, SVGBase.Unit.px) }; // stroke dash-array
                shape.e.e = new SVGBase.g_2(
                    Color.argb(
                        Color.alpha(strokeInfo.a()),
                        Color.red(strokeInfo.a()),
                        Color.green(strokeInfo.a()),
                        Color.blue(strokeInfo.a())
                    )
                ); // stroke color
                shape.e.a_5 |= (long) 0x00000200; // stroke dash-array
                shape.e.a_5 |= (long) 0x00000020; // stroke width
                break;

            case 4: // Short dashes
                shape.e.a_5 |= (long) 0x00000008; // stroke color
                shape.e.g = new SVGBase.p(strokeInfo.c(), SVGBase.Unit.px); // stroke width
                // TODO: dash options from strokeInfo
                shape.e.k = new SVGBase.p[] { new SVGBase.p(4, SVGBase.Unit.px), new SVGBase.p(4, SVGBase.Unit.px) }; // stroke dash-array
                shape.e.e = new SVGBase.g_2(
                    Color.argb(
                        Color.alpha(strokeInfo.a()),
                        Color.red(strokeInfo.a()),
                        Color.green(strokeInfo.a()),
                        Color.blue(strokeInfo.a())
                    )
                ); // stroke color
                shape.e.a_5 |= (long) 0x00000200; // stroke dash-array
                shape.e.a_5 |= (long) 0x00000020; // stroke width
                break;
        }
    }

    /**
     * The same state setup as ColorCollector.buildTree; the Canvas has no bitmap.
     */
    void applyStrokeToDocument(SVGBase document, StrokeInfo strokeInfo) {
        final Canvas canvas = new Canvas();

        final float dpi = document.s();
        document.n();
        final j_2 state = new j_2(canvas, dpi, null);

        state.f1(document);
        state.b1();

        applyStrokeToGroup(document.t(), strokeInfo, state);
    }

    void applyStrokeToGroup(SVGBase.i0_2 parentElement, StrokeInfo info, j_2 draftState) {
        for (SVGBase.m0_2 child : parentElement.b()) {
            if (child == null) continue;

            if (!(child instanceof SVGBase.k0_2)) continue;

            draftState.j1();
            j_2.h_2 state = draftState.d0();

            if (!draftState.L()) {
                draftState.i1();
                continue;
            }

            if (!draftState.q1()) {
                draftState.i1();
                continue;
            }

            final SVGBase.k0_2 shapeElement = (SVGBase.k0_2) child;
            // Elements with no element style are skipped. The stroke is applied before o1 so that
            // o1 sees the new values.
            if (shapeElement.e != null) {
                applyStroke(shapeElement, info);
            }

            draftState.o1(state, shapeElement);

            // Containers recurse with the same state; i1 then pops the state pushed by j1 for
            // every child, containers and leaves alike.
            if (child instanceof SVGBase.i0_2) {
                // continue recursively
                applyStrokeToGroup((SVGBase.i0_2) child, info, draftState);
            }
            draftState.i1();
        }
    }
}
