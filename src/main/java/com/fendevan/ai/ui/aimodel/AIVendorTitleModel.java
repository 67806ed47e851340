/*
 * Extends VendorTitleModel into an Epoxy row for one AI vendor and its download state. The builder
 * setters route to parent fields with different names: onDownloadClick stores onItemClick,
 * onCancelClick stores onInstallClick, onRetryClick stores onKeySetupClick, installStatus stores
 * status and progress stores downloadProgress. These fields feed equals and hashCode, which
 * Epoxy's debug validation compares between addTo and binding, so the values must be set before
 * the model is added.
 */
package com.fendevan.ai.ui.aimodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.download.AIVendorDownloadStatus;
import android.view.View;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * AI vendor title model
 */
public class AIVendorTitleModel extends VendorTitleModel implements GeneratedModel<View>, AIVendorTitleModelBuilder {
  /**
   * Optional post-bind callback; equals and hashCode use only whether it is present.
   */
  private OnModelBoundListener<AIVendorTitleModel, View> _boundListener;

  @java.lang.Override
  public AIVendorTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @java.lang.Override
  public AIVendorTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @java.lang.Override
  public AIVendorTitleModel installStatus(
     @NonNull
     AIVendorDownloadStatus installStatus) {
    // Every setter calls onMutation() before its update and returns this, so calls can be chained.
    onMutation();
    super.setStatus(installStatus);
    return this;
  }


  @java.lang.Override
  public AIVendorTitleModel progress(int progress) {
    onMutation();
    // Any int is accepted and stored as it is; hashCode adds it directly, so a progress of 40
    // contributes 40 at its step.
    super.setDownloadProgress(progress);
    return this;
  }


  @java.lang.Override
  public AIVendorTitleModel onRetryClick(@Nullable
     NoArgFunction<Unit> onRetryClick) {
    onMutation();
    // The retry callback is stored in the parent's onKeySetupClick field, and that is the field
    // equals and hashCode read for it.
    super.setOnKeySetupClick(onRetryClick);
    return this;
  }


  @java.lang.Override
  public AIVendorTitleModel vendor(@Nullable
     AIVendor vendor) {
    onMutation();
    // A null vendor is allowed; equals then matches only another model whose vendor is also null.
    super.setVendor(vendor);
    return this;
  }



  @Override
  public void handlePostBind(View holder, int position) {
    if (_boundListener != null) {
      _boundListener.onModelBound(this, holder, position);
    }
    // Runs after the optional listener, so a state change made during binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  @Override
  public void handlePreBind(EpoxyViewHolder controller, View holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AIVendorTitleModel)) return false;
    if (!super.equals(o)) return false;
    AIVendorTitleModel that = (AIVendorTitleModel) o;
    if ((_boundListener == null) != (that._boundListener == null)) return false;
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) return false;
    if (getDownloading() != that.getDownloading()) return false;
    if (getDownloadProgress() != that.getDownloadProgress()) return false;
    // The download fields come next: the flag and the progress are compared by value, and the
    // status by equals, with the same null handling as the vendor.
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) return false;
    if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) return false;
    if (getOnInstallClick() != null ? !getOnInstallClick().equals(that.getOnInstallClick()) : that.getOnInstallClick() != null) return false;
    if (getOnKeySetupClick() != null ? !getOnKeySetupClick().equals(that.getOnKeySetupClick()) : that.getOnKeySetupClick() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (_boundListener != null ? 1 : 0);
    // three further terms that are always zero
    result = 29791 * result;
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    result = 31 * result + (getDownloading() ? 1 : 0);
    result = 31 * result + getDownloadProgress();
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    result = 31 * result + (getOnInstallClick() != null ? getOnInstallClick().hashCode() : 0);
    result = 31 * result + (getOnKeySetupClick() != null ? getOnKeySetupClick().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public String toString() {
    // Lists the vendor and download fields under the builder names, leaves out the three click
    // callbacks and then appends the parent's toString.
    return "AIVendorTitleModel_{"
        + "vendor=" + getVendor()
        + ", downloading=" + getDownloading()
        + ", progress=" + getDownloadProgress()
        + ", installStatus=" + getStatus()
        + "}"
        + super.toString();
  }

  @Override
  public AIVendorTitleModel onDownloadClick(@Nullable
     NoArgFunction<Unit> onDownloadClick) {
    onMutation();
    // The download callback is stored as the parent's onItemClick.
    super.setOnItemClick(onDownloadClick);
    return this;
  }


  @java.lang.Override
  public AIVendorTitleModel onCancelClick(@Nullable
     NoArgFunction<Unit> onCancelClick) {
    onMutation();
    super.setOnInstallClick(onCancelClick);
    return this;
  }


  @java.lang.Override
  public AIVendorTitleModel isDownloading(boolean downloading) {
    onMutation();
    // The downloading flag is stored separately from installStatus and progress, and equals
    // compares each of them on its own.
    super.setDownloading(downloading);
    return this;
  }
}
