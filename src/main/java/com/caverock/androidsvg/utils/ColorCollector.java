/*
 * Builds a tree of ColorNode objects that mirrors the document's elements and records each
 * element's resolved fill, stroke and stop colour with the alpha forced opaque. It can then report
 * those colours and rewrite matching colours in the element styles. The constructor walks the
 * document once. getColorList and getColorSet flatten the leaf colours lazily in document order
 * and cache the result. replaceColor edits the styles, updates the replaced values and drops both
 * caches so the next read recomputes them. The original colours never change, so every replacement
 * is matched against the colours first found.
 */
package com.caverock.androidsvg.utils;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ColorCollector {

    /**
     * A node with null children is a leaf. Only leaves carry colours, and a leaf whose colour
     * fields are all null contributes nothing.
     */
    public static class ColorNode {

        private SVGBase.m0_2 source;

        @Nullable
        private List<ColorNode> children; // If this is non-null, the node is a container element.

        // handled color attributes
        private Integer strokeColor;
        private Integer fillColor;
        private Integer stopColor;

        /**
         * These start equal to the originals and only replaceColorInNodes changes them.
         * collectColors reports these values, while matching always uses the original fields.
         */
        private Integer replacedStrokeColor;
        private Integer replacedFillColor;
        private Integer replacedStopColor;

        public ColorNode(SVGBase.m0_2 source) {
            this.source = source;
        }

        /**
         * Each setter sets both the original and the replaced value, so a freshly built node reads
         * as not yet replaced.
         */
        private void setFillColors(Integer fillColor) {
            this.fillColor = fillColor;
            this.replacedFillColor = fillColor;
        }

        private void setStopColors(Integer stopColor) {
            this.stopColor = stopColor;
            this.replacedStopColor = stopColor;
        }

        private void setStrokeColors(Integer strokeColor) {
            this.strokeColor = strokeColor;
            this.replacedStrokeColor = strokeColor;
        }

        @Nullable
        public List<ColorNode> getChildren() {
            return children;
        }

        public SVGBase.m0_2 getSource() {
            return source;
        }

        public void setChildren(List<ColorNode> children) {
            this.children = children;
        }
    }

    private SVGBase svg;

    private List<ColorNode> nodes;

    private List<Integer> colorList;
    private Set<Integer> colorSet;

    public ColorCollector(SVGBase document) {
        this.svg = document;
        buildTree(this.svg);
    }

    /**
     * Walks the tree depth first. Containers add only their children's colours, and each leaf adds
     * fill, stroke and stop in that order. Duplicates are kept, so a red fill and a red stroke add
     * red twice.
     */
    private void collectColors(List<ColorNode> nodes, List<Integer> colors) {
        for (ColorNode node : nodes) {
            if (node.getChildren() != null) {
                collectColors(node.getChildren(), colors);
            } else {
                if (node.replacedFillColor != null)  colors.add(node.replacedFillColor);
                if (node.replacedStrokeColor != null) colors.add(node.replacedStrokeColor);
                if (node.replacedStopColor != null) colors.add(node.replacedStopColor);
            }
        }
    }

    /**
     * Every non-null child gets a node, even one that is not a k0_2 or fails the L or q1 checks.
     * Such children stay as colourless leaves, so the tree keeps one node per element.
     */
    private void buildNodes(SVGBase.i0_2 parentElement, j_2 draftState, List<ColorNode> parentNodes) {
        for (SVGBase.m0_2 child : parentElement.b()) {
            if (child == null) continue;

            // TODO: panic if this fails because too deeply nested?
            ColorNode node = new ColorNode(child);
            parentNodes.add(node);

            if (child instanceof SVGBase.k0_2) {
                draftState.j1();
                j_2.h_2 state = draftState.d0();

                // Both early exits call i1 before continuing, so every j1 stays matched by exactly
                // one i1 on all paths.
                if (!draftState.L()) {
                    draftState.i1();
                    continue;
                }

                if (!draftState.q1()) {
                    draftState.i1();
                    continue;
                }

                // Both flags start false for this element before o1 runs. The fill and stroke
                // checks below read b and c back through d0().
                state.b = false;
                state.c = false;

                draftState.o1(state, (SVGBase.k0_2) child);

                // A stop colour is recorded only when L is a g_2. ORing with 0xFF000000 drops its
                // alpha, so 0x40FF0000 is stored as 0xFFFF0000.
                if (child instanceof SVGBase.d0_2) {
                    final SVGBase.n0_2 stopColor = state.a.L;

                    if (stopColor instanceof SVGBase.g_2)
                        node.setStopColors(((SVGBase.g_2) stopColor).a | 0xFF000000);
                } else {
                    // The recursion shares draftState, so nested children are processed on top of
                    // this element's state before the matching i1 below.
                    if (child instanceof SVGBase.i0_2) {
                        // continue recursively
                        List<ColorNode> children = new ArrayList<>();
                        buildNodes((SVGBase.i0_2) child, draftState, children);
                        node.setChildren(children);
                    } else {
                        // Handle current element
                        if (draftState.d0().b && !(state.a.b instanceof SVGBase.u_2))
                            node.setFillColors(state.g.getColor() | 0xFF000000);

                        if (draftState.d0().c && !(state.a.e instanceof SVGBase.u_2)) {
                            node.setStrokeColors(state.h.getColor() | 0xFF000000);
                        }
                    }
                }

                // i1 is reached for every child pushed by j1 above, including containers and
                // d0_2 children.
                draftState.i1();
            }
        }
    }

    /**
     * The order of steps matters: s() is read before n(), the j_2 is built on a blank Canvas, and
     * f1 and b1 run before the root t() is walked.
     */
    private void buildTree(SVGBase document) {
        nodes = new ArrayList<>();

        final Canvas canvas = new Canvas();

        final float dpi = document.s();
        document.n();
        final j_2 state = new j_2(canvas, dpi, null);

        state.f1(document);
        state.b1();

        buildNodes(document.t(), state, nodes);
    }

    /**
     * Each attribute is matched and replaced on its own, and alpha is ignored on both sides. For
     * example, fromColor 0x80FF0000 matches a stored 0xFFFF0000. A replaced value changes only
     * when the style edit succeeds, so calling replaceColor(red, blue) twice still matches red the
     * second time.
     */
    private void replaceColorInNodes(List<ColorNode> nodes, int fromColor, int toColor) {
        for (ColorNode node : nodes) {
            if (node.getChildren() != null) {
                replaceColorInNodes(node.getChildren(), fromColor, toColor);
            } else {
                if (!(node.getSource() instanceof SVGBase.k0_2)) continue; // only handle styleable elements

                SVGBase.k0_2 shape = (SVGBase.k0_2) node.getSource();

                if (node.fillColor != null && ((0xFF000000 | fromColor) == (0xFF000000 | node.fillColor))) {
                    // apply fill attribute
                    if (replaceColorInStyle(shape, toColor, new StyleAccessor() {
                        @Override
                        public SVGBase.n0_2 getColor(Style style) {
                            return style.b;
                        }
                        @Override
                        public void setColor(Style style, SVGBase.g_2 color) {
                            style.b = color;
                        }
                    })) node.replacedFillColor = 0xFF000000 | toColor;
                }

                if (node.strokeColor != null && ((0xFF000000 | fromColor) == (0xFF000000 | node.strokeColor))) {
                    // apply stroke attribute
                    if (replaceColorInStyle(shape, toColor, new StyleAccessor() {
                        @Override
                        public SVGBase.n0_2 getColor(Style style) {
                            return style.e;
                        }
                        @Override
                        public void setColor(Style style, SVGBase.g_2 color) {
                            style.e = color;
                        }
                    })) node.replacedStrokeColor = 0xFF000000 | toColor;
                }

                if (node.stopColor != null && ((0xFF000000 | fromColor) == (0xFF000000 | node.stopColor))) {
                    // apply stop-color attribute
                    if (replaceColorInStyle(shape, toColor, new StyleAccessor() {
                        @Override
                        public SVGBase.n0_2 getColor(Style style) {
                            return style.L;
                        }
                        @Override
                        public void setColor(Style style, SVGBase.g_2 color) {
                            style.L = color;
                        }
                    })) node.replacedStopColor = 0xFF000000 | toColor;
                }
            }
        }
    }

    /**
     * Searches the local style f first, then every document rule matching the shape in svg.g()
     * order, then e. The first non-null colour for the attribute decides the result. Only that one
     * style is edited, and a value there that is not a g_2 ends the search with false.
     */
    private boolean replaceColorInStyle(SVGBase.k0_2 shape, int toColor, StyleAccessor accessor) {
        // Local style
        if (shape.f != null) {
            SVGBase.n0_2 color = accessor.getColor(shape.f);
            if (color != null) return applyColor(shape.f, toColor, color, accessor);
        }

        // Document style
        if (svg.u()) {
            for (CSSParser.k_2 rule : svg.g()) {
                if (CSSParser.l(null, rule.a, shape)) {
                    // TODO: consume font style (needs additional descendent style list)
                    if (rule.b != null) {
                        SVGBase.n0_2 color = accessor.getColor(rule.b);
                        if (color != null) return applyColor(rule.b, toColor, color, accessor);
                    }
                }
            }
        }

        // Element style
        if (shape.e != null) {
            SVGBase.n0_2 color = accessor.getColor(shape.e);
            if (color != null) return applyColor(shape.e, toColor, color, accessor);
        }

        return false;
    }

    /**
     * Keeps the alpha of the existing colour and takes RGB from toColor. For example, an existing
     * 0x80FF0000 with toColor 0xFF0000FF becomes 0x800000FF.
     */
    private boolean applyColor(Style style, int toColor, SVGBase.n0_2 color, StyleAccessor accessor) {
        if (color instanceof SVGBase.g_2) {
            final int alpha = ((SVGBase.g_2) color).a;

            accessor.setColor(style, new SVGBase.g_2(Color.argb(Color.alpha(alpha), Color.red(toColor), Color.green(toColor), Color.blue(toColor))));
            return true;
        }

        return false;
    }

    /**
     * Lets one lookup routine serve fill (b), stroke (e) and stop colour (L).
     */
    interface StyleAccessor {
        SVGBase.n0_2 getColor(Style style);
        void setColor(Style style, SVGBase.g_2 color);
    }

    /**
     * The LinkedHashSet removes duplicates but keeps first-seen order. It is built from the cached
     * list and stays cached until replaceColor clears it.
     */
    public Set<Integer> getColorSet() {
        final List<Integer> collectedColors = getColorList();

        if (colorSet == null) {
            colorSet = new LinkedHashSet<>(collectedColors);
        }

        return colorSet;
    }

    public List<Integer> getColorList() {
        if (colorList == null) {
            colorList = new LinkedList<>();
            collectColors(nodes, colorList);
        }

        return colorList;
    }

    /**
     * Both caches are cleared so the next read collects the new replaced colours.
     */
    public void replaceColor(int fromColor, int toColor) {
        replaceColorInNodes(nodes, fromColor, toColor);

        colorSet = null;
        colorList = null;
    }
}
