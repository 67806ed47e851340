/*
 * Root holder for a list of top-level layer nodes.
 */
package app.timeline.model;

import java.util.ArrayList;

public class NodeTree {
    public ArrayList<LayerNode> nodes;
}
