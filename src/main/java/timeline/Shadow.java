/*
 * Holds a shadow's colour string and radius, with no logic.
 */
package timeline;

public class Shadow {
    public String color;
    public float radius;
}
