/*
 * Epoxy model for an empty-state item carrying title, message and icon resources: its setters call
 * onMutation before writing through the superclass setters, and its bind hooks check that nothing
 * changed since the model was added to a controller. equals and hashCode cover the three resource
 * ids plus whether a bound listener is set, which Epoxy relies on to decide whether the item
 * changed. The FlowEmptyModelBuilder methods are implemented here and return this so calls chain.
 */
package flow;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class FlowEmptyModel2 extends FlowEmptyModel
        implements GeneratedModel<ViewBindingHolder>, FlowEmptyModelBuilder
{
    private OnModelBoundListener<FlowEmptyModel2, ViewBindingHolder> onModelBoundListener;

    /**
     * Calls onMutation before storing so Epoxy's mutation check runs before the listener is
     * replaced.
     */
    @Override
    public FlowEmptyModel2 setOnBind(OnModelBoundListener<FlowEmptyModel2, ViewBindingHolder> boundListener){
        this.onMutation();
        this.onModelBoundListener=boundListener;
        return this;
    }

    /**
     * The listener runs first and the check after it, so a listener that changes the model during
     * binding is reported with this position.
     */
    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder,int position){
        if(this.onModelBoundListener!=null) {
            this.onModelBoundListener.onModelBound(this, viewBindingHolder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,ViewBindingHolder viewBindingHolder,int position){
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
    }

    @Override
    public FlowEmptyModel2 setIconRes(@DrawableRes int iconRes){
        this.onMutation();
        super.setIconResource(iconRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller){
        super.addTo(controller);
        FlowEmptyModel2 flowEmptyModel2 = this;
        flowEmptyModel2.addWithDebugValidation(controller);
    }

    @Override
    public FlowEmptyModel2 setContentRes(@StringRes int contentRes){
        this.onMutation();
        super.setMessageRes(contentRes);
        return this;
    }

    @Override
    public FlowEmptyModel2 setTitleRes(@StringRes int titleRes){
        this.onMutation();
        super.setTitleResource(titleRes);
        return this;
    }

    @Override
    public boolean equals(Object obj){
        if(obj==this)
            return true;
        if(!(obj instanceof FlowEmptyModel2))
            return false;
        if(!super.equals(obj))
            return false;
        FlowEmptyModel2 cmp=(FlowEmptyModel2)obj;
        // Only the listener's presence is compared, never its identity, so models that differ only
        // in listener instance count as equal.
        if((this.onModelBoundListener == null) != (cmp.onModelBoundListener == null))
            return false;
        if(this.getTitleRes()!=cmp.getTitleRes())
            return false;
        if(this.getMessageRes()!=cmp.getMessageRes())
            return false;
        return this.getIconRes()==cmp.getIconRes();
    }

    @Override
    public int hashCode(){
        // Follows the same fields as equals; the listener adds only 1 or 0, and the three constant
        // 0 terms only multiply the running value by 31 each.
        return ((((((super.hashCode()*31 + (this.onModelBoundListener !=null?1:0))*31+0)*31+0)*31+0)*31+this.getTitleRes())* 31+this.getMessageRes())*31+this.getIconRes();
    }


    @Override
    public String toString(){
        return "FlowEmptyModel_{titleRes="+this.getTitleRes()+
                ", contentRes="+this.getMessageRes()+
                ", iconRes="+this.getIconRes()+
                "}"+super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }
    @Override
    public FlowEmptyModel2 id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public FlowEmptyModel2 setIds(@Nullable Number... nums) {
        super.id(nums);
        return this;
    }
    @Override
    public FlowEmptyModel2 setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

}
