/*
 * Holds two required upload limits and an optional scopes value. The Builder tracks the required
 * pair in initBits, one bit each: upload_max_size() and upload_max_duration() clear their own
 * bits, and scopes() touches none. build() throws IllegalStateException naming whatever is still
 * unset, then copies the three values into the instance.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.List;

/**
 * Immutable UserConfigParam: both upload limits are required, scopes may stay null.
 */
public final class ImmutableUserConfigParam implements UserConfigParam {
  private final long upload_max_size;
  private final int upload_max_duration;
  /**
   * Optional. A null is stored and returned unchanged.
   */
  private final @Nullable UserConfigScopes scopes;

  private ImmutableUserConfigParam(Builder builder) {
    this.upload_max_size = builder.upload_max_size;
    this.upload_max_duration = builder.upload_max_duration;
    this.scopes = builder.scopes;
  }

  @Override
  public long upload_max_size() {
    return upload_max_size;
  }

  @Override
  public int upload_max_duration() {
    return upload_max_duration;
  }

  @Override
  public @Nullable UserConfigScopes scopes() {
    return scopes;
  }

  public static ImmutableUserConfigParam.Builder builder() {
    return new ImmutableUserConfigParam.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserConfigParam}; build() fails until every required attribute is set.
   */
  public static final class Builder {
    private static final long INIT_BIT_UPLOAD_MAX_SIZE = 0x1L;
    private static final long INIT_BIT_UPLOAD_MAX_DURATION = 0x2L;
    /**
     * 0x3 is both bits set (0x1 | 0x2). After only upload_max_size(...) it is 0x2, so build()
     * fails and the message lists [upload_max_duration].
     */
    private long initBits = 0x3L;

    /**
     * Unset primitives read 0, so the values cannot show whether a setter ran. initBits records
     * that instead, which lets an explicit 0 count as set.
     */
    private long upload_max_size;
    private int upload_max_duration;
    private @Nullable UserConfigScopes scopes;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder upload_max_size(long upload_max_size) {
      this.upload_max_size = upload_max_size;
      initBits &= ~INIT_BIT_UPLOAD_MAX_SIZE;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder upload_max_duration(int upload_max_duration) {
      this.upload_max_duration = upload_max_duration;
      initBits &= ~INIT_BIT_UPLOAD_MAX_DURATION;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder scopes(@Nullable UserConfigScopes scopes) {
      this.scopes = scopes;
      return this;
    }

    public ImmutableUserConfigParam build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserConfigParam(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // Checks run in bit order, so with neither limit set the list is [upload_max_size,
      // upload_max_duration].
      if ((initBits & INIT_BIT_UPLOAD_MAX_SIZE) != 0) attributes.add("upload_max_size");
      if ((initBits & INIT_BIT_UPLOAD_MAX_DURATION) != 0) attributes.add("upload_max_duration");
      return "Cannot build UserConfigParam, some of required attributes are not set " + attributes;
    }
  }
}
