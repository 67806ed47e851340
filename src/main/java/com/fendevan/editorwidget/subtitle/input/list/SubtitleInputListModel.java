/*
 * Represents one editable subtitle line inside an Epoxy list of inputs. It holds the full text
 * array, its own position, a position to request focus on, flags for dragging and add/delete, and
 * several callbacks. Each setter records a mutation through onMutation, stores the value in the
 * superclass and returns this. addTo captures the state with debug validation, and the bind hooks
 * recheck hashCode against it, so hashCode covers every field that equals compares. Callbacks
 * count only by whether they are set, so replacing one lambda with another leaves the model equal
 * and does not by itself trigger a rebind.
 */
package com.fendevan.editorwidget.subtitle.input.list;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SubtitleInputListModel extends SubtitleEditItem
        implements GeneratedModel<ViewBindingHolder>, SubtitleInputListModelBuilder {
    /**
     * Optional hook run after each bind. It is compared by presence only.
     */
    private OnModelBoundListener<SubtitleInputListModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // From here on, a setter call reaches onMutation while the model is already in the
        // controller, and Epoxy's debug validation raises an error.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public SubtitleInputListModel setOnTextChanged(
            @NonNull Function1<? super String, Unit> listener) {
        onMutation();
        super.setAddCallback(listener);
        return this;
    }

    @Override
    public SubtitleInputListModel setAddOrDeleteEnable(boolean editable) {
        onMutation();
        super.setEditable(editable);
        return this;
    }

    @Override
    public SubtitleInputListModel setOnEditTextBound(
            @NonNull Function1<? super EditText, Unit> listener) {
        onMutation();
        super.setEditTextCallback(listener);
        return this;
    }

    @Override
    public SubtitleInputListModel setOnAddListener(@NonNull Function0<Unit> listener) {
        onMutation();
        super.setDeleteCallback(listener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleInputListModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleInputListModel subtitleInputListModel = (SubtitleInputListModel) o;
        if ((boundListener == null) != (subtitleInputListModel.boundListener == null)) {
            return false;
        }
        // Arrays.equals compares element by element. Two distinct arrays holding the same strings
        // in the same order are equal, and so are two null arrays.
        if (!Arrays.equals(getTextArray(), subtitleInputListModel.getTextArray())) {
            return false;
        }
        if (getFocusSuppressed() != subtitleInputListModel.getFocusSuppressed()) {
            return false;
        }
        if (getPosition() != subtitleInputListModel.getPosition()) {
            return false;
        }
        if (getEditable() != subtitleInputListModel.getEditable()) {
            return false;
        }
        if (getLastPosition() != subtitleInputListModel.getLastPosition()) {
            return false;
        }
        // These checks compare only whether each callback is set, so two different non-null
        // functions count as equal.
        if ((getEditTextCallback() == null) != (subtitleInputListModel.getEditTextCallback()
                == null)) {
            return false;
        }
        if ((getTextChangeCallback() == null) != (subtitleInputListModel.getTextChangeCallback()
                == null)) {
            return false;
        }
        if ((getDeleteCallback() == null) != (subtitleInputListModel.getDeleteCallback() == null)) {
            return false;
        }
        return (getAddCallback() == null) == (subtitleInputListModel.getAddCallback() == null);
    }

    @Override
    public SubtitleInputListModel setDragging(boolean focusSuppressed) {
        onMutation();
        super.setFocusSuppressed(focusSuppressed);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder,
            int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int hashCode() {
        int n11 = super.hashCode();
        n11 = 31 * n11 + (boundListener != null ? 1 : 0);
        // The nested expression applies the 31-multiply step six times: three constant zeros, then
        // the array's content hash, the dragging flag and the position. For example, if the
        // running value were 0, with an empty array (content hash 1), the flag false and position
        // 2, it gives 31*(31*1+0)+2 = 963.
        n11 = 31 * (31 * (31 * (31 * (31 * (31 * n11 + 0) + 0) + 0) + Arrays.hashCode(
                getTextArray())) + (getFocusSuppressed() ? 1 : 0)) + getPosition();
        n11 = 31 * n11 + (getEditable() ? 1 : 0);
        n11 = 31 * n11 + getLastPosition();
        // Mirrors equals: each callback adds 1 only when set. Swapping one lambda for another
        // leaves the hash unchanged, so bind validation does not fail on it.
        n11 = 31 * n11 + (getEditTextCallback() != null ? 1 : 0);
        n11 = 31 * n11 + (getTextChangeCallback() != null ? 1 : 0);
        n11 = 31 * n11 + (getDeleteCallback() != null ? 1 : 0);
        n11 = 31 * n11 + (getAddCallback() != null ? 1 : 0);
        return n11;
    }

    @Override
    public SubtitleInputListModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public SubtitleInputListModel setText(@Nullable CharSequence listener) {
        super.id(listener);
        return this;
    }

    @Override
    public SubtitleInputListModel setIndex(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    @Override
    public SubtitleInputListModel setRequestFocusIndex(int lastPosition) {
        onMutation();
        super.setLastPosition(lastPosition);
        return this;
    }

    @Override
    public SubtitleInputListModel setTextArray(@NonNull String[] textArray) {
        onMutation();
        super.setTextArrayValue(textArray);
        return this;
    }

    @Override
    public SubtitleInputListModel setOnTextSubmitted(
            @NonNull Function1<? super String, Unit> listener) {
        onMutation();
        super.setTextChangeCallback(listener);
        return this;
    }

    @Override
    public String toString() {
        // The labels use the builder names dragging, index, addOrDeleteEnable and
        // requestFocusIndex for the fields stored as focusSuppressed, position, editable and
        // lastPosition.
        StringBuilder sb2 = new StringBuilder("SubtitleInputListModel_{");
        sb2.append("textArray=");
        sb2.append(getTextArray());
        sb2.append(", dragging=");
        sb2.append(getFocusSuppressed());
        sb2.append(", index=");
        sb2.append(getPosition());
        sb2.append(", addOrDeleteEnable=");
        sb2.append(getEditable());
        sb2.append(", requestFocusIndex=");
        sb2.append(getLastPosition());
        sb2.append("}");
        sb2.append(super.toString());
        return sb2.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }
}
