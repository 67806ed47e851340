/*
 * Holds the views of one item_ai_market row. bind casts the given view to LinearLayout, and the
 * private constructor reads each child by ID through findViewById on that root. Fields are filled
 * once, in declaration order. The class has no inflate method, so callers must pass an already
 * built row view to bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

/**
 * View binding of layout item_ai_market (a vendor's row in the AI market; the root is container).
 */
public final class ItemAiMarketBinding implements ViewBinding {
    @NonNull public final LinearLayout container;
    @NonNull public final TextView tvInstallStatus;
    @NonNull public final ProgressBar pbDownloading;
    @NonNull public final View userInfo;
    @NonNull public final TextView tvUserName;
    @NonNull public final TextView tvUseLimit;
    @NonNull public final ImageView ivUserAvatar;
    @NonNull public final ImageView ivVendor;
    @NonNull public final TextView tvVendorName;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final TextView tvReviewersCount;
    @NonNull public final EpoxyRecyclerView rvList;

    /**
     * container is both the view returned by getRoot and the starting point of every lookup.
     * findViewById also checks the root itself before its descendants.
     */
    private ItemAiMarketBinding(@NonNull LinearLayout root) {
        container = root;
        tvInstallStatus = root.findViewById(R.id.tvInstallStatus);
        pbDownloading = root.findViewById(R.id.pbDownloading);
        userInfo = root.findViewById(R.id.userInfo);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvUseLimit = root.findViewById(R.id.tvUseLimit);
        ivUserAvatar = root.findViewById(R.id.ivUserAvatar);
        ivVendor = root.findViewById(R.id.ivVendor);
        tvVendorName = root.findViewById(R.id.tvVendorName);
        ratingBar = root.findViewById(R.id.ratingBar);
        tvReviewersCount = root.findViewById(R.id.tvReviewersCount);
        rvList = root.findViewById(R.id.rvList);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return container;
    }

    @NonNull
    public static ItemAiMarketBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here, before any lookup
        // runs.
        return new ItemAiMarketBinding((LinearLayout) rootView);
    }
}
