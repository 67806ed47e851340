/*
 * Binds a list row whose root is a SwipeHorizontalMenuLayout. It gives typed access to an input
 * field, clear, delete and drag icons, a number label, and two containers found under
 * R.id.smContentView and R.id.smMenuViewRight. bind finds the seven children in order and throws a
 * NullPointerException naming the first missing ID. Otherwise it returns one instance whose root
 * is also exposed as swipeLayout.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public final class SwipeMenuItemBinding implements ViewBinding {

    @NonNull
    private final SwipeHorizontalMenuLayout rootView;

    /**
     * Bound to R.id.etView.
     */
    @NonNull
    public final EditText input;

    /**
     * Bound to R.id.icClear, the only ID here with an ic rather than iv prefix.
     */
    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView dragIcon;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final FrameLayout menuViewRight;

    /**
     * The root itself, not a child: bind assigns it by casting, so swipeLayout and getRoot return
     * the same object.
     */
    @NonNull
    public final SwipeHorizontalMenuLayout swipeLayout;

    /**
     * Bound to R.id.tvNum.
     */
    @NonNull
    public final TextView numberText;

    private SwipeMenuItemBinding(@NonNull SwipeHorizontalMenuLayout rootView,
            @NonNull EditText input, @NonNull ImageView clearIcon, @NonNull ImageView deleteIcon,
            @NonNull ImageView dragIcon, @NonNull ConstraintLayout contentView,
            @NonNull FrameLayout menuViewRight, @NonNull SwipeHorizontalMenuLayout swipeLayout,
            @NonNull TextView numberText) {
        this.rootView = rootView;
        this.input = input;
        this.clearIcon = clearIcon;
        this.deleteIcon = deleteIcon;
        this.dragIcon = dragIcon;
        this.contentView = contentView;
        this.menuViewRight = menuViewRight;
        this.swipeLayout = swipeLayout;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public SwipeHorizontalMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Example: if ivDrag is missing, etView, icClear and ivDelete are found, id holds
        // R.id.ivDrag when the break jumps out, and smContentView and the later IDs are never
        // looked up.
        missingId: {
            id = R.id.etView;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.icClear;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.ivDrag;
            ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
            if (dragIcon == null) {
                break missingId;
            }

            id = R.id.smContentView;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.smMenuViewRight;
            FrameLayout menuViewRight = ViewBindings.findChildViewById(rootView, id);
            if (menuViewRight == null) {
                break missingId;
            }

            // This cast sits between two lookups and leaves id as it was. A root of the wrong type
            // throws ClassCastException here, before tvNum is checked.
            SwipeHorizontalMenuLayout swipeLayout = (SwipeHorizontalMenuLayout) rootView;

            id = R.id.tvNum;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            // rootView is cast a second time here, and both casts yield the object already stored
            // in swipeLayout.
            return new SwipeMenuItemBinding((SwipeHorizontalMenuLayout) rootView, input, clearIcon,
                    deleteIcon, dragIcon, contentView, menuViewRight, swipeLayout, numberText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
