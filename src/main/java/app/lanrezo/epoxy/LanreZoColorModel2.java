package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.E_2;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.v_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder over LanreZoColorModel. Each state setter calls C6 and then forwards to a differently
 * named superclass setter. equals and hashCode read the values back through the matching getters.
 */
public class LanreZoColorModel2 extends LanreZoColorModel implements F_2<ViewBindingHolder>, LanreZoColorModelBuilder {
    private V_2<LanreZoColorModel2, ViewBindingHolder> boundListener;

    @Override
    public LanreZoColorModel2 setAutoView(boolean autoView) {
        // autoView is stored through setShowMore, and isShowMore reads it back.
        C6();
        super.setShowMore(autoView);
        return this;
    }

    @Override
    public LanreZoColorModel2 setSelected(boolean selected) {
        // selected is stored through setVisibleItem, and isVisibleItem reads it back.
        C6();
        super.setVisibleItem(selected);
        return this;
    }

    @Override
    public LanreZoColorModel2 setClickListener(@Nullable v_2.b_2 onVisibilityStateChangedListener) {
        // Unlike the state setters, this one does not call C6 before calling I6.
        super.I6(onVisibilityStateChangedListener);
        return this;
    }

    @Override
    public LanreZoColorModel2 setStyleName(@NonNull String styleName) {
        C6();
        super.setStyleName2(styleName);
        return this;
    }

    @Override
    public void J6(ViewBindingHolder holder) {
        super.J6(holder);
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
        // Only whether boundListener is null counts here, which pairs with the 1-or-0 term in
        // hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getStyleName() != null ? !getStyleName().equals(that.getStyleName()) : that.getStyleName() != null) {
            return false;
        }
        if (getColors() != null ? !getColors().equals(that.getColors()) : that.getColors() != null) {
            return false;
        }
        // Listeners are compared with equals. A new callback instance on each build makes the
        // model unequal unless its class overrides equals.
        if (getRootClickListener() != null ? !getRootClickListener().equals(that.getRootClickListener()) : that.getRootClickListener() != null) {
            return false;
        }
        if (getMoreClickListener() != null ? !getMoreClickListener().equals(that.getMoreClickListener()) : that.getMoreClickListener() != null) {
            return false;
        }
        if (isPro() != that.isPro()) {
            return false;
        }
        if (isShowMore() != that.isShowMore()) {
            return false;
        }
        if (isAutoMode() != that.isAutoMode()) {
            return false;
        }
        return isVisibleItem() == that.isVisibleItem();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31^4, so the style name term is shifted four places. Consistency with equals
        // still holds because each term matches a compared field.
        result = 923521 * result + (getStyleName() != null ? getStyleName().hashCode() : 0);
        result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
        result = 31 * result + (getRootClickListener() != null ? getRootClickListener().hashCode() : 0);
        result = 31 * result + (getMoreClickListener() != null ? getMoreClickListener().hashCode() : 0);
        result = 31 * result + (isPro() ? 1 : 0);
        result = 31 * result + (isShowMore() ? 1 : 0);
        result = 31 * result + (isAutoMode() ? 1 : 0);
        result = 31 * result + (isVisibleItem() ? 1 : 0);
        return result;
    }

    @Override
    public void j6(p controller) {
        // The superclass j6 runs before k6, and both get the same controller.
        super.j6(controller);
        k6(controller);
    }

    @Override
    public LanreZoColorModel2 setShowMoreOption(boolean showMoreOption) {
        C6();
        // showMoreOption is stored through setAutoMode, and isAutoMode reads it back.
        super.setAutoMode(showMoreOption);
        return this;
    }

    @Override
    public LanreZoColorModel2 setOnClick(@Nullable NoArgFunction<Unit> rootClickListener) {
        C6();
        super.setRootClickListener(rootClickListener);
        return this;
    }

    @Override
    public void V1(ViewBindingHolder holder, int position) {
        // The optional listener runs before the K6 call for this position.
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        K6("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "LanreZoColorModel_{"
                + "styleName=" + getStyleName()
                + ", hexColors=" + getColors()
                + ", selected=" + isPro()
                + ", showMoreOption=" + isShowMore()
                + ", autoView=" + isAutoMode()
                + ", showShuffle=" + isVisibleItem()
                + "}" + super.toString();
    }

    @Override
    public void K3(E_2 epoxyHolder, ViewBindingHolder viewHolder, int position) {
        K6("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LanreZoColorModel2 setHexColors(@NonNull List<String> hexColors) {
        C6();
        super.setColors(hexColors);
        return this;
    }

    @Override
    public LanreZoColorModel2 w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public LanreZoColorModel2 id(@Nullable CharSequence key) {
        super.x6(key);
        return this;
    }

    @Override
    public LanreZoColorModel2 setOnLongClick(@Nullable NoArgFunction<Unit> moreClickListener) {
        C6();
        super.setMoreClickListener(moreClickListener);
        return this;
    }

    @Override
    public LanreZoColorModel2 setShowShuffle(boolean showShuffle) {
        C6();
        // showShuffle is stored through setPro, and isPro reads it back.
        super.setPro(showShuffle);
        return this;
    }
}
