/*
 * Turns a folder's mask name and color number into how the folder looks on screen. A few special
 * masks get fixed drawables; every other mask gets an SVG cover recolored through a color map,
 * plus an icon-font glyph in a TextView. showFolder picks the path. drawFolderCover builds the
 * color map, loads and renders the SVG at a square size, and reuses the map's "5DBEF1" entry as
 * the glyph color passed to setMaskIcon. applyFolderColor tints a background drawable on its own,
 * and folderTitle maps special masks to string resources; nothing is kept between calls.
 */
package folder.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ImageDimensions
import app.ext.dpToPixelsFloatInt
import app.ext.getColorCompat
import app.ext.getDrawableCompat
import com.fendevan.common.R
import svg.cache.BitmapRenderer
import svg.cache.SvgCache

/**
 * All members sit in the companion object, so callers use FolderIcon.showFolder and the rest
 * without creating an instance.
 */
class FolderIcon {
    companion object {
        /**
         * Picks a fill for numbers 1 to 22; any other number, including 0 or negatives, falls back
         * to the same fill as 4. Each fill equals the "87D8FF" value that buildColorMap returns
         * for the same number, so a background tinted here matches the SVG cover.
         */
        fun applyFolderColor(context: Context, folderColor: Int, view: View) {
            // mutate() lets setColor change only this instance and not state shared with other
            // views loaded from the same resource. The resource must yield a GradientDrawable,
            // because a null or other type makes the cast throw.
            val defaultBackground =
                getDrawableCompat(R.drawable.common_folder_color, context)?.mutate() as GradientDrawable

            when (folderColor) {
                1 -> defaultBackground.setColor(Color.parseColor("#F2C46A"))
                2 -> defaultBackground.setColor(Color.parseColor("#6ADBB2"))
                3 -> defaultBackground.setColor(Color.parseColor("#67DAD3"))
                4 -> defaultBackground.setColor(Color.parseColor("#87D8FF"))
                5 -> defaultBackground.setColor(Color.parseColor("#BFA2EE"))
                6 -> defaultBackground.setColor(Color.parseColor("#ECA3C2"))
                7 -> defaultBackground.setColor(Color.parseColor("#BF959E"))
                8 -> defaultBackground.setColor(Color.parseColor("#93A7BD"))
                9 -> defaultBackground.setColor(Color.parseColor("#A3AAEC"))
                10 -> defaultBackground.setColor(Color.parseColor("#EFB39F"))
                11 -> defaultBackground.setColor(Color.parseColor("#D6AA77"))
                12 -> defaultBackground.setColor(Color.parseColor("#006FFF"))
                13 -> defaultBackground.setColor(Color.parseColor("#855ED8"))
                14 -> defaultBackground.setColor(Color.parseColor("#ED8FB7"))
                15 -> defaultBackground.setColor(Color.parseColor("#FF9E67"))
                16 -> defaultBackground.setColor(Color.parseColor("#FFD362"))
                17 -> defaultBackground.setColor(Color.parseColor("#8CD971"))
                18 -> defaultBackground.setColor(Color.parseColor("#54E7A9"))
                19 -> defaultBackground.setColor(Color.parseColor("#57C8FF"))
                20 -> defaultBackground.setColor(Color.parseColor("#9369FF"))
                21 -> defaultBackground.setColor(Color.parseColor("#93A7BD"))
                22 -> defaultBackground.setColor(Color.parseColor("#17B2A8"))
                else -> {
                    defaultBackground.setColor(Color.parseColor("#87D8FF"))
                }
            }
            // Assigned only after setColor, so the view never shows the drawable with its
            // uncolored fill.
            view.background = defaultBackground
        }


        /**
         * 显示文件夹图标
         */
        fun showFolder(
            context: Context,
            mask: String,
            folderColor: Int,
            folderView: ImageView,
            coverMask: TextView?
        ) {
            // Dispatches on exact, case-sensitive mask strings. Four masks get a fixed image and
            // clear the text. AI_GENERATE draws the generic cover with the HOUSE glyph. Every
            // other string, including DEFAULT and IMPORTED, draws the cover with its own mask and
            // color.
            when (mask) {
                "NEW_FOLDER" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_new_folder_86_86)
                    // Clearing the text keeps a glyph left by an earlier call on the same TextView
                    // from showing over the fixed image.
                    coverMask?.text = ""                }


                "AI_GENERATE" -> {
                    // folderColor is ignored here; color 22 gives fill "17B2A8" and glyph color
                    // "D9D9D9".
                    drawFolderCover(
                        context,
                        "HOUSE",
                        22,
                        folderView,
                        coverMask
                    )
                }

                "FAVORITED" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_favorited_86_86)
                    coverMask?.text = ""
                }

                "CUT_OUT" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_cutout_without_bg_86_86)
                    coverMask?.text = ""
                }
                "DEFAULT_WITHOUT_BG" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_default_without_bg_86_86)
                    coverMask?.text = ""
                }

                else -> {
                    // Mask names that setMaskIcon does not know still draw a cover, with its
                    // fallback glyph.
                    drawFolderCover(
                        context,
                        mask,
                        folderColor,
                        folderView,
                        coverMask
                    )
                }
            }
        }

        /**
         * 绘制文件夹背景和图标
         */
        private fun drawFolderCover(
            context: Context,
            folderMask: String,
            folderColor: Int,
            coverBg: ImageView,
            coverMask: TextView?
        ) {
            // The map pairs hex colors without "#" with replacement hex colors and is handed
            // unchanged to SvgCache.loadFromAsset.
            val svg = loadFolderSvg(
                folderMask,
                buildColorMap(folderColor)
            )
            // When loading returns null, the ImageView keeps whatever image it already had, but
            // the glyph below is still set.
            if (svg != null) {
                // Width and height use the same converted value, so the bitmap is square.
                val size = dpToPixelsFloatInt(86)
                coverBg.setImageBitmap(BitmapRenderer.renderBitmap(svg, size, size, 0))
            }

            coverMask?.let {
                // Every branch of buildColorMap has the "5DBEF1" key, so maskColor is never null
                // on this path. For example, color 1 gives "ECA927", which becomes "#ECA927".
                val maskColor = buildColorMap(folderColor)["5DBEF1"]
                // highlighted is false and colorHex is non-empty here, so setMaskIcon always uses
                // the folder's darker color, never the selected or unselected resource colors.
                setMaskIcon(
                    context,
                    folderMask,
                    false,
                    false,
                    it,
                    if (maskColor != null) "#${maskColor}" else ""
                )
            }
        }

        /**
         * 加载文件夹 SVG（封装 SvgCache）
         */
        fun loadFolderSvg(
            mask: String,
            colorMap: Map<String, String>?
        ): ImageDimensions? {
            // Reads one fixed asset path; only colorMap changes the result.
            return SvgCache.loadFromAsset("svg/draft_folder_86_86.svg", colorMap)
        }

        /**
         * 获取文件夹标题
         */
        fun folderTitle(context: Context, folderMask: String, folderName: String): String {
            // Only these seven masks map to string resources, and DEFAULT and DEFAULT_WITHOUT_BG
            // share one string. Matching is exact, so "default" falls through to folderName.
            when (folderMask) {
                "DEFAULT" -> {
                    return context.getString(R.string.common_folder_default)
                }
                "IMPORTED" -> {
                    return context.getString(R.string.common_folder_imported)
                }
                "AI_GENERATE" -> {
                    return context.getString(R.string.common_ai_generate)
                }
                "FAVORITED" -> {
                    return context.getString(R.string.common_folder_favorites)
                }
                "CUT_OUT" -> {
                    return context.getString(R.string.common_cut_out)
                }
                "NEW_FOLDER" -> {
                    return context.getString(R.string.common_folder_new_folder)
                }
                "DEFAULT_WITHOUT_BG" -> {
                    return context.getString(R.string.common_folder_default)
                }
            }
            // Custom masks such as CAMERA or PET show the user's own folder name unchanged, even
            // if it is empty.
            return folderName
        }

        /**
         * 设置文件夹 mask 图标
         */
        fun setMaskIcon(
            context: Context,
            mask: String,
            highlighted: Boolean,
            isLibraryPanel: Boolean,
            view: TextView,
            colorHex: String
        ) {

            // Each value is a code point drawn by folder_iconfont.ttf; it shows correctly only
            // with that typeface. DEFAULT and any unknown mask share the same glyph.
            val iconText = when (mask) {
                "DEFAULT" -> "\ue621"
                "CAMERA" -> "\ue619"
                "LIGHT" -> "\ue60b"
                "FIRE" -> "\ue60c"
                "GIFT" -> "\ue60e"
                "LIKE" -> "\ue615"
                "WEATHER" -> "\ue614"
                "SPLINE" -> "\ue613"
                "LABEL" -> "\ue617"
                "HOUSE" -> "\ue61a"
                "PENS" -> "\ue629"
                "MONSTER" -> "\ue62a"
                "VASE" -> "\ue628"
                "BOTTLE" -> "\ue627"
                "SHOP" -> "\ue62b"
                "COFFEE" -> "\ue630"
                "CONSOLE" -> "\ue631"
                "LOCATION" -> "\ue62f"
                "COMPUTER" -> "\ue63e"
                "PET" -> "\ue62e"
                "IMPORTED" -> "\ue622"
                "MICROPHONE" -> "\ue632"
                "TROJAN" -> "\ue63b"
                "YES" -> "\ue63d"
                "CAT_PAWS" -> "\ue63c"
                "BOOK" -> "\ue636"
                "TUTORIAL" -> "\ue633"
                "CALENDAR" -> "\ue634"
                "BOWS" -> "\ue638"
                "PLANE" -> "\ue639"
                "FLOWERS" -> "\ue635"
                "RUN" -> "\ue63a"
                else -> "\ue621"
            }
            // The font is loaded from assets on every call, so each call creates a new Typeface
            // object.
            view.typeface = Typeface.createFromAsset(
                context.assets,
                "folder_iconfont.ttf"
            )
            // highlighted wins and ignores colorHex, choosing the dark or light selected color by
            // isLibraryPanel. Otherwise a non-empty colorHex is used, and only an empty one falls
            // back to the dark or light unselected color.
            view.setTextColor(
                if (highlighted) {
                    if (isLibraryPanel) {
                        getColorCompat(R.color.common_folder_mask_selected_dark, context)
                    } else {
                        getColorCompat(R.color.common_folder_mask_selected, context)
                    }
                } else {
                    if (!TextUtils.isEmpty(colorHex)) {
                        // colorHex must be a form Color.parseColor accepts, such as "#ECA927"; any
                        // other non-empty text makes it throw IllegalArgumentException.
                        Color.parseColor(colorHex)
                    } else if (isLibraryPanel) {
                        getColorCompat(R.color.common_folder_mask_unselect_dark, context)
                    } else {
                        getColorCompat(R.color.common_folder_mask_unselect, context)
                    }
                }
            )
            // The text is set after the typeface and color so the code point renders as the icon
            // glyph.
            view.text = iconText
        }

        /**
         * 构建颜色映射
         */
        fun buildColorMap(folderColor: Int): Map<String, String> {
            // Each branch returns two entries. "87D8FF" maps to the fill that applyFolderColor
            // also uses, and "5DBEF1" maps to the darker color drawFolderCover gives the glyph.
            // Color 4 and unknown numbers map both keys to themselves. Colors 8 and 21 return
            // identical pairs.
            return when (folderColor) {
                1 -> mapOf(
                    "87D8FF" to "F2C46A",
                    "5DBEF1" to "ECA927"
                )

                2 -> mapOf(
                    "87D8FF" to "6ADBB2",
                    "5DBEF1" to "1FBB83"
                )

                3 -> mapOf(
                    "87D8FF" to "67DAD3",
                    "5DBEF1" to "1CB9AF"
                )

                4 -> mapOf(
                    "87D8FF" to "87D8FF",
                    "5DBEF1" to "5DBEF1"
                )

                5 -> mapOf(
                    "87D8FF" to "BFA2EE",
                    "5DBEF1" to "8A4FEA"
                )

                6 -> mapOf(
                    "87D8FF" to "ECA3C2",
                    "5DBEF1" to "D65D90"
                )

                7 -> mapOf(
                    "87D8FF" to "BF959E",
                    "5DBEF1" to "92616A"
                )

                8 -> mapOf(
                    "87D8FF" to "93A7BD",
                    "5DBEF1" to "586676"
                )

                9 -> mapOf(
                    "87D8FF" to "A3AAEC",
                    "5DBEF1" to "6B77E7"
                )

                10 -> mapOf(
                    "87D8FF" to "EFB39F",
                    "5DBEF1" to "E07E5D"
                )

                11 -> mapOf(
                    "87D8FF" to "D6AA77",
                    "5DBEF1" to "BB803B"
                )

                12 -> mapOf(
                    "87D8FF" to "006FFF",
                    "5DBEF1" to "0B50AA"
                )

                13 -> mapOf(
                    "87D8FF" to "855ED8",
                    "5DBEF1" to "5C38A9"
                )

                14 -> mapOf(
                    "87D8FF" to "ED8FB7",
                    "5DBEF1" to "CC5085"
                )

                15 -> mapOf(
                    "87D8FF" to "FF9E67",
                    "5DBEF1" to "E96E29"
                )

                16 -> mapOf(
                    "87D8FF" to "FFD362",
                    "5DBEF1" to "DD9F00"
                )

                17 -> mapOf(
                    "87D8FF" to "8CD971",
                    "5DBEF1" to "50A549"
                )

                18 -> mapOf(
                    "87D8FF" to "54E7A9",
                    "5DBEF1" to "14B471"
                )

                19 -> mapOf(
                    "87D8FF" to "57C8FF",
                    "5DBEF1" to "1A9FDF"
                )

                20 -> mapOf(
                    "87D8FF" to "9369FF",
                    "5DBEF1" to "7042E7"
                )

                21 -> mapOf(
                    "87D8FF" to "93A7BD",
                    "5DBEF1" to "586676"
                )

                // This is the only entry whose second value, "D9D9D9", is a neutral gray;
                // showFolder forces it for AI_GENERATE covers.
                22 -> mapOf(
                    "87D8FF" to "17B2A8",
                    "5DBEF1" to "D9D9D9"
                )

                else -> mapOf(
                    "87D8FF" to "87D8FF",
                    "5DBEF1" to "5DBEF1"
                )
            }
        }


    }

}
