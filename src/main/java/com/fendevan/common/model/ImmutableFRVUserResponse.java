/*
 * Holds one page of users as an immutable FRVUserResponse: a list of FRVUser items and optional
 * paging info. The Builder appends users one at a time to a Guava ImmutableList builder, and build
 * freezes them in the order they were added. With no addList calls the list is empty, not null.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;
import com.fendevan.vlog.base.models.PageInfo;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.List;

/**
 * Immutable FRVUserResponse: list defaults to empty, page_info may stay null.
 */
public final class ImmutableFRVUserResponse implements FRVUserResponse {
  private final ImmutableList<FRVUser> list;
  private final @Nullable PageInfo page_info;

  private ImmutableFRVUserResponse(Builder builder) {
    // builder.list.build() makes the immutable list here. Users added to the same builder after
    // this build do not change this object.
    this.list = builder.list.build();
    this.page_info = builder.page_info;
  }

  @Override
  public ImmutableList<FRVUser> list() {
    return list;
  }

  @Override
  public @Nullable PageInfo page_info() {
    return page_info;
  }

  public static ImmutableFRVUserResponse.Builder builder() {
    return new ImmutableFRVUserResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFRVUserResponse}.
   */
  public static final class Builder {

    private final ImmutableList.Builder<FRVUser> list = ImmutableList.builder();
    private @Nullable PageInfo page_info;

    private Builder() {
    }

    /**
     * A null user is rejected with a NullPointerException labelled "list element". Duplicate users
     * are kept.
     */
    @CanIgnoreReturnValue
    public final Builder addList(FRVUser element) {
      this.list.add(Preconditions.checkNotNull(element, "list element"));
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder page_info(@Nullable PageInfo page_info) {
      this.page_info = page_info;
      return this;
    }

    public ImmutableFRVUserResponse build() {
      return new ImmutableFRVUserResponse(this);
    }
  }
}
