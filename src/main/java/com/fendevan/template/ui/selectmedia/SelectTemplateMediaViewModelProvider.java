/*
 * Plugs SelectTemplateMediaViewModelFactory into the generic Mavericks factory interface: create
 * casts the state to SelectTemplateMediaViewState and asks the factory for a view model, so every
 * call yields a new instance with freshly resolved dependencies.
 */
package com.fendevan.template.ui.selectmedia;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SelectTemplateMediaViewModelProvider implements ViewModelFactory {

    private final SelectTemplateMediaViewModelFactory factory;

    SelectTemplateMediaViewModelProvider(SelectTemplateMediaViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> create(
            SelectTemplateMediaViewModelFactory factory) {
        return InstanceFactory.create(new SelectTemplateMediaViewModelProvider(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState model) {
        // Throws ClassCastException if given any other state type.
        return createViewModel((SelectTemplateMediaViewState) model);
    }

    public SelectTemplateMediaViewModel createViewModel(SelectTemplateMediaViewState model) {
        return factory.get(model);
    }

}
