/*
 * A builder contract for a title row model: each setter returns the builder for chaining and sets
 * the text, a span size override callback or a non-null key.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface ReplaceColorDefaultTitleBuilder {

  ReplaceColorDefaultTitleBuilder title(@Nullable CharSequence text);

  ReplaceColorDefaultTitleBuilder clickListener(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback onViewClickListener);

  ReplaceColorDefaultTitleBuilder key(@NonNull String key);
}
