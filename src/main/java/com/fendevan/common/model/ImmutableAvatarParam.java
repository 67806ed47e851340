/*
 * Holds avatar entries as an immutable AvatarParam: a required size_default and three optional
 * sized entries (size_320, size_180 and size_120) that may be null. Instances come only from the
 * Builder. Its setters can be called in any order and more than once, and the last value wins. The
 * private constructor copies the builder's fields once, so later builder calls do not reach an
 * object that was already built. build uses a bit mask to refuse an object whose size_default was
 * never set.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.List;

/**
 * Immutable AvatarParam: size_default is required, the other sizes may stay null.
 */
public final class ImmutableAvatarParam implements AvatarParam {
  private final String size_default;
  private final @Nullable String size_320;
  private final @Nullable String size_180;
  private final @Nullable String size_120;

  private ImmutableAvatarParam(Builder builder) {
    this.size_default = builder.size_default;
    this.size_320 = builder.size_320;
    this.size_180 = builder.size_180;
    this.size_120 = builder.size_120;
  }

  @Override
  public String size_default() {
    return size_default;
  }

  @Override
  public @Nullable String size_320() {
    return size_320;
  }

  @Override
  public @Nullable String size_180() {
    return size_180;
  }

  @Override
  public @Nullable String size_120() {
    return size_120;
  }

  public static ImmutableAvatarParam.Builder builder() {
    return new ImmutableAvatarParam.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAvatarParam}; build() fails until every required attribute is set.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all of those bits set, here just
     * 0x1, and each required setter clears its own bit, so initBits of 0 means everything required
     * was supplied.
     */
    private static final long INIT_BIT_SIZE_DEFAULT = 0x1L;
    private long initBits = 0x1L;

    private String size_default;
    private @Nullable String size_320;
    private @Nullable String size_180;
    private @Nullable String size_120;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder size_default(String size_default) {
      // A null value throws NullPointerException before the bit is cleared. initBits stays
      // unchanged, so build still reports size_default as missing.
      this.size_default = Preconditions.checkNotNull(size_default, "size_default");
      initBits &= ~INIT_BIT_SIZE_DEFAULT;
      return this;
    }

    /**
     * The optional sizes accept null and clear no bit, so leaving them unset still builds.
     */
    @CanIgnoreReturnValue
    public final Builder size_320(@Nullable String size_320) {
      this.size_320 = size_320;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder size_180(@Nullable String size_180) {
      this.size_180 = size_180;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder size_120(@Nullable String size_120) {
      this.size_120 = size_120;
      return this;
    }

    public ImmutableAvatarParam build() {
      // Example: builder().size_320("x").build() leaves initBits at 0x1, so it throws
      // IllegalStateException listing [size_default].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAvatarParam(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SIZE_DEFAULT) != 0) attributes.add("size_default");
      return "Cannot build AvatarParam, some of required attributes are not set " + attributes;
    }
  }
}
