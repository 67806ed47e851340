/*
 * Binds the add-style layout. inflate builds the view tree and passes its root to bind, which
 * looks up flContent and either wraps it together with the root or throws a NullPointerException
 * naming the id it did not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

/**
 * Binding for R.layout.lanrezo_activity_add_style: a ConstraintLayout root with the single
 * required FrameLayout flContent.
 */
public final class AddStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    private AddStyleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is done separately so that bind gets
        // the inflated root and not the parent. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.lanrezo_activity_add_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The root cast happens only after flContent is found, so a root of another class
            // throws ClassCastException here.
            return new AddStyleBinding((ConstraintLayout) rootView, flContent);
        }
        // With a single lookup, id can only hold R.id.flContent at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
