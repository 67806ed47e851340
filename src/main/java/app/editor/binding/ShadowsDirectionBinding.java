/*
 * Wraps the shadows-direction screen, a ConstraintLayout root with one Epoxy list. inflate loads
 * fragment_shadows_direction, optionally adds it to a parent, then passes it to bind. bind finds
 * rvList or throws naming the missing id.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class ShadowsDirectionBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * list列表
     */
    @NonNull
    public final EpoxyRecyclerView rvList;

    private ShadowsDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowsDirectionBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new ShadowsDirectionBinding((ConstraintLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static ShadowsDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowsDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given, so the parent only
        // supplies layout parameters. Attaching, when asked for, is done explicitly by the addView
        // call that follows.
        View root = inflater.inflate(R.layout.fragment_shadows_direction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing rvList throws with the view already added to
        // the parent.
        return bind(root);
    }
}
