/*
 * Plain mutable holder for a clip's track index, its four edges, nested sub-clips and optional
 * text styling, with no behaviour attached.
 */
package timeline;

import java.util.ArrayList;

public class Clip {
    public int trackIndex;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public ArrayList<Clip> subClips;
    public TextStyle2 group;

    public static class TextStyle2 {
        public String text;
        public String fontName;
        public String fontPath;
        /**
         * Stored as a boxed Float, so the size may be null.
         */
        public Float fontSize;
        public String colorHex;
        public Shadow shadow;
        public Transform transform;
    }
}
