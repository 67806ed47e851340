/*
 * Binds the report comment fragment layout, a ConstraintLayout root with an EditText for input, a
 * progress view and five TextViews for title, subtitle, input count, cancel and report. inflate
 * builds the tree from R.layout.material_fragment_report_comment and passes the root to bind. bind
 * looks up each child by id in the order etInput, progress, tvCancel, tvInputCount, tvReport,
 * tvSubtitle, tvTitle, and builds the binding only when all seven exist.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ReportCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  /**
   * Held as a plain View, so any view type under R.id.progress satisfies the lookup; callers that
   * need a specific type must cast it.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ReportCommentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText input, @NonNull View progress, @NonNull TextView cancel,
      @NonNull TextView inputCount, @NonNull TextView report, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.progress = progress;
    this.cancel = cancel;
    this.inputCount = inputCount;
    this.report = report;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root for bind rather than parent. Attaching
    // by hand afterward needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_fragment_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCommentFragmentBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the code after the labeled block knows which one failed.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ReportCommentFragmentBinding((ConstraintLayout) rootView, input, progress, cancel,
          inputCount, report, subtitle, title);
    }
    // If, say, tvReport is absent, the break leaves id at R.id.tvReport and the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
