/*
 * Epoxy model for a text-style row with a style name, three fonts and several callbacks. Each
 * builder setter calls onMutation, writes one LanreZoTextItem field and returns this for chaining.
 * addTo registers the model and records its state, so handlePreBind and handlePostBind can detect
 * changes made after adding. equals and hashCode cover the same fields, which Epoxy's diffing uses
 * to decide whether a row must rebind.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Model / View for {@link LanreZoTextItem} - {@link ViewBindingHolder}
 */
public class AggregationLanreZoTextTopModel extends LanreZoTextItem implements GeneratedModel<ViewBindingHolder>, LanreZoTextTopModelBuilder {
    /**
     * Only null versus non-null of this listener enters equals and hashCode, so swapping one
     * non-null listener for another does not make two models differ.
     */
    private OnModelBoundListener<AggregationLanreZoTextTopModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController diff) {
        super.addTo(diff);
        // Runs after super.addTo so the recorded state is that of the model as added;
        // validateStateHasNotChangedSinceAdded later compares against it.
        addWithDebugValidation(diff);
    }

    @Override
    public AggregationLanreZoTextTopModel setOnTitleChanged(@NonNull BooleanCallback<? super String, Unit> onTitleChanged) {
        // onMutation comes before the write so Epoxy can reject a change to a model already added
        // to a controller; every setter below follows this order.
        onMutation();
        // The title callback is the head row's, beside the title font set through setContentFont.
        super.setClickHeadListener(onTitleChanged);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnSubtitleChanged(@NonNull BooleanCallback<? super String, Unit> onSubtitleChanged) {
        onMutation();
        // The caller hands the content callback in here, beside the content font (setTitleFont).
        super.setClickBodyListener(onSubtitleChanged);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnContentChanged(@NonNull BooleanCallback<? super String, Unit> onContentChanged) {
        onMutation();
        // The content callback is stored as the sub head listener, the field equals and hashCode
        // read through getClickSubHeadListener.
        super.setClickSubHeadListener(onContentChanged);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener presence adds 1 or 0, and the next three terms add a fixed 0. For a super hash
        // h and no bound listener, the value after them is 31^4·h, that is 923521·h, before any
        // field is mixed in.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (isChangeText() ? 1 : 0);
        // Each nullable field adds its own hash, or 0 when null, matching the null-safe
        // comparisons in equals, so equal models give equal hashes.
        result = 31 * result + (getEditClickListener() != null ? getEditClickListener().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getHeadFont() != null ? getHeadFont().hashCode() : 0);
        result = 31 * result + (getClickHeadListener() != null ? getClickHeadListener().hashCode() : 0);
        result = 31 * result + (getSubHeadFont() != null ? getSubHeadFont().hashCode() : 0);
        result = 31 * result + (getClickSubHeadListener() != null ? getClickSubHeadListener().hashCode() : 0);
        result = 31 * result + (getBodyFont() != null ? getBodyFont().hashCode() : 0);
        result = 31 * result + (getClickBodyListener() != null ? getClickBodyListener().hashCode() : 0);
        result = 31 * result + (getResetClickListener() != null ? getResetClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public AggregationLanreZoTextTopModel setSubtitleFont(@Nullable LanreZoStyleFont font) {
        onMutation();
        // The subtitle font is the sub head row's, beside its callback (setOnContentChanged).
        super.setSubHeadFont(font);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnReplaceClick(@NonNull UnitCallback<Unit> onReplaceClick) {
        onMutation();
        // The replace callback is kept as the edit click listener, and equals compares it.
        super.setEditClickListener(onReplaceClick);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnStyleClick(@Nullable UnitCallback<Unit> onStyleClick) {
        onMutation();
        // The style callback becomes the reset click listener and may be null, which equals and
        // hashCode treat as a value of its own.
        super.setResetClickListener(onStyleClick);
        return this;
    }

    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            // The listener runs before the check below, so a listener that mutates the model is
            // caught by it.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        // Fails if a setter changed the model between addTo and this bind, by comparing against
        // the state recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AggregationLanreZoTextTopModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setIdentifier(@Nullable CharSequence identifier) {
        super.id(identifier);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setReplace(boolean changeText) {
        onMutation();
        super.setChangeText(changeText);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // The span size override is not part of this class's equals or hashCode, so it is set
        // without onMutation.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregationLanreZoTextTopModel)) return false;
        if (!super.equals(o)) return false;

        AggregationLanreZoTextTopModel that = (AggregationLanreZoTextTopModel) o;

        // From here each field is compared null-safely, returning false at the first mismatch.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (isChangeText() != that.isChangeText()) return false;
        if (getEditClickListener() != null ? !getEditClickListener().equals(that.getEditClickListener()) : that.getEditClickListener() != null) return false;
        //noinspection SimplifiableIfStatement
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        if (getHeadFont() != null ? !getHeadFont().equals(that.getHeadFont()) : that.getHeadFont() != null) return false;
        if (getClickHeadListener() != null ? !getClickHeadListener().equals(that.getClickHeadListener()) : that.getClickHeadListener() != null) return false;
        if (getSubHeadFont() != null ? !getSubHeadFont().equals(that.getSubHeadFont()) : that.getSubHeadFont() != null) return false;
        if (getClickSubHeadListener() != null ? !getClickSubHeadListener().equals(that.getClickSubHeadListener()) : that.getClickSubHeadListener() != null) return false;
        if (getBodyFont() != null ? !getBodyFont().equals(that.getBodyFont()) : that.getBodyFont() != null) return false;
        if (getClickBodyListener() != null ? !getClickBodyListener().equals(that.getClickBodyListener()) : that.getClickBodyListener() != null) return false;
        return getResetClickListener() != null ? getResetClickListener().equals(that.getResetClickListener()) : that.getResetClickListener() == null;
    }

    @Override
    public AggregationLanreZoTextTopModel setContentFont(@Nullable LanreZoStyleFont font) {
        onMutation();
        // The content font is stored as the head font, which toString prints as titleFont.
        super.setHeadFont(font);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setStyleName(@NonNull String styleName) {
        onMutation();
        super.setText(styleName);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setTitleFont(@Nullable LanreZoStyleFont font) {
        onMutation();
        // The caller hands the content font in here: it is the body row's.
        super.setBodyFont(font);
        return this;
    }

    @Override
    public String toString() {
        // Labels use the builder names: titleFont shows the head font, subtitleFont the sub head
        // font and contentFont the body font. Callbacks are left out, and the superclass text is
        // appended.
        return "AggregationLanreZoTextTopModel_{"
                + "replace=" + isChangeText()
                + ", styleName=" + getText()
                + ", titleFont=" + getHeadFont()
                + ", subtitleFont=" + getSubHeadFont()
                + ", contentFont=" + getBodyFont() + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
