/*
 * Chainable setter contract for the similar-feedback model; SimilarFeedbackModel2 implements each
 * method by storing the value and returning itself.
 */
package com.fendevan.common.ui.feedback.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * SimilarFeedbackModel_的建造者,用于链式调用
 */
public interface SimilarFeedbackModelBuilder {

    SimilarFeedbackModelBuilder keyword(
            @NonNull String keyword);

    /**
     * Declared non-null; the implementation stores it as the model's text.
     */
    SimilarFeedbackModelBuilder content(
            @NonNull String content);

    SimilarFeedbackModelBuilder description(@Nullable CharSequence description);

    SimilarFeedbackModelBuilder clickListener(
            @Nullable UnitCallback<Unit> clickListener);
}
