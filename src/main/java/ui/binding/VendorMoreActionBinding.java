/*
 * Builds a small action panel with two text actions, delete key and generate code, and holds typed
 * references to them. Both inflate overloads end in the three-argument version, which inflates the
 * layout, attaches it to the parent only when asked, and then calls bind. bind finds both labels
 * by id, or throws naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * 模型厂家更多操作
 */
public final class VendorMoreActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDeleteKey;

    @NonNull
    public final TextView tvGenerateCode;

    private VendorMoreActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvDeleteKey, @NonNull TextView tvGenerateCode) {
        this.rootView = rootView;
        this.tvDeleteKey = tvDeleteKey;
        this.tvGenerateCode = tvGenerateCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is used for layout params, and the view is not added to
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VendorMoreActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params, because the attach argument to the inflater is
        // always false here.
        View root = inflater.inflate(com.fendevan.ai.R.layout.ai_fragment_vendor_more_action, parent, false);
        // When this is true, parent must be non-null, or addView throws before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VendorMoreActionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // tvDeleteKey is looked up before tvGenerateCode. If the first is missing, the second is
        // never searched for.
        missingId: {
            id = R.id.tvDeleteKey;
            TextView tvDeleteKey = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteKey == null) {
                break missingId;
            }

            id = R.id.tvGenerateCode;
            TextView tvGenerateCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateCode == null) {
                break missingId;
            }

            return new VendorMoreActionBinding((ConstraintLayout) rootView, tvDeleteKey,
                    tvGenerateCode);
        }
        // id holds the failed lookup's id, and getResourceName gives its readable name for the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
