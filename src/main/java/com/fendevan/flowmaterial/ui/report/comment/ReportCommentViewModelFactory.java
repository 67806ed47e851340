/*
 * Builds ReportCommentViewModel instances from a ReportCommentState and a MaterialsRepository.
 * createViewModel fetches the repository from its provider and forwards it to the static
 * newInstance, which only calls the constructor. The static create is a shorthand for the
 * constructor.
 */
package com.fendevan.flowmaterial.ui.report.comment;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class ReportCommentViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    public ReportCommentViewModelFactory(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public ReportCommentViewModel createViewModel(ReportCommentState state) {
        // The repository is fetched anew on each call, so sharing depends on how the provider is
        // scoped.
        return newInstance(state, repositoryProvider.get());
    }

    public static ReportCommentViewModelFactory create(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new ReportCommentViewModelFactory(repositoryProvider);
    }

    public static ReportCommentViewModel newInstance(ReportCommentState initialState,
                                                     MaterialsRepository repository) {
        return new ReportCommentViewModel(initialState, repository);
    }
}
