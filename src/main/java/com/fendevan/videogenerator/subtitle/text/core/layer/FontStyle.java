/*
 * Four text style choices, where Bold_Italic applies both bold and italic.
 */
package com.fendevan.videogenerator.subtitle.text.core.layer;

public enum FontStyle {
    Normal, Bold, Italic, Bold_Italic,
}
