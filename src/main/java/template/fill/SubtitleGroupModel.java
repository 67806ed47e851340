/*
 * Epoxy list model for a subtitle group row that adds chained setters and debug checks to
 * FillEditSubtitleGroupModel. Each setter calls onMutation before changing state, and addTo
 * records the state once the model is added. Both bind hooks then compare the model against that
 * record, while equals and hashCode decide when Epoxy rebinds the row.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SubtitleGroupModel extends FillEditSubtitleGroupModel implements GeneratedModel<ViewBindingHolder>, SubtitleGroupBuilder {
    private OnModelBoundListener<SubtitleGroupModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        OnModelBoundListener<SubtitleGroupModel, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // This check runs after the listener, so a listener that changes hashed state during bind
        // is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleGroupModel)) return false;
        if (!super.equals(o)) return false;
        SubtitleGroupModel that = (SubtitleGroupModel) o;
        // Bound listeners count only by presence, so which listener is set never affects equality.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null)
            return false;
        // A lambda class that does not override equals compares by identity, so a listener created
        // anew on each build makes the models unequal.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)
            return false;
        if (callback != null ? !callback.equals(that.callback) : that.callback != null)
            return false;
        return isBottom() == that.isBottom();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);

        result = 31 * result + (isBottom() ? 1 : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        // Fails if any setter ran after addTo, since the hashed state no longer matches the
        // record.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first and then recorded, so the record covers every setter called
        // before addTo.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleGroupModel setKey(@Nullable CharSequence key) {
        // Turns the key text into the numeric id through id(CharSequence).
        super.id(key);
        return this;
    }

    @Override
    public SubtitleGroupModel setLast(boolean last) {
        // onMutation must come before the change; last is stored as the base bottom flag.
        onMutation();
        super.setBottom(last);
        return this;
    }

    @Override
    public SubtitleGroupModel text(@Nullable String text) {
        onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public SubtitleGroupModel setClickListener(@NonNull Function1<? super View, Unit>  clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public SubtitleGroupModel setActionListener(@NonNull Function0<Unit> actionListener) {
        onMutation();
        // The action listener is kept in the inherited callback field.
        this.callback = actionListener;
        return this;
    }

    @Override
    public String toString() {
        return "SubtitleGroupModel_{" +
                "text=" + getText() +
                ", last=" + isBottom() +
                "}" + super.toString();
    }
}
