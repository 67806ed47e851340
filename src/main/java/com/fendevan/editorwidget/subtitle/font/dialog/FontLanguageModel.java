/*
 * Describes one language row in the font dialog's Epoxy list, holding a title, a selected flag and
 * an optional click function. Setters call onMutation before writing to the superclass and return
 * this for chaining. addTo captures the state with debug validation, and both bind hooks compare
 * the current hashCode against it. equals and hashCode cover the title, the click function, the
 * selected flag and whether a bound listener is set, so changing any of these makes Epoxy treat
 * the row as changed.
 */
package com.fendevan.editorwidget.subtitle.font.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class FontLanguageModel extends LanguageItem
        implements GeneratedModel<ViewBindingHolder>, FontLanguageModelBuilder {
    /**
     * Optional callback notified after each bind. Only whether it is set affects equality.
     */
    private OnModelBoundListener<FontLanguageModel, ViewBindingHolder> boundListener;

    @Override
    public FontLanguageModel clickListener(@Nullable Function0<Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, i);
        }
        // Fails if anything changed the model's state while it was being bound, including the
        // bound listener above.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder,
            int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public FontLanguageModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public FontLanguageModel id(@Nullable Number... numberArray) {
        super.id(numberArray);
        return this;
    }

    @Override
    public FontLanguageModel title(@NonNull String subtitleModelItem) {
        onMutation();
        super.setTitle(subtitleModelItem);
        return this;
    }

    @Override
    public FontLanguageModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FontLanguageModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FontLanguageModel fontLanguageModel = (FontLanguageModel) o;
        if ((boundListener == null) != (fontLanguageModel.boundListener == null)) {
            return false;
        }
        // Two null titles are equal. Otherwise String.equals compares the text.
        if (getTitle() != null ? !getTitle().equals(fontLanguageModel.getTitle()) : fontLanguageModel
                .getTitle() != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener()
                .equals(fontLanguageModel.getClickListener())
                : fontLanguageModel.getClickListener() != null) {
            return false;
        }
        return getSelected() == fontLanguageModel.getSelected();
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold, in the same order as equals. For example, with everything
        // else fixed, selected true and selected false differ by exactly 1, because selected is
        // the final step.
        int n11 = super.hashCode();
        n11 = 31 * n11 + (boundListener != null ? 1 : 0);
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + (getTitle() != null ? getTitle().hashCode() : 0);
        n11 = 31 * n11 + (getClickListener() != null ? getClickListener().hashCode() : 0);
        n11 = 31 * n11 + (getSelected() ? 1 : 0);
        return n11;
    }

    @Override
    public String toString() {
        // Prints the title under the label language, then appends the superclass's own description
        // after the closing brace.
        StringBuilder sb2 = new StringBuilder("FontLanguageModel_{");
        sb2.append("language=");
        sb2.append(getTitle());
        sb2.append(", selected=");
        sb2.append(getSelected());
        sb2.append("}");
        sb2.append(super.toString());
        return sb2.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }
}
