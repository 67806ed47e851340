/*
 * Entry for a sectioned font list adapter. The first constructor takes a header flag and label,
 * and the second wraps a font item as a content row.
 */
package com.fendevan.editorwidget.subtitle.font.manage;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

public class SubtitleFontsManagerSection extends SectionEntity<SubtitleFontsItem> {

    public SubtitleFontsManagerSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SubtitleFontsManagerSection(SubtitleFontsItem model) {
        super(model);
    }

}
