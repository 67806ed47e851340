/*
 * Turns online or hot template lists into display items, splices loaded native ads into them at
 * screen-based intervals, and sizes every item with EditorLineLayout. Ads arrive through
 * loadNativeAds or preloadNativeAds, which overwrite nativeAds; later
 * toOnlineItems/toTemplateItems calls read that list, so lists already built don't change when ads
 * load. interleaveAds first estimates templates per screen, then picks a style for each insertion
 * point from nearby template ratios. pickAdStyle stores its average in avgAspectRatio, and the
 * next estimate reuses it. ensureSizingInitialized configures the layout calculator once; nothing
 * in this class calls it.
 */
package app.ads.template

import android.content.Context
import android.util.Size
import app.anim.DensityUtils
import app.ext.dpToPixelsInt
import app.log.Logger
import app.util.MathUtils2
import com.fendevan.editorwidget.EditorLineLayout
import com.fendevan.editorwidget.GridLayoutConfig
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.ad.NativeAdStyle
import com.fendevan.template.ui.base.TemplateListItem
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.math.max
import kotlin.math.min

/**
 * 模板列表广告帮助类 - 管理广告加载、样式适配和位置插入
 *
 * 核心功能：
 * 1. 接管广告加载管理（通过组合 TemplateNativeAdLoader）
 * 2. 智能广告样式选择（根据相邻模板比例）
 * 3. 插入位置管理（基于屏幕模板数量）
 * 4. 广告数据适配（合并到模板列表）
 * 5. 集成 EditorLineLayout 自动计算广告尺寸和位置
 *
 * @param context Android Context
 * @param loader 广告加载器
 */
