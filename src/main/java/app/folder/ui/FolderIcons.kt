/*
 * Draws folder covers and their icon-font glyphs for a folder described by a mask name and a
 * numeric color index. setFolderIcon is the entry point. Built-in masks get a fixed drawable. Any
 * other mask gets a shared SVG loaded with the map from getFolderColorMap and rendered to an 86dp
 * square bitmap, and then setMaskIcon writes the glyph into the companion TextView.
 * applyFolderColor and getFolderColorMap share one index scheme, so the same index yields matching
 * background and cover tones. getFolderName resolves display names for built-in masks, and no
 * method keeps state between calls.
 */
package app.folder.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fendevan.common.R
import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.getColorCompat
import com.fendevan.vlog.base.extensions.getDrawableCompat
import svg.SvgDocument

class FolderIcons {

    companion object FolderIconHelper {
        /**
         * maskIcon may be null, in which case only the cover image is set.
         */
        fun setFolderIcon(
            context: Context,
            folderMask: String,
            folderColor: Int,
            folderView: ImageView,
            maskIcon: TextView?
        ) {
            // Built-in masks return early with a fixed drawable and an emptied glyph, so they skip
            // the SVG and never reach setMaskIcon.
            when (folderMask) {
                "NEW_FOLDER" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_new_folder_86_86)
                    maskIcon?.text = ""
                    return
                }
                "DEFAULT_WITHOUT_BG" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_default_without_bg_86_86)
                    maskIcon?.text = ""
                    return
                }
                "FAVORITED" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_favorited_86_86)
                    maskIcon?.text = ""
                    return
                }
                "CUT_OUT" -> {
                    folderView.setImageResource(R.drawable.common_folder_cover_cutout_without_bg_86_86)
                    maskIcon?.text = ""
                    return
                }
            }

            val svgLikeColorMap: Map<String, String> = getFolderColorMap(folderColor)

            // run executes only when the SVG loaded; a null result leaves folderView showing its
            // previous image, but the glyph below is still set.
            loadFolderSvg(folderMask, svgLikeColorMap)?.run {
                // Both sides use the same 86dp, converted to whole pixels for the current display
                // density.
                val folderSize = 86.dpToFloatPxInt()
                folderView.setImageBitmap(
                    SvgBitmapRenderer.renderToSize(
                        this,
                        folderSize,
                        folderSize,
                        0
                    )
                )
            }

            maskIcon?.let {
                // Every branch of getFolderColorMap defines "5DBEF1", so index 1 yields "ECA927".
                // That becomes "#ECA927", which setMaskIcon parses instead of falling back to its
                // resource colors.
                val maskColor = getFolderColorMap(folderColor)?.get("5DBEF1")
                val maskColorStr = if (maskColor != null) "#${maskColor}" else ""
                // selected and dark are fixed to false here, so the glyph color comes from
                // maskColorStr whenever it is non-empty.
                setMaskIcon(context, folderMask, false, false, it, maskColorStr)
            }
        }

        /**
         * The asset path is constant, so the result varies only with the color map, which is
         * handed over as a fresh mutable copy.
         */
        fun loadFolderSvg(
            folderMask: String,
            svgLikeColorMap: Map<String, String>
        ): SvgDocument? {
            return SvgCacheManager.loadAsset(
                "svg/draft_folder_86_86.svg",
                svgLikeColorMap.toMutableMap<String?, String?>()
            )
        }

        fun setMaskIcon(
            context: Context,
            iconMask: String,
            selected: Boolean,
            dark: Boolean,
            textView: TextView,
            maskColor: String
        ) {
            // The font is created from assets on every call; the glyph strings below render as
            // icons only in this typeface.
            textView.typeface = Typeface.createFromAsset(context.assets, "folder_iconfont.ttf")
            // Precedence: selected wins and picks the dark or light selected resource. Otherwise a
            // non-empty maskColor is parsed, and it must be a form Color.parseColor accepts, such
            // as "#ECA927", or the call throws. Otherwise the dark or light unselected resource is
            // used.
            textView.setTextColor(if (selected) (if (dark) R.color.common_folder_mask_selected_dark else R.color.common_folder_mask_selected).getColorCompat(context) else if (!TextUtils.isEmpty(maskColor)) Color.parseColor(maskColor) else (if (dark) R.color.common_folder_mask_unselect_dark else R.color.common_folder_mask_unselect).getColorCompat(context))
            // Mask names not listed fall back to the same glyph as "DEFAULT".
            textView.text = when (iconMask) {
                "HOUSE" -> "\ue61a"
                "SPLINE" -> "\ue613"
                "BOTTLE" -> "\ue627"
                "GIFT" -> "\ue60e"
                "FIRE" -> "\ue60c"
                "VASE" -> "\ue628"
                "CAMERA" -> "\ue619"
                "BOOK" -> "\ue636"
                "TROJAN" -> "\ue63b"
                "COFFEE" -> "\ue630"
                "BOWS" -> "\ue638"
                "PENS" -> "\ue629"
                "PET" -> "\ue62e"
                "LIGHT" -> "\ue60b"
                "TUTORIAL" -> "\ue633"
                "IMPORTED" -> "\ue622"
                "CAT_PAWS" -> "\ue63c"
                "LIKE" -> "\ue615"
                "DEFAULT" -> "\ue621"
                "YES" -> "\ue63d"
                "CONSOLE" -> "\ue631"
                "LOCATION" -> "\ue62f"
                "FLOWERS" -> "\ue635"
                "PLANE" -> "\ue639"
                "COMPUTER" -> "\ue63e"
                "MONSTER" -> "\ue62a"
                "SHOP" -> "\ue62b"
                "WEATHER" -> "\ue614"
                "MICROPHONE" -> "\ue632"
                "CALENDAR" -> "\ue634"
                "RUN" -> "\ue63a"
                "LABEL" -> "\ue617"
                else -> "\ue621"
            }
        }

        /**
         * Indexes 1 to 21 use the same tones as the "87D8FF" values of getFolderColorMap, so
         * background and cover agree; any other index gets the tone of index 4.
         */
        fun applyFolderColor(context: Context, folderColor: Int, itemShotsBgView: View) {
            // mutate() gives this view its own drawable state, so setting the color does not
            // recolor other views that share the resource. The cast throws if the resource is
            // missing or is not a GradientDrawable.
            val groundDraw = R.drawable.common_folder_color.getDrawableCompat(context)?.mutate() as GradientDrawable
            when (folderColor) {
                1 -> groundDraw.setColor(Color.parseColor("#F2C46A"))
                2 -> groundDraw.setColor(Color.parseColor("#6ADBB2"))
                3 -> groundDraw.setColor(Color.parseColor("#67DAD3"))
                4 -> groundDraw.setColor(Color.parseColor("#87D8FF"))
                5 -> groundDraw.setColor(Color.parseColor("#BFA2EE"))
                6 -> groundDraw.setColor(Color.parseColor("#ECA3C2"))
                7 -> groundDraw.setColor(Color.parseColor("#BF959E"))
                8 -> groundDraw.setColor(Color.parseColor("#93A7BD"))
                9 -> groundDraw.setColor(Color.parseColor("#A3AAEC"))
                10 -> groundDraw.setColor(Color.parseColor("#EFB39F"))
                11 -> groundDraw.setColor(Color.parseColor("#D6AA77"))
                12 -> groundDraw.setColor(Color.parseColor("#006FFF"))
                13 -> groundDraw.setColor(Color.parseColor("#855ED8"))
                14 -> groundDraw.setColor(Color.parseColor("#ED8FB7"))
                15 -> groundDraw.setColor(Color.parseColor("#FF9E67"))
                16 -> groundDraw.setColor(Color.parseColor("#FFD362"))
                17 -> groundDraw.setColor(Color.parseColor("#8CD971"))
                18 -> groundDraw.setColor(Color.parseColor("#54E7A9"))
                19 -> groundDraw.setColor(Color.parseColor("#57C8FF"))
                20 -> groundDraw.setColor(Color.parseColor("#9369FF"))
                // Index 21 repeats the tone of index 8.
                21 -> groundDraw.setColor(Color.parseColor("#93A7BD"))
                else -> groundDraw.setColor(Color.parseColor("#87D8FF"))
            }

            itemShotsBgView.background = groundDraw
        }

        /**
         * Built-in masks get localized names and ignore the stored folderName; DEFAULT and
         * DEFAULT_WITHOUT_BG share one string, and every other mask returns folderName unchanged.
         */
        fun getFolderName(
            context: Context,
            folderMask: String,
            folderName: String
        ): String {
            return when (folderMask) {
                "DEFAULT" -> {
                    context.getString(R.string.common_folder_default)
                }
                "NEW_FOLDER" -> {
                    context.getString(R.string.common_folder_new_folder)
                }
                "DEFAULT_WITHOUT_BG" -> {
                    context.getString(R.string.common_folder_default)
                }
                "IMPORTED" -> {
                    context.getString(R.string.common_folder_imported)
                }
                "FAVORITED" -> {
                    context.getString(R.string.common_folder_favorites)
                }
                "CUT_OUT" -> {
                    context.getString(R.string.common_cut_out)
                }
                else -> folderName
            }
        }

        /**
         * Returns a map with exactly two keys, "87D8FF" and "5DBEF1", each paired with a tone for
         * the given index. Index 4 and any index outside 1 to 21 map each key to itself, and index
         * 21 repeats index 8. setFolderIcon also uses the "5DBEF1" value as the glyph color.
         */
        fun getFolderColorMap(folderColor: Int): Map<String, String> {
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
                else -> mapOf(
                    "87D8FF" to "87D8FF",
                    "5DBEF1" to "5DBEF1"
                )
            }
        }
    }
}
