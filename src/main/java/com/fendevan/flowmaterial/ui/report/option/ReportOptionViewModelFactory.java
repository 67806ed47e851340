package com.fendevan.flowmaterial.ui.report.option;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

/**
 * Needs only the repository and no Context, so it is built from one provider.
 */
public final class ReportOptionViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    public ReportOptionViewModelFactory(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Calls get() on the repository provider on every call, not once at construction.
     */
    public ReportOptionViewModel createViewModel(ReportOptionState state) {
        return newInstance(state, repositoryProvider.get());
    }

    public static ReportOptionViewModelFactory create(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new ReportOptionViewModelFactory(repositoryProvider);
    }

    /**
     * Static path for callers that already hold a repository.
     */
    public static ReportOptionViewModel newInstance(ReportOptionState initialState,
                                                    MaterialsRepository repository) {
        return new ReportOptionViewModel(initialState, repository);
    }
}
