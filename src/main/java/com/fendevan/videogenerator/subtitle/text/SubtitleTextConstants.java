/*
 * Declares a final class that holds no members.
 */
package com.fendevan.videogenerator.subtitle.text;

public final class SubtitleTextConstants {

}
