/*
 * Epoxy model that adds to the LanreZoTextModel base a text, set through setStyleName, and head,
 * sub-head and body fonts, with callbacks for click, long click and edits to the title, subtitle
 * and content. A caller chains the builder setters, and each one returns this. Most setters call
 * onMutation and then write a base field or base setter under another name: for example,
 * setStyleFont stores the body font and setOnLongClick stores the remove-click listener. After
 * addTo hands the model to an EpoxyController, handlePreBind and handlePostBind check that the
 * state seen by equals and hashCode has not moved since it was added.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Generated model for {@link LanreZoTextModel}; every setter marks the model as mutated.
 */
public class AggregationLanreZoTextTopModel extends LanreZoTextModel implements GeneratedModel<ViewBindingHolder>, AggregationLanreZoTextTopModelBuilder {
    /**
     * Callback run after each bind. equals and hashCode only look at whether it is null, not at
     * which listener it is.
     */
    private OnModelBoundListener<AggregationLanreZoTextTopModel, ViewBindingHolder> boundListener;

    @Override
    public AggregationLanreZoTextTopModel setStyleFont(@Nullable LanreZoStyleFont font) {
        // onMutation runs before the write, so Epoxy can object to changing a model it already
        // holds while the old value is still in place.
        this.onMutation();
        // The style font lands in the base body font, which toString prints as contentFont.
        super.setBodyFont(font);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnClick(@NonNull NoArgFunction<Unit> click) {
        this.onMutation();
        // Stored in the base field editClickListener, which equals compares. Handing in a
        // different callback object on each build makes two models unequal unless that callback's
        // equals says otherwise.
        this.editClickListener = click;
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnLongClick(@Nullable NoArgFunction<Unit> longClick) {
        this.onMutation();
        // Long click maps to the base remove-click listener, which equals and hashCode read back
        // through getRemoveClickListener.
        super.setRemoveClickListener(longClick);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int model) {
        OnModelBoundListener<AggregationLanreZoTextTopModel, ViewBindingHolder> boundListener;
        // The listener is copied into a local before the null check and the call.
        if ((boundListener = this.boundListener) != null) {
            boundListener.onModelBound(this, object, model);
        }
        // Validation comes after the listener, so a change made by the bind or by the listener
        // both show up in this check.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", model);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int model) {
        // Compares the current state with the state recorded when the model was added, which flags
        // setters called after addTo. The holder arguments are not used here.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", model);
    }

    @Override
    public AggregationLanreZoTextTopModel id(long _id) {
        // Neither id overload calls onMutation here. They only delegate to Epoxy's id and narrow
        // the return type for chaining.
        super.id(_id);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setStringId(@Nullable CharSequence stringId) {
        // The string id goes to Epoxy's CharSequence id overload, which turns it into the numeric
        // id.
        super.id(stringId);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setReplace(boolean replace) {
        this.onMutation();
        // Replace maps to the base change mode. equals checks it right after listener presence,
        // and hashCode folds it in with the larger multiplier.
        super.setChangeMode(replace);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // No onMutation call here: the span size goes to Epoxy and takes no part in equals,
        // hashCode or toString.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setStyleName(@NonNull String text) {
        this.onMutation();
        // The style name is stored as the base text, and equals compares it null-safely against
        // the other model's text.
        super.setText(text);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setSubtitleFont(@Nullable LanreZoStyleFont font) {
        this.onMutation();
        // The subtitle font maps to the base sub-head font.
        super.setSubHeadFont(font);
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setTitleFont(@Nullable LanreZoStyleFont font) {
        this.onMutation();
        // The title font maps to the base head font.
        super.setHeadFont(font);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        // Only delegates; this layer adds nothing of its own on unbind.
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true before any field is read.
        if (o == this) {
            return true;
        }
        // Only another AggregationLanreZoTextTopModel can be equal. Null, or a plain
        // LanreZoTextModel, falls to false.
        if (o instanceof AggregationLanreZoTextTopModel) {
            // Base fields are compared first, and a mismatch there ends the check.
            if (!super.equals(o)) {
                return false;
            }
            AggregationLanreZoTextTopModel lanreZoTextTopModel = (AggregationLanreZoTextTopModel) o;
            // Only presence is compared, so two models with different non-null bound listeners
            // still pass this step.
            if ((this.boundListener == null) != (lanreZoTextTopModel.boundListener == null)) {
                return false;
            }
            if (this.isChangeMode() != lanreZoTextTopModel.isChangeMode()) {
                return false;
            } else {
                // Each remaining field is compared null-safely: both null counts as equal, one
                // null as unequal, and otherwise the field's own equals decides. The order matches
                // hashCode.
                NoArgFunction<Unit> editClickListener1 = this.editClickListener;
                if (editClickListener1 != null ? !editClickListener1.equals(lanreZoTextTopModel.editClickListener) : lanreZoTextTopModel.editClickListener != null) {
                    return false;
                } else {
                    if (this.getText() != null ? !this.getText().equals(lanreZoTextTopModel.getText()) : lanreZoTextTopModel.getText() != null) {
                        return false;
                    } else {
                        if (this.getHeadFont() != null ? !this.getHeadFont().equals(lanreZoTextTopModel.getHeadFont()) : lanreZoTextTopModel.getHeadFont() != null) {
                            return false;
                        } else {
                            OneArgFunction<? super String, Unit> oneArgFunction = this.clickHeadListener;
                            if (oneArgFunction != null ? !oneArgFunction.equals(lanreZoTextTopModel.clickHeadListener) : lanreZoTextTopModel.clickHeadListener != null) {
                                return false;
                            } else {
                                if (this.getSubHeadFont() != null ? !this.getSubHeadFont().equals(lanreZoTextTopModel.getSubHeadFont()) : lanreZoTextTopModel.getSubHeadFont() != null) {
                                    return false;
                                } else {
                                    oneArgFunction = this.clickSubHeadListener;
                                    if (oneArgFunction != null ? !oneArgFunction.equals(lanreZoTextTopModel.clickSubHeadListener) : lanreZoTextTopModel.clickSubHeadListener != null) {
                                        return false;
                                    } else {
                                        if (this.getBodyFont() != null ? !this.getBodyFont().equals(lanreZoTextTopModel.getBodyFont()) : lanreZoTextTopModel.getBodyFont() != null) {
                                            return false;
                                        } else {
                                            oneArgFunction = this.clickBodyListener;
                                            if (oneArgFunction != null ? !oneArgFunction.equals(lanreZoTextTopModel.clickBodyListener) : lanreZoTextTopModel.clickBodyListener != null) {
                                                return false;
                                            } else {
                                                if (this.getRemoveClickListener() != null ? !this.getRemoveClickListener().equals(lanreZoTextTopModel.getRemoveClickListener()) : lanreZoTextTopModel.getRemoveClickListener() != null) {
                                                    return false;
                                                } else {
                                                    // Reached only when all eleven checks after the base
                                                    // comparison agree.
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in the same fields, in the same order, that equals
        // compares, so equal models get equal hashes.
        int result = super.hashCode();
        // Worked example: with a base hash of 0, no bound listener and change mode on, this step
        // gives 0 and the next gives 923521*0+1 = 1. A null edit listener then makes it 31.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.isChangeMode() ? 1 : 0);
        NoArgFunction<Unit> editClickListener1 = this.editClickListener;
        result = 31 * result + (editClickListener1 != null ? editClickListener1.hashCode() : 0);
        result = 31 * result + (this.getText() != null ? this.getText().hashCode() : 0);
        result = 31 * result + (this.getHeadFont() != null ? this.getHeadFont().hashCode() : 0);
        OneArgFunction<? super String, Unit> oneArgFunction = this.clickHeadListener;
        result = 31 * result + (oneArgFunction != null ? oneArgFunction.hashCode() : 0);
        result = 31 * result + (this.getSubHeadFont() != null ? this.getSubHeadFont().hashCode() : 0);
        oneArgFunction = this.clickSubHeadListener;
        result = 31 * result + (oneArgFunction != null ? oneArgFunction.hashCode() : 0);
        result = 31 * result + (this.getBodyFont() != null ? this.getBodyFont().hashCode() : 0);
        oneArgFunction = this.clickBodyListener;
        result = 31 * result + (oneArgFunction != null ? oneArgFunction.hashCode() : 0);
        result = 31 * result + (this.getRemoveClickListener() != null ? this.getRemoveClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The base addTo registers the model with the controller first.
        super.addTo(epoxyController);
        // Records the state that the validate calls in handlePreBind and handlePostBind later
        // compare against.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public String toString() {
        // Uses the builder-facing names, so styleName is the base text and contentFont is the body
        // font. Listeners are left out, and the base string is appended after the closing brace.
        return "AggregationLanreZoTextTopModel_{replace=" + this.isChangeMode() + ", styleName=" + this.getText() + ", titleFont=" + this.getHeadFont() + ", subtitleFont=" + this.getSubHeadFont() + ", contentFont=" + this.getBodyFont() + '}' + super.toString();
    }

    @Override
    public AggregationLanreZoTextTopModel setOnContentChanged(@NonNull OneArgFunction<? super String, Unit> click) {
        this.onMutation();
        // The content-changed callback is kept in clickBodyListener, which is the second-to-last
        // field equals checks.
        this.clickBodyListener = click;
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnTitleChanged(@NonNull OneArgFunction<? super String, Unit> click) {
        this.onMutation();
        // The title-changed callback is stored in clickHeadListener.
        this.clickHeadListener = click;
        return this;
    }

    @Override
    public AggregationLanreZoTextTopModel setOnSubtitleChanged(@NonNull OneArgFunction<? super String, Unit> click) {
        this.onMutation();
        // The subtitle-changed callback is stored in clickSubHeadListener.
        this.clickSubHeadListener = click;
        return this;
    }
}
