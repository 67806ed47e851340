/*
 * Epoxy model for a titled divider between subtitle-font groups, built on
 * SubtitleFontsDividerModel and exposing NamedModelBuilder's setKey and setTitle. setTitle goes
 * through onMutation and the base updateTitle, while setKey only sets the Epoxy id. equals and
 * hashCode cover the title and bound-listener presence. Changing the title therefore makes Epoxy
 * rebind the row, and a change after addTo fails the bind-time hashCode checks.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SubtitleFontDividerModel extends SubtitleFontsDividerModel implements GeneratedModel<ViewBindingHolder>, NamedModelBuilder {
    /**
     * Only whether this is set feeds equals and hashCode. When set, it runs after each bind with
     * this model.
     */
    private OnModelBoundListener<SubtitleFontDividerModel, ViewBindingHolder> onModelBoundListener;


    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChanged("The model was changed during the bind call.", position);
    }
    @Override
    public void handlePreBind(EpoxyViewHolder state, ViewBindingHolder view, int position) {
        // Confirms hashCode has not changed between the model being added and this bind.
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleFontDividerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontDividerModel setKey(@Nullable CharSequence charSequence) {
        // Delegates to Epoxy's id(CharSequence), which hashes the key into the long id. Returning
        // this keeps the chain typed as SubtitleFontDividerModel.
        super.id(charSequence);
        return this;
    }

    @Override
    public SubtitleFontDividerModel setTitle(@Nullable String string) {
        this.onMutation();
        // The title is written through updateTitle and read back with getTitle in equals, hashCode
        // and toString.
        super.updateTitle(string);
        return this;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SubtitleFontDividerModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            SubtitleFontDividerModel that = (SubtitleFontDividerModel) other;
            // Presence of the bound listener must match first. Then the titles are compared with
            // String.equals, with null equal only to null.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.getTitle() != null) {
                if (!this.getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        // 923521 is 31^4. Example: super 0, no listener and title "A" (hashCode 65) give 0*31+0 =
        // 0, then 0*923521+65 = 65.
        result = result * 923521 + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and current hashCode after super.addTo, which both bind hooks
        // compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints the title under the SubtitleFontDividerModel_ label, followed by the base
        // description.
        return "SubtitleFontDividerModel_{title=" + this.getTitle() + "}" + super.toString();
    }
}
