/*
 * Epoxy model for a colour row with a style name, a list of hex colour strings, two click actions
 * and four flags. Each builder setter calls onMutation and stores its value through a superclass
 * setter whose name differs from the builder's. equals, hashCode and toString read those values
 * back through getters. Once addTo registers the model, Epoxy's bind hooks check that none of that
 * state changed, so every setter has to run before addTo.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import android.view.View;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder over LanreZoColorModel. Each state setter calls onMutation and then forwards to a differently
 * named superclass setter. equals and hashCode read the values back through the matching getters.
 */
public class LanreZoColorModel2 extends LanreZoColorModel implements GeneratedModel<View>, LanreZoColorModelBuilder {
    /**
     * Optional post-bind hook. Equality and hashing see only whether it is set, not which listener
     * it is.
     */
    private OnModelBoundListener<LanreZoColorModel2, View> boundListener;

    @Override
    public LanreZoColorModel2 setAutoView(boolean autoView) {
        onMutation();
        // autoView is stored through setShowMore, so getShowMore reports it.
        super.setShowMore(autoView);
        return this;
    }

    @Override
    public LanreZoColorModel2 setSelected(boolean selected) {
        onMutation();
        // selected is stored through setVisibleItem. getVisibleItem is the last field equals
        // compares.
        super.setVisibleItem(selected);
        return this;
    }

    @Override
    public LanreZoColorModel2 setClickListener(@Nullable EpoxyModel.SpanSizeOverrideCallback onVisibilityStateChangedListener) {
        // Unlike the state setters, this one does not call onMutation before calling spanSizeOverride.
        super.spanSizeOverride(onVisibilityStateChangedListener);
        return this;
    }

    @Override
    public LanreZoColorModel2 setStyleName(@NonNull String styleName) {
        onMutation();
        super.setStyleName2(styleName);
        return this;
    }

    @Override
    public void unbind(View holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LanreZoColorModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LanreZoColorModel2 that = (LanreZoColorModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getStyleName() != null ? !getStyleName().equals(that.getStyleName()) : that.getStyleName() != null) {
            return false;
        }
        // Colours compare with List.equals, so the same hex strings in the same order are equal
        // even when held in different list instances.
        if (getColors() != null ? !getColors().equals(that.getColors()) : that.getColors() != null) {
            return false;
        }
        // Both click actions compare with their own equals. A model rebuilt with a fresh function
        // object matches the old one only if that object's equals says so.
        if (getRootClickListener() != null ? !getRootClickListener().equals(that.getRootClickListener()) : that.getRootClickListener() != null) {
            return false;
        }
        if (getMoreClickListener() != null ? !getMoreClickListener().equals(that.getMoreClickListener()) : that.getMoreClickListener() != null) {
            return false;
        }
        if (getPro() != that.getPro()) {
            return false;
        }
        if (getShowMore() != that.getShowMore()) {
            return false;
        }
        if (getAutoMode() != that.getAutoMode()) {
            return false;
        }
        return getVisibleItem() == that.getVisibleItem();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31 to the fourth power, so the style name term is scaled like four successive
        // 31-multiplications.
        result = 923521 * result + (getStyleName() != null ? getStyleName().hashCode() : 0);
        result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
        result = 31 * result + (getRootClickListener() != null ? getRootClickListener().hashCode() : 0);
        result = 31 * result + (getMoreClickListener() != null ? getMoreClickListener().hashCode() : 0);
        result = 31 * result + (getPro() ? 1 : 0);
        result = 31 * result + (getShowMore() ? 1 : 0);
        result = 31 * result + (getAutoMode() ? 1 : 0);
        // Booleans add 1 or 0. getVisibleItem is last, so models differing only in it hash exactly
        // 1 apart, and models differing only in getAutoMode hash exactly 31 apart.
        result = 31 * result + (getVisibleItem() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass addTo runs before addWithDebugValidation, and both get the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public LanreZoColorModel2 setShowMoreOption(boolean showMoreOption) {
        onMutation();
        // showMoreOption is stored through setAutoMode and read back by getAutoMode.
        super.setAutoMode(showMoreOption);
        return this;
    }

    @Override
    public LanreZoColorModel2 setOnClick(@Nullable NoArgFunction<Unit> rootClickListener) {
        onMutation();
        // rootClickListener is stored as passed, null included, and read back by
        // getRootClickListener.
        super.setRootClickListener(rootClickListener);
        return this;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The optional listener runs before the validateStateHasNotChangedSinceAdded call for this position.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Each label is a fixed string next to the getter it prints, so read a log by getter. For
        // example, showShuffle= prints getVisibleItem, which setSelected writes. The click actions
        // are not printed.
        return "LanreZoColorModel_{"
                + "styleName=" + getStyleName()
                + ", hexColors=" + getColors()
                + ", selected=" + getPro()
                + ", showMoreOption=" + getShowMore()
                + ", autoView=" + getAutoMode()
                + ", showShuffle=" + getVisibleItem()
                + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, View viewHolder, int position) {
        // Checked before the view is bound, so a change made between addTo and binding is reported
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LanreZoColorModel2 setHexColors(@NonNull List<String> hexColors) {
        onMutation();
        // The list goes to setColors as passed. getColors is what equals, hashCode and toString
        // read.
        super.setColors(hexColors);
        return this;
    }

    @Override
    public LanreZoColorModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LanreZoColorModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LanreZoColorModel2 setOnLongClick(@Nullable NoArgFunction<Unit> moreClickListener) {
        onMutation();
        // moreClickListener is stored through setMoreClickListener, null included.
        super.setMoreClickListener(moreClickListener);
        return this;
    }

    @Override
    public LanreZoColorModel2 setShowShuffle(boolean showShuffle) {
        onMutation();
        // showShuffle is stored through setPro and read back by getPro.
        super.setPro(showShuffle);
        return this;
    }
}
