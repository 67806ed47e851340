/*
 * Offset, rotation and a mask string for a layer, as raw fields.
 */
package app.timeline.model;

public class Transform {
    public float offsetX;
    public float offsetY;
    public float rotation;
    public String mask;
}
