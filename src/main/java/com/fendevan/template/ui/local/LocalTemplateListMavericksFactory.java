/*
 * Adapts LocalTemplateListViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state to LocalTemplateListState and forwards it to the typed factory.
 */
package com.fendevan.template.ui.local;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class LocalTemplateListMavericksFactory implements MavericksViewModelFactory {
    private final LocalTemplateListViewModelFactory factory;

    LocalTemplateListMavericksFactory(LocalTemplateListViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(LocalTemplateListViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new LocalTemplateListMavericksFactory(factory));
    }

    /**
     * Any state that is not a LocalTemplateListState fails here with a ClassCastException before
     * the factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((LocalTemplateListState) state);
    }

    public LocalTemplateListViewModel createViewModel(LocalTemplateListState templateListState) {
        return factory.get(templateListState);
    }

}
