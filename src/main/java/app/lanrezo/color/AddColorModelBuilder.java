/*
 * Chained setter interface implemented by AddColorModel2; each call returns the builder so
 * settings can be strung together.
 */
package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AddColorModelBuilder {

  AddColorModelBuilder setId(@Nullable CharSequence id);

  AddColorModelBuilder setIds(@Nullable Number... ids);

  AddColorModelBuilder setCallback(@Nullable AddColorModel.ColorItemListener value);

  AddColorModelBuilder setAddButtonBgRes(int value);

  AddColorModelBuilder setColorRgbHex(@NonNull String value);
}
