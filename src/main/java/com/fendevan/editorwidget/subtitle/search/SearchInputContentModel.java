/*
 * Epoxy list model for a search-history row that holds a keyword, a clear callback and an icon
 * resource on top of SearchHistoryItem. Each content setter calls onMutation before writing the
 * inherited field, then returns this so calls can be chained through
 * SearchInputContentModelBuilder. addTo records the model for debug validation. handlePreBind and
 * handlePostBind then check that its state has not changed since it was added or during bind.
 * equals and hashCode cover the keyword, click listener, icon and whether a bound listener is
 * present, so list diffing sees the row as changed when any of them differs.
 */
package com.fendevan.editorwidget.subtitle.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SearchInputContentModel
        extends SearchHistoryItem
        implements GeneratedModel<ViewBindingHolder>, SearchInputContentModelBuilder {

    /**
     * Called after each bind when non-null; only whether it is null counts in equals and hashCode,
     * not which listener it is.
     */
    private OnModelBoundListener<SearchInputContentModel, ViewBindingHolder> modelBoundListener;

    @Override
    public SearchInputContentModel setKeyword(@NonNull String keyword) {
        // onMutation runs before the field is written so the base model can detect a change made
        // after the model was added to a controller.
        onMutation();
        super.setText(keyword);
        return this;
    }

    @Override
    public SearchInputContentModel setOnClearListener(@NonNull UnitCallback<Unit> onClickListener) {
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    @Override
    public SearchInputContentModel setIcon(int iconResId) {
        onMutation();
        super.setIconResId(iconResId);
        return this;
    }

    /**
     * Unlike the content setters, the id setters here do not call onMutation and leave id handling
     * to the base class.
     */
    @Override
    public SearchInputContentModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchInputContentModel setIdText(@Nullable CharSequence idText) {
        super.id(idText);
        return this;
    }

    /**
     * The debug registration comes after the base add, so the state captured there is the one the
     * bind-time checks compare against.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails with this message if the state differs from the state recorded at addTo; position only
     * feeds the error report.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound." ,position);
    }

    /**
     * The listener runs before the check, so a change made by the listener or by bind is also
     * caught.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SearchInputContentModel, ViewBindingHolder> listener = this.modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchInputContentModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchInputContentModel that = (SearchInputContentModel) o;
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
            return false;
        }
        if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null)) {
            return false;
        }
        return getIconResId() == that.getIconResId();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        // three constant zero terms
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + ((getClickListener() != null ? getClickListener().hashCode() : 0));
        result = 31 * result + ((getText() != null ? getText().hashCode() : 0));
        result = 31 * result + getIconResId();
        return result;
    }

    /**
     * The keyword is stored in the inherited text field but printed under the builder's name.
     */
    @Override
    public String toString() {
        return "SearchInputContentModel_{" +
                "keyword=" + getText() +
                ", icon=" + getIconResId() +
                "}" + super.toString();
    }
}
