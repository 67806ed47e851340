/*
 * Epoxy model for the empty state of the subtitle-font list, adding a nullable message text to
 * FontEmptyModel. text runs onMutation and then stores the string through setText. equals and
 * hashCode use the text and bound-listener presence, so a new message makes Epoxy rebind the row.
 * The bind hooks check that hashCode still equals the value recorded in addTo.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SubtitleFontEmptyModel_ extends FontEmptyModel implements GeneratedModel<ViewBindingHolder>, SubtitleFontEmptyModelBuilder
{
    /**
     * Only whether this is set counts toward equality. When set, it runs after every bind.
     */
    private OnModelBoundListener<SubtitleFontEmptyModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails if the model changed between being added and this bind.
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleFontEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontEmptyModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubtitleFontEmptyModel_ text(@Nullable String text) {
        // Called before the write so Epoxy can flag a text change on a model already added to a
        // controller.
        this.onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SubtitleFontEmptyModel_)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            SubtitleFontEmptyModel_ that = (SubtitleFontEmptyModel_)other;
            // After bound-listener presence, the texts are compared with String.equals, with null
            // equal only to null.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.getText() != null) {
                if (!this.getText().equals(that.getText())) {
                    return false;
                }
            } else if (that.getText() != null) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        // 923521 is 31^4. Example: super 0, no listener and text "A" (hashCode 65) give
        // 0*923521+65 = 65, and a null text gives 0.
        result = result * 923521 + (this.getText() != null ? this.getText().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and hashCode after super.addTo, which the bind hooks later check
        // against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints the message text, then the base description.
        return "SubtitleFontEmptyModel_{text=" + this.getText() + "}" + super.toString();
    }
}
