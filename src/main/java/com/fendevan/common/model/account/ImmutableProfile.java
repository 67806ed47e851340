package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.List;

/**
 * Immutable Profile value with a Builder and with* copy methods. username and avatar are never
 * null. id, user_from and have_password take Profile's defaults unless set on the builder. tps is
 * compared and hashed by content.
 */
public final class ImmutableProfile extends Profile {
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  /**
   * Non-null only while the Builder-based constructor runs, and both constructors clear it before
   * returning. Accessors read it once into a local and choose between shim and field from that
   * single read. Transient keeps the shim out of any serialized form.
   */
  private transient volatile InitShim initShim = new InitShim();
  
  private final int id;
  private final @Nullable String age;
  private final String avatar;
  private final @Nullable String bio;
  private final @Nullable String cameras;
  private final @Nullable String email;
  @Nullable
  private final Integer fans_num;
  @Nullable
  private final Integer follow_num;
  private final @Nullable Integer gender;
  private final boolean have_password;
  private final @Nullable String interests;
  private final @Nullable String location;
  private final @Nullable String nickname;
  private final @Nullable Integer role_id;
  private final @Nullable String tools;
  private final @Nullable Tip[] tps;
  private final @Nullable String user_channel;
  private final int user_from;
  private final String username;
  private final @Nullable String wechat;
  private final @Nullable String weibo;
  private final @Nullable String work;

  /**
   * Only Builder.build() uses this constructor. Reference attributes are assigned first, so
   * Profile defaults computed through the shim below can already read them through their
   * accessors.
   */
  private ImmutableProfile(Builder builder) {
    this.username = builder.username;
    this.nickname = builder.nickname;
    this.gender = builder.gender;
    this.avatar = builder.avatar;
    this.email = builder.email;
    this.user_channel = builder.user_channel;
    this.fans_num = builder.fans_num;
    this.follow_num = builder.follow_num;
    this.tps = builder.tps;
    this.age = builder.age;
    this.location = builder.location;
    this.work = builder.work;
    this.interests = builder.interests;
    this.cameras = builder.cameras;
    this.tools = builder.tools;
    this.wechat = builder.wechat;
    this.weibo = builder.weibo;
    this.bio = builder.bio;
    this.role_id = builder.role_id;
    // Only attributes the builder marked as set bypass their Profile default. For the rest, the
    // shim calls that default when the value is read below.
    if (builder.idIsSet()) {
      initShim.id(builder.id);
    }
    if (builder.user_fromIsSet()) {
      initShim.user_from(builder.user_from);
    }
    if (builder.have_passwordIsSet()) {
      initShim.have_password(builder.have_password);
    }
    // These reads fix the final values. Their order only matters when one default depends on
    // another. A cycle among them throws IllegalStateException from the shim and no instance is
    // produced.
    this.id = initShim.id();
    this.user_from = initShim.user_from();
    this.have_password = initShim.have_password();
    // From here on the accessors return the final fields instead of going through the shim.
    this.initShim = null;
  }

  /**
   * Used by the with* methods to copy every attribute as given. No Profile defaults are consulted
   * and nothing is checked here, so callers must pass an already non-null username and avatar.
   */
  private ImmutableProfile(
      int id,
      String username,
      @Nullable String nickname,
      @Nullable Integer gender,
      String avatar,
      @Nullable String email,
      int user_from,
      @Nullable String user_channel,
      boolean have_password,
      @Nullable Integer fans_num,
      @Nullable Integer follow_num,
      @Nullable Tip[] tps,
      @Nullable String age,
      @Nullable String location,
      @Nullable String work,
      @Nullable String interests,
      @Nullable String cameras,
      @Nullable String tools,
      @Nullable String wechat,
      @Nullable String weibo,
      @Nullable String bio,
      @Nullable Integer role_id) {
    this.id = id;
    this.username = username;
    this.nickname = nickname;
    this.gender = gender;
    this.avatar = avatar;
    this.email = email;
    this.user_from = user_from;
    this.user_channel = user_channel;
    this.have_password = have_password;
    this.fans_num = fans_num;
    this.follow_num = follow_num;
    this.tps = tps;
    this.age = age;
    this.location = location;
    this.work = work;
    this.interests = interests;
    this.cameras = cameras;
    this.tools = tools;
    this.wechat = wechat;
    this.weibo = weibo;
    this.bio = bio;
    this.role_id = role_id;
    // No shim is needed here, because id, user_from and have_password are already known. The shim
    // made by the field initializer is dropped unused.
    this.initShim = null;
  }
  
