/*
 * Holds a user record as an immutable FRVUser. Four attributes are required (user_id, avatar,
 * username, nickname) and six are optional and stay null when not set. The Builder collects values
 * through chained setters in any order, records in a bit mask which required ones were given, and
 * build copies them into a new object through the private constructor. A setter called twice keeps
 * its last value. The object-typed required setters reject null as they are called, so a built
 * instance holds no null for them.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.List;

/**
 * Immutable FRVUser: user_id, avatar, username and nickname are required; the counts, flags and gender may stay null.
 */
public final class ImmutableFRVUser implements FRVUser {
  /**
   * user_id is a primitive int and cannot be null, and an unset builder value reads as 0. That is
   * why its presence is tracked by a bit and not by a null check.
   */
  private final int user_id;
  private final AvatarParam avatar;
  private final String username;
  private final String nickname;
  private final @Nullable Integer item_id;
  private final @Nullable Integer follow_num;
  private final @Nullable Integer fans_num;
  private final @Nullable Integer is_mutual;
  private final @Nullable Boolean is_followed;
  private final @Nullable String gender;

  private ImmutableFRVUser(Builder builder) {
    this.user_id = builder.user_id;
    this.avatar = builder.avatar;
    this.username = builder.username;
    this.nickname = builder.nickname;
    this.item_id = builder.item_id;
    this.follow_num = builder.follow_num;
    this.fans_num = builder.fans_num;
    this.is_mutual = builder.is_mutual;
    this.is_followed = builder.is_followed;
    this.gender = builder.gender;
  }

  @Override
  public int user_id() {
    return user_id;
  }

  @Override
  public AvatarParam avatar() {
    return avatar;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String nickname() {
    return nickname;
  }

  @Override
  public @Nullable Integer item_id() {
    return item_id;
  }

  @Override
  public @Nullable Integer follow_num() {
    return follow_num;
  }

  @Override
  public @Nullable Integer fans_num() {
    return fans_num;
  }

  @Override
  public @Nullable Integer is_mutual() {
    return is_mutual;
  }

  @Override
  public @Nullable Boolean is_followed() {
    return is_followed;
  }

  @Override
  public @Nullable String gender() {
    return gender;
  }

  public static ImmutableFRVUser.Builder builder() {
    return new ImmutableFRVUser.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFRVUser}; build() fails until every required attribute is set.
   */
  public static final class Builder {
    /**
     * The four bits together make 0xf, the starting value of initBits. Each required setter clears
     * its own bit, so the mask reaches 0 only once all four were given.
     */
    private static final long INIT_BIT_USER_ID = 0x1L;
    private static final long INIT_BIT_AVATAR = 0x2L;
    private static final long INIT_BIT_USERNAME = 0x4L;
    private static final long INIT_BIT_NICKNAME = 0x8L;
    private long initBits = 0xfL;

    private int user_id;
    private AvatarParam avatar;
    private String username;
    private String nickname;
    private @Nullable Integer item_id;
    private @Nullable Integer follow_num;
    private @Nullable Integer fans_num;
    private @Nullable Integer is_mutual;
    private @Nullable Boolean is_followed;
    private @Nullable String gender;

    private Builder() {
    }

    /**
     * Any int counts as set, including 0 or a negative number.
     */
    @CanIgnoreReturnValue
    public final Builder user_id(int user_id) {
      this.user_id = user_id;
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    /**
     * A null avatar throws NullPointerException before its bit is cleared, so the attribute still
     * counts as missing. username and nickname behave the same way.
     */
    @CanIgnoreReturnValue
    public final Builder avatar(AvatarParam avatar) {
      this.avatar = Preconditions.checkNotNull(avatar, "avatar");
      initBits &= ~INIT_BIT_AVATAR;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder nickname(String nickname) {
      this.nickname = Preconditions.checkNotNull(nickname, "nickname");
      initBits &= ~INIT_BIT_NICKNAME;
      return this;
    }

    /**
     * The optional setters accept null and leave initBits alone, so calling them neither enables
     * build nor blocks it.
     */
    @CanIgnoreReturnValue
    public final Builder item_id(@Nullable Integer item_id) {
      this.item_id = item_id;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder follow_num(@Nullable Integer follow_num) {
      this.follow_num = follow_num;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder fans_num(@Nullable Integer fans_num) {
      this.fans_num = fans_num;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder is_mutual(@Nullable Integer is_mutual) {
      this.is_mutual = is_mutual;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder is_followed(@Nullable Boolean is_followed) {
      this.is_followed = is_followed;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder gender(@Nullable String gender) {
      this.gender = gender;
      return this;
    }

    public ImmutableFRVUser build() {
      // Example: setting only user_id and username leaves initBits at 0xf & ~0x1 & ~0x4 = 0xa, so
      // build throws an error naming [avatar, nickname].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFRVUser(this);
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are added in bit order, so the message lists them as user_id, avatar,
      // username, nickname and skips any that were set.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("user_id");
      if ((initBits & INIT_BIT_AVATAR) != 0) attributes.add("avatar");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_NICKNAME) != 0) attributes.add("nickname");
      return "Cannot build FRVUser, some of required attributes are not set " + attributes;
    }
  }
}
