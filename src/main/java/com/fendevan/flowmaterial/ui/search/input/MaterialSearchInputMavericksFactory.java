package com.fendevan.flowmaterial.ui.search.input;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import yg.a_2;

/**
 * Turns a Mavericks state into the search input view model.
 */
public final class MaterialSearchInputMavericksFactory implements a_2 {
    private final MaterialSearchInputViewModelFactory factory;

    MaterialSearchInputMavericksFactory(
            MaterialSearchInputViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps one shared instance of this factory.
     */
    public static nq.a_2<Object> createFactory(MaterialSearchInputViewModelFactory factory) {
        return InstanceFactory.create(new MaterialSearchInputMavericksFactory(factory));
    }

    /**
     * The state must be a MaterialSearchInputState; any other state type throws
     * ClassCastException.
     */
    @Override
    public MavericksViewModel a(MavericksState viewModelContext) {
        return createViewModel((MaterialSearchInputState) viewModelContext);
    }

    public MaterialSearchInputViewModel createViewModel(MaterialSearchInputState state) {
        return factory.get(state);
    }
}
