package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;

/**
 * Immutable UserInfo. user_id can fall back to the UserInfo default, and toUserJson is derived
 * from the other attributes, so both are resolved once during construction and then stored in
 * final fields.
 */
public final class ImmutableUserInfo extends UserInfo {
  /**
   * These are the shim's stages. If a value is read again while it is still INITIALIZING, the
   * initializers call each other, and the shim throws instead of recursing.
   */
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  /**
   * Non-null only while a constructor runs. Each constructor clears it at the end, after which the
   * accessors read the final fields.
   */
  private transient volatile InitShim initShim = new InitShim();

  @Nullable
  private final String unique_id;
  @Nullable
  private final String token;
  @Nullable
  private final Long expire;
  @Nullable
  private final String refresh_token;
  @Nullable
  private final Profile profile;
  private final int user_id;
  private final String toUserJson;

  private ImmutableUserInfo(
      @Nullable String unique_id,
      @Nullable String token,
      @Nullable Long expire,
      @Nullable String refresh_token,
      @Nullable Profile profile,
      int user_id) {
    this.unique_id = unique_id;
    this.token = token;
    this.expire = expire;
    this.refresh_token = refresh_token;
    this.profile = profile;
    this.user_id = user_id;
    // The new user_id goes into the shim first. The toUserJson computed next is then built from
    // it, not from the UserInfo default of -1.
    this.initShim.user_id(user_id);
    this.toUserJson = this.initShim.toUserJson();
    this.initShim = null;
  }

  private ImmutableUserInfo(ImmutableUserInfo.Builder builder) {
    this.unique_id = builder.unique_id;
    this.token = builder.token;
    this.expire = builder.expire;
    this.refresh_token = builder.refresh_token;
    this.profile = builder.profile;
    // If the builder has no explicit user_id, the shim takes it from UserInfo.user_id(), which
    // returns -1.
    if (builder.user_idIsSet()) {
      initShim.user_id(builder.user_id);
    }
    this.user_id = initShim.user_id();
    // This must come after user_id is resolved, because the derived JSON reads user_id() through
    // the shim. A null result from super.toUserJson() fails here with NullPointerException.
    this.toUserJson = initShim.toUserJson();
    this.initShim = null;
  }

