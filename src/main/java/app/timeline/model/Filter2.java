/*
 * Filter settings of a layer style: a kind name and its strength.
 */
package app.timeline.model;

public class Filter2 {
    public float strength;
    public String kind;
}
