/*
 * Turns a list of page thumbnail entries into Epoxy models for a multi-page preview laid out as a
 * photo book. Callers assign pageThumbnailInfoList, and each content build reads the whole list.
 * The photo book builder pairs entries into spreads, and buildContentModels uses only that
 * builder. Every model id comes from the entry's hashCode, with a different prefix for each kind
 * of spread.
 */
package com.fendevan.template.ui.preview.waterfall

import android.content.Context
import app.multipage.MultiPageNormalModel2
import app.multipage.MultiPagePhotoBookModel2
import app.multipage.PageThumbnailInfo
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.MultiStatusController

class MultiPageNormalController(
    val context: Context
) : MultiStatusController() {

    /**
     * Assigning a new list does not rebuild the models by itself, because this property has a
     * plain setter.
     */
    var pageThumbnailInfoList: List<PageThumbnailInfo> = mutableListOf()

    /**
     * Adds one model per entry, titled by its 1-based position, so entries 0, 1 and 2 show as Page
     * 1, Page 2 and Page 3. Two entries with equal hashCode get the same id.
     */
    private fun buildNormalModels() {
        pageThumbnailInfoList.forEachIndexed { index, pageThumbnailInfo ->
            val pageTitle = index + 1
            MultiPageNormalModel2()
                .id(pageThumbnailInfo.hashCode())
                .pageTitle("Page $pageTitle")
                .mediaUri(pageThumbnailInfo.mediaUri)
                .thumbnailUri(pageThumbnailInfo.thumbnailUri)
                .widthHeightRatio(pageThumbnailInfo.widthHeightRatio)
                .maxHeightThumbnail(pageThumbnailInfo.maxHeightThumbnail)
                .addTo(this)
        }
    }

    // Cover alone, then page 1 beside a blank page, then one spread per even index
    // holding that page and the next one.
    private fun buildPhotoBookModels() {
        // Every entry is visited, but only index 0, index 1 and the even indices from 2 add a
        // model. Each odd index from 3 on was already drawn as the right half of the spread before
        // it. For 5 entries the result is the cover (0), a blank page with page 1 (1), pages 2 and
        // 3 (2), and page 4 alone (4).
        pageThumbnailInfoList.forEachIndexed { index, pageThumbnailInfo ->
            val pageTitle = index + 1
            // The cover is the only single-thumbnail model, and its second title is empty.
            if (index == 0) {
                val pageFirstTitle = context.getString(R.string.template_page_type_cover)
                val pageSecondTitle = ""
                MultiPagePhotoBookModel2()
                    .id("Cover_${pageThumbnailInfo.hashCode()}")
                    .pageFirstTitle(pageFirstTitle)
                    .pageSecondTitle(pageSecondTitle)
                    .isSingleThumbnail(true)
                    .firstMediaUri(pageThumbnailInfo.mediaUri)
                    .firstThumbnailUri(null)
                    .secondMediaUri(pageThumbnailInfo.thumbnailUri)
                    .secondThumbnailUri(null)
                    .widthHeightRatio(pageThumbnailInfo.widthHeightRatio)
                    .maxHeightThumbnail(pageThumbnailInfo.maxHeightThumbnail)
                    .addTo(this)
            } else if (index == 1) {
                val pageFirstTitle = context.getString(R.string.template_page_type_blank_page)
                // Displayed page numbers follow list indices because the cover takes no number, so
                // entry 1 is formatted with 1 and shown after a blank page.
                val pageSecondTitle =
                    String.format(context.getString(R.string.template_page_type_page), index)
                MultiPagePhotoBookModel2()
                    .id("FirstPage_${pageThumbnailInfo.hashCode()}")
                    .pageFirstTitle(pageFirstTitle)
                    .pageSecondTitle(pageSecondTitle)
                    .isSingleThumbnail(false)
                    .firstMediaUri(null)
                    .firstThumbnailUri(pageThumbnailInfo.mediaUri)
                    .secondThumbnailUri(null)
                    .secondThumbnailUri(pageThumbnailInfo.thumbnailUri)
                    .widthHeightRatio(pageThumbnailInfo.widthHeightRatio)
                    .maxHeightThumbnail(pageThumbnailInfo.maxHeightThumbnail)
                    .addTo(this)
            } else {
                if (index % 2 == 0) {
                    // If the list ends at this index, the right half uses a placeholder with null
                    // URIs, ratio 1.0f and max height 0, and its title below becomes empty. With 5
                    // entries, index 4 gives pageTitle 5, which equals the size, so it takes the
                    // placeholder.
                    val secondPageThumbnailInfo: PageThumbnailInfo =
                        if (pageTitle < pageThumbnailInfoList.size) PageThumbnailInfo(
                            pageThumbnailInfoList[pageTitle].mediaUri,
                            pageThumbnailInfoList[pageTitle].thumbnailUri,
                            pageThumbnailInfoList[pageTitle].widthHeightRatio,
                            pageThumbnailInfoList[pageTitle].maxHeightThumbnail
                        ) else PageThumbnailInfo(null, null, 1.0f, 0)

                    val pageFirstTitle =
                        String.format(context.getString(R.string.template_page_type_page), index)
                    val pageSkipTitle =
                        String.format(context.getString(R.string.template_page_type_page), index + 1)
                    val pageSecondTitle =
                        if (pageTitle < pageThumbnailInfoList.size) pageSkipTitle else ""

                    // The id includes the index, so equal entries at different even indices still
                    // get distinct ids. The spread takes its ratio and max height from the
                    // left-hand entry only.
                    MultiPagePhotoBookModel2()
                        .id("Page${index}_${pageThumbnailInfo.hashCode()}")
                        .pageFirstTitle(pageFirstTitle)
                        .pageSecondTitle(pageSecondTitle)
                        .isSingleThumbnail(false)
                        .firstMediaUri(pageThumbnailInfo.mediaUri)
                        .firstThumbnailUri(secondPageThumbnailInfo.mediaUri)
                        .secondMediaUri(pageThumbnailInfo.thumbnailUri)
                        .secondThumbnailUri(secondPageThumbnailInfo.thumbnailUri)
                        .widthHeightRatio(pageThumbnailInfo.widthHeightRatio)
                        .maxHeightThumbnail(pageThumbnailInfo.maxHeightThumbnail)
                        .addTo(this)
                }
            }
        }
    }

    override fun buildContentModels() {
        buildPhotoBookModels()
    }
}
