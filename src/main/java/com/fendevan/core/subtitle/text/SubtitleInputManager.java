package com.fendevan.core.subtitle.text;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.core.util.MatrixUtils;

import java.util.List;

/**
 * Holds the edit views for subtitle text. Each drawable takes its view by index. The constructor
 * binds every view back to this manager.
 */
public class SubtitleInputManager extends TextEditHelper {

    private final List<SubtitleInputEditView> editViews;
    private final MatrixProvider matrixProvider;

    public SubtitleInputManager(@NonNull final Context context,
                                @NonNull final List<SubtitleInputEditView> editViews) {
        this(context, editViews, null);
    }

    public EditText getEditView(final int index) {
        return editViews.get(index);
    }

    /**
     * Returns 1 when there is no provider or no matrix, so callers can always divide by the
     * result.
     */
    public float getMatrixScale() {
        if (matrixProvider == null) return 1;
        Matrix matrix = matrixProvider.getMatrix();
        if (matrix == null) return 1;
        return MatrixUtils.getScale(matrix);
    }

    /**
     * Returns the input-method target, or else the first view. An empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public EditText getEditText() {
        for (EditText editText : editViews) {
            if (editText.isInputMethodTarget()) {
                return editText;
            }
        }
        return editViews.get(0);
    }

    public SubtitleInputManager(@NonNull final Context context,
                                @NonNull final List<SubtitleInputEditView> editViews,
                                @Nullable final MatrixProvider matrixProvider) {
        super(context);
        this.editViews = editViews;
        this.matrixProvider = matrixProvider;
        for (SubtitleInputEditView editView : editViews) {
            editView.setSubtitleInputManager(this);
        }
    }

    public interface MatrixProvider {
        Matrix getMatrix();
    }

}
