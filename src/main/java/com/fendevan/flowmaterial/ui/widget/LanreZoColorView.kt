/*
 * Shows a row of up to ten color swatches inside a LinearLayout whose child views come from an
 * inflated layout binding. Callers pass hex strings to setColors, which maps the list onto the ten
 * fixed swatch views in order, so the view keeps no state besides the binding.
 */
package com.fendevan.flowmaterial.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.binding3.LanrezoColorBinding

@StabilityInferred(parameters = 0)
class LanreZoColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // Inflates the binding and attaches it to this view.
    private val binding = LanrezoColorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Swatch N is visible only when the list has at least N entries, and then it takes entry N-1;
     * hidden swatches still get the fallback background. For three colors, swatches 1 to 3 show
     * them and swatches 4 to 10 are hidden; entries past the tenth are ignored. Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse, which stops the update partway.
     */
    fun setColors(hexColors: List<String>){
        // An empty list hides every swatch, including this first one.
        binding.viewColor1.isVisible = hexColors.isNotEmpty()
        binding.viewColor1.setBackgroundColor(Color.parseColor(if(hexColors.isNotEmpty()) hexColors[0] else "#80313339"))
        binding.viewColor2.isVisible = hexColors.size >= 2
        binding.viewColor2.setBackgroundColor(Color.parseColor(if(hexColors.size >= 2) hexColors[1] else "#80313339"))
        binding.viewColor3.isVisible = hexColors.size >= 3
        binding.viewColor3.setBackgroundColor(Color.parseColor(if(hexColors.size >= 3) hexColors[2] else "#80313339"))
        binding.viewColor4.isVisible = hexColors.size >= 4
        binding.viewColor4.setBackgroundColor(Color.parseColor(if(hexColors.size >= 4) hexColors[3] else "#80313339"))
        binding.viewColor5.isVisible = hexColors.size >= 5
        binding.viewColor5.setBackgroundColor(Color.parseColor(if(hexColors.size >= 5) hexColors[4] else "#80313339"))
        binding.viewColor6.isVisible = hexColors.size >= 6
        binding.viewColor6.setBackgroundColor(Color.parseColor(if(hexColors.size >= 6) hexColors[5] else "#80313339"))
        binding.viewColor7.isVisible = hexColors.size >= 7
        binding.viewColor7.setBackgroundColor(Color.parseColor(if(hexColors.size >= 7) hexColors[6] else "#80313339"))
        binding.viewColor8.isVisible = hexColors.size >= 8
        binding.viewColor8.setBackgroundColor(Color.parseColor(if(hexColors.size >= 8) hexColors[7] else "#80313339"))
        binding.viewColor9.isVisible = hexColors.size >= 9
        binding.viewColor9.setBackgroundColor(Color.parseColor(if(hexColors.size >= 9) hexColors[8] else "#80313339"))
        binding.viewColor10.isVisible = hexColors.size >= 10
        binding.viewColor10.setBackgroundColor(Color.parseColor(if(hexColors.size >= 10) hexColors[9] else "#80313339"))
    }

}
