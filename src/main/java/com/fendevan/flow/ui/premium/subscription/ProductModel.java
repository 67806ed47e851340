/*
 * An Epoxy list model for one subscription product row that adds chained setters, bind-time checks
 * and value equality on top of SubscriptionProductModel. Each setter calls onMutation before
 * changing a field, and the pre- and post-bind hooks verify the model did not change after it was
 * added to a controller, so all changes must happen before addTo. equals and hashCode use the same
 * fields so Epoxy can tell whether a row needs rebinding.
 */
package com.fendevan.flow.ui.premium.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.billing.ProductDetails;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProductModel
        extends SubscriptionProductModel
        implements GeneratedModel<ViewBindingHolder>, ProductModelBuilder {

    /**
     * Only whether this is null takes part in equals and hashCode.
     */
    private OnModelBoundListener<ProductModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ProductModel clickListener(@NonNull Function0<Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The bound listener runs before the change check, so a listener that mutates this model
        // is caught by the check right after.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBound, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProductModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductModel product(@NonNull ProductDetails product) {
        onMutation();
        super.setProduct(product);
        return this;
    }

    @Override
    public ProductModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof ProductModel)) { return false; }
        if (!super.equals(o)) { return false; }
        ProductModel that = (ProductModel) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        // Relies on product and click listener being non-null, as the builder requires; the click
        // listener is compared with its own equals, so two separate listener objects without an
        // equals override make otherwise identical models unequal.
        if (!getProduct().equals(that.getProduct())) { return false; }
        if (getSelected() != that.getSelected()) { return false; }
        if (!getClickListener().equals(that.getClickListener())) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Each zero term only multiplies result by 31; for example a result of 1 becomes 29791
        // after all three.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + getProduct().hashCode();
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getClickListener().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The click listener and bound listener are left out of the text.
        return "ProductModel_{"
                + "product=" + getProduct()
                + ", selected=" + getSelected()
                + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
