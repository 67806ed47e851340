/*
 * Chainable builder contract for the search-history row, implemented by SearchHistoryModel_. It
 * takes the history list, a callback for clearing, and a per-entry callback that receives the
 * clicked string.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public interface SearchHistoryModelBuilder  {

    SearchHistoryModelBuilder onClearClick(@Nullable NoArgFunction<Unit> listener);

    SearchHistoryModelBuilder onHistoryClick(@Nullable OneArgFunction<? super String, Unit> listener);

    SearchHistoryModelBuilder id(@Nullable CharSequence key);

    SearchHistoryModelBuilder histories(@NonNull List<String> histories);
}
