package com.fendevan.flow.ui.premium.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.billing.ProductDetails;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Epoxy model for one subscription product. equals and hashCode cover product, selected and click
 * listener, so a change to any of them counts as a different model.
 */
public class ProductModel
        extends SubscriptionProductModel
        implements GeneratedModel<ViewBindingHolder>, ProductModelBuilder {

    private OnModelBoundListener<ProductModel, ViewBindingHolder> boundListener;

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        M4(controller);
    }

    @Override
    public ProductModel setOnClickListener2(@NonNull UnitCallback<Unit> listener) {
        e5();
        super.setClickListener(listener);
        return this;
    }

    /**
     * The bound listener runs before the check, so a listener that changes this model fails it.
     */
    @Override
    public void A1(ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model was changed after it was added to the controller and before this bind.
     */
    @Override
    public void y4(EpoxyViewHolder previouslyBound, ViewBindingHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this so id can be chained with the other setters.
     */
    @Override
    public ProductModel Y4(long id) {
        super.Y4(id);
        return this;
    }

    @Override
    public ProductModel setTitle(@Nullable CharSequence title) {
        super.Z4(title);
        return this;
    }

    @Override
    public ProductModel setProduct(@NonNull ProductDetails product) {
        e5();
        super.setProduct2(product);
        return this;
    }

    @Override
    public ProductModel setSelected14(boolean selected) {
        e5();
        super.setSelected13(selected);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof ProductModel)) { return false; }
        if (!super.equals(o)) { return false; }
        ProductModel that = (ProductModel) o;
        // boundListener is compared only by presence. Two models holding different bound listeners
        // are still equal.
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null)) { return false; }
        if (getSelected() != that.getSelected()) { return false; }
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. boundListener adds only 1 or 0, and selected adds 1 before one more
        // multiply by 31. So two models that differ only in selected differ in hash by exactly 31.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The title is not printed here.
        return "ProductModel_{"
                + "product=" + getProduct()
                + ", selected=" + getSelected()
                + "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
