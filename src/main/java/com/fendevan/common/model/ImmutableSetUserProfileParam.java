/*
 * Carries an optional set of eleven user-profile fields. Each Builder setter stores its argument
 * as given, null included, and build() copies every field into a new instance whose accessors
 * return the values unchanged. No field is checked or required, so build() on a fresh builder
 * succeeds and yields an object whose accessors all return null.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Immutable SetUserProfileParam; every attribute is optional and null when not given.
 */
public final class ImmutableSetUserProfileParam implements SetUserProfileParam {
  private final @Nullable String age;
  private final @Nullable String bio;
  private final @Nullable String cameras;
  /**
   * The only non-String field. It is a boxed Integer, so null is a possible value distinct from 0.
   */
  private final @Nullable Integer gender;
  private final @Nullable String interests;
  private final @Nullable String location;
  private final @Nullable String nickname;
  private final @Nullable String tools;
  private final @Nullable String wechat;
  private final @Nullable String weibo;
  private final @Nullable String work;

  /**
   * Reads the builder's fields once, here, so later setter calls on the same builder do not alter
   * this instance. Calling build() twice on one builder gives two separate objects.
   */
  private ImmutableSetUserProfileParam(Builder builder) {
    this.age = builder.age;
    this.bio = builder.bio;
    this.cameras = builder.cameras;
    this.gender = builder.gender;
    this.interests = builder.interests;
    this.location = builder.location;
    this.nickname = builder.nickname;
    this.tools = builder.tools;
    this.wechat = builder.wechat;
    this.weibo = builder.weibo;
    this.work = builder.work;
  }

  @Override
  public @Nullable String age() {
    return age;
  }

  @Override
  public @Nullable String bio() {
    return bio;
  }

  @Override
  public @Nullable String cameras() {
    return cameras;
  }

  @Override
  public @Nullable Integer gender() {
    return gender;
  }

  @Override
  public @Nullable String interests() {
    return interests;
  }

  @Override
  public @Nullable String location() {
    return location;
  }

  @Override
  public @Nullable String nickname() {
    return nickname;
  }

  @Override
  public @Nullable String tools() {
    return tools;
  }

  @Override
  public @Nullable String wechat() {
    return wechat;
  }

  @Override
  public @Nullable String weibo() {
    return weibo;
  }

  @Override
  public @Nullable String work() {
    return work;
  }

  /**
   * Each call returns a new, empty Builder. Builders share no state with each other.
   */
  public static ImmutableSetUserProfileParam.Builder builder() {
    return new ImmutableSetUserProfileParam.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSetUserProfileParam}; no attribute is required.
   */
  public static final class Builder {
    /**
     * Builder fields start null and stay null unless their setter is called. A setter called twice
     * keeps only the last value.
     */
    private @Nullable String age;
    private @Nullable String bio;
    private @Nullable String cameras;
    private @Nullable Integer gender;
    private @Nullable String interests;
    private @Nullable String location;
    private @Nullable String nickname;
    private @Nullable String tools;
    private @Nullable String wechat;
    private @Nullable String weibo;
    private @Nullable String work;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder age(@Nullable String age) {
      this.age = age;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder bio(@Nullable String bio) {
      this.bio = bio;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder cameras(@Nullable String cameras) {
      this.cameras = cameras;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder gender(@Nullable Integer gender) {
      // Passing null clears a gender set earlier, as it does for every other setter here.
      this.gender = gender;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder interests(@Nullable String interests) {
      this.interests = interests;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder location(@Nullable String location) {
      this.location = location;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder nickname(@Nullable String nickname) {
      this.nickname = nickname;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder tools(@Nullable String tools) {
      this.tools = tools;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder wechat(@Nullable String wechat) {
      this.wechat = wechat;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder weibo(@Nullable String weibo) {
      this.weibo = weibo;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder work(@Nullable String work) {
      this.work = work;
      return this;
    }

    /**
     * Unlike ImmutableReason and ImmutableUserConfigParam, there is no initBits check here, so
     * this never throws for missing values.
     */
    public ImmutableSetUserProfileParam build() {
      return new ImmutableSetUserProfileParam(this);
    }
  }
}
