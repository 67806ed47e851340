/*
 * Epoxy model for one online filter item whose state lives in OnlineFilterModel. This subclass
 * adds fluent setters, value-based equals and hashCode for Epoxy's diffing, and checks before and
 * after each bind that the model was not changed after being added to a controller. Some setter
 * names differ from the stored properties: onlineFilter sets the filter, customBitmap sets the
 * cover bitmap and filterName sets the title.
 */
package app.filter.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.OnlineFilter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Fluent setters over OnlineFilterModel. Each one calls onMutation before the inherited setter. Equality
 * covers filter, cover bitmap, its MD5, width, height, cover URL, pro, title, click listener and
 * selected.
 */
public class OnlineFilterModel2 extends OnlineFilterModel implements GeneratedModel<ViewBindingHolder> {
    /**
     * Counted in equals and hashCode only as null or non-null; handlePostBind calls it when set.
     */
    private OnModelBoundListener<OnlineFilterModel2, ViewBindingHolder> bindListener;

    public OnlineFilterModel2 height(int height) {
        this.onMutation();
        super.setHeight(height);
        return this;
    }

    @Override
    public OnlineFilterModel2 id(long id) {
        super.id(id);
        return this;
    }

    public OnlineFilterModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null is accepted; equals treats two null filters as equal.
     */
    public OnlineFilterModel2 onlineFilter(@Nullable OnlineFilter onlineFilter) {
        this.onMutation();
        super.setFilter(onlineFilter);
        return this;
    }

    public OnlineFilterModel2 pro(boolean pro) {
        this.onMutation();
        super.setPro(pro);
        return this;
    }

    public OnlineFilterModel2 selected(boolean selected) {
        this.onMutation();
        super.setSelected(selected);
        return this;
    }

    /**
     * Width and height are compared as plain ints in equals and hashCode, so any size change marks
     * the item as changed.
     */
    public OnlineFilterModel2 width(int width) {
        this.onMutation();
        super.setWidth(width);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Each reference property is compared null-safely. The cover bitmap is compared with Bitmap's
     * equals, which Android's Bitmap does not override, so two separately decoded bitmaps with the
     * same pixels differ; the MD5 string is compared as well. The click listener is also compared
     * with equals, so a fresh listener object per build makes the models unequal unless its type
     * defines equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OnlineFilterModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            OnlineFilterModel2 that = (OnlineFilterModel2)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else {
                if (this.getFilter() != null) {
                    if (!this.getFilter().equals(that.getFilter())) {
                        return false;
                    }
                } else if (that.getFilter() != null) {
                    return false;
                }

                if (this.getCoverBitmap() != null) {
                    if (!this.getCoverBitmap().equals(that.getCoverBitmap())) {
                        return false;
                    }
                } else if (that.getCoverBitmap() != null) {
                    return false;
                }

                if (this.getCustomBitmapMD5() != null) {
                    if (!this.getCustomBitmapMD5().equals(that.getCustomBitmapMD5())) {
                        return false;
                    }
                } else if (that.getCustomBitmapMD5() != null) {
                    return false;
                }

                if (this.getWidth() != that.getWidth()) {
                    return false;
                } else if (this.getHeight() != that.getHeight()) {
                    return false;
                } else {
                    if (this.getCoverUrl() != null) {
                        if (!this.getCoverUrl().equals(that.getCoverUrl())) {
                            return false;
                        }
                    } else if (that.getCoverUrl() != null) {
                        return false;
                    }

                    if (this.isPro() != that.isPro()) {
                        return false;
                    } else {
                        if (this.getTitle() != null) {
                            if (!this.getTitle().equals(that.getTitle())) {
                                return false;
                            }
                        } else if (that.getTitle() != null) {
                            return false;
                        }

                        if (this.getClickListener() != null) {
                            if (!this.getClickListener().equals(that.getClickListener())) {
                                return false;
                            }
                        } else if (that.getClickListener() != null) {
                            return false;
                        }

                        // Selection is the last check, so two models equal in everything else
                        // still differ after a selection toggle, and Epoxy rebinds that item.
                        return this.isSelected() == that.isSelected();
                    }
                }
            }
        }
    }

    /**
     * Hashes the same eleven fields as equals (bindListener presence plus ten values), so equal
     * models keep equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.getFilter() != null ? this.getFilter().hashCode() : 0);
        result = 31 * result + (this.getCoverBitmap() != null ? this.getCoverBitmap().hashCode() : 0);
        result = 31 * result + (this.getCustomBitmapMD5() != null ? this.getCustomBitmapMD5().hashCode() : 0);
        result = 31 * result + this.getWidth();
        result = 31 * result + this.getHeight();
        result = 31 * result + (this.getCoverUrl() != null ? this.getCoverUrl().hashCode() : 0);
        result = 31 * result + (this.isPro() ? 1 : 0);
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + (this.getClickListener() != null ? this.getClickListener().hashCode() : 0);
        result = 31 * result + (this.isSelected() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    /**
     * Unlike onClick on the category header, this one accepts null and goes through
     * setClickListener.
     */
    public OnlineFilterModel2 onClick(@Nullable NoArgFunction<Unit> clickListener) {
        this.onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * Labels follow the setter names (onlineFilter, customBitmap, filterName) rather than the
     * getters, and the click listener is omitted.
     */
    @Override
    public String toString() {
        return "OnlineFilterModel_{onlineFilter=" + this.getFilter() + ", customBitmap=" + this.getCoverBitmap() + ", customBitmapMD5=" + this.getCustomBitmapMD5() + ", width=" + this.getWidth() + ", height=" + this.getHeight() + ", coverUrl=" + this.getCoverUrl() + ", pro=" + this.isPro() + ", filterName=" + this.getTitle() + ", selected=" + this.isSelected() + "}" + super.toString();
    }

    public OnlineFilterModel2 coverUrl(@NonNull String coverUrl) {
        this.onMutation();
        super.setCoverUrl(coverUrl);
        return this;
    }

    public OnlineFilterModel2 customBitmap(@Nullable Bitmap coverBitmap) {
        this.onMutation();
        super.setCoverBitmap(coverBitmap);
        return this;
    }

    /**
     * Compared in equals alongside the bitmap, so a change to this string alone marks the model as
     * changed.
     */
    public OnlineFilterModel2 customBitmapMD5(@Nullable String customBitmapMD5) {
        this.onMutation();
        super.setCustomBitmapMD5(customBitmapMD5);
        return this;
    }

    /**
     * Stores the name through setTitle; equals, hashCode and toString read it back with getTitle.
     */
    public OnlineFilterModel2 filterName(@NonNull String title) {
        this.onMutation();
        super.setTitle(title);
        return this;
    }

    /**
     * The bind listener runs before the check, so a change it makes to the model is detected.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Paired with handlePostBind: this check catches changes made between adding and binding, and
     * that one catches changes made during bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, ViewBindingHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
