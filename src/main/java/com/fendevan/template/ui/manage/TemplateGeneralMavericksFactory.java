/*
 * Adapts TemplateGeneralViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state to TemplateGeneralViewState and forwards it to the typed factory.
 */
package com.fendevan.template.ui.manage;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class TemplateGeneralMavericksFactory implements MavericksViewModelFactory {
    private final TemplateGeneralViewModelFactory factory;

    TemplateGeneralMavericksFactory(TemplateGeneralViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(TemplateGeneralViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new TemplateGeneralMavericksFactory(factory));
    }

    /**
     * Any state that is not a TemplateGeneralViewState fails here with a ClassCastException before
     * the factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((TemplateGeneralViewState) state);
    }

    public TemplateGeneralViewModel createViewModel(TemplateGeneralViewState templateGeneralViewState) {
        return factory.get(templateGeneralViewState);
    }

}
