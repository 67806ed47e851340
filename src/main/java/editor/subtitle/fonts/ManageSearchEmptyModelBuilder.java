/*
 * Builder contract for the manage-search empty row, letting callers set its id from several
 * numbers.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

public interface ManageSearchEmptyModelBuilder  {

    ManageSearchEmptyModelBuilder ids(@Nullable Number... ids);
}
