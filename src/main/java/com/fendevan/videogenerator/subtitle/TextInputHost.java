package com.fendevan.videogenerator.subtitle;

import androidx.annotation.NonNull;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

import java.util.ArrayList;

/**
 * A drawable whose texts the subtitle input edits: it hands out its texts and takes the edited
 * result back, all at once or one text by index.
 */
public interface TextInputHost {

    int getTextCount();

    ArrayList<String[]> getTexts();

    ArrayList<String> getTextInputResult();

    ArrayList<SubtitleTextStyle> getAllTextElement();

    void handleTextInputResult(@NonNull ArrayList<String> result);

    void handleTextInputResult(String text, int index);
}
