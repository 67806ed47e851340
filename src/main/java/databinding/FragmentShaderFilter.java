/*
 * Binds the views of fragment_shader_filter. inflate creates the layout and passes it to bind.
 * bind finds the back button, the title, the refresh layout and the recycler list below the
 * LinearLayout root. Each public field is final and set only on bind's successful path. A caller
 * therefore gets either a binding with all four views or a NullPointerException naming the first
 * view that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout fragment_shader_filter (a LinearLayout root with backButton, titleText, refreshLayout, recyclerView).
 */
public final class FragmentShaderFilter implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FragmentShaderFilter(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull SmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShaderFilter inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShaderFilter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only, and the root is attached by the following
        // lines if requested. With attachToParent true and no parent, addView throws.
        View root = inflater.inflate(R.layout.fragment_shader_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShaderFilter bind(@NonNull View rootView) {
        int id;
        // The labeled block is left at the first null lookup. Because id is reassigned just before
        // each lookup, it names the view that failed. For example, a layout that has backButton
        // but lacks titleText reports titleText, and the last two lookups never run.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // This runs after all four lookups have passed. A root that is not a LinearLayout
            // still throws ClassCastException here.
            return new FragmentShaderFilter((LinearLayout) rootView, backButton, titleText, refreshLayout, recyclerView);
        }
        // Only a break reaches this line, and id names the missing view. getResourceName gives
        // that ID in package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
