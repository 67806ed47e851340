/*
 * A modal dialog that shows a fixed processing message with a cancel button. It gives
 * MustardDialogBase its layout, a wrap-content size and its view wiring. Back presses and taps
 * outside do not close it, so the dialog's own way out is the cancel button, which notifies the
 * listener before dismissing.
 */
package com.fendevan.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevan.common.R;

import ui.dialog.MustardDialogBase;

public class ProcessDialog extends MustardDialogBase implements View.OnClickListener {

    private CancelListener cancelListener;

    public ProcessDialog(Context context) {
        super(context);
        // Both are turned off so that neither the back key nor a tap outside can close the dialog
        // without going through onCancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_process_dialog;
    }

    @Override
    public void bindViews() {
        // There is no null check here, so the layout must contain both tvBtnCancel and tvMessage.
        findViewById(R.id.tvBtnCancel).setOnClickListener(this);
        TextView tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(R.string.editor_processing);
    }

    @Override
    public void onClick(View v) {
        // The listener is called first. The dialog is dismissed even when no listener is set.
        if (v.getId() == R.id.tvBtnCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelListener {
        void onCancel();
    }
}
