/*
 * Epoxy model for one subtitle font row in an editable list, layered on FontItemModel, which holds
 * most of the state. Each builder setter calls onMutation and then stores its value, either
 * through a FontItemModel setter or straight into the inherited onCheckedChanged, onExpandChanged
 * and onFamilyClick fields. Builder names differ from the stored properties: favorite sets
 * enabled, expandFamily sets favorite, canShow sets expanded, familyFont sets expandable,
 * familyName sets keyword, onClick sets the expand click listener and onFavoriteClick sets the
 * item touch listener. equals and hashCode cover every one of these values, so any change makes
 * Epoxy rebind the row.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public class SubtitleFontEditModel_ extends FontItemModel implements GeneratedModel<ViewBindingHolder>, SubtitleFontEditModelBuilder {
    /**
     * Only its presence counts in equals and hashCode. When non-null, it runs after every bind.
     */
    private OnModelBoundListener<SubtitleFontEditModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public SubtitleFontEditModel_ favorite(boolean value) {
        this.onMutation();
        // Stored as the enabled flag: read with isEnabled in equals and hashCode, and printed as
        // canShow= in toString.
        super.setEnabled(value);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ onCheckedChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        this.onMutation();
        // Written straight into the inherited field rather than through a setter. equals compares
        // it with the listener's own equals, so a new instance of a type without equals forces a
        // rebind.
        this.onCheckedChanged = listener;
        return this;
    }

    @Override
    public SubtitleFontEditModel_ checked(boolean value) {
        this.onMutation();
        // Stored with setChecked and compared through isChecked.
        super.setChecked(value);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ onClick(@Nullable NoArgFunction<Unit> listener) {
        this.onMutation();
        // Fills the expand click listener, which equals compares near the end of its chain.
        super.setExpandClickListener(listener);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ canShow(boolean value) {
        this.onMutation();
        // canShow drives the expanded flag read by isExpanded, which is printed as expandFamily=
        // in toString.
        super.setExpanded(value);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ familyFont(boolean value) {
        this.onMutation();
        // familyFont marks the row expandable, which toString prints as familyFont=.
        super.setExpandable(value);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ familyName(@NonNull String name) {
        this.onMutation();
        // The family name is kept as the keyword and compared with String.equals.
        super.setKeyword(name);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ expandFamily(boolean value) {
        this.onMutation();
        // expandFamily writes the favorite flag, which equals checks first among the fields and
        // toString prints as favorite=.
        super.setFavorite(value);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ onExpandChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        this.onMutation();
        // Like onCheckedChanged, stored directly in the inherited field and compared by the
        // listener's equals.
        this.onExpandChanged = listener;
        return this;
    }

    @Override
    public SubtitleFontEditModel_ onFamilyClick(@NonNull NoArgFunction<Unit> listener) {
        this.onMutation();
        this.onFamilyClick = listener;
        return this;
    }

    @Override
    public SubtitleFontEditModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ onFavoriteClick(@Nullable NoArgFunction<Unit> listener) {
        this.onMutation();
        // Stored as the item touch listener, read back with getItemTouchListener.
        super.setItemTouchListener(listener);
        return this;
    }

    @Override
    public SubtitleFontEditModel_ subtitleFontsItem(@Nullable SubtitleFontsItem item) {
        this.onMutation();
        // Nullable: equals and hashCode treat a null item as equal only to another null item.
        super.setFontItem(item);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SubtitleFontEditModel_)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            SubtitleFontEditModel_ that = (SubtitleFontEditModel_)other;
            // Bound listeners match on presence alone. The cheap boolean flags are checked before
            // any object comparison.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.isFavorite() != that.isFavorite()) {
                return false;
            } else if (this.isChecked() != that.isChecked()) {
                return false;
            } else {
                // Labeled block: a break means the font items match, meaning both are null or
                // equals is true. Reaching the return means they differ.
                fontItemEqual: {
                    if (this.getFontItem() != null) {
                        if (this.getFontItem().equals(that.getFontItem())) {
                            break fontItemEqual;
                        }
                    } else if (that.getFontItem() == null) {
                        break fontItemEqual;
                    }

                    return false;
                }

                // Each callback is compared null-safely with its own equals, so all three must
                // match for the rows to be equal.
                if (this.onCheckedChanged != null) {
                    if (!this.onCheckedChanged.equals(that.onCheckedChanged)) {
                        return false;
                    }
                } else if (that.onCheckedChanged != null) {
                    return false;
                }

                if (this.onExpandChanged != null) {
                    if (!this.onExpandChanged.equals(that.onExpandChanged)) {
                        return false;
                    }
                } else if (that.onExpandChanged != null) {
                    return false;
                }

                if (this.onFamilyClick != null) {
                    if (!this.onFamilyClick.equals(that.onFamilyClick)) {
                        return false;
                    }
                } else if (that.onFamilyClick != null) {
                    return false;
                }

                if (this.getItemTouchListener() != null) {
                    if (!this.getItemTouchListener().equals(that.getItemTouchListener())) {
                        return false;
                    }
                } else if (that.getItemTouchListener() != null) {
                    return false;
                }

                if (this.isEnabled() != that.isEnabled()) {
                    return false;
                } else {
                    // Same labeled-block pattern for the keyword: a break means the family names
                    // match.
                    keywordEqual: {
                        if (this.getKeyword() != null) {
                            if (this.getKeyword().equals(that.getKeyword())) {
                                break keywordEqual;
                            }
                        } else if (that.getKeyword() == null) {
                            break keywordEqual;
                        }

                        return false;
                    }

                    if (this.isExpandable() != that.isExpandable()) {
                        return false;
                    } else {
                        // Expand click listeners are compared last among the objects, followed by
                        // the expanded flag.
                        expandClickEqual: {
                            if (this.getExpandClickListener() != null) {
                                if (this.getExpandClickListener().equals(that.getExpandClickListener())) {
                                    break expandClickEqual;
                                }
                            } else if (that.getExpandClickListener() == null) {
                                break expandClickEqual;
                            }

                            return false;
                        }

                        if (this.isExpanded() != that.isExpanded()) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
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
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        // 923521 is 31^4. Example: super 0, no bound listener and favorite true give 0*923521+1 =
        // 1. Checked true then gives 31*1+1 = 32, and each later field is folded in with 31.
        result = result * 923521 + (this.isFavorite() ? 1 : 0);
        result = 31 * result + (this.isChecked() ? 1 : 0);
        result = 31 * result + (this.getFontItem() != null ? this.getFontItem().hashCode() : 0);
        result = 31 * result + (this.onCheckedChanged != null ? this.onCheckedChanged.hashCode() : 0);
        result = 31 * result + (this.onExpandChanged != null ? this.onExpandChanged.hashCode() : 0);
        result = 31 * result + (this.onFamilyClick != null ? this.onFamilyClick.hashCode() : 0);
        result = 31 * result + (this.getItemTouchListener() != null ? this.getItemTouchListener().hashCode() : 0);
        result = 31 * result + (this.isEnabled() ? 1 : 0);
        result = 31 * result + (this.getKeyword() != null ? this.getKeyword().hashCode() : 0);
        result = 31 * result + (this.isExpandable() ? 1 : 0);
        result = 31 * result + (this.getExpandClickListener() != null ? this.getExpandClickListener().hashCode() : 0);
        result = 31 * result + (this.isExpanded() ? 1 : 0);
        // Every value equals compares is in this sum, so two equal models share a hash, and any
        // setter change after addTo trips validateStateHasNotChanged.
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and current hashCode once super.addTo has added the model.
        this.addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Labels follow the stored property, not the setter of the same name: favorite= prints
        // isFavorite (set by expandFamily), canShow= prints isEnabled (set by favorite) and
        // expandFamily= prints isExpanded (set by canShow). Callbacks are not printed.
        return "SubtitleFontEditModel_{favorite=" + this.isFavorite() + ", checked=" + this.isChecked() + ", subtitleFontsItem=" + this.getFontItem() + ", canShow=" + this.isEnabled() + ", familyName=" + this.getKeyword() + ", familyFont=" + this.isExpandable() + ", expandFamily=" + this.isExpanded() + "}" + super.toString();
    }
}
