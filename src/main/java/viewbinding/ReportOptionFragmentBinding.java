/*
 * Binds the report option fragment layout: title, subtitle, whyReport, cancel and next labels, a
 * divider view and a MaterialEpoxyRecyclerView list. inflate builds the tree from
 * material_fragment_report_option and passes its root to bind. bind finds the seven children by
 * id, throws on the first absent one and casts the root to ConstraintLayout. The finished object
 * keeps that root for getRoot.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.component.widget.MaterialEpoxyRecyclerView;

public final class ReportOptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * The field is named divider but is bound from id division, so search the layout for division
   * when moving or renaming it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialEpoxyRecyclerView list;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView whyReportText;

  private ReportOptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull View divider,
      @NonNull MaterialEpoxyRecyclerView list, @NonNull TextView nextText,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView whyReportText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.divider = divider;
    this.list = list;
    this.nextText = nextText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.whyReportText = whyReportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so pass null and false when there is no container. parent
   * must be non-null whenever attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ReportOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps bind working on the layout's own root;
    // with true, the inflater would return parent instead. Passing parent still lets the root get
    // LayoutParams built for that container.
    View root = inflater.inflate(R.layout.material_fragment_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOptionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    // The lookups follow alphabetical id order: division, rvList, tvCancel, tvNext, tvSubtitle,
    // tvTitle, tvWhyReport. For example, with tvNext and tvTitle both absent, the message names
    // tvNext.
    missingId: {
      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The list must be a MaterialEpoxyRecyclerView. The generic lookup casts on this assignment,
      // so any other RecyclerView type with id rvList throws ClassCastException.
      MaterialEpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWhyReport;
      TextView whyReportText = ViewBindings.findChildViewById(rootView, id);
      if (whyReportText == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order above, and the division view
      // is passed into the divider slot. Five arguments are TextViews, so a swap among them
      // compiles unnoticed.
      return new ReportOptionFragmentBinding((ConstraintLayout) rootView, cancelText, division,
          list, nextText, subtitleText, titleText, whyReportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