class TemplateListAdHelper(
    private val context: Context,
    private val loader: TemplateNativeAdLoader
) {

    companion object {
        /**
         * A fixed 120dp width bound, computed once when the companion is first used.
         * applyItemSizes uses it as the max width for horizontal ads and the min width for
         * vertical ones.
         */
        private val AD_WIDTH_PX = dpToPixelsInt(120)
    }

    // 已加载的广告列表
    private var nativeAds: List<NativeAd> = emptyList()

    // 标记是否已初始化
    private var sizingInitialized = false

    /**
     * Shared layout calculator, configured by ensureSizingInitialized and reused by every
     * applyItemSizes call.
     */
    private val sizeCalculator = EditorLineLayout()

    /**
     * 智能插入广告到模板列表
     *
     * 算法步骤：
     * 1. 预处理：将模板数据转换为统一项
     * 2. 计算广告间隔（基于 GridLayoutConfig 的列数）
     * 3. 选择广告样式（分析相邻模板比例）
     * 4. 计算广告和模板的显示尺寸（EditorLineLayout）
     * 5. 插入广告并设置尺寸
     *
     * @param templateItems 模板列表项
     * @return 插入广告后的列表
     */
    private fun interleaveAds(templateItems: List<TemplateListItem>): List<TemplateListItem> {
        // Read on each call, so a config change on the loader takes effect on the next conversion.
        val config = loader.config

        // 不需要插入广告，只计算尺寸
        if (!config.enabled || nativeAds.isEmpty()) {
            // With ads off or none loaded, the list keeps its order and only gains render sizes.
            return applyItemSizes(templateItems)
        }

        // 1. 计算广告插入位置（动态适配）
        val itemsPerScreen = calculateItemsPerScreen()
        // Ads go after every screenIntervalForAd screens' worth of templates. Example: an interval
        // of 2 with 4 items per screen gives 8, so ads land before the 9th, 17th and 25th
        // templates.
        val adInterval = config.screenIntervalForAd * itemsPerScreen

        Logger.tag("TemplateListAdHelper").debug(
            "itemsPerScreen=$itemsPerScreen, adInterval=$adInterval"
        )

        val withAds = mutableListOf<TemplateListItem>()
        var adIndex = 0

        var itemIndex = 0
        for (item in templateItems) {
            // itemIndex counts templates only, never ads, so it indexes templateItems directly.
            // Each ad is used at most once, and insertion stops when adIndex reaches
            // nativeAds.size; the remaining templates are appended unchanged. Index 0 is skipped,
            // so a list never starts with an ad.
            if (itemIndex > 0 && itemIndex % adInterval == 0 && adIndex < nativeAds.size) {
                // 3. 选择智能广告样式和比例
                val (style, aspectRatio) = pickAdStyle(templateItems, itemIndex, adInterval)

                // 4. 根据样式获取广告比例
                val lineItem = when (style) {
                    NativeAdStyle.VERTICAL ->  NativeAdStyle.verticalRatio(aspectRatio)
                    NativeAdStyle.HORIZONTAL ->  NativeAdStyle.horizontalRatio(aspectRatio)
                }

                // 5. 创建广告项（使用 applyItemSizes 统一处理尺寸）
                withAds.add(
                    TemplateListItem.NativeAdItem(
                        nativeAd = nativeAds[adIndex],
                        index = adIndex,
                        style = style,
                        itemLineItem = lineItem,
                    )
                )

                Logger.debug("Add native ad at index $itemIndex, style=$style, ratio=$lineItem")
                adIndex++
            }

            withAds.add(item)
            itemIndex++
        }

        // 6. 应用尺寸计算到所有项目
        return applyItemSizes(withAds)
    }

    /**
     * 动态计算每屏显示的模板数量
     *
     * 公式：
     * itemsPerScreen = (screenHeight / itemHeight) × columns
     * itemHeight = itemWidth / avgAspectRatio
     */
    private fun calculateItemsPerScreen(): Int {
        // 1. 获取网格配置
        val gridConfig = GridLayoutConfig.createDefault(context)

        // 2. 计算列数
        val columns = GridLayoutConfig.resolveColumns(context)

        // 3. 计算每列宽度
        val screenWidth = DensityUtils.getScreenWidth(context)
        val sectionInset = gridConfig.sectionInset.left.toInt() + gridConfig.sectionInset.right.toInt()
        val lineSpacing = gridConfig.lineSpacing * (columns - 1)
        val columnWidth = (screenWidth - sectionInset - lineSpacing).toFloat() / columns

        // 4. 计算每个 Item 高度
        val avgAspectRatio = this.avgAspectRatio
        // avgAspectRatio holds whatever the last pickAdStyle run stored (9:16 until then), because
        // this runs before any style is picked in the current pass. Example: a 1080px width, 16px
        // insets on each side, 8px spacing and 2 columns give a column width of 520, and 520 /
        // 0.5625 ≈ 924px per item.
        val itemHeight = columnWidth / avgAspectRatio

        // 5. 计算屏幕高度并减去上下边距
        val screenHeight = DensityUtils.getScreenHeight(context) -
            gridConfig.sectionInset.top.toInt() -
            gridConfig.sectionInset.bottom.toInt()

        // 6. 计算行数（至少 1 行）
        val rows = MathUtils2.atLeast((screenHeight / (itemHeight + gridConfig.lineSpacing)).toInt(), 1)

        // Continuing the example, a 2340px screen minus 32px of insets gives 2308 / (924 + 8) ≈
        // 2.47, which truncates to 2 rows, so 4 items. The floor of 3 matters only when rows times
        // columns drops below 3, e.g. 2 columns and 1 row.
        val itemsPerScreen = rows * columns

        Logger.tag("TemplateListAdHelper").debug(
            "columns=$columns, columnWidth=$columnWidth, " +
                "avgAspectRatio=$avgAspectRatio, avgRowHeight=$itemHeight, " +
                "screenHeight=$screenHeight, rowsPerScreen=$rows, itemsPerScreen=$itemsPerScreen"
        )

        // 7. 兜底值：至少 3 个
        return MathUtils2.atLeast(itemsPerScreen, 3)
    }

    /**
     * Average width/height ratio of the templates sampled by the latest pickAdStyle call. It
     * starts at 9:16 and is shared with calculateItemsPerScreen.
     */
    private var avgAspectRatio: Float = 9.0f / 16f

    /**
     * 根据相邻模板的横纵比，选择合适的广告样式
     *
     * 判断规则：
     * - avgRatio > 1.2  → 横版模板（16:9等）→ NativeAdStyle.HORIZONTAL
     * - avgRatio < 0.7  → 竖版模板（9:16等）→ NativeAdStyle.VERTICAL
     * - avgRatio 0.7~1.2 → 方图模板（1:1）→ NativeAdStyle.HORIZONTAL
     * - 没有可用的模板比例 → NativeAdStyle.HORIZONTAL，比例 1
     */
    private fun pickAdStyle(
        templates: List<TemplateListItem>,
        basePos: Int,
        sampleRange: Int,
    ): Pair<NativeAdStyle, Float> {
        // 默认比例
        val ratio = 1f;

        // Samples a window of about sampleRange templates centered on the insertion point, and
        // subList excludes the end. Example: basePos 8 and sampleRange 8 give the range 4..12, so
        // templates 4 through 11 are sampled when the list is long enough.
        val positions = ((basePos - sampleRange / 2)..(basePos + sampleRange / 2))
        val start = max(0, positions.first)
        val end = min(templates.size, positions.last)

        // The window is empty when, for example, a sampleRange of 1 makes it zero wide; the style
        // then falls back to horizontal at ratio 1.
        if(start >= end){
            return Pair(NativeAdStyle.HORIZONTAL, ratio)
        }

        val neighborTemplates = templates.subList(start, end)

        // 使用 for 循环收集宽高比
        val ratioList = mutableListOf<Float>()
        for (t in neighborTemplates) {
            val adRatio = when(t){
                is TemplateListItem.TemplateItem -> {
                    t.width.toFloat() / t.height
                }

                is TemplateListItem.OnlineTemplateItem -> {
                    t.width.toFloat() / t.height
                }
                else -> null
            }

            // Non-template items yield null and are skipped by continue, so only templates feed
            // the average. A zero height gives an infinite ratio under float division.
            ratioList.add(adRatio ?: continue)
        }

        if(ratioList.isEmpty()){
            return Pair(NativeAdStyle.HORIZONTAL, ratio)
        }

        // 计算平均值
        var sum = 0f
        for (r in ratioList) {
            sum += r
        }

        // Stored on the instance rather than only returned, because the next
        // calculateItemsPerScreen call reads it.
        this.avgAspectRatio = sum / ratioList.size

        // 根据比例选择广告样式
        val style = when {
            avgAspectRatio > 1.2f -> {
                // 横版模板 → 横版广告（宽屏广告）
                Logger.tag("TemplateListAdHelper").debug(
                    "Templates are horizontal (ratio: %.2f)",
                    avgAspectRatio
                )
                NativeAdStyle.HORIZONTAL
            }
            // Written as a negation, so a NaN average (from a 0×0 template) also lands here and
            // picks VERTICAL.
            !(avgAspectRatio >= 0.7f) -> {
                // 竖版模板 → 竖版广告（插入图）
                Logger.tag("TemplateListAdHelper").debug(
                    "Templates are vertical (ratio: %.2f)",
                    avgAspectRatio
                )
                NativeAdStyle.VERTICAL
            }
            else -> {
                // 方图模板（0.7～1.2）→ 横版广告（默认）
                Logger.tag("TemplateListAdHelper").debug(
                    "Templates are square-ish (ratio: %.2f)",
                    avgAspectRatio
                )
                NativeAdStyle.HORIZONTAL
            }
        }

        // The returned ratio is the average itself, not the default of 1; interleaveAds passes it
        // to NativeAdStyle to build the ad's line item.
        return Pair(style, avgAspectRatio)
    }

    /**
     * 应用尺寸计算到所有项目
     *
     * 使用 EditorLineLayout 计算所有项目的 renderSize
     *
     * @param items 所有列表项（包含广告和模板）
     * @return 设置好尺寸后的列表项
     */
    private fun applyItemSizes(
        items: List<TemplateListItem>,
    ): List<TemplateListItem> {
        // Only the list is copied. setRenderSize changes the same item objects, so the caller's
        // items get sizes too.
        val newItem = items.toMutableList()
        // The when has no else, so it must cover every TemplateListItem subtype. Line item i is
        // built from items[i], so the index that layoutItems reports lands on the matching entry
        // of newItem.
        val lineItems = items.map { item ->
            when (item) {
                is TemplateListItem.OnlineTemplateItem -> EditorLineLayout.LineItem(
                    size = Size(item.width, item.height)
                )

                is TemplateListItem.TemplateItem -> EditorLineLayout.LineItem(
                    size = Size(item.width, item.height)
                )
                is TemplateListItem.NativeAdItem -> {
                    // Ads report their own width and height. Horizontal ads are capped at 120dp
                    // wide and vertical ads floored at 120dp, with 0 passed for the other bound.
                    EditorLineLayout.LineItem(
                        size = Size(item.width, item.height),
                        minWidth = if (item.isHorizontal) 0 else AD_WIDTH_PX,
                        maxWidth = if (item.isHorizontal) AD_WIDTH_PX else 0
                    )
                }
            }
        }

        // 2. 计算并设置每个 item 的 renderSize
        sizeCalculator.layoutItems(lineItems) { index, sizeF ->
            newItem[index].setRenderSize(sizeF)
        }

        return newItem
    }

    // ============================================
    // 公共 API - 列表项转换和合并
    // ============================================

    /**
     * 转换在线模板列表为 TemplateListItem，并插入广告
     *
     * @param templates 在线模板列表
     * @return 转换后的 TemplateListItem 列表
     */
    fun toOnlineItems(templates: List<OnlineTemplate>): List<TemplateListItem> {
        if (templates.isEmpty()) return emptyList()
        // Each call starts again at nativeAds[0], so every list built reuses the same ads in the
        // same order.
        val items = templates.map { TemplateListItem.OnlineTemplateItem(it) }
        return interleaveAds(items)
    }

    /**
     * 转换热门模板列表为 TemplateListItem，并插入广告
     *
     * @param templates 热门模板列表
     * @return 转换后的 TemplateListItem 列表
     */
    fun toTemplateItems(templates: List<Template>): List<TemplateListItem> {
        if (templates.isEmpty()) return emptyList()
        val items = templates.map { TemplateListItem.TemplateItem(it) }
        return interleaveAds(items)
    }

    // ============================================
    // 公共 API - 资源管理
    // ============================================

    /**
     * 释放资源
     */
    fun releaseLoader() {
        loader.destroy()
    }

    fun ensureSizingInitialized() {
        // The flag turns later calls into no-ops, so configure(context) runs once per helper.
        if (sizingInitialized) return
        sizeCalculator.configure(context)
        sizingInitialized = true
    }

    // ============================================
    // 公共 API - 广告加载
    // ============================================

    /**
     * 广告加载完成回调
     */
    interface NativeAdsListener {
        /**
         * 广告加载成功
         *
         * @param ads 已加载的广告列表
         */
        fun onAdsLoaded(ads: List<NativeAd>)

        /**
         * 广告加载失败
         *
         * @param error 错误信息
         */
        fun onAdsLoadFailed(error: String)
    }

    /**
     * On success, nativeAds is replaced before the listener is told, so a listener that rebuilds
     * items right away already sees the new ads. On failure the previous ads stay in place.
     */
    fun loadNativeAds(callback: NativeAdsListener) {
        loader.loadAd(object : TemplateNativeAdLoader.Callback {
            override fun onAdsLoaded(ads: List<NativeAd>) {
                Logger.tag("TemplateListAdHelper").debug("Native ads loaded: ${ads.size}")
                nativeAds = ads
                callback.onAdsLoaded(ads)
            }

            override fun onAdsLoadFailed(error: String) {
                Logger.tag("TemplateListAdHelper").error(null, "Native ads load failed: $error")
                callback.onAdsLoadFailed(error)
            }
        })
    }

    /**
     * 预加载更多广告（更新已加载的广告列表）
     */
    fun preloadNativeAds() {
        if (!loader.isEnabled()) return

        // Asks for 2 more ads, and the list the callback receives replaces nativeAds wholesale;
        // the log's "new" count assumes that list includes the earlier ads. A failure only logs,
        // and lists already built are not updated in either case.
        loader.loadAdditionalAds(2, object : TemplateNativeAdLoader.Callback {
            override fun onAdsLoaded(ads: List<NativeAd>) {
                val previousCount = nativeAds.size
                nativeAds = ads
                Logger.tag("TemplateListAdHelper").debug(
                    "Pre-loaded ads: ${ads.size - previousCount} new, ${ads.size} total"
                )
            }

            override fun onAdsLoadFailed(error: String) {
                Logger.tag("TemplateListAdHelper").error(null, "Failed to pre-load ads: $error")
            }
        })
    }
}
