package adsorption;

/**
 * The snapping helper a timeline item's drag can be handed (ItemEditDecorView.setDragAdsorptionTool).
 * Nothing in the program calls a member of it, so it declares none.
 */
public interface DragAdsorptionTool {
}
