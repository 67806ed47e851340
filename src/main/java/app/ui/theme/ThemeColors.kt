/*
 * Defines exactly two color themes, Light and Dark, as the only subtypes of a sealed ThemeColors,
 * so a when over a ThemeColors value is exhaustive with those two branches. The base class
 * declares nine abstract color groups. Each theme object fills every group with one of the nested
 * data classes, some of which nest further palettes such as BluePalette or SliderPalette. Every
 * group is exposed through a getter with no backing field, so each read builds a new instance, and
 * data-class equality keeps repeated reads equal. Nothing is mutated and no call order is
 * required.
 */
package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.ui.button.ButtonColors2

@Immutable
sealed class ThemeColors {

  /**
   * BluePalette and YellowPalette have the same five fields but are distinct types, so a yellow
   * palette cannot be passed where a blue one is expected.
   */
  @Immutable
  data class BluePalette(
    val normal: Color,
    val dark: Color,
    val select: Color,
    val mask: Color,
    val end: Color,
  )

  @Immutable
  data class WhitePalette(
    val normal: Color,
  )

  @Immutable
  data class YellowPalette(
    val normal: Color,
    val dark: Color,
    val select: Color,
    val mask: Color,
    val end: Color,
  )

  @Immutable
  data class Base(
    val blue: BluePalette,
    val white: WhitePalette,
    val yellow: YellowPalette,
  )

  @Immutable
  data class Background(
    val _1: Color,
    val _2: Color,
    val _3: Color,
    val popup: Color,
    val block: Color,
    val block2: Color,
    val input: Color,
    val panel: Color,
  )

  @Immutable
  data object Light : ThemeColors() {

    /**
     * Each read of this getter constructs a new Base with three new palettes. Each mask color has
     * alpha 0x0D, which is 13/255 or about 5%: blue mask keeps the RGB of blue dark, and yellow
     * mask keeps the RGB of yellow normal.
     */
    override val base get() = Base(
      blue = BluePalette(
        normal = Color(0xFF_00B4FF),
        dark   = Color(0xFF_006FFF),
        select = Color(0xFF_2194FF),
        mask   = Color(0x0D_006FFF),
        end    = Color(0xFF_00D1FF),
      ),
      white = WhitePalette(
        normal = Color(0xFF_FFFFFF),
      ),
      yellow = YellowPalette(
        normal = Color(0xFF_FFCC01),
        dark   = Color(0xFF_FF9900),
        select = Color(0xFF_FFCC01),
        mask   = Color(0x0D_FFCC01),
        end    = Color(0xFF_FFCC01),
      ),
    )

    /**
     * _1, _3 and popup are all opaque white here, while block2 and panel hold the same dark values
     * that Dark uses.
     */
    override val background get() = Background(
      _1     = Color(0xFF_FFFFFF),
      _2     = Color(0xFF_F3F4F6),
      _3     = Color(0xFF_FFFFFF),
      popup  = Color(0xFF_FFFFFF),
      block  = Color(0xFF_F2F2F3),
      block2 = Color(0xFF_202125),
      input  = Color(0xFF_F2F2F3),
      panel  = Color(0xFF_17191D),
    )

    /**
     * action is identical in both themes; only panel differs between Light and Dark.
     */
    override val border get() = Border(
      panel  = Color(0xFF_EDEDF6),
      action = Color(0xFF_272930),
    )

    /**
     * ButtonColors2 receives its colors by position, and every argument is a Color, so swapping
     * two of them still compiles and silently swaps roles. In blue and red, a base color is paired
     * with copy(alpha = 0.38f), which keeps the RGB channels and sets opacity to 0.38. pro alone
     * passes a seventh argument: a horizontal gradient Brush with stops at 0f and 1f.
     */
    override val button get() = Button(
      blue = ButtonColors2(
        Color(0xFF_006FFF),
        Color(0xFF_FFFFFF),
        Color(0xFF_006FFF),
        Color(0xFF_FFFFFF),
        Color(0xFF_006FFF).copy(alpha = 0.38f),
        Color(0xFF_FFFFFF).copy(alpha = 0.38f),
      ),
      red = ButtonColors2(
        Color(0xFF_E2005F),
        Color(0xFF_FFFFFF),
        Color(0xFF_E2005F),
        Color(0xFF_FFFFFF),
        Color(0xFF_E2005F).copy(alpha = 0.38f),
        Color(0xFF_FFFFFF).copy(alpha = 0.38f),
      ),
      outline = ButtonColors2(
        Color.Transparent,
        Color(0xFF_000000),
        Color(0xFF_E3E5EE),
        Color(0xFF_FFFFFF),
        Color.Transparent,
        Color(0xFF_000000),
      ),
      pro = ButtonColors2(
        Color.Transparent,
        Color(0xFF_6B4511),
        Color.Transparent,
        Color(0xFF_FFFFFF),
        Color.Transparent,
        Color(0xFF_6B4511).copy(alpha = 0.38f),
        Brush.horizontalGradient(
          0f to Color(0xFF_F4CA5D),
          1f to Color(0xFF_FFF1CD),
        ),
      ),
    )

