/*
 * Adapts TemplatePreviewViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state to TemplatePreviewState and forwards it.
 */
package com.fendevan.template.ui.preview;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class TemplatePreviewMavericksFactory implements MavericksViewModelFactory {
    private final TemplatePreviewViewModelFactory factory;

    TemplatePreviewMavericksFactory(TemplatePreviewViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(TemplatePreviewViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new TemplatePreviewMavericksFactory(factory));
    }

    /**
     * Any state that is not a TemplatePreviewState fails here with a ClassCastException before the
     * factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((TemplatePreviewState) state);
    }

    public TemplatePreviewViewModel createViewModel(TemplatePreviewState templateListState) {
        return factory.get(templateListState);
    }

}
