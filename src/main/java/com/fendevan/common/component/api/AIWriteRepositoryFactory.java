/*
 * Creates an AIWriteRepository through its no-argument constructor and then sets its AIWriteApi by
 * field injection. The repository therefore exists without an API until get() finishes.
 */
package com.fendevan.common.component.api;

import dagger.internal.Factory;

public final class AIWriteRepositoryFactory implements Factory<AIWriteRepository> {
    private final javax.inject.Provider<AIWriteApi> aiWriteApiProvider;

    public AIWriteRepositoryFactory(javax.inject.Provider<AIWriteApi> provider) {
        this.aiWriteApiProvider = provider;
    }

    @Override
    public AIWriteRepository get() {
        // newInstance alone returns an object whose aiWriteApi is not yet set; only get()
        // completes the wiring.
        AIWriteRepository newInstance = newInstance();
        AIWriteRepositoryInjector.injectAiWriteApi(newInstance, this.aiWriteApiProvider.get());
        return newInstance;
    }

    public static AIWriteRepositoryFactory create(javax.inject.Provider<AIWriteApi> provider) {
        return new AIWriteRepositoryFactory(provider);
    }

    public static AIWriteRepository newInstance() {
        return new AIWriteRepository();
    }
}
