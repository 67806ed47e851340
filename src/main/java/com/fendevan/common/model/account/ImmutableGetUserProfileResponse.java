package com.fendevan.common.model.account;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable GetUserProfileResponse whose single attribute, profile, is required and never null.
 * Instances come only from {@link #builder()}.
 */
public final class ImmutableGetUserProfileResponse implements GetUserProfileResponse {
  private final Profile profile;

  private ImmutableGetUserProfileResponse(Profile profile) {
    this.profile = profile;
  }

  @Override
  public Profile profile() {
    return profile;
  }

  /**
   * Creates a builder for {@link ImmutableGetUserProfileResponse ImmutableGetUserProfileResponse}.
   * @return A new ImmutableGetUserProfileResponse builder
   */
  public static ImmutableGetUserProfileResponse.Builder builder() {
    return new ImmutableGetUserProfileResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGetUserProfileResponse ImmutableGetUserProfileResponse}. {@link #build()} fails until every
   * required attribute has been set.
   */
  public static final class Builder {
    private static final long INIT_BIT_PROFILE = 0x1L;
    private long initBits = 0x1L;

    private Profile profile;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder profile(Profile profile) {
      this.profile = Preconditions.checkNotNull(profile, "profile");
      initBits &= ~INIT_BIT_PROFILE;
      return this;
    }

    /**
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGetUserProfileResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGetUserProfileResponse(profile);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_PROFILE) != 0) attributes.add("profile");
      return "Cannot build GetUserProfileResponse, some of required attributes are not set " + attributes;
    }
  }
}
