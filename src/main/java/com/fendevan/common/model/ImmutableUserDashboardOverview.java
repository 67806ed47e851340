/*
 * Holds three required int counts. The Builder starts with three bits set in initBits, and each
 * count setter stores its value and clears its own bit. build() throws IllegalStateException
 * naming every unset count, then copies the values into the immutable instance.
 */
package com.fendevan.common.model;

import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.List;

/**
 * Immutable UserDashboardOverview: the three counts are required.
 */
public final class ImmutableUserDashboardOverview implements UserDashboardOverview {
  private final int fans_count;
  private final int following_count;
  private final int get_liked_count;

  private ImmutableUserDashboardOverview(Builder builder) {
    this.fans_count = builder.fans_count;
    this.following_count = builder.following_count;
    this.get_liked_count = builder.get_liked_count;
  }

  @Override
  public int fans_count() {
    return fans_count;
  }

  @Override
  public int following_count() {
    return following_count;
  }

  @Override
  public int get_liked_count() {
    return get_liked_count;
  }

  public static ImmutableUserDashboardOverview.Builder builder() {
    return new ImmutableUserDashboardOverview.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserDashboardOverview}; build() fails until every required attribute is set.
   */
  public static final class Builder {
    private static final long INIT_BIT_FANS_COUNT = 0x1L;
    private static final long INIT_BIT_FOLLOWING_COUNT = 0x2L;
    private static final long INIT_BIT_GET_LIKED_COUNT = 0x4L;
    /**
     * 0x7 is 0x1 | 0x2 | 0x4. After fans_count(5) and get_liked_count(9), initBits is 0x2, so
     * build() fails and the message lists [following_count].
     */
    private long initBits = 0x7L;

    /**
     * An unset count reads 0, so an explicit 0 can be told apart from a missing count only through
     * initBits.
     */
    private int fans_count;
    private int following_count;
    private int get_liked_count;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder fans_count(int fans_count) {
      // Any int is accepted, including negative values. Calling again overwrites the value and
      // leaves the bit cleared.
      this.fans_count = fans_count;
      initBits &= ~INIT_BIT_FANS_COUNT;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder following_count(int following_count) {
      this.following_count = following_count;
      initBits &= ~INIT_BIT_FOLLOWING_COUNT;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder get_liked_count(int get_liked_count) {
      this.get_liked_count = get_liked_count;
      initBits &= ~INIT_BIT_GET_LIKED_COUNT;
      return this;
    }

    public ImmutableUserDashboardOverview build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Reached only once initBits is 0, that is, after all three setters have each run at least
      // once.
      return new ImmutableUserDashboardOverview(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_FANS_COUNT) != 0) attributes.add("fans_count");
      if ((initBits & INIT_BIT_FOLLOWING_COUNT) != 0) attributes.add("following_count");
      if ((initBits & INIT_BIT_GET_LIKED_COUNT) != 0) attributes.add("get_liked_count");
      // The list prints in square brackets, for example "... not set [fans_count,
      // get_liked_count]".
      return "Cannot build UserDashboardOverview, some of required attributes are not set " + attributes;
    }
  }
}
