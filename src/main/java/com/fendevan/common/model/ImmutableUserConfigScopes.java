package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Immutable value with 23 nullable attributes; instances come from builder(), copyOf or a
 * with-method. Equality, hashing and printing all cover every attribute. A "change" always yields
 * a new instance, or this same one when nothing differs.
 */
@SuppressWarnings({"all"})
public final class ImmutableUserConfigScopes
    implements UserConfigScopes {
  // Every attribute is nullable, and null means "not given". A Boolean here therefore has three
  // states, and unboxing a null one into boolean throws a NullPointerException at the caller. The
  // fields are final and their types are immutable boxes, so an instance never changes after
  // construction.
  private final @Nullable Boolean delete_post;
  private final @Nullable Boolean post_review_autopass;
  private final @Nullable Boolean select_post;
  private final @Nullable Boolean show_all;
  private final @Nullable Boolean social_android;
  private final @Nullable Boolean show_recommend_android;
  private final @Nullable Boolean template_admin;
  private final @Nullable Boolean template_create;
  private final @Nullable Boolean template_list_all;
  private final @Nullable Boolean template_list_recommend;
  private final @Nullable Boolean template_submit;
  private final @Nullable Boolean template_submit_auto;
  private final @Nullable Integer upload_max_bitrate;
  private final @Nullable Integer upload_max_duration;
  private final @Nullable Integer upload_max_resolution;
  private final @Nullable Integer upload_max_size;
  private final @Nullable Integer upload_max_daily;
  private final @Nullable Integer vn_vlogpublish_score;
  private final @Nullable Integer vn_templatepublish_score;
  private final @Nullable Boolean project_share;
  private final @Nullable Boolean template_create_rich;
  private final @Nullable Boolean template_create_rich_v2;
  private final @Nullable Boolean allow_debug_mode;

  // The only way to create an instance. It is private, so values arrive only through the Builder
  // or a with-method. The 23 arguments are positional and come in just two types, Boolean and
  // Integer. Swapping two neighbours of the same type still compiles but stores a value under the
  // wrong attribute. Every call site must keep this exact order.
  private ImmutableUserConfigScopes(
      @Nullable Boolean delete_post,
      @Nullable Boolean post_review_autopass,
      @Nullable Boolean select_post,
      @Nullable Boolean show_all,
      @Nullable Boolean social_android,
      @Nullable Boolean show_recommend_android,
      @Nullable Boolean template_admin,
      @Nullable Boolean template_create,
      @Nullable Boolean template_list_all,
      @Nullable Boolean template_list_recommend,
      @Nullable Boolean template_submit,
      @Nullable Boolean template_submit_auto,
      @Nullable Integer upload_max_bitrate,
      @Nullable Integer upload_max_duration,
      @Nullable Integer upload_max_resolution,
      @Nullable Integer upload_max_size,
      @Nullable Integer upload_max_daily,
      @Nullable Integer vn_vlogpublish_score,
      @Nullable Integer vn_templatepublish_score,
      @Nullable Boolean project_share,
      @Nullable Boolean template_create_rich,
      @Nullable Boolean template_create_rich_v2,
      @Nullable Boolean allow_debug_mode) {
    this.delete_post = delete_post;
    this.post_review_autopass = post_review_autopass;
    this.select_post = select_post;
    this.show_all = show_all;
    this.social_android = social_android;
    this.show_recommend_android = show_recommend_android;
    this.template_admin = template_admin;
    this.template_create = template_create;
    this.template_list_all = template_list_all;
    this.template_list_recommend = template_list_recommend;
    this.template_submit = template_submit;
    this.template_submit_auto = template_submit_auto;
    this.upload_max_bitrate = upload_max_bitrate;
    this.upload_max_duration = upload_max_duration;
    this.upload_max_resolution = upload_max_resolution;
    this.upload_max_size = upload_max_size;
    this.upload_max_daily = upload_max_daily;
    this.vn_vlogpublish_score = vn_vlogpublish_score;
    this.vn_templatepublish_score = vn_templatepublish_score;
    this.project_share = project_share;
    this.template_create_rich = template_create_rich;
    this.template_create_rich_v2 = template_create_rich_v2;
    this.allow_debug_mode = allow_debug_mode;
  }

  // Returns the stored box, or null if the value was never set. Callers wanting a primitive must
  // check for null first.
  @Override
  @Nullable
  public Boolean delete_post() { return delete_post; }

  @Override
  @Nullable
  public Boolean post_review_autopass() { return post_review_autopass; }

  @Override
  @Nullable
  public Boolean select_post() { return select_post; }

  @Override
  @Nullable
  public Boolean show_all() { return show_all; }

  @Override
  @Nullable
  public Boolean social_android() { return social_android; }

  @Override
  @Nullable
  public Boolean show_recommend_android() { return show_recommend_android; }

  @Override
  @Nullable
  public Boolean template_admin() { return template_admin; }

  @Override
  @Nullable
  public Boolean template_create() { return template_create; }

  @Override
  @Nullable
  public Boolean template_list_all() { return template_list_all; }

  @Override
  @Nullable
  public Boolean template_list_recommend() { return template_list_recommend; }

  @Override
  @Nullable
  public Boolean template_submit() { return template_submit; }

  @Override
  @Nullable
  public Boolean template_submit_auto() { return template_submit_auto; }

  @Override
  @Nullable
  public Integer upload_max_bitrate() { return upload_max_bitrate; }

  @Override
  @Nullable
  public Integer upload_max_duration() { return upload_max_duration; }

  @Override
  @Nullable
  public Integer upload_max_resolution() { return upload_max_resolution; }

  @Override
  @Nullable
  public Integer upload_max_size() { return upload_max_size; }

  @Override
  @Nullable
  public Integer upload_max_daily() { return upload_max_daily; }

  @Override
  @Nullable
  public Integer vn_vlogpublish_score() { return vn_vlogpublish_score; }

  @Override
  @Nullable
  public Integer vn_templatepublish_score() { return vn_templatepublish_score; }

  @Override
  @Nullable
  public Boolean project_share() { return project_share; }

  @Override
  @Nullable
  public Boolean template_create_rich() { return template_create_rich; }

  @Override
  @Nullable
  public Boolean template_create_rich_v2() { return template_create_rich_v2; }

  @Override
  @Nullable
  public Boolean allow_debug_mode() { return allow_debug_mode; }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#delete_post() delete_post} attribute.
   * @param value New value for delete_post (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withDelete_post(@Nullable Boolean value) {
    // When the new value equals the current one, the same instance comes back rather than a copy,
    // so callers may see reference equality. Objects.equal treats two nulls as equal and compares
    // Integer and Boolean by equals, not by identity.
    if (Objects.equal(this.delete_post, value)) return this;
    // value takes slot 1 of 23; every other slot copies this instance's field in constructor
    // order.
    return new ImmutableUserConfigScopes(
        value,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#post_review_autopass() post_review_autopass} attribute.
   * @param value New value for post_review_autopass (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withPost_review_autopass(@Nullable Boolean value) {
    // Same short-circuit: an equal value (null included) returns this instance unchanged.
    if (Objects.equal(this.post_review_autopass, value)) return this;
    // value takes slot 2, between delete_post and select_post; both neighbours are Boolean, so a
    // shift would compile unnoticed.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        value,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#select_post() select_post} attribute.
   * @param value New value for select_post (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withSelect_post(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.select_post, value)) return this;
    // value takes slot 3; the remaining 22 slots copy this instance.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        value,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#show_all() show_all} attribute.
   * @param value New value for show_all (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withShow_all(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.show_all, value)) return this;
    // value takes slot 4, where show_all belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        value,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#social_android() social_android} attribute.
   * @param value New value for social_android (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withSocial_android(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.social_android, value)) return this;
    // value takes slot 5, where social_android belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        value,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#show_recommend_android() show_recommend_android} attribute.
   * @param value New value for show_recommend_android (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withShow_recommend_android(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.show_recommend_android, value)) return this;
    // value takes slot 6, where show_recommend_android belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        value,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_admin() template_admin} attribute.
   * @param value New value for template_admin (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_admin(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_admin, value)) return this;
    // value takes slot 7, where template_admin belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        value,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_create() template_create} attribute.
   * @param value New value for template_create (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_create(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_create, value)) return this;
    // value takes slot 8, where template_create belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        value,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_list_all() template_list_all} attribute.
   * @param value New value for template_list_all (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_list_all(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_list_all, value)) return this;
    // value takes slot 9, where template_list_all belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        value,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_list_recommend() template_list_recommend} attribute.
   * @param value New value for template_list_recommend (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_list_recommend(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_list_recommend, value)) return this;
    // value takes slot 10, where template_list_recommend belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        value,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_submit() template_submit} attribute.
   * @param value New value for template_submit (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_submit(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_submit, value)) return this;
    // value takes slot 11, where template_submit belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        value,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_submit_auto() template_submit_auto} attribute.
   * @param value New value for template_submit_auto (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_submit_auto(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_submit_auto, value)) return this;
    // value takes slot 12, the last of the first Boolean run; the Integer run starts right after
    // it.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        value,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#upload_max_bitrate() upload_max_bitrate} attribute.
   * @param value New value for upload_max_bitrate (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withUpload_max_bitrate(@Nullable Integer value) {
    // Integer values are compared with equals, so two separately boxed equal numbers count as
    // unchanged.
    if (Objects.equal(this.upload_max_bitrate, value)) return this;
    // value takes slot 13, the first of the seven Integer slots (13 to 19).
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        value,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#upload_max_duration() upload_max_duration} attribute.
   * @param value New value for upload_max_duration (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withUpload_max_duration(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.upload_max_duration, value)) return this;
    // value takes slot 14; its Integer neighbours would accept a shifted value without a compile
    // error.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        value,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#upload_max_resolution() upload_max_resolution} attribute.
   * @param value New value for upload_max_resolution (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withUpload_max_resolution(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.upload_max_resolution, value)) return this;
    // value takes slot 15, where upload_max_resolution belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        value,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#upload_max_size() upload_max_size} attribute.
   * @param value New value for upload_max_size (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withUpload_max_size(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.upload_max_size, value)) return this;
    // value takes slot 16, where upload_max_size belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        value,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#upload_max_daily() upload_max_daily} attribute.
   * @param value New value for upload_max_daily (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withUpload_max_daily(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.upload_max_daily, value)) return this;
    // value takes slot 17, where upload_max_daily belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        value,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#vn_vlogpublish_score() vn_vlogpublish_score} attribute.
   * @param value New value for vn_vlogpublish_score (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withVn_vlogpublish_score(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.vn_vlogpublish_score, value)) return this;
    // value takes slot 18, where vn_vlogpublish_score belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        value,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#vn_templatepublish_score() vn_templatepublish_score} attribute.
   * @param value New value for vn_templatepublish_score (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withVn_templatepublish_score(@Nullable Integer value) {
    // Integer values are compared with equals; an equal number returns this instance.
    if (Objects.equal(this.vn_templatepublish_score, value)) return this;
    // value takes slot 19, the last Integer slot; Boolean slots resume after it.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        value,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#project_share() project_share} attribute.
   * @param value New value for project_share (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withProject_share(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.project_share, value)) return this;
    // value takes slot 20, the first of the last four Boolean slots.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        value,
        this.template_create_rich,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_create_rich() template_create_rich} attribute.
   * @param value New value for template_create_rich (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_create_rich(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_create_rich, value)) return this;
    // value takes slot 21, where template_create_rich belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        value,
        this.template_create_rich_v2,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#template_create_rich_v2() template_create_rich_v2} attribute.
   * @param value New value for template_create_rich_v2 (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withTemplate_create_rich_v2(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.template_create_rich_v2, value)) return this;
    // value takes slot 22, where template_create_rich_v2 belongs.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        value,
        this.allow_debug_mode);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link UserConfigScopes#allow_debug_mode() allow_debug_mode} attribute.
   * @param value New value for allow_debug_mode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserConfigScopes withAllow_debug_mode(@Nullable Boolean value) {
    // An equal value, null included, leaves the instance as is.
    if (Objects.equal(this.allow_debug_mode, value)) return this;
    // value takes slot 23, the last constructor argument.
    return new ImmutableUserConfigScopes(
        this.delete_post,
        this.post_review_autopass,
        this.select_post,
        this.show_all,
        this.social_android,
        this.show_recommend_android,
        this.template_admin,
        this.template_create,
        this.template_list_all,
        this.template_list_recommend,
        this.template_submit,
        this.template_submit_auto,
        this.upload_max_bitrate,
        this.upload_max_duration,
        this.upload_max_resolution,
        this.upload_max_size,
        this.upload_max_daily,
        this.vn_vlogpublish_score,
        this.vn_templatepublish_score,
        this.project_share,
        this.template_create_rich,
        this.template_create_rich_v2,
        value);
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object another) {
    // A reference to the same object is equal without comparing any fields.
    if (this == another) return true;
    // instanceof is false for null and for any other implementation of UserConfigScopes. Another
    // implementation holding identical values therefore never equals this one. Pass it through
    // copyOf first to compare by value.
    return another instanceof ImmutableUserConfigScopes
        && equalTo((ImmutableUserConfigScopes) another);
  }

  // Every field takes part, null included: two instances are equal only when each field is null in
  // both or equal in both. This must cover exactly the fields hashCode covers, or equal objects
  // could hash differently.
  private boolean equalTo(ImmutableUserConfigScopes another) {
    return Objects.equal(delete_post, another.delete_post)
        && Objects.equal(post_review_autopass, another.post_review_autopass)
        && Objects.equal(select_post, another.select_post)
        && Objects.equal(show_all, another.show_all)
        && Objects.equal(social_android, another.social_android)
        && Objects.equal(show_recommend_android, another.show_recommend_android)
        && Objects.equal(template_admin, another.template_admin)
        && Objects.equal(template_create, another.template_create)
        && Objects.equal(template_list_all, another.template_list_all)
        && Objects.equal(template_list_recommend, another.template_list_recommend)
        && Objects.equal(template_submit, another.template_submit)
        && Objects.equal(template_submit_auto, another.template_submit_auto)
        && Objects.equal(upload_max_bitrate, another.upload_max_bitrate)
        && Objects.equal(upload_max_duration, another.upload_max_duration)
        && Objects.equal(upload_max_resolution, another.upload_max_resolution)
        && Objects.equal(upload_max_size, another.upload_max_size)
        && Objects.equal(upload_max_daily, another.upload_max_daily)
        && Objects.equal(vn_vlogpublish_score, another.vn_vlogpublish_score)
        && Objects.equal(vn_templatepublish_score, another.vn_templatepublish_score)
        && Objects.equal(project_share, another.project_share)
        && Objects.equal(template_create_rich, another.template_create_rich)
        && Objects.equal(template_create_rich_v2, another.template_create_rich_v2)
        && Objects.equal(allow_debug_mode, another.allow_debug_mode);
  }

  /**
   * Computes a hash code from attributes: {@code delete_post}, {@code post_review_autopass}, {@code select_post}, {@code show_all}, {@code social_android}, {@code show_recommend_android}, {@code template_admin}, {@code template_create}, {@code template_list_all}, {@code template_list_recommend}, {@code template_submit}, {@code template_submit_auto}, {@code upload_max_bitrate}, {@code upload_max_duration}, {@code upload_max_resolution}, {@code upload_max_size}, {@code upload_max_daily}, {@code vn_vlogpublish_score}, {@code vn_templatepublish_score}, {@code project_share}, {@code template_create_rich}, {@code template_create_rich_v2}, {@code allow_debug_mode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash folds all 23 fields in declaration order with h = h * 33 + fieldHash, since h += (h
    // << 5) + x adds 32h + x to h. Starting at 5381 with delete_post null gives 5381 * 33 + 0 =
    // 177573, and with delete_post TRUE it gives 177573 + 1231 = 178804. int overflow wraps
    // silently, which is harmless here. Reordering these lines changes every hash value. Null and
    // an Integer 0 both add 0, so they hash the same, and only equalTo tells them apart.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(delete_post);
    h += (h << 5) + Objects.hashCode(post_review_autopass);
    h += (h << 5) + Objects.hashCode(select_post);
    h += (h << 5) + Objects.hashCode(show_all);
    h += (h << 5) + Objects.hashCode(social_android);
    h += (h << 5) + Objects.hashCode(show_recommend_android);
    h += (h << 5) + Objects.hashCode(template_admin);
    h += (h << 5) + Objects.hashCode(template_create);
    h += (h << 5) + Objects.hashCode(template_list_all);
    h += (h << 5) + Objects.hashCode(template_list_recommend);
    h += (h << 5) + Objects.hashCode(template_submit);
    h += (h << 5) + Objects.hashCode(template_submit_auto);
    h += (h << 5) + Objects.hashCode(upload_max_bitrate);
    h += (h << 5) + Objects.hashCode(upload_max_duration);
    h += (h << 5) + Objects.hashCode(upload_max_resolution);
    h += (h << 5) + Objects.hashCode(upload_max_size);
    h += (h << 5) + Objects.hashCode(upload_max_daily);
    h += (h << 5) + Objects.hashCode(vn_vlogpublish_score);
    h += (h << 5) + Objects.hashCode(vn_templatepublish_score);
    h += (h << 5) + Objects.hashCode(project_share);
    h += (h << 5) + Objects.hashCode(template_create_rich);
    h += (h << 5) + Objects.hashCode(template_create_rich_v2);
    // allow_debug_mode goes in last, so it is the only field not multiplied by 33.
    h += (h << 5) + Objects.hashCode(allow_debug_mode);
    // The result may be negative once the sum has wrapped.
    return h;
  }

  /**
   * Prints the immutable value {@code UserConfigScopes} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the interface name, not this class name. omitNullValues drops unset attributes,
    // so an instance with every field null prints as UserConfigScopes{}. A field that is absent
    // from the output was null, not false or 0.
    return MoreObjects.toStringHelper("UserConfigScopes")
        .omitNullValues()
        .add("delete_post", delete_post)
        .add("post_review_autopass", post_review_autopass)
        .add("select_post", select_post)
        .add("show_all", show_all)
        .add("social_android", social_android)
        .add("show_recommend_android", show_recommend_android)
        .add("template_admin", template_admin)
        .add("template_create", template_create)
        .add("template_list_all", template_list_all)
        .add("template_list_recommend", template_list_recommend)
        .add("template_submit", template_submit)
        .add("template_submit_auto", template_submit_auto)
        .add("upload_max_bitrate", upload_max_bitrate)
        .add("upload_max_duration", upload_max_duration)
        .add("upload_max_resolution", upload_max_resolution)
        .add("upload_max_size", upload_max_size)
        .add("upload_max_daily", upload_max_daily)
        .add("vn_vlogpublish_score", vn_vlogpublish_score)
        .add("vn_templatepublish_score", vn_templatepublish_score)
        .add("project_share", project_share)
        .add("template_create_rich", template_create_rich)
        .add("template_create_rich_v2", template_create_rich_v2)
        .add("allow_debug_mode", allow_debug_mode)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UserConfigScopes} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserConfigScopes instance
   */
  public static ImmutableUserConfigScopes copyOf(UserConfigScopes instance) {
    // An instance of this class is returned as is, with no copy made; this is sound only because
    // its fields are final and immutable. Any other implementation is read through its accessors
    // once, via the builder.
    if (instance instanceof ImmutableUserConfigScopes) {
      return (ImmutableUserConfigScopes) instance;
    }
    // Goes through Builder.from, so null accessor results simply leave the new field null.
    return ImmutableUserConfigScopes.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserConfigScopes ImmutableUserConfigScopes}.
   * @return A new ImmutableUserConfigScopes builder
   */
  public static Builder builder() {
    // Each call returns an independent builder with every field null.
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserConfigScopes ImmutableUserConfigScopes}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each field starts null and stays null unless a setter or from assigns it. The builder has no
     * synchronization, so sharing one across threads can mix values.
     */
    private @Nullable Boolean delete_post;
    private @Nullable Boolean post_review_autopass;
    private @Nullable Boolean select_post;
    private @Nullable Boolean show_all;
    private @Nullable Boolean social_android;
    private @Nullable Boolean show_recommend_android;
    private @Nullable Boolean template_admin;
    private @Nullable Boolean template_create;
    private @Nullable Boolean template_list_all;
    private @Nullable Boolean template_list_recommend;
    private @Nullable Boolean template_submit;
    private @Nullable Boolean template_submit_auto;
    private @Nullable Integer upload_max_bitrate;
    private @Nullable Integer upload_max_duration;
    private @Nullable Integer upload_max_resolution;
    private @Nullable Integer upload_max_size;
    private @Nullable Integer upload_max_daily;
    private @Nullable Integer vn_vlogpublish_score;
    private @Nullable Integer vn_templatepublish_score;
    private @Nullable Boolean project_share;
    private @Nullable Boolean template_create_rich;
    private @Nullable Boolean template_create_rich_v2;
    private @Nullable Boolean allow_debug_mode;

    /**
     * Private, so builders are obtained only through builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserConfigScopes} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UserConfigScopes instance) {
      // A null instance fails here with a NullPointerException whose message is "instance", before
      // any builder field is touched. copyOf(null) ends up here too, because null is never an
      // instance of ImmutableUserConfigScopes.
      Preconditions.checkNotNull(instance, "instance");
      // A null from the source is skipped, not copied, so a value already set on this builder
      // survives. Calling from twice merges two sources, with the later non-null values winning.
      // from can never reset a field to null; use the single-field setter for that.
      @Nullable Boolean delete_postValue = instance.delete_post();
      if (delete_postValue != null) {
        delete_post(delete_postValue);
      }
      @Nullable Boolean post_review_autopassValue = instance.post_review_autopass();
      if (post_review_autopassValue != null) {
        post_review_autopass(post_review_autopassValue);
      }
      @Nullable Boolean select_postValue = instance.select_post();
      if (select_postValue != null) {
        select_post(select_postValue);
      }
      @Nullable Boolean show_allValue = instance.show_all();
      if (show_allValue != null) {
        show_all(show_allValue);
      }
      @Nullable Boolean social_androidValue = instance.social_android();
      if (social_androidValue != null) {
        social_android(social_androidValue);
      }
      @Nullable Boolean show_recommend_androidValue = instance.show_recommend_android();
      if (show_recommend_androidValue != null) {
        show_recommend_android(show_recommend_androidValue);
      }
      @Nullable Boolean template_adminValue = instance.template_admin();
      if (template_adminValue != null) {
        template_admin(template_adminValue);
      }
      @Nullable Boolean template_createValue = instance.template_create();
      if (template_createValue != null) {
        template_create(template_createValue);
      }
      @Nullable Boolean template_list_allValue = instance.template_list_all();
      if (template_list_allValue != null) {
        template_list_all(template_list_allValue);
      }
      @Nullable Boolean template_list_recommendValue = instance.template_list_recommend();
      if (template_list_recommendValue != null) {
        template_list_recommend(template_list_recommendValue);
      }
      @Nullable Boolean template_submitValue = instance.template_submit();
      if (template_submitValue != null) {
        template_submit(template_submitValue);
      }
      @Nullable Boolean template_submit_autoValue = instance.template_submit_auto();
      if (template_submit_autoValue != null) {
        template_submit_auto(template_submit_autoValue);
      }
      @Nullable Integer upload_max_bitrateValue = instance.upload_max_bitrate();
      if (upload_max_bitrateValue != null) {
        upload_max_bitrate(upload_max_bitrateValue);
      }
      @Nullable Integer upload_max_durationValue = instance.upload_max_duration();
      if (upload_max_durationValue != null) {
        upload_max_duration(upload_max_durationValue);
      }
      @Nullable Integer upload_max_resolutionValue = instance.upload_max_resolution();
      if (upload_max_resolutionValue != null) {
        upload_max_resolution(upload_max_resolutionValue);
      }
      @Nullable Integer upload_max_sizeValue = instance.upload_max_size();
      if (upload_max_sizeValue != null) {
        upload_max_size(upload_max_sizeValue);
      }
      @Nullable Integer upload_max_dailyValue = instance.upload_max_daily();
      if (upload_max_dailyValue != null) {
        upload_max_daily(upload_max_dailyValue);
      }
      @Nullable Integer vn_vlogpublish_scoreValue = instance.vn_vlogpublish_score();
      if (vn_vlogpublish_scoreValue != null) {
        vn_vlogpublish_score(vn_vlogpublish_scoreValue);
      }
      @Nullable Integer vn_templatepublish_scoreValue = instance.vn_templatepublish_score();
      if (vn_templatepublish_scoreValue != null) {
        vn_templatepublish_score(vn_templatepublish_scoreValue);
      }
      @Nullable Boolean project_shareValue = instance.project_share();
      if (project_shareValue != null) {
        project_share(project_shareValue);
      }
      @Nullable Boolean template_create_richValue = instance.template_create_rich();
      if (template_create_richValue != null) {
        template_create_rich(template_create_richValue);
      }
      @Nullable Boolean template_create_rich_v2Value = instance.template_create_rich_v2();
      if (template_create_rich_v2Value != null) {
        template_create_rich_v2(template_create_rich_v2Value);
      }
      @Nullable Boolean allow_debug_modeValue = instance.allow_debug_mode();
      if (allow_debug_modeValue != null) {
        allow_debug_mode(allow_debug_modeValue);
      }
      // Returns the same builder, so further setters can override merged values before build.
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#delete_post() delete_post} attribute.
     * @param delete_post The value for delete_post (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder delete_post(@Nullable Boolean delete_post) {
      // Unlike from, this setter stores null as well, so it can clear a value set earlier. The
      // same holds for every setter below.
      this.delete_post = delete_post;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#post_review_autopass() post_review_autopass} attribute.
     * @param post_review_autopass The value for post_review_autopass (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder post_review_autopass(@Nullable Boolean post_review_autopass) {
      this.post_review_autopass = post_review_autopass;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#select_post() select_post} attribute.
     * @param select_post The value for select_post (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder select_post(@Nullable Boolean select_post) {
      this.select_post = select_post;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#show_all() show_all} attribute.
     * @param show_all The value for show_all (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder show_all(@Nullable Boolean show_all) {
      this.show_all = show_all;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#social_android() social_android} attribute.
     * @param social_android The value for social_android (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder social_android(@Nullable Boolean social_android) {
      this.social_android = social_android;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#show_recommend_android() show_recommend_android} attribute.
     * @param show_recommend_android The value for show_recommend_android (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder show_recommend_android(@Nullable Boolean show_recommend_android) {
      this.show_recommend_android = show_recommend_android;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_admin() template_admin} attribute.
     * @param template_admin The value for template_admin (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_admin(@Nullable Boolean template_admin) {
      this.template_admin = template_admin;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_create() template_create} attribute.
     * @param template_create The value for template_create (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_create(@Nullable Boolean template_create) {
      this.template_create = template_create;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_list_all() template_list_all} attribute.
     * @param template_list_all The value for template_list_all (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_list_all(@Nullable Boolean template_list_all) {
      this.template_list_all = template_list_all;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_list_recommend() template_list_recommend} attribute.
     * @param template_list_recommend The value for template_list_recommend (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_list_recommend(@Nullable Boolean template_list_recommend) {
      this.template_list_recommend = template_list_recommend;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_submit() template_submit} attribute.
     * @param template_submit The value for template_submit (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_submit(@Nullable Boolean template_submit) {
      this.template_submit = template_submit;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_submit_auto() template_submit_auto} attribute.
     * @param template_submit_auto The value for template_submit_auto (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_submit_auto(@Nullable Boolean template_submit_auto) {
      this.template_submit_auto = template_submit_auto;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#upload_max_bitrate() upload_max_bitrate} attribute.
     * @param upload_max_bitrate The value for upload_max_bitrate (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_max_bitrate(@Nullable Integer upload_max_bitrate) {
      this.upload_max_bitrate = upload_max_bitrate;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#upload_max_duration() upload_max_duration} attribute.
     * @param upload_max_duration The value for upload_max_duration (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_max_duration(@Nullable Integer upload_max_duration) {
      this.upload_max_duration = upload_max_duration;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#upload_max_resolution() upload_max_resolution} attribute.
     * @param upload_max_resolution The value for upload_max_resolution (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_max_resolution(@Nullable Integer upload_max_resolution) {
      this.upload_max_resolution = upload_max_resolution;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#upload_max_size() upload_max_size} attribute.
     * @param upload_max_size The value for upload_max_size (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_max_size(@Nullable Integer upload_max_size) {
      this.upload_max_size = upload_max_size;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#upload_max_daily() upload_max_daily} attribute.
     * @param upload_max_daily The value for upload_max_daily (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder upload_max_daily(@Nullable Integer upload_max_daily) {
      this.upload_max_daily = upload_max_daily;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#vn_vlogpublish_score() vn_vlogpublish_score} attribute.
     * @param vn_vlogpublish_score The value for vn_vlogpublish_score (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder vn_vlogpublish_score(@Nullable Integer vn_vlogpublish_score) {
      this.vn_vlogpublish_score = vn_vlogpublish_score;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#vn_templatepublish_score() vn_templatepublish_score} attribute.
     * @param vn_templatepublish_score The value for vn_templatepublish_score (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder vn_templatepublish_score(@Nullable Integer vn_templatepublish_score) {
      this.vn_templatepublish_score = vn_templatepublish_score;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#project_share() project_share} attribute.
     * @param project_share The value for project_share (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder project_share(@Nullable Boolean project_share) {
      this.project_share = project_share;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_create_rich() template_create_rich} attribute.
     * @param template_create_rich The value for template_create_rich (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_create_rich(@Nullable Boolean template_create_rich) {
      this.template_create_rich = template_create_rich;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#template_create_rich_v2() template_create_rich_v2} attribute.
     * @param template_create_rich_v2 The value for template_create_rich_v2 (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder template_create_rich_v2(@Nullable Boolean template_create_rich_v2) {
      this.template_create_rich_v2 = template_create_rich_v2;
      return this;
    }

    /**
     * Initializes the value for the {@link UserConfigScopes#allow_debug_mode() allow_debug_mode} attribute.
     * @param allow_debug_mode The value for allow_debug_mode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder allow_debug_mode(@Nullable Boolean allow_debug_mode) {
      this.allow_debug_mode = allow_debug_mode;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserConfigScopes ImmutableUserConfigScopes}.
     * @return An immutable instance of UserConfigScopes
     */
    public ImmutableUserConfigScopes build() {
      // No validation happens and any field may still be null; a fresh builder yields an instance
      // with all 23 fields null. The argument order must match the constructor exactly. The
      // builder is left unchanged, so build can be called again and gives an equal but separate
      // instance.
      return new ImmutableUserConfigScopes(
          delete_post,
          post_review_autopass,
          select_post,
          show_all,
          social_android,
          show_recommend_android,
          template_admin,
          template_create,
          template_list_all,
          template_list_recommend,
          template_submit,
          template_submit_auto,
          upload_max_bitrate,
          upload_max_duration,
          upload_max_resolution,
          upload_max_size,
          upload_max_daily,
          vn_vlogpublish_score,
          vn_templatepublish_score,
          project_share,
          template_create_rich,
          template_create_rich_v2,
          allow_debug_mode);
    }
  }
}