  /**
   * Resolves id, user_from and have_password while the Builder-based constructor runs, because
   * their defaults come from Profile's own accessors. Each attribute has a stage: 0
   * (STAGE_UNINITIALIZED, the int default, so a fresh shim starts there), -1 while its Profile
   * default is being computed, and 1 once a value is known.
   */
  private final class InitShim {
    private int id;
    private int idBuildStage;
    
    int id() {
      int idBuildStage = this.idBuildStage;
      // Reaching this while the stage is still INITIALIZING means the Profile default for id asked
      // for id again, directly or through another accessor. Throwing here stops endless recursion
      // and names every attribute still in progress.
      if (idBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (idBuildStage == STAGE_UNINITIALIZED) {
        this.idBuildStage = STAGE_INITIALIZING;
        // Calls Profile's implementation, not this class's override, which would route straight
        // back into the shim. That default may call other accessors on this object. Those either
        // return fields already assigned in the constructor or re-enter the shim.
        this.id = ImmutableProfile.super.id();
        this.idBuildStage = STAGE_INITIALIZED;
      }
      return this.id;
    }
    
    /**
     * A builder-supplied value is stored as initialized, so the Profile default for id is never
     * computed.
     */
    void id(int id) {
      this.id = id;
      idBuildStage = STAGE_INITIALIZED;
    }
    private int user_from;
    private int user_fromBuildStage;
    
    int user_from() {
      int user_fromBuildStage = this.user_fromBuildStage;
      if (user_fromBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (user_fromBuildStage == STAGE_UNINITIALIZED) {
        this.user_fromBuildStage = STAGE_INITIALIZING;
        this.user_from = ImmutableProfile.super.user_from();
        this.user_fromBuildStage = STAGE_INITIALIZED;
      }
      return this.user_from;
    }
    
    /**
     * A builder-supplied value is stored as initialized, so the Profile default for user_from is
     * never computed.
     */
    void user_from(int user_from) {
      this.user_from = user_from;
      user_fromBuildStage = STAGE_INITIALIZED;
    }
    private boolean have_password;
    private int have_passwordBuildStage;
    
    boolean have_password() {
      int have_passwordBuildStage = this.have_passwordBuildStage;
      if (have_passwordBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (have_passwordBuildStage == STAGE_UNINITIALIZED) {
        this.have_passwordBuildStage = STAGE_INITIALIZING;
        this.have_password = ImmutableProfile.super.have_password();
        this.have_passwordBuildStage = STAGE_INITIALIZED;
      }
      return this.have_password;
    }
    
    /**
     * A builder-supplied value is stored as initialized, so the Profile default for have_password
     * is never computed.
     */
    void have_password(boolean have_password) {
      this.have_password = have_password;
      have_passwordBuildStage = STAGE_INITIALIZED;
    }
    
    /**
     * Lists every attribute whose stage is still INITIALIZING, which is the current recursion
     * path. Example: if id's default reads user_from and user_from's default reads id, the message
     * ends with [id, user_from].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = Lists.newArrayList();
      if (idBuildStage == STAGE_INITIALIZING) attributes.add("id");
      if (user_fromBuildStage == STAGE_INITIALIZING) attributes.add("user_from");
      if (have_passwordBuildStage == STAGE_INITIALIZING) attributes.add("have_password");
      return "Cannot build Profile, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public int id() {
    // While construction is in progress, the shim computes or returns the value. Afterwards the
    // final field is returned. The same pattern is used in user_from() and have_password().
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.id()
        : this.id;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * @return The value of the {@code nickname} attribute
   */
  @Override
  @Nullable
  public String nickname() {
    return nickname;
  }

  /**
   * @return The value of the {@code gender} attribute
   */
  @Override
  @Nullable
  public Integer gender() {
    return gender;
  }

  /**
   * @return The value of the {@code avatar} attribute
   */
  @Override
  public String avatar() {
    return avatar;
  }

  /**
   * @return The value of the {@code email} attribute
   */
  @Override
  @Nullable
  public String email() {
    return email;
  }

  /**
   * @return The value of the {@code user_from} attribute
   */
  @Override
  public int user_from() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.user_from()
        : this.user_from;
  }

  /**
   * @return The value of the {@code user_channel} attribute
   */
  @Override
  @Nullable
  public String user_channel() {
    return user_channel;
  }

  /**
   * @return The value of the {@code have_password} attribute
   */
  @Override
  public boolean have_password() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.have_password()
        : this.have_password;
  }

  /**
   * @return The value of the {@code fans_num} attribute
   */
  @Override
  @Nullable
  public Integer fans_num() {
    return fans_num;
  }

  /**
   * @return The value of the {@code follow_num} attribute
   */
  @Override
  @Nullable
  public Integer follow_num() {
    return follow_num;
  }

  /**
   * @return The value of the {@code tps} attribute
   */
  @Override
  @Nullable
  public Tip[] tps() {
    return tps == null ? null : tps.clone();
  }

  /**
   * @return The value of the {@code age} attribute
   */
  @Override
  @Nullable
  public String age() {
    return age;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @Override
  @Nullable
  public String location() {
    return location;
  }

  /**
   * @return The value of the {@code work} attribute
   */
  @Override
  @Nullable
  public String work() {
    return work;
  }

  /**
   * @return The value of the {@code interests} attribute
   */
  @Override
  @Nullable
  public String interests() {
    return interests;
  }

  /**
   * @return The value of the {@code cameras} attribute
   */
  @Override
  @Nullable
  public String cameras() {
    return cameras;
  }

  /**
   * @return The value of the {@code tools} attribute
   */
  @Override
  @Nullable
  public String tools() {
    return tools;
  }

  /**
   * @return The value of the {@code wechat} attribute
   */
  @Override
  @Nullable
  public String wechat() {
    return wechat;
  }

  /**
   * @return The value of the {@code weibo} attribute
   */
  @Override
  @Nullable
  public String weibo() {
    return weibo;
  }

  /**
   * @return The value of the {@code bio} attribute
   */
  @Override
  @Nullable
  public String bio() {
    return bio;
  }

  /**
   * @return The value of the {@code role_id} attribute
   */
  @Override
  @Nullable
  public Integer role_id() {
    return role_id;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withId(int value) {
    // Returning this when the value is unchanged lets callers detect a no-op by reference
    // comparison. This holds for every with* method except withTps.
    if (this.id == value) return this;
    return new ImmutableProfile(
        value,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#username() username} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withUsername(String value) {
    // username is never null on a built instance, so calling equals on it cannot fail. A null
    // value fails that test and is then rejected by checkNotNull with NullPointerException.
    if (this.username.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableProfile(
        this.id,
        newValue,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#nickname() nickname} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nickname (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withNickname(@Nullable String value) {
    @Nullable String newValue = value;
    // Objects.equal treats two nulls as equal, so passing null when nickname is already null
    // returns this. All nullable with* methods behave the same way.
    if (Objects.equal(this.nickname, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        newValue,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#gender() gender} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for gender (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withGender(@Nullable Integer value) {
    @Nullable Integer newValue = value;
    if (Objects.equal(this.gender, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        newValue,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#avatar() avatar} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for avatar
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withAvatar(String value) {
    // Same order as withUsername: a null value compares unequal first and is then rejected by
    // checkNotNull.
    if (this.avatar.equals(value)) return this;
    String newValue = Preconditions.checkNotNull(value, "avatar");
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        newValue,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#email() email} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for email (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withEmail(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.email, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        newValue,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#user_from() user_from} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user_from
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withUser_from(int value) {
    // Plain int comparison, so passing the current value, including 0, returns this.
    if (this.user_from == value) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        value,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#user_channel() user_channel} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user_channel (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withUser_channel(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.user_channel, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        newValue,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#have_password() have_password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for have_password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withHave_password(boolean value) {
    // Passing the current flag returns this; otherwise a copy is built with the flag changed.
    if (this.have_password == value) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        value,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#fans_num() fans_num} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fans_num (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withFans_num(@Nullable Integer value) {
    @Nullable Integer newValue = value;
    if (Objects.equal(this.fans_num, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        newValue,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#follow_num() follow_num} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for follow_num (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withFollow_num(@Nullable Integer value) {
    @Nullable Integer newValue = value;
    if (Objects.equal(this.follow_num, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        newValue,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Profile#tps() tps} array.
   * The given array is cloned; a new copy is always returned.
   * @param elements Elements for tps (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProfile withTps(@Nullable Tip... elements) {
    // Unlike the other with* methods, there is no equality check, so a new instance is always
    // returned. The array is cloned so that later writes to elements do not reach the copy. The
    // Tip objects themselves are shared. Calling with no arguments stores an empty array, which
    // equals() treats as different from null.
    @Nullable Tip[] newValue = elements == null ? null : elements.clone();
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        newValue,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#age() age} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for age (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withAge(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.age, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        newValue,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#location() location} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withLocation(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.location, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        newValue,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#work() work} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for work (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withWork(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.work, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        newValue,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#interests() interests} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for interests (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withInterests(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.interests, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        newValue,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#cameras() cameras} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cameras (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withCameras(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.cameras, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        newValue,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#tools() tools} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tools (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withTools(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.tools, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        newValue,
        this.wechat,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#wechat() wechat} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for wechat (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withWechat(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.wechat, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        newValue,
        this.weibo,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#weibo() weibo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for weibo (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withWeibo(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.weibo, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        newValue,
        this.bio,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#bio() bio} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bio (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withBio(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equal(this.bio, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        newValue,
        this.role_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Profile#role_id() role_id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for role_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProfile withRole_id(@Nullable Integer value) {
    @Nullable Integer newValue = value;
    if (Objects.equal(this.role_id, newValue)) return this;
    return new ImmutableProfile(
        this.id,
        this.username,
        this.nickname,
        this.gender,
        this.avatar,
        this.email,
        this.user_from,
        this.user_channel,
        this.have_password,
        this.fans_num,
        this.follow_num,
        this.tps,
        this.age,
        this.location,
        this.work,
        this.interests,
        this.cameras,
        this.tools,
        this.wechat,
        this.weibo,
        this.bio,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProfile} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // instanceof is false for null, so equals(null) returns false. A Profile of another class
    // never compares equal, even with identical values.
    return another instanceof ImmutableProfile
        && equalTo((ImmutableProfile) another);
  }

  private boolean equalTo(ImmutableProfile another) {
    // tps is compared element by element. Two null arrays are equal, but null and an empty array
    // are not. Nullable attributes go through Objects.equal, which treats two nulls as equal.
    // username and avatar use equals directly because a built instance never holds null for them.
    return id == another.id
        && username.equals(another.username)
        && Objects.equal(nickname, another.nickname)
        && Objects.equal(gender, another.gender)
        && avatar.equals(another.avatar)
        && Objects.equal(email, another.email)
        && user_from == another.user_from
        && Objects.equal(user_channel, another.user_channel)
        && have_password == another.have_password
        && Objects.equal(fans_num, another.fans_num)
        && Objects.equal(follow_num, another.follow_num)
        && Arrays.equals(tps, another.tps)
        && Objects.equal(age, another.age)
        && Objects.equal(location, another.location)
        && Objects.equal(work, another.work)
        && Objects.equal(interests, another.interests)
        && Objects.equal(cameras, another.cameras)
        && Objects.equal(tools, another.tools)
        && Objects.equal(wechat, another.wechat)
        && Objects.equal(weibo, another.weibo)
        && Objects.equal(bio, another.bio)
        && Objects.equal(role_id, another.role_id);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code username}, {@code nickname}, {@code gender}, {@code avatar}, {@code email}, {@code user_from}, {@code user_channel}, {@code have_password}, {@code fans_num}, {@code follow_num}, {@code tps}, {@code age}, {@code location}, {@code work}, {@code interests}, {@code cameras}, {@code tools}, {@code wechat}, {@code weibo}, {@code bio}, {@code role_id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 5381 and folds in each attribute as h = h * 33 + value, since h + (h << 5) equals
    // h * 33. Example: id 7 gives 5381 * 33 + 7 = 177580 after the first step. Int overflow wraps
    // silently, so the result stays deterministic.
    int h = 5381;
    h += (h << 5) + id;
    h += (h << 5) + username.hashCode();
    h += (h << 5) + Objects.hashCode(nickname);
    h += (h << 5) + Objects.hashCode(gender);
    h += (h << 5) + avatar.hashCode();
    h += (h << 5) + Objects.hashCode(email);
    h += (h << 5) + user_from;
    h += (h << 5) + Objects.hashCode(user_channel);
    h += (h << 5) + Booleans.hashCode(have_password);
    h += (h << 5) + Objects.hashCode(fans_num);
    h += (h << 5) + Objects.hashCode(follow_num);
    // Arrays.hashCode hashes tps by content, matching Arrays.equals in equalTo. Any attribute
    // added to equalTo must also be folded in here, or equal instances could hash differently.
    h += (h << 5) + Arrays.hashCode(tps);
    h += (h << 5) + Objects.hashCode(age);
    h += (h << 5) + Objects.hashCode(location);
    h += (h << 5) + Objects.hashCode(work);
    h += (h << 5) + Objects.hashCode(interests);
    h += (h << 5) + Objects.hashCode(cameras);
    h += (h << 5) + Objects.hashCode(tools);
    h += (h << 5) + Objects.hashCode(wechat);
    h += (h << 5) + Objects.hashCode(weibo);
    h += (h << 5) + Objects.hashCode(bio);
    h += (h << 5) + Objects.hashCode(role_id);
    return h;
  }

  /**
   * Prints the immutable value {@code Profile} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops null attributes from the output. tps goes through Arrays.toString,
    // which turns a null array into the string "null", so it still appears as tps=null.
    return MoreObjects.toStringHelper("Profile")
        .omitNullValues()
        .add("id", id)
        .add("username", username)
        .add("nickname", nickname)
        .add("gender", gender)
        .add("avatar", avatar)
        .add("email", email)
        .add("user_from", user_from)
        .add("user_channel", user_channel)
        .add("have_password", have_password)
        .add("fans_num", fans_num)
        .add("follow_num", follow_num)
        .add("tps", Arrays.toString(tps))
        .add("age", age)
        .add("location", location)
        .add("work", work)
        .add("interests", interests)
        .add("cameras", cameras)
        .add("tools", tools)
        .add("wechat", wechat)
        .add("weibo", weibo)
        .add("bio", bio)
        .add("role_id", role_id)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Profile} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Profile instance
   */
  public static ImmutableProfile copyOf(Profile instance) {
    // An existing ImmutableProfile is returned unchanged. Any other Profile is rebuilt through the
    // builder, where a null instance, username or avatar throws NullPointerException.
    if (instance instanceof ImmutableProfile) {
      return (ImmutableProfile) instance;
    }
    return ImmutableProfile.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProfile ImmutableProfile}.
   * <pre>
   * ImmutableProfile.builder()
   *    .id(int) // optional {@link Profile#id() id}
   *    .username(String) // required {@link Profile#username() username}
   *    .nickname(String | null) // nullable {@link Profile#nickname() nickname}
   *    .gender(Integer | null) // nullable {@link Profile#gender() gender}
   *    .avatar(String) // required {@link Profile#avatar() avatar}
   *    .email(String | null) // nullable {@link Profile#email() email}
   *    .user_from(int) // optional {@link Profile#user_from() user_from}
   *    .user_channel(String | null) // nullable {@link Profile#user_channel() user_channel}
   *    .have_password(boolean) // optional {@link Profile#have_password() have_password}
   *    .fans_num(Integer | null) // nullable {@link Profile#fans_num() fans_num}
   *    .follow_num(Integer | null) // nullable {@link Profile#follow_num() follow_num}
   *    .tps(com.fendevan.common.model.account.Tip...) // {@link Profile#tps() tps} elements
   *    .age(String | null) // nullable {@link Profile#age() age}
   *    .location(String | null) // nullable {@link Profile#location() location}
   *    .work(String | null) // nullable {@link Profile#work() work}
   *    .interests(String | null) // nullable {@link Profile#interests() interests}
   *    .cameras(String | null) // nullable {@link Profile#cameras() cameras}
   *    .tools(String | null) // nullable {@link Profile#tools() tools}
   *    .wechat(String | null) // nullable {@link Profile#wechat() wechat}
   *    .weibo(String | null) // nullable {@link Profile#weibo() weibo}
   *    .bio(String | null) // nullable {@link Profile#bio() bio}
   *    .role_id(Integer | null) // nullable {@link Profile#role_id() role_id}
   *    .build();
   * </pre>
   * @return A new ImmutableProfile builder
   */
  public static ImmutableProfile.Builder builder() {
    // Each call returns a fresh builder with no attributes set.
    return new ImmutableProfile.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProfile ImmutableProfile}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * INIT_* bits are cleared in initBits when a required attribute is set. OPT_* bits are raised
     * in optBits when an optional primitive is set.
     */
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_AVATAR = 0x2L;
    private static final long OPT_BIT_ID = 0x1L;
    private static final long OPT_BIT_USER_FROM = 0x2L;
    private static final long OPT_BIT_HAVE_PASSWORD = 0x4L;
    /**
     * 0x3 sets both INIT bits, one for each required attribute. username() and avatar() each clear
     * their bit, and build() refuses while any bit remains. Example: setting only username leaves
     * 0x2, and the message lists [avatar].
     */
    private long initBits = 0x3L;
    /**
     * Records which primitive attributes were set explicitly, because a stored 0 or false cannot
     * tell set from unset. Unset ones take Profile's default at build time. INIT and OPT bits
     * reuse the same values but live in separate masks.
     */
    private long optBits;

    private int id;
    private String username;
    private @Nullable String nickname;
    private @Nullable Integer gender;
    private String avatar;
    private @Nullable String email;
    private int user_from;
    private @Nullable String user_channel;
    private boolean have_password;
    private @Nullable Integer fans_num;
    private @Nullable Integer follow_num;
    private @Nullable Tip[] tps;
    private @Nullable String age;
    private @Nullable String location;
    private @Nullable String work;
    private @Nullable String interests;
    private @Nullable String cameras;
    private @Nullable String tools;
    private @Nullable String wechat;
    private @Nullable String weibo;
    private @Nullable String bio;
    private @Nullable Integer role_id;

    /**
     * Private, so instances are only obtained through ImmutableProfile.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Profile} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Profile instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Copying the primitives marks them as set, so the copy keeps instance's values and build()
      // never asks Profile for their defaults.
      id(instance.id());
      // username() rejects null, so an instance returning null here throws NullPointerException.
      // The same applies to avatar below.
      username(instance.username());
      // Nulls are skipped rather than copied. A value set earlier on this builder therefore
      // survives when instance returns null for that attribute.
      @Nullable String nicknameValue = instance.nickname();
      if (nicknameValue != null) {
        nickname(nicknameValue);
      }
      @Nullable Integer genderValue = instance.gender();
      if (genderValue != null) {
        gender(genderValue);
      }
      avatar(instance.avatar());
      @Nullable String emailValue = instance.email();
      if (emailValue != null) {
        email(emailValue);
      }
      user_from(instance.user_from());
      @Nullable String user_channelValue = instance.user_channel();
      if (user_channelValue != null) {
        user_channel(user_channelValue);
      }
      have_password(instance.have_password());
      @Nullable Integer fans_numValue = instance.fans_num();
      if (fans_numValue != null) {
        fans_num(fans_numValue);
      }
      @Nullable Integer follow_numValue = instance.follow_num();
      if (follow_numValue != null) {
        follow_num(follow_numValue);
      }
      @Nullable Tip[] tpsValue = instance.tps();
      if (tpsValue != null) {
        tps(tpsValue);
      }
      @Nullable String ageValue = instance.age();
      if (ageValue != null) {
        age(ageValue);
      }
      @Nullable String locationValue = instance.location();
      if (locationValue != null) {
        location(locationValue);
      }
      @Nullable String workValue = instance.work();
      if (workValue != null) {
        work(workValue);
      }
      @Nullable String interestsValue = instance.interests();
      if (interestsValue != null) {
        interests(interestsValue);
      }
      @Nullable String camerasValue = instance.cameras();
      if (camerasValue != null) {
        cameras(camerasValue);
      }
      @Nullable String toolsValue = instance.tools();
      if (toolsValue != null) {
        tools(toolsValue);
      }
      @Nullable String wechatValue = instance.wechat();
      if (wechatValue != null) {
        wechat(wechatValue);
      }
      @Nullable String weiboValue = instance.weibo();
      if (weiboValue != null) {
        weibo(weiboValue);
      }
      @Nullable String bioValue = instance.bio();
      if (bioValue != null) {
        bio(bioValue);
      }
      @Nullable Integer role_idValue = instance.role_id();
      if (role_idValue != null) {
        role_id(role_idValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(int id) {
      this.id = id;
      // Setting the bit makes build() keep this value, even 0, instead of Profile's default.
      optBits |= OPT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      // checkNotNull throws before the bit is cleared. A null username therefore leaves the
      // attribute missing instead of marking it set.
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#nickname() nickname} attribute.
     * @param nickname The value for nickname (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nickname(@Nullable String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#gender() gender} attribute.
     * @param gender The value for gender (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder gender(@Nullable Integer gender) {
      this.gender = gender;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#avatar() avatar} attribute.
     * @param avatar The value for avatar 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder avatar(String avatar) {
      this.avatar = Preconditions.checkNotNull(avatar, "avatar");
      // As with username, the bit is cleared only after the null check passes.
      initBits &= ~INIT_BIT_AVATAR;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#email() email} attribute.
     * @param email The value for email (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#user_from() user_from} attribute.
     * @param user_from The value for user_from 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder user_from(int user_from) {
      this.user_from = user_from;
      // Marked as set so build() keeps this value, even 0, instead of Profile's default.
      optBits |= OPT_BIT_USER_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#user_channel() user_channel} attribute.
     * @param user_channel The value for user_channel (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder user_channel(@Nullable String user_channel) {
      this.user_channel = user_channel;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#have_password() have_password} attribute.
     * @param have_password The value for have_password 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder have_password(boolean have_password) {
      this.have_password = have_password;
      // Marked as set so build() keeps this value, even false, instead of Profile's default.
      optBits |= OPT_BIT_HAVE_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#fans_num() fans_num} attribute.
     * @param fans_num The value for fans_num (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fans_num(@Nullable Integer fans_num) {
      this.fans_num = fans_num;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#follow_num() follow_num} attribute.
     * @param follow_num The value for follow_num (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder follow_num(@Nullable Integer follow_num) {
      this.follow_num = follow_num;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#tps() tps} attribute.
     * @param tps The elements for tps
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder tps(Tip... tps) {
      this.tps = tps == null ? null : tps.clone();
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#age() age} attribute.
     * @param age The value for age (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder age(@Nullable String age) {
      this.age = age;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#location() location} attribute.
     * @param location The value for location (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder location(@Nullable String location) {
      this.location = location;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#work() work} attribute.
     * @param work The value for work (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder work(@Nullable String work) {
      this.work = work;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#interests() interests} attribute.
     * @param interests The value for interests (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder interests(@Nullable String interests) {
      this.interests = interests;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#cameras() cameras} attribute.
     * @param cameras The value for cameras (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cameras(@Nullable String cameras) {
      this.cameras = cameras;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#tools() tools} attribute.
     * @param tools The value for tools (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder tools(@Nullable String tools) {
      this.tools = tools;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#wechat() wechat} attribute.
     * @param wechat The value for wechat (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder wechat(@Nullable String wechat) {
      this.wechat = wechat;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#weibo() weibo} attribute.
     * @param weibo The value for weibo (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder weibo(@Nullable String weibo) {
      this.weibo = weibo;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#bio() bio} attribute.
     * @param bio The value for bio (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bio(@Nullable String bio) {
      this.bio = bio;
      return this;
    }

    /**
     * Initializes the value for the {@link Profile#role_id() role_id} attribute.
     * @param role_id The value for role_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder role_id(@Nullable Integer role_id) {
      this.role_id = role_id;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProfile ImmutableProfile}.
     * @return An immutable instance of Profile
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProfile build() {
      // Any required attribute still unset makes this throw IllegalStateException before any
      // constructor or Profile default runs.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder itself is passed so the constructor can ask which optional primitives were
      // set.
      return new ImmutableProfile(this);
    }

    /**
     * When this is false, the constructor lets id fall back to Profile's default.
     */
    private boolean idIsSet() {
      return (optBits & OPT_BIT_ID) != 0;
    }

    /**
     * When this is false, user_from falls back to Profile's default.
     */
    private boolean user_fromIsSet() {
      return (optBits & OPT_BIT_USER_FROM) != 0;
    }

    /**
     * When this is false, have_password falls back to Profile's default.
     */
    private boolean have_passwordIsSet() {
      return (optBits & OPT_BIT_HAVE_PASSWORD) != 0;
    }

    /**
     * Lists missing required attributes in declaration order. A fresh builder reports [username,
     * avatar].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_AVATAR) != 0) attributes.add("avatar");
      return "Cannot build Profile, some of required attributes are not set " + attributes;
    }
  }
}
