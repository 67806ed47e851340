/*
 * Declares a final class with no fields or methods, so no class can extend it.
 */
package com.fendevan.core.subtitle.subtitles;

public final class SubtitleConstants {
}
