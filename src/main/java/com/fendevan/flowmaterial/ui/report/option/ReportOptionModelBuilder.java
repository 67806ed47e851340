/*
 * Declares the chainable setters a report option row offers. ReportOptionModel implements each of
 * them and returns itself, and it also adds an id(long) overload beyond this interface.
 */
package com.fendevan.flowmaterial.ui.report.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import report.model.ReportOption;

import callback.UnitCallback;

/**
 * Builder methods of {@link ReportOptionModel}.
 */
public interface ReportOptionModelBuilder {

    ReportOptionModelBuilder clickListener(@NonNull UnitCallback<Unit> listener);

    ReportOptionModelBuilder option(@NonNull ReportOption option);

    ReportOptionModelBuilder checked(boolean checked);

    ReportOptionModelBuilder id(@Nullable CharSequence key);
}
