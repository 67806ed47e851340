/*
 * Builds RequestResultViewModel instances from an initial state and a Context. get asks the
 * injected provider for the Context on every call, while the static newInstance takes the Context
 * directly and just calls the constructor.
 */
package com.fendevan.flowmaterial.ui.home.request;

import android.content.Context;

import javax.inject.Provider;

public final class RequestResultViewModelFactory {
  private final Provider<Context> contextProvider;

  public RequestResultViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RequestResultViewModelFactory create(Provider<Context> contextProvider) {
    return new RequestResultViewModelFactory(contextProvider);
  }

  public static RequestResultViewModel newInstance(RequestResultState initialState, Context context) {
    return new RequestResultViewModel(initialState, context);
  }

  public RequestResultViewModel get(RequestResultState initialState) {
    // Each call draws the Context again from contextProvider rather than caching one instance in
    // this factory.
    return newInstance(initialState, contextProvider.get());
  }
}
