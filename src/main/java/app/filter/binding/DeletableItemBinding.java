/*
 * Binds a list-item layout with a delete ImageView and a title TextView under a ConstraintLayout
 * root; bind looks both up in order and either returns a binding holding them or throws naming the
 * first one absent.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class DeletableItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvTitle;

    private DeletableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeletableItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on break it holds the id that failed; if
        // ivDelete is missing, tvTitle is never searched.
        missingId: {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DeletableItemBinding((ConstraintLayout) rootView, ivDelete, tvTitle);
        }
        // getResourceName turns that id into package:type/entry form for the NullPointerException
        // message; an id unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
