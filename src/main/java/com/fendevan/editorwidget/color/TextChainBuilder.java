/*
 * Declares a chainable text builder: every method returns a TextChainBuilder, so appends and the
 * callback setter can be written as one call sequence.
 */
package com.fendevan.editorwidget.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TextChainBuilder {

    TextChainBuilder setTextCallback(@Nullable AddColorModel.Listener callback);

    TextChainBuilder appendText(@Nullable CharSequence article);

    /**
     * Varargs, so a call may pass no numbers at all.
     */
    TextChainBuilder appendNumbers(@Nullable Number... parameters);

    /**
     * Unlike the other parameters, this pattern is annotated non-null.
     */
    TextChainBuilder appendLiteral(@NonNull String literallyPattern);
}
