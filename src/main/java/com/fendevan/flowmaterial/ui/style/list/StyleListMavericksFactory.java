package com.fendevan.flowmaterial.ui.style.list;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import yg.a_2;

/**
 * Turns a Mavericks state into the style list view model.
 */
public final class StyleListMavericksFactory implements a_2 {
    private final StyleListViewModelFactory factory;

    StyleListMavericksFactory(StyleListViewModelFactory factory) {
        this.factory = factory;
    }

    public static nq.a_2<Object> createFactory(StyleListViewModelFactory factory) {
        return InstanceFactory.create(new StyleListMavericksFactory(factory));
    }

    /**
     * The state must be a StyleListState; any other type throws ClassCastException.
     */
    @Override
    public MavericksViewModel a(MavericksState viewModelContext) {
        return createViewModel((StyleListState) viewModelContext);
    }

    public StyleListViewModel createViewModel(StyleListState state) {
        return factory.get(state);
    }
}
