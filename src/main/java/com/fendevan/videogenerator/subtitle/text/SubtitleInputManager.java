/*
 * Binds a fixed list of subtitle edit views to one text input menu. The constructor registers the
 * manager with every view, so each view can reach it afterwards. Lookups then pick a view either
 * by index or as the one the input method currently targets. An optional matrix provider supplies
 * the scale that cursor drawing divides by.
 */
package com.fendevan.videogenerator.subtitle.text;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.media2.MatrixUtils;

/**
 * 字幕输入管理器
 *
 */
public class SubtitleInputManager extends TextInputMenu {

    public interface MatrixProvider {
        Matrix getMatrix();
    }

    private final List<SubtitleInputEditView> subtitleInputEditViews;
    private final MatrixProvider matrixProvider;

    public SubtitleInputManager(@NonNull Context context, @NonNull List<SubtitleInputEditView> subtitleInputEditViews) {
        this(context, subtitleInputEditViews, null);
    }

    public SubtitleInputManager(@NonNull Context context, @NonNull List<SubtitleInputEditView> subtitleInputEditViews, @Nullable MatrixProvider matrixProvider) {
        super(context);
        this.subtitleInputEditViews = subtitleInputEditViews;
        this.matrixProvider = matrixProvider;
        for (SubtitleInputEditView subtitleInputEditView : subtitleInputEditViews) {
            subtitleInputEditView.setSubtitleInputManager(this);
        }
    }

    public EditText getEditText(int index) {
        return subtitleInputEditViews.get(index);
    }

    /**
     * Returns 1 when there is no provider or it yields no matrix, so callers can divide by the
     * result without a special case.
     */
    public float getMatrixScale() {
        if (matrixProvider == null) {
            return 1;
        } else {
            Matrix matrix = matrixProvider.getMatrix();
            if (matrix == null) {
                return 1;
            }

            return MatrixUtils.getScale(matrix);
        }
    }

    @Override
    public EditText getEditText() {
        for (EditText editText : subtitleInputEditViews) {
            if (editText.isInputMethodTarget()) {
                return editText;
            }
        }

        // Falls back to the first view when none is the input target; an empty list makes this
        // throw.
        return subtitleInputEditViews.get(0);
    }
}
