/*
 * Declares chainable setters for a filter-sort list item (group visibility, filter group, callback
 * and id), each returning the builder for further calls.
 */
package com.fendevan.filter.manage.ui.group.sort;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.FilterGroup;

public interface FilterSortModelBuilder
{
    FilterSortModelBuilder setShowGroup(boolean visible);

    FilterSortModelBuilder setFilterGroup(@Nullable FilterGroup group);

    FilterSortModelBuilder setCallback(@Nullable FilterSortActivity.FilterSortCallback callback);

    FilterSortModelBuilder id(@Nullable Number... _id);
}
