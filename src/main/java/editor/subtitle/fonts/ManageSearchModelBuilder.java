/*
 * Chainable builder contract for a manage-search row, taking a nullable title, a no-argument click
 * callback and an id built from several numbers.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface ManageSearchModelBuilder  {

    ManageSearchModelBuilder title(@Nullable String title);

    ManageSearchModelBuilder onClick(@Nullable NoArgFunction<Unit> listener);

    ManageSearchModelBuilder ids(@Nullable Number... ids);
}
