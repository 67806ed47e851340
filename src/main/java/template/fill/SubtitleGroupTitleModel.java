/*
 * Epoxy list model for a subtitle group title row that adds chained setters and debug checks to
 * FillEditSubtitleGroupTitleModel. Each setter calls onMutation first, and addTo records the
 * model's state after adding it. The pre- and post-bind hooks compare against that record, and
 * equals and hashCode cover selection, expansion, title, click listener and bound-listener
 * presence.
 */
package template.fill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SubtitleGroupTitleModel extends FillEditSubtitleGroupTitleModel implements GeneratedModel<ViewBindingHolder>, SubtitleGroupTitleBuilder {
    private OnModelBoundListener<SubtitleGroupTitleModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        OnModelBoundListener<SubtitleGroupTitleModel, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // This runs after the listener, so any change the listener makes to compared fields during
        // bind is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleGroupTitleModel)) return false;
        if (!super.equals(o)) return false;
        SubtitleGroupTitleModel that = (SubtitleGroupTitleModel) o;
        // Only the presence of a bound listener counts, not its identity.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (isSelected() != that.isSelected()) return false;
        if (isExpanded() != that.isExpanded()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        // Listeners compare by their own equals; one that keeps identity equality makes a freshly
        // created listener count as a change.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isExpanded() ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        // Reports a setter called after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // State is recorded only after the base add, so setters called earlier are included.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleGroupTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel setKey(@Nullable CharSequence key) {
        // The numeric id is derived from the key text.
        super.id(key);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel setSelected(boolean selected) {
        onMutation();
        // onMutation precedes each change, so editing an already added model is flagged before its
        // state moves.
        super.setSelectedState(selected);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel setExpanded(boolean expanded) {
        onMutation();
        super.setExpandedState(expanded);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel text(@Nullable String text) {
        onMutation();
        // The text is stored as the base title, which is compared and printed as text.
        super.setTitle(text);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel setClickListener(@NonNull Function1<? super View, Unit>  clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public String toString() {
        return "SubtitleGroupTitleModel_{" +
                "selected=" + isSelected() +
                ", expanded=" + isExpanded() +
                ", text=" + getTitle() +
                "}" + super.toString();
    }
}
