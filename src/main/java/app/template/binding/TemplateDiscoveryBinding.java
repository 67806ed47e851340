/*
 * Holds typed references to the views of the template discovery layout: a header with import, scan
 * and search controls, two head color views, and a refreshable list. inflate creates the tree and
 * passes the root to bind. bind resolves nine children by id in a fixed order, stopping at the
 * first absent one. It also casts the root itself for content. The result is built only through
 * the private constructor, so every field is non-null once returned.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding class for {@link R.layout#template_fragment_discovery}.
 */
public final class TemplateDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the id clHeader, not under a name matching the field.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivScanQrCode;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The root view itself, so content and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final View viewHeadColor1;

  @NonNull
  public final View viewHeadColor2;

  /**
   * Reached only from bind after all lookups succeed.
   */
  private TemplateDiscoveryBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout header, @NonNull ImageView ivImport,
      @NonNull ImageView ivScanQrCode, @NonNull LinearLayout llSearch,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull ConstraintLayout content,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHomeTitle,
      @NonNull View viewHeadColor1, @NonNull View viewHeadColor2) {
    this.root = root;
    this.header = header;
    this.ivImport = ivImport;
    this.ivScanQrCode = ivScanQrCode;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.content = content;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHomeTitle = tvHomeTitle;
    this.viewHeadColor1 = viewHeadColor1;
    this.viewHeadColor2 = viewHeadColor2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; the attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.template_fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each break leaves id holding the view being searched, which the code after the block
      // reports.
      id = R.id.clHeader;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivImport;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      // The field ivScanQrCode maps to the id ivMainScanQRCode, so renaming either one needs a
      // matching change here.
      id = R.id.ivMainScanQRCode;
      ImageView ivScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrCode == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The found view must be an EpoxyRecyclerView, or the generic lookup's cast throws a
      // ClassCastException.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // content is the root itself, because findChildViewById never returns rootView. A root of
      // another type throws a ClassCastException here rather than the missing-view message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.viewHeadColor1;
      View viewHeadColor1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadColor1 == null) {
        break missingId;
      }

      id = R.id.viewHeadColor2;
      View viewHeadColor2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadColor2 == null) {
        break missingId;
      }

      // content and the first argument refer to the same ConstraintLayout.
      return new TemplateDiscoveryBinding((ConstraintLayout) rootView, header, ivImport,
          ivScanQrCode, llSearch, recyclerView, content, smartRefreshLayout, tvHomeTitle,
          viewHeadColor1, viewHeadColor2);
    }
    // Example: if viewHeadColor1 is absent, id equals R.id.viewHeadColor1 and viewHeadColor2 is
    // never searched. The message names viewHeadColor1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
