/*
 * Chained setter interface implemented by ReadColorModel2, covering the ids, color hex, selection
 * state, the two boolean flags and the selection callback.
 */
package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ReadColorModelBuilder {

  ReadColorModelBuilder setUnEnable(boolean value);

  ReadColorModelBuilder setCallback(@Nullable ReadColorModel.SelectionListener value);

  ReadColorModelBuilder setIds(@Nullable Number... ids);

  ReadColorModelBuilder setColorSelect(boolean value);

  ReadColorModelBuilder setColorRgbHex(@NonNull String value);

  ReadColorModelBuilder setExceedCountLimit(boolean value);
}