    override val surface get() = Surface(
      _1 = Color(0xFF_FFFFFF),
      _2 = Color(0xFF_F2F2F2),
    )

    /**
     * In both palettes each disabled track color equals its enabled counterpart, so the disabled
     * and enabled tracks share colors. Inactive tracks are opaque here, unlike Dark.
     */
    override val slider get() = Slider(
      blue = SliderPalette(
        thumbColor               = Color(0xFF_FFFFFF),
        activeTrackColor         = Color(0xFF_2194FF),
        inactiveTrackColor       = Color(0xFF_444751),
        disabledActiveTrackColor = Color(0xFF_2194FF),
        disabledInactiveTrackColor = Color(0xFF_444751),
      ),
      yellow = SliderPalette(
        thumbColor               = Color(0xFF_FFFFFF),
        activeTrackColor         = Color(0xFF_FFCC01),
        inactiveTrackColor       = Color(0xFF_444751),
        disabledActiveTrackColor = Color(0xFF_FFCC01),
        disabledInactiveTrackColor = Color(0xFF_444751),
      ),
    )

    override val icon get() = Icon(
      toolbar     = Color(0xFF_000000),
      neutral     = Color(0xB8_FFFFFF),
      primary     = Color(0x70_FFFFFF),
      positive    = Color(0x70_FFFFFF),
      notice      = Color(0x70_FFFFFF),
      destructive = Color(0x70_FFFFFF),
    )

    override val divider get() = Divider(
      _1      = Color(0xFF_EDEDF6),
      _2      = Color(0xFF_E3E5EE),
      section = Color(0xFF_2C2E33),
    )

    /**
     * content85, content65, content50 and content20 are content's black with alpha 0xD9 (217/255 ≈
     * 85%), 0xA6 (≈ 65%), 0x80 (≈ 50%) and 0x33 (51/255 = 20%), so each suffix gives the opacity
     * percent.
     */
    override val text get() = Text(
      darkBlue  = Color(0xFF_006FFF),
      blue      = Color(0xFF_00B4FF),
      error     = Color(0xFF_F7151A),
      other     = Color(0xFF_A4A7B5),
      content   = Color(0xFF_000000),
      content85 = Color(0xD9_000000),
      content65 = Color(0xA6_000000),
      content50 = Color(0x80_000000),
      content20 = Color(0x33_000000),
    )
  }

  /**
   * Dark fills the same nine groups field by field. Its base yellow, red and pro buttons, block2,
   * panel and border action match Light exactly.
   */
  @Immutable
  data object Dark : ThemeColors() {

    /**
     * The blue mask alpha is 0x14, which is 20/255 or about 8%, above Light's roughly 5%; the mask
     * keeps the RGB of Light's blue dark rather than this theme's dark.
     */
    override val base get() = Base(
      blue = BluePalette(
        normal = Color(0xFF_009DDE),
        dark   = Color(0xFF_0A84FF),
        select = Color(0xFF_2194FF),
        mask   = Color(0x14_006FFF),
        end    = Color(0xFF_00D1FF),
      ),
      white = WhitePalette(
        normal = Color(0xFF_FFFFFF),
      ),
      yellow = YellowPalette(
        normal = Color(0xFF_FFCC01),
        dark   = Color(0xFF_FF9900),
        select = Color(0xFF_FFCC01),
        mask   = Color(0x0D_FFCC01),
        end    = Color(0xFF_FFCC01),
      ),
    )

    /**
     * _3 is opaque black here, whereas Light uses white for both _1 and _3.
     */
    override val background get() = Background(
      _1     = Color(0xFF_26292F),
      _2     = Color(0xFF_26282D),
      _3     = Color(0xFF_000000),
      popup  = Color(0xFF_26292F),
      block  = Color(0xFF_313339),
      block2 = Color(0xFF_202125),
      input  = Color(0xFF_404248),
      panel  = Color(0xFF_17191D),
    )

    override val border get() = Border(
      panel  = Color(0xFF_333543),
      action = Color(0xFF_272930),
    )

    /**
     * outline repeats 0xFF_858A95 in three positions, where Light uses black and a light gray.
     */
    override val button get() = Button(
      blue = ButtonColors2(
        Color(0xFF_0A84FF),
        Color(0xFF_FFFFFF),
        Color(0xFF_0A84FF),
        Color(0xFF_FFFFFF),
        Color(0xFF_0A84FF).copy(alpha = 0.38f),
        Color(0xFF_FFFFFF).copy(alpha = 0.38f),
      ),
      red = ButtonColors2(
        Color(0xFF_E2005F),
        Color(0xFF_FFFFFF),
        Color(0xFF_E2005F),
        Color(0xFF_FFFFFF),
        Color(0xFF_E2005F).copy(alpha = 0.38f),
        Color(0xFF_FFFFFF).copy(alpha = 0.38f),
      ),
      outline = ButtonColors2(
        Color.Transparent,
        Color(0xFF_858A95),
        Color(0xFF_858A95),
        Color(0xFF_FFFFFF),
        Color.Transparent,
        Color(0xFF_858A95),
      ),
      pro = ButtonColors2(
        Color.Transparent,
        Color(0xFF_6B4511),
        Color.Transparent,
        Color(0xFF_FFFFFF),
        Color.Transparent,
        Color(0xFF_6B4511).copy(alpha = 0.38f),
        Brush.horizontalGradient(
          0f to Color(0xFF_F4CA5D),
          1f to Color(0xFF_FFF1CD),
        ),
      ),
    )

