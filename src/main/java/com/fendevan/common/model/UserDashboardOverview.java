package com.fendevan.common.model;

import org.immutables.value.Value;

/**
 * The counts a user's dashboard shows.
 */
@Value.Immutable
public interface UserDashboardOverview {

    int fans_count();

    int following_count();

    int get_liked_count();
}
