/*
 * Epoxy model for a premium font item that adds change tracking on top of PremiumFontModel. Its
 * single field, textAttribute, is set through a setter that calls onMutation, and equals and
 * hashCode cover it. Epoxy checks before and after binding that the model is unchanged since it
 * was added to a controller, so textAttribute must be set before addTo.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumFontModel_ extends PremiumFontModel
        implements GeneratedModel<ViewBindingHolder>, PremiumFontModelBuilder {
    private OnModelBoundListener<PremiumFontModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<PremiumFontModel_, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails at bind time if the model changed after being added to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PremiumFontModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PremiumFontModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PremiumFontModel_ textAttribute(@NonNull SubtitleTextStyle textStyle) {
        // onMutation precedes the write so a model already in a controller cannot be changed
        // silently.
        onMutation();
        this.textAttribute = textStyle;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PremiumFontModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PremiumFontModel_ that = (PremiumFontModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (textAttribute != null ? !textAttribute.equals(that.textAttribute) : that.textAttribute != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = (super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521;
        return result + (textAttribute != null ? textAttribute.hashCode() : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Records the model's state at add time for the later bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "PremiumFontModel_{textAttribute=" + textAttribute + "}" + super.toString();
    }
}
