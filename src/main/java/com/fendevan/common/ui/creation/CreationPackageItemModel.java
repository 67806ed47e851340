/*
 * Describes one package row for an Epoxy list. Callers chain the with- methods to fill in
 * inherited state, then the controller takes the model through addTo, and Epoxy runs handlePreBind
 * and handlePostBind around each binding. Both hooks check that the fields have not changed since
 * addTo, so every change must happen before the model is added. The optional onBindCallback runs
 * after each bind, before the second check.
 */
package com.fendevan.common.ui.creation;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import app.callback.TwoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Epoxy model for one package row. Setters call onMutation before writing state, and equals and hashCode
 * decide whether Epoxy treats the row as changed.
 */
public class CreationPackageItemModel extends PackageItemModel implements GeneratedModel<ViewBindingHolder>, CreationPackageItemModelBuilder {
   /**
    * Listener run after each bind; equals and hashCode use only whether it is set, so two models
    * with different listeners still compare equal.
    */
   private OnModelBoundListener<CreationPackageItemModel, ViewBindingHolder> onBindCallback;

   @Override
   public void unbind(ViewBindingHolder holder) {
      super.unbind(holder);
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof CreationPackageItemModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      CreationPackageItemModel that = (CreationPackageItemModel) o;
      if ((onBindCallback == null) != (that.onBindCallback == null)) {
         return false;
      }
      if (getIconRes() != that.getIconRes()) {
         return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
         return false;
      }
      if (isExpanded() != that.isExpanded()) {
         return false;
      }
      // Callbacks are compared with their own equals, so whether a freshly built callback counts
      // as a change depends on its class.
      if (getBindCallback() != null ? !getBindCallback().equals(that.getBindCallback()) : that.getBindCallback() != null) {
         return false;
      }
      if (isPro() != that.isPro()) {
         return false;
      }
      if (getClickCallback() != null ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null) {
         return false;
      }
      if (isCollapsed() != that.isCollapsed()) {
         return false;
      }
      return isArrowVisible() == that.isArrowVisible();
   }

   /**
    * Hashes the same fields in the same order as equals checks them, with each boolean as 1 or 0
    * and each null reference as 0, so models that are equal also share a hash.
    */
   @Override
   public int hashCode() {
      // 923521 is 31 to the fourth power
      return ((((((((super.hashCode() * 31 + (onBindCallback != null ? 1 : 0)) * 923521 + getIconRes()) * 31
            + (getTitle() != null ? getTitle().hashCode() : 0)) * 31 + (isExpanded() ? 1 : 0)) * 31
            + (getBindCallback() != null ? getBindCallback().hashCode() : 0)) * 31 + (isPro() ? 1 : 0)) * 31
            + (getClickCallback() != null ? getClickCallback().hashCode() : 0)) * 31 + (isCollapsed() ? 1 : 0)) * 31
            + (isArrowVisible() ? 1 : 0);
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Registers the model for debug validation, so the validateStateHasNotChangedSinceAdded
      // checks in the bind hooks can detect fields changed after adding.
      this.addWithDebugValidation(controller);
   }

   /**
    * The arrowItem value is stored through setExpanded, so isExpanded returns it and equals
    * compares it as that flag.
    */
   @Override
   public CreationPackageItemModel withArrowItem(boolean arrowItem) {
      // onMutation comes before the write so Epoxy can check that the change is allowed before any
      // state is touched.
      this.onMutation();
      super.setExpanded(arrowItem);
      return this;
   }

   @Override
   public CreationPackageItemModel withViewBinder(@Nullable TwoArgFunction<? super ImageView, ? super TextView, Unit> viewBinder) {
      this.onMutation();
      super.setBindCallback(viewBinder);
      return this;
   }

   @Override
   public void handlePostBind(ViewBindingHolder holder, int position) {
      OnModelBoundListener<CreationPackageItemModel, ViewBindingHolder> onBindCallback = this.onBindCallback;
      if (onBindCallback != null) {
         onBindCallback.onModelBound(this, holder, position);
      }

      // Runs after the listener, so a change the listener makes during bind is caught too.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
      // Catches changes made after addTo but before this bind, for example a with- call on a model
      // already handed to the controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public CreationPackageItemModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Like id(long), this skips onMutation and only forwards to super.
    */
   @Override
   public CreationPackageItemModel withIds(@Nullable Number... ids) {
      // All given numbers go to super.id(Number...), which derives a single model id from them.
      super.id(ids);
      return this;
   }

   @Override
   public CreationPackageItemModel withClickAction(@Nullable NoArgFunction<Unit> clickAction) {
      this.onMutation();
      super.setClickCallback(clickAction);
      return this;
   }

   @Override
   public String toString() {
      // Some labels differ from the getters they print: arrowItem prints isExpanded, expanded
      // prints isCollapsed and fistTimePage prints isArrowVisible; the callbacks are not printed.
      return "CreationPackageItemModel_{resId=" + this.getIconRes() + ", title=" + this.getTitle() + ", arrowItem=" + this.isExpanded() + ", pro=" + this.isPro() + ", expanded=" + this.isCollapsed() + ", fistTimePage=" + this.isArrowVisible() + "}" + super.toString();
   }

   @Override
   public CreationPackageItemModel withPro(boolean pro) {
      this.onMutation();
      super.setPro(pro);
      return this;
   }

   @Override
   public CreationPackageItemModel withResId(int resId) {
      this.onMutation();
      super.setIconRes(resId);
      return this;
   }

   @Override
   public CreationPackageItemModel withTitle(@NonNull String title) {
      this.onMutation();
      super.setTitle(title);
      return this;
   }
}
