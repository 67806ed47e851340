/*
 * Adapts PublishTemplateViewModelFactory to the MavericksViewModelFactory interface, so a Dagger
 * graph can hand out one wrapper through a provider. The generic create(MavericksState) narrows
 * the state to PublishTemplateState and forwards it.
 */
package com.fendevan.template.ui.publish;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import mavericks.MavericksViewModelFactory;

public final class PublishTemplateMavericksFactory implements MavericksViewModelFactory {
    private final PublishTemplateViewModelFactory factory;

    PublishTemplateMavericksFactory(PublishTemplateViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(PublishTemplateViewModelFactory factory) {
        // InstanceFactory wraps this one instance, so every get() on the returned provider yields
        // the same wrapper.
        return InstanceFactory.create(new PublishTemplateMavericksFactory(factory));
    }

    /**
     * Any state that is not a PublishTemplateState fails here with a ClassCastException before the
     * factory runs.
     */
    @Override
    public MavericksViewModel create(MavericksState state) {
        return createViewModel((PublishTemplateState) state);
    }

    public PublishTemplateViewModel createViewModel(PublishTemplateState templateListState) {
        return factory.get(templateListState);
    }

}
