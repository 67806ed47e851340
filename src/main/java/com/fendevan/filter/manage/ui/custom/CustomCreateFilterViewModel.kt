/*
 * Runs the screen for creating a user-defined filter and keeps the chosen target group and the
 * created filter in state. On construction it loads the "Custom" group from the DAO, or builds an
 * unsaved one, and publishes it as the selected group. Callers may then switch groups with
 * changeSelectFilterGroup before calling saveCustomFilter. That call stores the custom group only
 * if needed, has FilterManager create the filter, logs an analytics event and publishes the
 * result. All DAO and creation work runs on Dispatchers.IO in viewModelScope.
 */
package com.fendevan.filter.manage.ui.custom

import android.content.Context
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.filter.R
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.core.MediaApplication
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class CustomCreateFilterViewModel(
    val context: Context,
    state: CustomCreateFilterViewState,
    private val filterGroupDao: FilterGroupDao
) :
    UiEffectViewModel<CustomCreateFilterViewState>(state) {

    /**
     * Written only by initCustomFilterGroup; saveCustomFilter reads the selected group from state
     * instead.
     */
    private var selectedFilterGroup: FilterGroup? = null
    private val filterManager: FilterManager = FilterManager.instance

    init {
        initialize()
        initCustomFilterGroup()
    }

    companion object :
        DaggerMvRxViewModelFactory<CustomCreateFilterViewModel, CustomCreateFilterViewState>(
            CustomCreateFilterViewModel::class.java,
            {
                (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
            }
        )

    // Loads the stored custom group; if there is none yet, an unsaved one is created in memory.
    private fun initCustomFilterGroup() {
        viewModelScope.launch(Dispatchers.IO) {
            selectedFilterGroup = filterGroupDao.getByCategory("Custom")
            if (selectedFilterGroup == null) {
                // Nothing is inserted here, so the DAO keeps returning null for "Custom" until
                // saveCustomFilter stores this object.
                selectedFilterGroup = FilterGroup(
                    UUID.randomUUID().toString(), true, false, 3000,
                    System.currentTimeMillis(), "Custom",
                    context.getString(R.string.editor_filter_custom)
                )
            }
            setState {
                copy(selectFilterGroup = selectedFilterGroup)
            }
        }
    }

    fun changeSelectFilterGroup(filterGroup: FilterGroup) {
        setState {
            copy(selectFilterGroup = filterGroup)
        }
    }

    fun saveCustomFilter(
        filterName: String,
        filter: Filter?,
        currentIntensity: Float,
        filterAdjustList: ArrayList<FilterAdjust>
    ) {
        // The state snapshot is taken before launching, so a group change made after this call
        // does not affect this save.
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                // Throws if called before initCustomFilterGroup has published a group.
                val selectFilterGroup = it.selectFilterGroup!!
                // The custom group is only persisted once the first custom filter is saved into it.
                if (selectFilterGroup.category == "Custom") {
                    // Re-querying avoids inserting a second "Custom" group when an earlier save
                    // already stored it.
                    if (filterGroupDao.getByCategory("Custom") == null) {
                        filterGroupDao.insert(selectFilterGroup)
                    }
                }
                val createSuccessFilter =
                    filterManager.createCustomFilter(
                        filterName, filter, currentIntensity, filterAdjustList, it.selectFilterGroup
                    )
                // Records a "Filter"/"Create" analytics event carrying the filter name.
                MediaApplication.getInstance2().appModule.apply {
                    val map = HashMap<String, String>()
                    map["Value_Android"] = filterName
                    logEventWithParams("Filter", "Create", map)
                }
                setState {
                    copy(createSuccessFilter = createSuccessFilter)
                }
            }
        }
    }
}
