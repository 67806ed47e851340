/*
 * Holds the cover image and title of one item_ai_vendor_app tile. bind wraps the given view, and
 * the constructor reads both children from it with findViewById.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fendevan.ai.R;

/**
 * View binding of layout item_ai_vendor_app (one app tile in an AI market vendor's carousel).
 */
public final class ItemAiVendorAppBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvAIVendorApp;

    /**
     * The root is kept as a plain View, so bind accepts a view of any type without a cast.
     */
    private ItemAiVendorAppBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivCover = rootView.findViewById(R.id.ivCover);
        tvAIVendorApp = rootView.findViewById(R.id.tvAIVendorApp);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiVendorAppBinding bind(@NonNull View rootView) {
        return new ItemAiVendorAppBinding(rootView);
    }
}
