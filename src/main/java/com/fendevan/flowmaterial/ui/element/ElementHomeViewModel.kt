/*
 * Turns fetched material categories into the element home tab list, chosen by a bit-flag mask.
 * getTabs fetches categories, caches the full list in tabs and publishes the filtered result
 * through tabsRequest. refreshTabs refilters that cache without fetching, so before getTabs has
 * filled it only the grid tab results. Both skip work while a request is loading.
 */
package com.fendevan.flowmaterial.ui.element

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategory
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import java.util.UUID

class ElementHomeViewModel(
    state: ElementHomeState,
    private val materialsRepository: MaterialsRepository,
    private val context: Context
) : UiEffectViewModel<ElementHomeState>(state) {

    /**
     * Last chain argument passed to refreshTabs; compared with the next one to tell whether
     * anything changed.
     */
    private var currentChainArgument: MaterialChainArgument? = null

    private val tabs = mutableListOf<MaterialCategory>()

    // Bit flags selecting which tabs are shown
    private var showFlag = 1

    private val elementsMode = true

    /**
     * Extra tab that is never fetched; it is built locally with a fresh random id for each
     * ViewModel and appended by filterTabs.
     */
    private val gridCategory = MaterialCategory(
        uniqueId = UUID.randomUUID().toString(),
        name = context.getString(R.string.material_home_tab_name_element_grid),
        type = MaterialElementType.GRID.type,
    )

    init {
        logStateChanges()
    }

    private fun filterTabs(
        allTabs: List<MaterialCategory>,
        showFlag: Int
    ): List<MaterialCategory> {
        val result = mutableListOf<MaterialCategory>()
        // Bit 2 keeps every category except mask and layouts, stickers included whatever bit 0x20
        // says; otherwise bits 4, 8 and 0x20 pick mask, layouts and stickers one by one and any
        // other type is dropped, so 0x14 yields the mask categories then the grid tab.
        if (showFlag and 2 > 0) {
            // Everything except mask and layout categories
            result.addAll(allTabs.filter { category ->
                category.type != MaterialElementType.MASK.type && category.type != MaterialElementType.LAYOUTS.type
            })
        } else {
            allTabs.forEach { category ->
                when (category.type) {
                    MaterialElementType.MASK.type -> {
                        if (showFlag and 4 > 0) {
                            result.add(category)
                        }
                    }
                    MaterialElementType.LAYOUTS.type -> {
                        if (showFlag and 8 > 0) {
                            result.add(category)
                        }
                    }
                    MaterialElementType.Sticker.type -> {
                        if (showFlag and 0x20 > 0) {
                            result.add(category)
                        }
                    }
                }
            }
        }
        if (showFlag and 0x10 > 0) {
            result.add(gridCategory)
        }

        // Nothing selected: fall back to all tabs plus the grid tab
        if (result.size == 0) {
            // With the default mask 1 no bit matches, so the result is every fetched category
            // followed by the grid tab.
            result.addAll(allTabs)
            result.add(gridCategory)
        }
        return result
    }

    fun getTabs(showFlag: Int) {
        withState { state ->
            if (state.tabsRequest is Loading) {
                // Ignores calls while a fetch is in flight, so the stored mask is not changed
                // mid-request.
                return@withState
            }
            this.showFlag = showFlag
            materialsRepository.getAllMaterialsCategoriesByType(if (elementsMode) MaterialType.ELEMENTS.type else "Sticker")
                .map {
                    val all = it.categorys
                    tabs.clear()
                    tabs.addAll(all)
                    // The mapping runs before execute, so tabsRequest receives the filtered list
                    // while tabs keeps the full one.
                    filterTabs(all, showFlag)
                }.execute {
                    copy(tabsRequest = it)
                }
        }
    }

    fun getCurrentIndex(): Int = showFlag

    fun refreshTabs(showFlag: Int, argument: MaterialChainArgument?) {
        withState {
            if (it.tabsRequest is Loading) {
                return@withState
            }
            if (this.showFlag == showFlag && currentChainArgument == argument) {
                return@withState
            }
            // Only an unchanged mask with a new argument counts as forced; toggling
            // forceRefreshFlag makes the new state unequal even when the filtered list is the
            // same, so observers still see an update.
            val forceRefresh = this.showFlag == showFlag && currentChainArgument != argument
            this.showFlag = showFlag
            currentChainArgument = argument
            val filter = filterTabs(tabs, showFlag)
            setState {
                copy(tabsRequest = Success(filter), forceRefreshFlag = if (forceRefresh) !forceRefreshFlag else forceRefreshFlag)
            }
        }
    }

    companion object : DaggerMvRxViewModelFactory<ElementHomeViewModel, ElementHomeState>(
        ElementHomeViewModel::class.java, { app -> (MaterialInjector.obtainComponent(app) as MaterialComponent).viewModelFactories }
    )
}
