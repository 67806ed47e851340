/*
 * Shows a list of subtitle fonts inside the add-style activity so one can be picked for a style.
 * When the binding is created, the list is wired to a lazily built Controller, and a main-thread
 * coroutine loads font categories for the selected name into it and then shows content. Picking a
 * different font updates the shared SelectFontArgument in place and rebuilds its attribute, then
 * routes to the presets screen with that argument. Teardown cancels pending loads and releases the
 * controller before the base view is destroyed.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font

import com.airbnb.mvrx.argsOrNull
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import subtitle.lanrezo.LanreZoFontConverter
import com.didi.drouter.router.RouterCallback
import com.fendevan.editorwidget.subtitle.font.FontController
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleActivity
import com.fendevan.flowmaterial.ui.lanrezo.font.config.SelectFontArgument
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.materials.di.MaterialInjector
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.Logger
import router.Router
import app.settings.VideoEditorPrefs
import viewbinding.AddStyleFontBinding

class AddStyleFontFragment : ViewBindingActivity<AddStyleFontBinding>() {

    /**
     * Built on first use; Controller calls requireContext() when constructed, so it must not be
     * touched before a context exists.
     */
    private val controllerLazy = lazy {
        Controller()
    }

    private fun getController(): Controller {
        return controllerLazy.value
    }

    /**
     * Null when no argument was passed, in which case font picks do nothing.
     */
    private val selectFontArgument: SelectFontArgument? by argsOrNull()
    /**
     * SupervisorJob keeps one failed load from cancelling the whole scope; Main.immediate starts a
     * launch at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Inject
    lateinit var navigator: VideoEditorPrefs

    private fun getNavigator(): FontFragmentNavigator? {
        return null
    }

    private fun initData() {
        scope.launch {
            // An empty name is passed when no font is selected yet.
            getController()
                .fontMaps = SubtitleFontManager.loadFontCategory(getController().selectedFontName.orEmpty(), null, null)
            // Called only after fontMaps is assigned, so a rebuild at this point sees the loaded
            // categories.
            getController().showContent(true)
        }
    }

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AddStyleFontBinding {
        return AddStyleFontBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        // Pending loads are cancelled and the controller is released before the base class tears
        // down the view.
        scope.coroutineContext.cancelChildren()
        getController().release()
        super.onDestroyView()
    }

    override fun onBindingCreated(binding: AddStyleFontBinding, savedInstanceState: Bundle?) {
        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = getController().adapter
            setController(getController())
        }
        binding.tvAddFont.setOnClickListener {
            val intent = Intent(requireContext(), SubtitleFontsManagerActivity::class.java)
            // Opens the font manager with its edit-type flag set to false.
            intent.putExtra("IS_SHOW_EDIT_TYPE_PARAM", false)
            requireContext().startActivity(intent)
        }
        // Back returns to the style screen; the host must be an AddStyleActivity or the cast
        // throws.
        binding.ivBack.setOnClickListener {
            (requireActivity() as AddStyleActivity).showStyleFragment()
        }
        initData()
    }

    override fun renderBinding(binding: AddStyleFontBinding) {
    }

    /**
     * afterChange is empty, so assigning fontMaps only stores the value and triggers nothing.
     */
    private class ObservableFontMaps(value: LinkedHashMap<Int, List<SubtitleFontsItem>>) :
        ObservableProperty<LinkedHashMap<Int, List<SubtitleFontsItem>>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: LinkedHashMap<Int, List<SubtitleFontsItem>>,
            newValue: LinkedHashMap<Int, List<SubtitleFontsItem>>
        ) {
        }
    }

    interface FontFragmentNavigator

    /**
     * Inner so it can read the enclosing screen's argument and context; its content models come
     * from fontMaps.
     */
    inner class Controller : FontController(requireContext()) {
        var fontMaps by ObservableFontMaps(LinkedHashMap())

        override fun buildContentModels() {
            addFontMaps(fontMaps)
        }

        override fun onFontSelected(fontItem: SubtitleFontsItem) {
            selectFontArgument?.let {
                // Compared by postScriptName2, so reselecting the same font keeps the existing
                // attribute; a missing current font counts as different unless the new item's
                // postScriptName2 is also null.
                if (it.fontSubtitleFontsItem?.postScriptName2 != fontItem.postScriptName2) {
                    it.fontSubtitleFontsItem = fontItem
                    it.subTitleFontAttribute =
                        LanreZoFontConverter.rebuildFontAttribute(it.subTitleFontAttribute)
                }
                // The same argument object, possibly changed above, goes to the presets route
                // under the Mavericks argument key.
                Router.build("/material/brand_kit/font/presets").putExtra("mavericks:arg", it)
                    .start(requireContext(), object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, resultData: Intent?) {
                            // Only an OK result is read; any other result code is ignored.
                            if (resultCode == Activity.RESULT_OK) {
                                val data = resultData?.getParcelableExtra<SelectFontArgument>("EXTRA_FONT_PRESET_DATA")
                                if (data != null) {
                                    Logger.debug("selectFontArgument==>$data")
                                    getNavigator()
                                } else {
                                    Logger.debug("Font Attribute Preset error ,data null")
                                }
                            }
                        }
                    })
            }
        }

        /**
         * Every position is treated as a sticky header.
         */
        override fun isStickyHeader(position: Int): Boolean = true
    }
}
