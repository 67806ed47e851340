/*
 * Shows a bottom sheet with up to two option rows and a cancel row, built in onCreate from the
 * texts given to the constructor. A null or empty option text hides its row. A tap on a visible
 * row reports index 0 or 1, or onCancel for the cancel row, to the listener if one is set, and
 * then dismisses the sheet. setListener can be called any time before the tap, because each click
 * handler reads the field when it runs.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendevan.common.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OperationChooserDialog extends BottomSheetDialog {
    private TextView firstOptionView, secondOptionView, cancelView;
    private OperationListener listener;
    private final String firstOption, secondOption, cancelText;
    public OperationChooserDialog(@NonNull Context context, String firstOption,String secondOption,String cancelText) {
        super(context);
        this.firstOption=firstOption;
        this.secondOption=secondOption;
        this.cancelText=cancelText;
    }

    public void setListener(OperationListener listener) {
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout gets its parent only from setContentView
        // below.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_choose_dialog,null);
        firstOptionView = layout.findViewById(R.id.tvOperation1);
        // isEmpty is true for null or ""; a hidden row gets no text and no click handler.
        if(TextUtils.isEmpty(firstOption)){
            firstOptionView.setVisibility(View.GONE);
        }
        else {
            firstOptionView.setText(firstOption);
            firstOptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOptionSelected(0);
                    }
                    // Dismisses after notifying, and also when no listener is set.
                    dismiss();
                }
            });
        }
        secondOptionView = layout.findViewById(R.id.tvOperation2);
        if(TextUtils.isEmpty((secondOption))){
            secondOptionView.setVisibility(View.GONE);
        }else {
            secondOptionView.setText(secondOption);
            secondOptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOptionSelected(1);
                    }
                    dismiss();
                }
            });
        }
        cancelView = layout.findViewById(R.id.tvOperationCancel);
        // The cancel row is always shown, even when cancelText is empty.
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // setContentView must come before the next statement, since it gives the layout the parent
        // whose background is then set fully transparent.
        setContentView(layout);
        ((View)layout.getParent()).setBackgroundColor(0x00000000);
    }

    /**
     * Positions follow row order, 0 for the first option and 1 for the second; the cancel row
     * calls onCancel instead.
     */
    public interface OperationListener {
        void onOptionSelected(int position);
        void onCancel();
    }
}
