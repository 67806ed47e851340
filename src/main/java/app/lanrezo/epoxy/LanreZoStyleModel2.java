/*
 * Epoxy model for a style row built from a title, three font names, three font prices, a colour
 * list, two click actions and five flags. Every builder setter calls onMutation and then stores
 * its value, mostly through a superclass setter under a different name. equals, hashCode and
 * toString read that state back through getters, or through the fields themselves for the two
 * click actions. After addTo, Epoxy's pre-bind and post-bind hooks check the state against what it
 * was when added, so all setters belong before addTo.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder over LanreZoStyleModel. Every state setter calls onMutation first. Most then forward to a
 * superclass setter under another name, but the two click setters write the inherited fields
 * directly.
 */
public class LanreZoStyleModel2 extends LanreZoStyleModel implements GeneratedModel<ViewBindingHolder>, LanreZoStyleModelBuilder {
    /**
     * Optional post-bind hook. equals and hashCode only see whether it is set, never which
     * listener it is.
     */
    private OnModelBoundListener<LanreZoStyleModel2, ViewBindingHolder> boundListener;

    @Override
    public LanreZoStyleModel2 setChecked(boolean checked) {
        onMutation();
        // checked is stored through setShowSelectedIndicator, the last field equals compares.
        super.setShowSelectedIndicator(checked);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setOnClick(@NonNull NoArgFunction<Unit> clickListener) {
        onMutation();
        // Writes the inherited field directly instead of going through a setter. The onMutation call still
        // comes first.
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public LanreZoStyleModel2 setTitleFontName(@NonNull String titleFontName) {
        onMutation();
        // titleFontName is passed to setFontName.
        super.setFontName(titleFontName);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setSubheadFontPrice(double subheadFontPrice) {
        onMutation();
        // Stored through setProScoreC, so getProScoreC holds this value.
        super.setProScoreC(subheadFontPrice);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setSelected(boolean selected) {
        onMutation();
        // selected is stored through setSelected, and isSelected reads it back.
        super.setSelected(selected);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a change the listener makes to the model is caught by the
        // same check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder viewHolder, int position) {
        // Checked before binding, so a change made between addTo and bind is reported before the
        // holder is updated.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LanreZoStyleModel2 setHeadFontPrice(double headFontPrice) {
        onMutation();
        // Stored through setProScoreA. getProScoreA is the first price that equals and hashCode
        // read.
        super.setProScoreA(headFontPrice);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setHexColors(@NonNull List<String> hexColors) {
        onMutation();
        // The list is stored through setColors as passed and is later compared by List.equals,
        // order included.
        super.setColors(hexColors);
        return this;
    }

    @Override
    public LanreZoStyleModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LanreZoStyleModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LanreZoStyleModel2 id(@Nullable Number... key) {
        // Forwards the varargs key to id. Like the other id overloads, it does not call onMutation.
        super.id(key);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setInStyleListPage(boolean inStyleListPage) {
        onMutation();
        // inStyleListPage is stored through setShowCardBg.
        super.setShowCardBg(inStyleListPage);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setOnLongClick(@NonNull NoArgFunction<Unit> optionClickListener) {
        onMutation();
        // Like setOnClick, this writes the inherited field directly. The @NonNull annotation is
        // not checked, so a null is stored as given.
        this.optionClickListener = optionClickListener;
        return this;
    }

    @Override
    public LanreZoStyleModel2 setShowMoreOption(boolean showMoreOption) {
        onMutation();
        // showMoreOption is stored through setShowMore.
        super.setShowMore(showMoreOption);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setDefaultStyle(boolean defaultFont) {
        onMutation();
        // defaultFont is stored through setShowDefault.
        super.setShowDefault(defaultFont);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public LanreZoStyleModel2 setStyleName(@NonNull String styleName) {
        onMutation();
        // styleName becomes the title, which getTitle reads back and toString prints as
        // styleName=.
        super.setTitle(styleName);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setContentFontPrice(double contentFontPrice) {
        onMutation();
        // contentFontPrice is stored through setProScoreB.
        super.setProScoreB(contentFontPrice);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setSubtitleFontName(@NonNull String subtitleFontName) {
        onMutation();
        // Stored through the superclass setter of the same name and read back by
        // getSubtitleFontName.
        super.setSubtitleFontName(subtitleFontName);
        return this;
    }

    @Override
    public LanreZoStyleModel2 setContentFontName(@NonNull String contentFontName) {
        onMutation();
        // contentFontName is passed to setContentFontName.
        super.setContentFontName(contentFontName);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LanreZoStyleModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LanreZoStyleModel2 that = (LanreZoStyleModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getFontName() != null ? !getFontName().equals(that.getFontName()) : that.getFontName() != null) {
            return false;
        }
        if (getSubtitleFontName() != null ? !getSubtitleFontName().equals(that.getSubtitleFontName()) : that.getSubtitleFontName() != null) {
            return false;
        }
        if (getContentFontName() != null ? !getContentFontName().equals(that.getContentFontName()) : that.getContentFontName() != null) {
            return false;
        }
        if (getColors() != null ? !getColors().equals(that.getColors()) : that.getColors() != null) {
            return false;
        }
        // The click actions are compared by reading the fields directly and using their own
        // equals.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        if (optionClickListener != null ? !optionClickListener.equals(that.optionClickListener) : that.optionClickListener != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (isShowMore() != that.isShowMore()) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
        // setHeadFontPrice(0.0) and setHeadFontPrice(-0.0) give unequal models.
        if (Double.compare(that.getProScoreA(), getProScoreA()) != 0) {
            return false;
        }
        if (Double.compare(that.getProScoreB(), getProScoreB()) != 0) {
            return false;
        }
        if (Double.compare(that.getProScoreC(), getProScoreC()) != 0) {
            return false;
        }
        if (isShowCardBg() != that.isShowCardBg()) {
            return false;
        }
        if (isShowDefault() != that.isShowDefault()) {
            return false;
        }
        return isShowSelectedIndicator() == that.isShowSelectedIndicator();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31 to the fourth power, so the title term is scaled as four successive
        // 31-multiplications would scale it.
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getFontName() != null ? getFontName().hashCode() : 0);
        result = 31 * result + (getSubtitleFontName() != null ? getSubtitleFontName().hashCode() : 0);
        result = 31 * result + (getContentFontName() != null ? getContentFontName().hashCode() : 0);
        result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (optionClickListener != null ? optionClickListener.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isShowMore() ? 1 : 0);
        long temp;
        // Each double is folded to an int by XORing the high and low halves of its bit pattern.
        // For 1.0, the bits 0x3FF0000000000000 yield 0x3FF00000, which is 1072693248, before the
        // next multiply.
        temp = Double.doubleToLongBits(getProScoreA());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getProScoreB());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getProScoreC());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (isShowCardBg() ? 1 : 0);
        result = 31 * result + (isShowDefault() ? 1 : 0);
        // Booleans add 1 or 0. The selected-indicator flag is last, so two models differing only
        // in it hash exactly 1 apart.
        result = 31 * result + (isShowSelectedIndicator() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass addTo runs first, then addWithDebugValidation gets the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Each label is paired with the getter it prints. subheadFontPrice= prints getProScoreB,
        // which setContentFontPrice writes, and contentFontPrice= prints getProScoreC, which
        // setSubheadFontPrice writes. The click actions are not printed.
        return "LanreZoStyleModel_{"
                + "styleName=" + getTitle()
                + ", titleFontName=" + getFontName()
                + ", subtitleFontName=" + getSubtitleFontName()
                + ", contentFontName=" + getContentFontName()
                + ", hexColors=" + getColors()
                + ", selected=" + isSelected()
                + ", showMoreOption=" + isShowMore()
                + ", headFontPrice=" + getProScoreA()
                + ", subheadFontPrice=" + getProScoreB()
                + ", contentFontPrice=" + getProScoreC()
                + ", inStyleListPage=" + isShowCardBg()
                + ", defaultStyle=" + isShowDefault()
                + ", checked=" + isShowSelectedIndicator()
                + "}" + super.toString();
    }
}
