/*
 * Chainable setters for a font-management row model: state and layout flags, int download state
 * and progress, click, sort, delete and selection callbacks, a swipe item manager, the font item,
 * the family name and an identifier. Each returns the builder.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.SwipeItemManager;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Epoxy model builder
 */
public interface SubtitleFontListManageModelBuilder {

    /**
     * NonNull on this and the other required callbacks is an annotation contract checked by tools,
     * not a run-time check.
     */
    SubtitleFontListManageModelBuilder setOnSelectedChange(@NonNull BooleanCallback<? super Boolean, Unit> onSelectedChange);

    SubtitleFontListManageModelBuilder setSelectMode(boolean selectMode);

    SubtitleFontListManageModelBuilder setOnDeleteClick(@Nullable UnitCallback<Unit> onDeleteClick);

    SubtitleFontListManageModelBuilder setOnItemClick(@Nullable UnitCallback<Unit> onItemClick);

    SubtitleFontListManageModelBuilder setExpandFamily(boolean expandFamily);

    SubtitleFontListManageModelBuilder setOnSlideMenuClick(@Nullable UnitCallback<Unit> onSlideMenuClick);

    SubtitleFontListManageModelBuilder setShowSort(boolean showSort);

    SubtitleFontListManageModelBuilder setIdentifier(@Nullable CharSequence identifier);

    SubtitleFontListManageModelBuilder setOnSortClick(@Nullable UnitCallback<Unit> onSortClick);

    SubtitleFontListManageModelBuilder setFavorite(boolean favorite);

    SubtitleFontListManageModelBuilder setShowFavoriteIcon(boolean showFavoriteIcon);

    SubtitleFontListManageModelBuilder setOnDownloadClick(@NonNull UnitCallback<Unit> onDownloadClick);

    /**
     * The family name is marked NonNull, unlike the other reference setters here.
     */
    SubtitleFontListManageModelBuilder setFamilyName(@NonNull String familyName);

    SubtitleFontListManageModelBuilder setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> onFavoriteChange);

    SubtitleFontListManageModelBuilder setItemManager(@Nullable SwipeItemManager itemManager);

    /**
     * Download state and progress are plain ints, and this interface enforces no range on them.
     */
    SubtitleFontListManageModelBuilder setDownloadState(int downloadState);

    SubtitleFontListManageModelBuilder setTop(boolean top);

    SubtitleFontListManageModelBuilder setOnMoreClick(@Nullable UnitCallback<Unit> onMoreClick);

    SubtitleFontListManageModelBuilder setShowSlideMenu(boolean showSlideMenu);

    SubtitleFontListManageModelBuilder setSelected(boolean selected);

    SubtitleFontListManageModelBuilder setDownloadProgress(int downloadProgress);

    SubtitleFontListManageModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem);

    SubtitleFontListManageModelBuilder setBottom(boolean bottom);
}
