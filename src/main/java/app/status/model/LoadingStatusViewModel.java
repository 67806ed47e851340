/*
 * Describes a loading row for an Epoxy list whose one view value is a ColorStateList tint. The
 * tint is stored by setLoadingTintList and compared by presence in equals and hashCode. It is
 * pushed to a LoadingStatusView made in buildView, in full by bind or only on change by the
 * partial bind. addTo records the model's state, and the pre- and post-bind hooks check it has not
 * changed. Unlike the status models with listeners, it calls no afterPropsSet and clears nothing
 * on unbind.
 */
package app.status.model;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.LoadingStatusView;

/**
 * Epoxy model for a LoadingStatusView built in code. Its only view field is the tint list passed
 * to setLoadingIndeterminateTintList.
 */
public class LoadingStatusViewModel extends EpoxyModel<LoadingStatusView>
        implements GeneratedModel<LoadingStatusView>, LoadingStatusModelBuilder {

    /**
     * Invoked from handlePostBind. Only its presence counts in equals and hashCode.
     */
    private OnModelBoundListener<LoadingStatusViewModel, LoadingStatusView> boundListener;
    /**
     * Tint for setLoadingIndeterminateTintList. A null here is passed to the view as is.
     */
    private android.content.res.ColorStateList loadingTintList = null;

    /**
     * Adds the model, then records its state so the bind hooks can detect later changes.
     */
    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws because the view is made in code by buildView.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes every span, 2 of 2 for example, unless an override callback is set.
     */
    @Override
    public int getSpanSize(int spanCount, int currentPosition, int totalSpanCount) {
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Compares the base model, then the bound listener and tint by presence only. Two different
     * non-null tint lists make equal models.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoadingStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoadingStatusViewModel that = (LoadingStatusViewModel) o;
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            }
            if ((loadingTintList == null) != (that.loadingTintList == null)) {
                return false;
            }
        return true;
    }

    /**
     * Follows equals, so the tint adds 1 when set and 0 when null. Changing one non-null tint to
     * another leaves the hash, and so the state check, unchanged.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        int _hash = result;
        _hash = 31 * _hash + (boundListener != null ? 1 : 0);
        _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
        _hash = 31 * _hash + (loadingTintList != null ? 1 : 0);
        return _hash;
    }

    /**
     * Full bind: always passes the tint, even null.
     */
    @Override
    public void bind(LoadingStatusView object) {
        super.bind(object);
        object.setLoadingIndeterminateTintList(loadingTintList);
    }

    @Override
    public void bind(LoadingStatusView object, EpoxyModel lastModel) {
        // Without a previous LoadingStatusViewModel there is nothing to diff, so fall back to bind.
        if (!(lastModel instanceof LoadingStatusViewModel)) {
            bind(object);
            return;
        }
        LoadingStatusViewModel that = (LoadingStatusViewModel) lastModel;
        super.bind(object);
            // Presence comparison: moving from one non-null tint to another skips the setter and
            // the view keeps the old tint.
            if ((loadingTintList == null) != (that.loadingTintList == null)) {
                object.setLoadingIndeterminateTintList(loadingTintList);
            }
    }

    /**
     * Creates the view in code, MATCH_PARENT in both directions so it fills the parent.
     */
    @Override
    public LoadingStatusView buildView(ViewGroup parent) {
        LoadingStatusView v = new LoadingStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * Runs the bind listener before the state check, so a listener that changes the model is
     * reported.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePostBind(LoadingStatusView object, int position) {
        OnModelBoundListener<LoadingStatusViewModel, LoadingStatusView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the state changed between addTo and this bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoadingStatusView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this type so id can sit in a chain of this model's setters.
     */
    @Override
    public LoadingStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Folds the numbers into one id through EpoxyModel.id.
     */
    @Override
    public LoadingStatusViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "LoadingStatusViewModel_{"
            + "loadingIndeterminateTintList_ColorStateList=" + loadingTintList
            + "}"
             + super.toString();
    }

    /**
     * onMutation before storing, so a rejected change leaves the old tint.
     */
    @Override
    public LoadingStatusViewModel setLoadingTintList(android.content.res.ColorStateList loadingTintList) {
        onMutation();
        this.loadingTintList = loadingTintList;
        return this;
    }

    /**
     * When set, the callback supplies the span size in place of getSpanSize.
     */
    @Override
    public LoadingStatusViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Only the base unbind runs. The view keeps its tint until the next bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void unbind(LoadingStatusView object) {
        super.unbind(object);
    }
}
