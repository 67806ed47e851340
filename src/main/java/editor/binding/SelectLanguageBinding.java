/*
 * Binds a language selection screen whose ConstraintLayout root contains one EpoxyRecyclerView,
 * looked up as R.id.rvList. The inflate overloads create the view from
 * R.layout.fragment_select_language and hand it to bind, which checks that the list exists before
 * wrapping it.
 */
package editor.binding;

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

public final class SelectLanguageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView list;

    private SelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned root is the layout itself. When
        // attachment is requested, the root is added afterward, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvList;
            EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new SelectLanguageBinding((ConstraintLayout) rootView, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
