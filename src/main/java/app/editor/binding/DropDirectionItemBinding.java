/*
 * Wraps a direction item view: its ConstraintLayout root, the selection icon and the direction
 * label. bind resolves both children by id and either returns a filled binding or throws naming
 * the first id it did not find.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class DropDirectionItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 是否选择图标
     */
    @NonNull
    public final ImageView ivSelected;

    /**
     * 方向名称
     */
    @NonNull
    public final TextView tvDropDirection;

    private DropDirectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected,
            @NonNull TextView tvDropDirection) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvDropDirection = tvDropDirection;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropDirectionItemBinding bind(@NonNull View rootView) {

        // Holds the id being looked up, so after a break it names the missing view. For example,
        // with ivSelected found but tvDropDirection absent, the message names tvDropDirection.
        int id;
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvDropDirection;
            TextView tvDropDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvDropDirection == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. Any other root type
            // fails here with ClassCastException rather than with the missing-id error.
            return new DropDirectionItemBinding((ConstraintLayout) rootView, ivSelected, tvDropDirection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
