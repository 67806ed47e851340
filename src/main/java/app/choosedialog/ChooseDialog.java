/*
 * Bottom-sheet dialog with up to two labeled actions and a cancel row, reporting the choice to an
 * optional listener and then dismissing itself. Labels are fixed at construction; onCreate
 * inflates the layout, hides any action whose label is null or empty, and wires click handlers
 * that report index 0 or 1, or onCancel, before dismissing. The listener is read at click time, so
 * it can be set or replaced after the dialog is shown.
 */
package app.choosedialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendevan.common.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ChooseDialog extends BottomSheetDialog {

  private final String operation1Text;
  private final String operation2Text;
  private final String cancelText;

  private TextView operation1View;
  private TextView operation2View;
  private TextView cancelView;

  /**
   * May stay null; every click handler checks it and dismisses the dialog either way.
   */
  private OnOperationListener listener;

  public ChooseDialog(@NonNull Context context, String operation1Text, String operation2Text,
      String cancelText) {
    super(context);
    this.operation1Text = operation1Text;
    this.operation2Text = operation2Text;
    this.cancelText = cancelText;
  }

  public interface OnOperationListener {

    void onOperationSelected(int index);

    void onCancel();
  }

  public void setOnOperationListener(OnOperationListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_choose_dialog, null);
    operation1View = view.findViewById(R.id.tvOperation1);
    // A null or empty label hides the row and attaches no click listener, so that index can never
    // be reported.
    if (TextUtils.isEmpty(operation1Text)) {
      operation1View.setVisibility(View.GONE);
    } else {
      operation1View.setText(operation1Text);
      operation1View.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onOperationSelected(0);
          }
          ChooseDialog.this.dismiss();
        }
      });
    }

    operation2View = view.findViewById(R.id.tvOperation2);
    if (TextUtils.isEmpty(operation2Text)) {
      operation2View.setVisibility(View.GONE);
    } else {
      operation2View.setText(operation2Text);
      operation2View.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onOperationSelected(1);
          }
          ChooseDialog.this.dismiss();
        }
      });
    }

    cancelView = view.findViewById(R.id.tvOperationCancel);
    // The cancel row is shown whatever cancelText holds, even when it is empty or null.
    cancelView.setText(cancelText);
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onCancel();
        }
        ChooseDialog.this.dismiss();
      }
    });

    // Must come before the background change on the next line, because the inflated view only gets
    // a parent once setContentView attaches it.
    setContentView(view);
    ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
  }
}
