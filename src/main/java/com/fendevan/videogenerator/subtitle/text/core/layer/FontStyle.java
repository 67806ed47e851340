package com.fendevan.videogenerator.subtitle.text.core.layer;

public enum FontStyle {
    Normal, Bold, Italic, Bold_Italic,
}
