/*
 * Assigns an AIWriteApi straight into the repository's aiWriteApi field, which is accessible from
 * this package.
 */
package com.fendevan.common.component.api;

public final class AIWriteRepositoryInjector {
    public static void injectAiWriteApi(AIWriteRepository aIWriteRepository, AIWriteApi aIWriteApi) {
        aIWriteRepository.aiWriteApi = aIWriteApi;
    }
}
