/*
 * Declares chainable setters for a search-history item (numeric id parts, a nullable title and a
 * non-null click listener), each returning the builder.
 */
package com.fendevan.filter.manage.ui.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SearchHistoryModelBuilder
{
    SearchHistoryModelBuilder id(@Nullable Number... _id);

    SearchHistoryModelBuilder title(@Nullable String title);

    SearchHistoryModelBuilder clickListener(
        @NonNull View.OnClickListener clickListener);
}
