/*
 * Builder contract for the empty state of the subtitle-font list: an id and a nullable message
 * text.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

public interface SubtitleFontEmptyModelBuilder  {

    SubtitleFontEmptyModelBuilder id(@Nullable CharSequence key);

    SubtitleFontEmptyModelBuilder text(@Nullable String text);
}