  /**
   * Resolves each attribute lazily and detects cycles. UNINITIALIZED computes the value,
   * INITIALIZING throws, and INITIALIZED returns the stored value.
   */
  private final class InitShim  {
    private byte user_idBuildStage = STAGE_UNINITIALIZED;
    private int user_id;
    int user_id() {
      if (user_idBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (user_idBuildStage == STAGE_UNINITIALIZED) {
        user_idBuildStage = STAGE_INITIALIZING;
        // Calls the UserInfo default, not the override in this class.
        this.user_id = ImmutableUserInfo.super.user_id();
        user_idBuildStage = STAGE_INITIALIZED;
      }
      return this.user_id;
    }

    /**
     * An explicit value marks the attribute INITIALIZED, so the default initializer never runs.
     */
    void user_id(int user_id) {
      this.user_id = user_id;
      user_idBuildStage = STAGE_INITIALIZED;
    }

    private byte toUserJsonBuildStage = STAGE_UNINITIALIZED;
    private String toUserJson;
    String toUserJson() {
      if (toUserJsonBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (toUserJsonBuildStage == STAGE_UNINITIALIZED) {
        toUserJsonBuildStage = STAGE_INITIALIZING;
        this.toUserJson = Preconditions.checkNotNull(ImmutableUserInfo.super.toUserJson(), "toUserJson");
        toUserJsonBuildStage = STAGE_INITIALIZED;
      }
      return this.toUserJson;
    }

    private String formatInitCycleMessage() {
      ArrayList<String> attributes = Lists.newArrayList();
      if (user_idBuildStage == STAGE_INITIALIZING) attributes.add("user_id");
      if (toUserJsonBuildStage == STAGE_INITIALIZING) attributes.add("toUserJson");
      // Lists every attribute caught mid-computation, e.g. "...form cycle[toUserJson]".
      return "Cannot build UserInfo, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * @return The value of the {@code unique_id} attribute
   */
  @Nullable
  @Override
  public String unique_id() {
    return unique_id;
  }

  /**
   * @return The value of the {@code token} attribute
   */
  @Nullable
  @Override
  public String token() {
    return token;
  }

  /**
   * @return The value of the {@code expire} attribute
   */
  @Nullable
  @Override
  public Long expire() {
    return expire;
  }

  /**
   * @return The value of the {@code refresh_token} attribute
   */
  @Nullable
  @Override
  public String refresh_token() {
    return refresh_token;
  }

  /**
   * @return The value of the {@code profile} attribute
   */
  @Nullable
  @Override
  public Profile profile() {
    return profile;
  }

  /**
   * @return The value of the {@code user_id} attribute
   */
  @Override
  public int user_id() {
    // The volatile field is read once into a local, so the null check and the call use the same
    // shim.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.user_id()
        : this.user_id;
  }

  /**
   * @return The value of the {@code toUserJson} attribute
   */
  @Override
  public String toUserJson() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.toUserJson()
        : this.toUserJson;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#unique_id() unique_id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unique_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withUnique_id(@Nullable String value) {
    // An equal value returns this. Otherwise the copy recomputes toUserJson from the new
    // attributes.
    if (Objects.equal(this.unique_id, value)) return this;
    return new ImmutableUserInfo(value, this.token, this.expire, this.refresh_token, this.profile, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#token() token} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for token (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withToken(@Nullable String value) {
    if (Objects.equal(this.token, value)) return this;
    return new ImmutableUserInfo(this.unique_id, value, this.expire, this.refresh_token, this.profile, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#expire() expire} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for expire (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withExpire(@Nullable Long value) {
    if (Objects.equal(this.expire, value)) return this;
    return new ImmutableUserInfo(this.unique_id, this.token, value, this.refresh_token, this.profile, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#refresh_token() refresh_token} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for refresh_token (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withRefresh_token(@Nullable String value) {
    if (Objects.equal(this.refresh_token, value)) return this;
    return new ImmutableUserInfo(this.unique_id, this.token, this.expire, value, this.profile, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#profile() profile} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for profile (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withProfile(@Nullable Profile value) {
    // Compared by reference, so an equal but distinct Profile still produces a copy.
    if (this.profile == value) return this;
    return new ImmutableUserInfo(this.unique_id, this.token, this.expire, this.refresh_token, value, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#user_id() user_id} attribute.
   * A primitive value strict equality used to compare attribute values.
   * @param value A new value for user_id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withUser_id(int value) {
    if (this.user_id == value) return this;
    return new ImmutableUserInfo(this.unique_id, this.token, this.expire, this.refresh_token, this.profile, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUserInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserInfo
        && equalTo((ImmutableUserInfo) another);
  }

  /**
   * toUserJson is compared as well. It is never null after construction, so plain equals is used.
   */
  private boolean equalTo(ImmutableUserInfo another) {
    return Objects.equal(unique_id, another.unique_id)
        && Objects.equal(token, another.token)
        && Objects.equal(expire, another.expire)
        && Objects.equal(refresh_token, another.refresh_token)
        && Objects.equal(profile, another.profile)
        && user_id == another.user_id
        && toUserJson.equals(another.toUserJson);
  }

  /**
   * Computes a hash code from attributes: {@code user_id}, {@code unique_id}, {@code token}, {@code expire}, {@code refresh_token}, {@code profile}, {@code toUserJson}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = h*33 + next value, starting from 5381; int overflow wraps silently. With
    // user_id 7, the first step gives 5381*33+7 = 177580.
    int h = 5381;
    h += (h << 5) + user_id;
    h += (h << 5) + Objects.hashCode(unique_id);
    h += (h << 5) + Objects.hashCode(token);
    h += (h << 5) + Objects.hashCode(expire);
    h += (h << 5) + Objects.hashCode(refresh_token);
    h += (h << 5) + Objects.hashCode(profile);
    h += (h << 5) + toUserJson.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UserInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out. user_id and toUserJson always appear.
    return MoreObjects.toStringHelper("UserInfo")
        .omitNullValues()
        .add("user_id", user_id)
        .add("unique_id", unique_id)
        .add("token", token)
        .add("expire", expire)
        .add("refresh_token", refresh_token)
        .add("profile", profile)
        .add("toUserJson", toUserJson)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UserInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserInfo instance
   */
  public static ImmutableUserInfo copyOf(UserInfo instance) {
    // An instance that is already immutable is returned as is, without copying.
    if (instance instanceof ImmutableUserInfo) {
      return (ImmutableUserInfo) instance;
    }
    // Any other implementation goes through the builder, so user_id is always set explicitly from
    // the source.
    return ImmutableUserInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserInfo ImmutableUserInfo}.
   * @return A new ImmutableUserInfo builder
   */
  public static ImmutableUserInfo.Builder builder() {
    return new ImmutableUserInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserInfo ImmutableUserInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Records whether user_id was set, because no int value can itself mean "unset".
     */
    private static final long OPT_BIT_USER_ID = 0x1L;
    private long optBits;

    private int user_id;
    private @Nullable String unique_id;
    private @Nullable String token;
    private @Nullable Long expire;
    private @Nullable String refresh_token;
    private @Nullable Profile profile;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(UserInfo instance) {
      // A null instance throws NullPointerException.
      Preconditions.checkNotNull(instance, "instance");
      // user_id is always copied. For the nullable attributes below, a null source value leaves
      // whatever the builder already holds.
      user_id(instance.user_id());
      @Nullable String unique_idValue = instance.unique_id();
      if (unique_idValue != null) {
        unique_id(unique_idValue);
      }
      @Nullable String tokenValue = instance.token();
      if (tokenValue != null) {
        token(tokenValue);
      }
      @Nullable Long expireValue = instance.expire();
      if (expireValue != null) {
        expire(expireValue);
      }
      @Nullable String refresh_tokenValue = instance.refresh_token();
      if (refresh_tokenValue != null) {
        refresh_token(refresh_tokenValue);
      }
      @Nullable Profile profileValue = instance.profile();
      if (profileValue != null) {
        profile(profileValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#unique_id() unique_id} attribute.
     * @param unique_id The value for unique_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder unique_id(@Nullable String unique_id) {
      this.unique_id = unique_id;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#token() token} attribute.
     * @param token The value for token (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder token(@Nullable String token) {
      this.token = token;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#expire() expire} attribute.
     * @param expire The value for expire (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder expire(@Nullable Long expire) {
      this.expire = expire;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#refresh_token() refresh_token} attribute.
     * @param refresh_token The value for refresh_token (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder refresh_token(@Nullable String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#profile() profile} attribute.
     * @param profile The value for profile (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder profile(@Nullable Profile profile) {
      this.profile = profile;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#user_id() user_id} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link UserInfo#user_id() user_id}.</em>
     * @param user_id The value for user_id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder user_id(int user_id) {
      this.user_id = user_id;
      optBits |= OPT_BIT_USER_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserInfo ImmutableUserInfo}.
     * @return An immutable instance of UserInfo
     */
    public ImmutableUserInfo build() {
      // No attribute is required here, and an unset user_id becomes -1.
      return new ImmutableUserInfo(this);
    }

    private boolean user_idIsSet() {
      return (optBits & OPT_BIT_USER_ID) != 0;
    }
  }
}
