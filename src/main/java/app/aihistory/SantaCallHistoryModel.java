/*
 * Epoxy model for one call-history row. Each fluent setter from the builder interface calls
 * onMutation() and then writes one field of the SantaCallHistoryItem base class, returning this so
 * calls chain. equals and hashCode cover every such field, plus whether a bound listener is
 * present. Epoxy uses them to diff rows and to detect a model that changed after it was added.
 * addTo registers the model with a controller, and the pre- and post-bind hooks then check that
 * its state has not changed since, so every setter must be called before addTo.
 */
package app.aihistory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SantaCallHistoryModel extends SantaCallHistoryItem implements GeneratedModel<View>, SantaCallHistoryModelBuilder {
    /**
     * Optional callback run after each bind with the model, the view and the adapter position.
     * Equality and hashing look only at whether it is set, not at which listener it is.
     */
    private OnModelBoundListener<SantaCallHistoryModel, View> modelBoundListener;

    @Override
    public void unbind(View holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SantaCallHistoryModel)) return false;
        if (!super.equals(o)) return false;
        SantaCallHistoryModel that = (SantaCallHistoryModel) o;
        // Two models holding different non-null listeners still compare equal here, because only
        // presence counts.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) return false;
        if (getTimestampMillis() != that.getTimestampMillis()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) return false;
        // Float.compare is used rather than != so that NaN equals NaN, while 0.0 and -0.0 differ.
        if (Float.compare(that.getCost(), getCost()) != 0) return false;
        if (getCostType() != null ? !getCostType().equals(that.getCostType()) : that.getCostType() != null) return false;
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Like equals, the listener adds only 1 or 0, by presence. The next step folds the long
        // timestamp to an int by xoring its high and low halves; for 0x1_0000_0002 that gives 1 ^
        // 2 = 3.
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (int) (getTimestampMillis() ^ (getTimestampMillis() >>> 32));
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        // A zero cost contributes 0. Because -0.0f != +0.0f is false, -0.0 also hashes as 0; this
        // stays consistent, since equals already treats the two as different and unequal models
        // may share a hash.
        result = 31 * result + (getCost() != +0.0f ? Float.floatToIntBits(getCost()) : 0);
        result = 31 * result + (getCostType() != null ? getCostType().hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    /**
     * super.addTo runs first, then addWithDebugValidation places the model in the controller. The
     * bind hooks below compare the model's state with what it was when it was added here.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SantaCallHistoryModel clickListener(@Nullable Function0<Unit> clickListener) {
        // onMutation() runs before each write so Epoxy can check that the change is allowed before
        // the field is set. Every setter below follows the same order.
        onMutation();
        super.setOnClick(clickListener);
        return this;
    }

    @Override
    public SantaCallHistoryModel costCredits(float costCredits) {
        onMutation();
        super.setCost(costCredits);
        return this;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // Copied to a local so the null check and the call see the same listener.
        OnModelBoundListener<SantaCallHistoryModel, View> modelBoundListener = this.modelBoundListener;
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, holder, position);
        }

        // Runs after the listener, so a listener that changes the model during the bind is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, View holder, int position) {
        // Catches any setter called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overloads skip onMutation and only forward to the base class, returning this typed
     * as this model so chaining keeps working.
     */
    @Override
    public SantaCallHistoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SantaCallHistoryModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SantaCallHistoryModel title(@NonNull String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Override
    public SantaCallHistoryModel thumbnailPath(@NonNull String thumbnailPath) {
        onMutation();
        super.setImageUrl(thumbnailPath);
        return this;
    }

    /**
     * The value is stored through setTimestampMillis, and toString prints it under the timeUs
     * label.
     */
    @Override
    public SantaCallHistoryModel timeUs(long timeUs) {
        onMutation();
        super.setTimestampMillis(timeUs);
        return this;
    }

    @Override
    public String toString() {
        // Labels follow the builder names (timeUs, thumbnailPath, costCredits, redeemSource)
        // rather than the base getters, and the base class's own toString is appended after the
        // closing brace.
        return "SantaCallHistoryModel_{"
                + "timeUs=" + getTimestampMillis()
                + ", title=" + getTitle()
                + ", thumbnailPath=" + getImageUrl()
                + ", costCredits=" + getCost()
                + ", redeemSource=" + getCostType()
                + "}"
                + super.toString();
    }

    @Override
    public SantaCallHistoryModel redeemSource(@NonNull String redeemSource) {
        onMutation();
        super.setCostType(redeemSource);
        return this;
    }
}
