/*
 * Builds the rows of a style picker for an Epoxy list, in one of three layouts chosen by
 * styleType: a full page with a brand-style section and a default-style section, a color-only
 * list, or a font-only list. Assigning materialStyles or selectedMaterialStyle schedules a rebuild
 * through the two observer delegates, while lanreZoStyles and styleType are only read during the
 * next build. Row clicks check premium status and either report onPremiumRequired or update the
 * selection and mainColorIndex, then pass the chosen style to callback. The brand header instead
 * routes to login, subscription or the add-style screen.
 */
package com.fendevan.flowmaterial.ui.style.list

import android.content.Context
import app.lanrezo.model.BrandStyleModel
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import premium.PremiumService
import router.Router
import app.splash.SplashAdvertisementStore
import app.style.AllStyleModel
import app.style.ColorStyleModel
import app.style.FontStyleModel
import app.style.StyleCategoryModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StyleListController(
    val context: Context,
    val frvAccountManager: AccountManager,
    val launchAppManager: SplashAdvertisementStore
) :
    BaseEpoxyController() {

    /**
     * Receives selections and premium prompts; when null, clicks still change the selection but
     * nothing is reported.
     */
    var callback: Callback? = null

    var styleType: StyleType = StyleType.ALl

    /**
     * Brand styles, shown only in the ALl layout above the defaults; its size is also compared
     * with the style limit when the user tries to add one.
     */
    var lanreZoStyles: List<MaterialStyle> = emptyList()

    /**
     * Each assignment triggers a model rebuild through MaterialStylesObserver. lanreZoStyles and
     * styleType do not, so set them before assigning this list.
     */
    var materialStyles: List<MaterialStyle> by MaterialStylesObserver(emptyList(), this)

    /**
     * Compared with equals against each row's style to find the selected row; every assignment,
     * even of the same value, requests a model build, since the observer does not compare old and
     * new values.
     */
    var selectedMaterialStyle: MaterialStyle? by SelectedStyleObserver(null, this)

    // Clicking the already selected style again moves its main color to the next one in hexColors.
    @JvmField
    var mainColorIndex = -1

    /**
     * Looked up through Router on first use, so the service is resolved only once a click first
     * needs premium status.
     */
    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }

    override fun buildModels() {
        when(styleType) {
            StyleType.ALl -> {
                add(StyleCategoryModel().apply {
                    id("BRAND STYLE")
                    // Returning spanCount makes the header fill a whole row of the grid.
                    spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    category(context.getString(R.string.material_style_type_brand))
                    showAdd(true)
                    clickListener {
                        // Both a login and a loaded profile are needed; otherwise the user is sent
                        // to the login screen.
                        if(frvAccountManager.isLoggedIn && frvAccountManager.profile != null) {
                            // Without premium, reaching the limit opens the subscription screen; a
                            // missing limit counts as 0, so then every non-premium user is sent
                            // there. For example, with a limit of 3 and 3 brand styles, a fourth
                            // cannot be added without premium.
                            if(!premiumService.isPremium() && lanreZoStyles.size >= (launchAppManager.getAdvertisement().lanreZoLimit?.style ?: 0)) {
                                Router.build("/app/subscription").putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.FONT)).start(context)
                            } else {
                                Router.build("/material/brand_kit/add_style").start(context)
                            }
                        } else {
                            Router.build("/account/login").start(context)
                        }
                    }
                })

                // Each font name is mapped to a number by FontHelper.getFontScale once per build;
                // the click handler below treats any value above zero as needing premium.
                lanreZoStyles.forEachIndexed { index, brandStyle ->
                    val headFontPrice: Double = FontHelper.getFontScale(brandStyle.headFontName)
                    val subheadFontPrice: Double = FontHelper.getFontScale(brandStyle.subheadFontName)
                    val contentFontPrice: Double = FontHelper.getFontScale(brandStyle.contentFontName)

                    add(BrandStyleModel().apply {
                        // Brand rows use plain index ids, while the other sections use prefixed
                        // string ids.
                        id(index)
                        contentFontName(brandStyle.contentFontName)
                        subtitleFontName(brandStyle.headFontName)
                        titleFontName(brandStyle.subheadFontName)

                        styleName(brandStyle.name)
                        subtitleFontPrice(headFontPrice)
                        titleFontPrice(subheadFontPrice)
                        contentFontPrice(contentFontPrice)

                        hexColors(brandStyle.hexColors)
                        selected(false)
                        // Brand rows never show the selected state; the more-options control
                        // appears on the selected one instead.
                        showMoreOption(selectedMaterialStyle == brandStyle)
                        inStyleListPage(true)
                        onPrimaryClick {
                            if((headFontPrice > 0 || subheadFontPrice > 0 || contentFontPrice > 0) && !premiumService.isPremium()) {
                                callback?.onPremiumRequired()
                            } else {
                                // Repeated clicks on the same style step through its colors: with
                                // three hexColors the clicks give indexes 0, 1, 2, then 3 % 3 = 0
                                // again. Choosing a different style starts again at 0.
                                if (selectedMaterialStyle == brandStyle) {
                                    mainColorIndex++
                                } else {
                                    mainColorIndex = 0
                                }
                                // Setting this before the callback schedules a rebuild so the new
                                // selection is drawn.
                                selectedMaterialStyle = brandStyle
                                // The callback gets a copy with mainHexColor set, leaving the
                                // stored style unchanged.
                                callback?.onStyleSelected(
                                    brandStyle.copy(
                                        mainHexColor = brandStyle.hexColors[mainColorIndex % brandStyle.hexColors.size]
                                    )
                                )
                            }
                        }
                        onSecondaryClick {
                        }
                    })
                }

                add(StyleCategoryModel().apply {
                    id("DEFAULT STYLE")
                    spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    category(context.getString(R.string.material_style_type_default))
                    showAdd(false)
                    clickListener {

                    }
                })

                // Default styles check only the head and subhead fonts, and the selected row is
                // marked through selected rather than a more-options control.
                materialStyles.forEachIndexed { index, materialStyle ->
                    val headFontPrice: Double = FontHelper.getFontScale(materialStyle.headFontName)
                    val subheadFontPrice: Double = FontHelper.getFontScale(materialStyle.subheadFontName)

                    add(AllStyleModel().apply {
                        id("all_style_$index")
                        subheadFontName(materialStyle.headFontName)
                        subheadFontPrice(headFontPrice)
                        headFontName(materialStyle.subheadFontName)
                        headFontPrice(subheadFontPrice)
                        hexColors(materialStyle.hexColors)
                        selected(selectedMaterialStyle == materialStyle)
                        clickListener {
                            if((headFontPrice > 0 || subheadFontPrice > 0) && !premiumService.isPremium()) {
                                callback?.onPremiumRequired()
                            } else {
                                if (selectedMaterialStyle == materialStyle) {
                                    mainColorIndex++
                                } else {
                                    mainColorIndex = 0
                                }

                                selectedMaterialStyle = materialStyle
                                callback?.onStyleSelected(
                                    materialStyle.copy(
                                        mainHexColor = materialStyle.hexColors[mainColorIndex % materialStyle.hexColors.size]
                                    )
                                )
                            }
                        }
                    })
                }
            }
            // Color rows have no premium check and are labeled by their position, starting at 1.
            StyleType.COLORS -> {
                materialStyles.forEachIndexed { index, materialStyle ->
                    add(ColorStyleModel().apply {
                        id("color_style_$index")
                        hexColors(materialStyle.hexColors)
                        selected(selectedMaterialStyle == materialStyle)
                        colorStyleName((index + 1).toString())
                        clickListener {
                            if (selectedMaterialStyle == materialStyle) {
                                mainColorIndex++
                            } else {
                                mainColorIndex = 0
                            }
                            selectedMaterialStyle = materialStyle
                            callback?.onStyleSelected(
                                materialStyle.copy(
                                    mainHexColor = materialStyle.hexColors[mainColorIndex % materialStyle.hexColors.size]
                                )
                            )
                        }
                    })
                }
            }
            // Font rows leave mainColorIndex unchanged and pass the style as stored, without
            // picking a main color.
            StyleType.FONTS -> {
                materialStyles.forEachIndexed { index, materialStyle ->
                    val headFontPrice: Double = FontHelper.getFontScale(materialStyle.headFontName)
                    val subheadFontPrice: Double = FontHelper.getFontScale(materialStyle.subheadFontName)

                    add(FontStyleModel().apply {
                        id("font_style_$index")
                        subheadFontName(materialStyle.headFontName)
                        subheadFontPrice(headFontPrice)
                        headFontName(materialStyle.subheadFontName)
                        headFontPrice(subheadFontPrice)
                        selected(selectedMaterialStyle == materialStyle)
                        clickListener {
                            if((headFontPrice > 0 || subheadFontPrice > 0) && !premiumService.isPremium()) {
                                callback?.onPremiumRequired()
                            } else {
                                selectedMaterialStyle = materialStyle
                                callback?.onStyleSelected(materialStyle)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onClear() {
    }


    /**
     * Implemented by the host to react to clicks in the list.
     */
    interface Callback {
        fun onStyleSelected(style: MaterialStyle)
        fun onPremiumRequired()
    }


    /**
     * Delegate whose afterChange runs after every assignment and asks the controller to rebuild
     * its models.
     */
    private class MaterialStylesObserver(
        initialValue: List<MaterialStyle>,
        private val controller: StyleListController
    ) : ObservableProperty<List<MaterialStyle>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MaterialStyle>,
            newValue: List<MaterialStyle>
        ) {
            controller.requestModelBuild()
        }
    }


    /**
     * Works like MaterialStylesObserver, for the nullable selection.
     */
    private class SelectedStyleObserver(
        initialValue: MaterialStyle?,
        private val controller: StyleListController
    ) : ObservableProperty<MaterialStyle?>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: MaterialStyle?,
            newValue: MaterialStyle?
        ) {
            controller.requestModelBuild()
        }
    }
}
