/*
 * Holds rotation, scale, opacity and a name as plain fields.
 */
package timeline;

public class Transform {
    public float rotation;
    public float scale;
    public float opacity;
    public String name;
}
