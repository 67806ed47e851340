package com.fendevan.common.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A tab title of the app's pagers: text in the normal colour, switching to the selected colour when its page is selected. */
class FrvPageTitleView(context: Context) : SimplePagerTitleView(context)