    override val surface get() = Surface(
      _1 = Color(0xFF_101011),
      _2 = Color(0xFF_17191D),
    )

    /**
     * The inactive track is white at alpha 0x1A, which is 26/255 or about 10%, so it takes on the
     * tone of whatever is drawn beneath it.
     */
    override val slider get() = Slider(
      blue = SliderPalette(
        thumbColor               = Color(0xFF_FFFFFF),
        activeTrackColor         = Color(0xFF_2194FF),
        inactiveTrackColor       = Color(0x1A_FFFFFF),
        disabledActiveTrackColor = Color(0xFF_2194FF),
        disabledInactiveTrackColor = Color(0x1A_FFFFFF),
      ),
      yellow = SliderPalette(
        thumbColor               = Color(0xFF_FFFFFF),
        activeTrackColor         = Color(0xFF_FFCC01),
        inactiveTrackColor       = Color(0x1A_FFFFFF),
        disabledActiveTrackColor = Color(0xFF_FFCC01),
        disabledInactiveTrackColor = Color(0x1A_FFFFFF),
      ),
    )

    /**
     * primary, positive, notice and destructive share one gray, so these four roles render
     * identically in Dark.
     */
    override val icon get() = Icon(
      toolbar     = Color(0xFF_FFFFFF),
      neutral     = Color(0xFF_B7BCC2),
      primary     = Color(0xFF_737C87),
      positive    = Color(0xFF_737C87),
      notice      = Color(0xFF_737C87),
      destructive = Color(0xFF_737C87),
    )

    override val divider get() = Divider(
      _1      = Color(0xFF_333543),
      _2      = Color(0xFF_404248),
      section = Color(0xFF_2C2E33),
    )

    /**
     * The same alpha steps as Light, 85%, 65%, 50% and 20%, are applied to opaque white instead of
     * black.
     */
    override val text get() = Text(
      darkBlue  = Color(0xFF_0A84FF),
      blue      = Color(0xFF_009DDE),
      error     = Color(0xFF_B9292C),
      other     = Color(0xFF_858A95),
      content   = Color(0xFF_FFFFFF),
      content85 = Color(0xD9_FFFFFF),
      content65 = Color(0xA6_FFFFFF),
      content50 = Color(0x80_FFFFFF),
      content20 = Color(0x33_FFFFFF),
    )
  }

  /**
   * Both theme objects implement this and the following eight groups as computed getters. A caller
   * that keeps a reference holds its own instance, which equals, but is not the same object as,
   * later reads.
   */
  abstract val base: Base
  abstract val background: Background
  abstract val border: Border
  abstract val button: Button
  abstract val surface: Surface
  abstract val slider: Slider
  abstract val icon: Icon
  abstract val divider: Divider
  abstract val text: Text

  @Immutable
  data class Surface(
    val _1: Color,
    val _2: Color,
  )

  /**
   * Text is the only group with derived members besides its constructor fields.
   */
  @Immutable
  data class Text(
    val darkBlue: Color,
    val blue: Color,
    val error: Color,
    val other: Color,
    val content: Color,
    val content85: Color,
    val content65: Color,
    val content50: Color,
    val content20: Color,
  ) {
    /**
     * Declared in the body rather than the constructor, primary, secondary and highlight are left
     * out of equals, hashCode, copy and toString, and always follow content, content65 and
     * darkBlue.
     */
    val primary: Color get() = content
    val secondary: Color get() = content65
    val highlight: Color get() = darkBlue
  }

  @Immutable
  data class Icon(
    val toolbar: Color,
    val neutral: Color,
    val primary: Color,
    val positive: Color,
    val notice: Color,
    val destructive: Color,
  )

  @Immutable
  data class Divider(
    val _1: Color,
    val _2: Color,
    val section: Color,
  )

  @Immutable
  data class Border(
    val panel: Color,
    val action: Color,
  )

  /**
   * Slider holds one SliderPalette per hue, mirroring the blue and yellow split in Base.
   */
  @Immutable
  data class Slider(
    val blue: SliderPalette,
    val yellow: SliderPalette,
  )

  @Immutable
  data class SliderPalette(
    val thumbColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
    val disabledActiveTrackColor: Color,
    val disabledInactiveTrackColor: Color,
  )

  /**
   * Every theme must supply all four variants, because each is a non-null constructor parameter.
   */
  @Immutable
  data class Button(
    val blue: ButtonColors2,
    val red: ButtonColors2,
    val outline: ButtonColors2,
    val pro: ButtonColors2,
  )
}
