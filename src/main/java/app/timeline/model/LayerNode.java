/*
 * One node of a layer tree: id, position, size, optional style and child nodes that nest further
 * layers.
 */
package app.timeline.model;

import java.util.ArrayList;

public class LayerNode {
    public int id;
    public ArrayList<LayerNode> children;
    public float x;
    public float y;
    public float width;
    public float height;
    public LayerStyle style;

    public static class LayerStyle {
        /**
         * Boxed, so an unset alpha stays null rather than reading as 0.
         */
        public Float alpha;
        public String label;
        public String fontName;
        public String color;
        public String path;
        public Filter2 filter;
        public Transform transform;
    }
}
