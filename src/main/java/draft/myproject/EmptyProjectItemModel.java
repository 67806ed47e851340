package draft.myproject;

/**
 * The Epoxy model of the empty "my projects" row (DraftEmptyEpoxyModel); it has no attributes of its own.
 */
public class EmptyProjectItemModel extends DraftEmptyEpoxyModel {
}
