/*
 * Adapts TemplateListViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state and forwards it to the typed factory.
 */
package com.fendevan.template.ui.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class TemplateListMavericksFactory implements MavericksViewModelFactory {
    private final TemplateListViewModelFactory factory;

    TemplateListMavericksFactory(TemplateListViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(TemplateListViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new TemplateListMavericksFactory(factory));
    }

    /**
     * Any state that is not a TemplateListState fails here with a ClassCastException before the
     * factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((TemplateListState) state);
    }

    public TemplateListViewModel createViewModel(TemplateListState templateListState) {
        return factory.get(templateListState);
    }

}
