/*
 * Enumerates the feedback categories, including UnKnown. @Keep stops shrinking tools from removing
 * or renaming these constants.
 */
package com.fendevan.common.ui.feedback

import androidx.annotation.Keep

@Keep
enum class FeedbackType {
    UnKnown,
    GenerateVideo,
    Subscribe,
    Bug,
    Transition,
    FX,
    NewFeatureRequest,
    Suggestion,
    PhotoTemplates,
    VideoTemplates,
    TextTemplates,
    Graphics,
    Frames,
    Fonts,
    Background,
    Stickers,
    Filters,
    Musics,
    SoundEffects
}
