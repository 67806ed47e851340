/*
 * Connects Mavericks view model creation to an injected factory. create casts the incoming state
 * to MaterialSearchInputState and hands it to MaterialSearchInputViewModelFactory.get, which
 * supplies the other dependency. createFactory wraps a single instance in a Provider so Dagger can
 * hand it out.
 */
package com.fendevan.flowmaterial.ui.search.input;

import javax.inject.Provider;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import viewmodel.factory.ViewModelFactory;

public final class MaterialSearchInputMavericksFactory implements ViewModelFactory {
    private final MaterialSearchInputViewModelFactory factory;

    MaterialSearchInputMavericksFactory(
            MaterialSearchInputViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Object> createFactory(MaterialSearchInputViewModelFactory factory) {
        return InstanceFactory.create(new MaterialSearchInputMavericksFactory(factory));
    }

    @Override
    public MavericksViewModel create(MavericksState viewModelContext) {
        // Any other state type fails here with a ClassCastException.
        return createViewModel((MaterialSearchInputState) viewModelContext);
    }

    public MaterialSearchInputViewModel createViewModel(MaterialSearchInputState state) {
        return factory.get(state);
    }
}
