/*
 * Wraps a FrameLayout root whose single required child is an EpoxyRecyclerView with id
 * recyclerView. Either inflate overload ends in bind, which returns the binding once that child is
 * found and throws a NullPointerException naming its id otherwise.
 */
package folder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout draft_item_folder_manage (a FrameLayout root with recyclerView).
 */
public final class FolderManageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FolderManageBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but the root is attached only below,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.draft_item_folder_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderManageBinding bind(@NonNull View rootView) {
        int id;
        // If recyclerView is not found, control leaves this block with id still set to it, and the
        // message below names it.
        missingId: {
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the root view to be a FrameLayout.
            return new FolderManageBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
