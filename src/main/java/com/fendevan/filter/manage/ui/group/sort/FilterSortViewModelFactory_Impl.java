/*
 * Adapts FilterSortViewModel_Factory to the ViewModelFactory interface, turning a Mavericks state
 * into a FilterSortViewModel; the static create wraps one adapter instance in a provider.
 */
package com.fendevan.filter.manage.ui.group.sort;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class FilterSortViewModelFactory_Impl implements ViewModelFactory {
    private final FilterSortViewModel_Factory delegateFactory;

    FilterSortViewModelFactory_Impl(FilterSortViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public MavericksViewModel create(MavericksState state) {
        // The cast throws ClassCastException for any other state type, so this factory must only
        // receive FilterSortViewState.
        return this.createViewModel((FilterSortViewState) state);
    }

    public FilterSortViewModel createViewModel(FilterSortViewState filterSortViewState) {
        return delegateFactory.get(filterSortViewState);
    }

    public static Provider<Object> create(FilterSortViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new FilterSortViewModelFactory_Impl(delegateFactory));
    }
}
