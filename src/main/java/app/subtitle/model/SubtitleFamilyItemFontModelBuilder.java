/*
 * Chainable setters for a font-family row model: layout and state flags, download state and
 * progress as ints, click, selection and favorite callbacks, a swipe item manager, the font item
 * and an identifier. Each returns the builder so calls can chain.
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
public interface SubtitleFamilyItemFontModelBuilder {

    SubtitleFamilyItemFontModelBuilder setOnSlideMenuClick(@Nullable UnitCallback<Unit> onSlideMenuClick);

    /**
     * In the shown implementation the identifier sets the Epoxy model id rather than a view
     * property.
     */
    SubtitleFamilyItemFontModelBuilder setIdentifier(@Nullable CharSequence identifier);

    /**
     * NonNull here is an annotation contract checked by tools, not at run time. The same holds for
     * the download and favorite callbacks.
     */
    SubtitleFamilyItemFontModelBuilder setOnSelectedChange(@NonNull BooleanCallback<? super Boolean, Unit> onSelectedChange);

    SubtitleFamilyItemFontModelBuilder setShowFavoriteIcon(boolean showFavoriteIcon);

    SubtitleFamilyItemFontModelBuilder setBottom(boolean bottom);

    SubtitleFamilyItemFontModelBuilder setOnDownloadClick(@NonNull UnitCallback<Unit> onDownloadClick);

    SubtitleFamilyItemFontModelBuilder setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> onFavoriteChange);

    SubtitleFamilyItemFontModelBuilder setItemManager(@Nullable SwipeItemManager itemManager);

    SubtitleFamilyItemFontModelBuilder setShowSlideMenu(boolean showSlideMenu);

    /**
     * Download state and progress are plain ints, and this interface enforces no range on them.
     */
    SubtitleFamilyItemFontModelBuilder setDownloadState(int downloadState);

    SubtitleFamilyItemFontModelBuilder setFavorite(boolean favorite);

    SubtitleFamilyItemFontModelBuilder setSelected(boolean selected);

    SubtitleFamilyItemFontModelBuilder setTop(boolean top);

    SubtitleFamilyItemFontModelBuilder setDownloadProgress(int downloadProgress);

    SubtitleFamilyItemFontModelBuilder setOnItemClick(@Nullable UnitCallback<Unit> onItemClick);

    SubtitleFamilyItemFontModelBuilder setSelectMode(boolean selectMode);

    SubtitleFamilyItemFontModelBuilder setOnDeleteClick(@Nullable UnitCallback<Unit> onDeleteClick);

    SubtitleFamilyItemFontModelBuilder setExpandFamily(boolean expandFamily);

    SubtitleFamilyItemFontModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem);
}
