/*
 * Chainable setter contract for the favorite-fonts empty row. FavoriteFontEmptyModel_ implements
 * it, and each setter returns the model so calls can be strung together.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface FavoriteFontEmptyModelBuilder  {

    FavoriteFontEmptyModelBuilder id(@Nullable CharSequence key);

    FavoriteFontEmptyModelBuilder favoritePage(boolean value);

    FavoriteFontEmptyModelBuilder onClick(@Nullable NoArgFunction<Unit> listener);
}
