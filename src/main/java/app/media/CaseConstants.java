/*
 * Holds the ordinal of TextCase.TextCaseOriginal as an interface int constant.
 */
package app.media;

import com.fendevan.videogenerator.subtitle.text.TextCase;

public interface CaseConstants {
  int originalCaseOrdinal = TextCase.TextCaseOriginal.ordinal();
}
