/*
 * Dagger factory that builds a GeneratePhotoRequestFlowCase around an
 * AIBaseGenerateRequestFlowUseCase. create wraps the provider, newInstance builds from a use case
 * that is already resolved, and get resolves the provider and hands the result to newInstance.
 */
package app.ai;

import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIGenerateRequestFactory implements Factory<GeneratePhotoRequestFlowCase> {
    private final Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider;

    private AIGenerateRequestFactory(Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static AIGenerateRequestFactory create(Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
        return new AIGenerateRequestFactory(useCaseProvider);
    }

    public static GeneratePhotoRequestFlowCase newInstance(AIBaseGenerateRequestFlowUseCase useCase) {
        return new GeneratePhotoRequestFlowCase(useCase);
    }

    @Override
    public GeneratePhotoRequestFlowCase get() {
        // The provider is asked again on every call, so each get returns a new wrapper.
        return newInstance(this.useCaseProvider.get());
    }
}
