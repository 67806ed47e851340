/*
 * Describes one full-width loading row in an Epoxy list whose one setting is an optional tint list
 * for the view's indeterminate indicator. The model builds a LoadingStatusView in code, applies
 * the tint when bound, and runs an optional bound listener after binding. equals and hashCode look
 * only at whether the tint list and the listener are set, not at their contents, so the controller
 * treats two loading rows with different tints as equal.
 */
package app.epoxy.status;

import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.LoadingStatusView;

public class LoadingStatusViewModel extends EpoxyModel<LoadingStatusView> implements LoadingStatusBuilder, GeneratedModel<LoadingStatusView> {
    /**
     * Passed as is to setLoadingIndeterminateTintList, null included.
     */
    @Nullable
    private ColorStateList loadingTintList = null;
    /**
     * Checked in equals and hashCode only for presence.
     */
    private OnModelBoundListener<LoadingStatusViewModel, LoadingStatusView> onModelBoundListener;

    @Override
    public void handlePostBind(LoadingStatusView object, int position) {
        // Read into a local so the null check and the call use the same reference.
        OnModelBoundListener<LoadingStatusViewModel, LoadingStatusView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Follows the listener, so a listener that changes the model during bind is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoadingStatusView object, int position) {
        // Reports changes made after the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoadingStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LoadingStatusViewModel ids(@Nullable Number... ids) {
        // Several numbers are combined into one id by the base class.
        super.id(ids);
        return this;
    }

    @Override
    public LoadingStatusViewModel loadingTintList(@Nullable ColorStateList loadingTintList) {
        // onMutation runs first, so a change after the model was added is caught before the field
        // moves.
        onMutation();
        this.loadingTintList = loadingTintList;
        return this;
    }

    @Override
    public LoadingStatusViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(LoadingStatusView object) {
        // There is no listener to remove, so only the base unbind runs.
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LoadingStatusViewModel that = (LoadingStatusViewModel) o;

        // Both models must either have a bound listener or both lack one.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Tint lists are compared only by presence: two different non-null lists count as equal.
        return (loadingTintList == null) == (that.loadingTintList == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags only, matching equals, so models that are equal always hash alike.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 923521 * result + (loadingTintList != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Lets the controller validate this model's state once it has been added.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so asking for a layout always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Fixed so the view type never has to come from the layout method, which throws.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full count, so in a 4-span grid the loading row takes all 4.
        return totalSpanCount;
    }

    @Override
    public LoadingStatusView buildView(ViewGroup parent) {
        // Created from the parent's context and sized to fill the list both ways.
        LoadingStatusView v = new LoadingStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void bind(LoadingStatusView object) {
        super.bind(object);
        // The full bind sets the tint every time, null included.
        object.setLoadingIndeterminateTintList(loadingTintList);
    }

    // Only rebinds the tint list when its presence differs from the previously bound model
    @Override
    public void bind(LoadingStatusView object, EpoxyModel previousModel) {
        // A previous model of a different class cannot be diffed, so everything is bound.
        if (!(previousModel instanceof LoadingStatusViewModel)) {
            bind(object);
            return;
        }
        LoadingStatusViewModel that = (LoadingStatusViewModel) previousModel;
        super.bind(object);
        // For example, null before and a list now sets the list, and a list before and null now
        // passes null.
        if ((loadingTintList == null) != (that.loadingTintList == null)) {
            object.setLoadingIndeterminateTintList(loadingTintList);
        }
    }

    @Override
    public String toString() {
        // Prints the tint list, then the base model's own text.
        return "LoadingStatusViewModel_{"
                + "loadingIndeterminateTintList_ColorStateList=" + loadingTintList
                + "}"
                + super.toString();
    }
}
