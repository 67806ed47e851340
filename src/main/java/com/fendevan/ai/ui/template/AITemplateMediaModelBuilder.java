package com.fendevan.ai.ui.template;

import app.callback.OneArgFunction;

import kotlin.Unit;

/**
 * Every setter returns the builder so that calls can be chained.
 */
public interface AITemplateMediaModelBuilder {

  /**
   * The ids array may be null, and it is forwarded as-is to the varargs id overload.
   */
  AITemplateMediaModelBuilder setIds(
      @androidx.annotation.Nullable() java.lang.Number... ids);

  AITemplateMediaModelBuilder setSelected(boolean selected);

  AITemplateMediaModelBuilder setPath(@androidx.annotation.Nullable() java.lang.String path);

  AITemplateMediaModelBuilder setIndex(int index);

  /**
   * A null listener is disallowed here, though equals and hashCode still tolerate a null
   * clickListener.
   */
  AITemplateMediaModelBuilder onClick(
      @androidx.annotation.NonNull() OneArgFunction<? super android.view.View, Unit> clickListener);
}
