package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Every field is a String or a boxed or primitive number or flag, all immutable in Java, so a
 * built instance cannot change. A "change" always goes through a with-method or the Builder and
 * yields another instance. Adding an attribute means updating the constructor, every with-method,
 * equalTo, hashCode, toString, the Builder field, its setter, from and build; any of these left
 * out silently drops or ignores the new value.
 */
public final class ImmutableAddMediaParam implements AddMediaParam {

  /**
   * Wrapper types keep "not given" apart from a real value. A null Boolean is neither true nor
   * false, and equals and hashCode treat null as a value of its own.
   */
  @Nullable
  private final String file_md5;
  @Nullable
  private final Long file_size;
  @Nullable
  private final Boolean is_multipart;
  @Nullable
  private final Boolean is_cover_img;
  @Nullable
  private final String ref_internal_id;
  /**
   * The two primitive attributes are the only required ones. They can never be null, and the
   * Builder refuses to build until both have been set explicitly, even to zero.
   */
  private final long media_create_at;
  private final int media_type;
  @Nullable
  private final Long multipart_size;
  @Nullable
  private final Integer pixel_height;
  @Nullable
  private final Integer pixel_width;
  @Nullable
  private final String resolution;
  @Nullable
  private final Integer rotation;
  @Nullable
  private final Long cover_size;
  @Nullable
  private final String file_type;
  @Nullable
  private final Boolean is_footage;
  @Nullable
  private final Integer resourceLibraryType;
  @Nullable
  private final String relativePath;
  @Nullable
  private final String identifier;

  /**
   * Private, so instances come only from the Builder or the with-methods. Nothing here checks the
   * arguments. Any nullable field may arrive as null, and the two primitives may hold any value,
   * including zero or negatives.
   */
  private ImmutableAddMediaParam(
      @Nullable String file_md5,
      @Nullable Long file_size,
      @Nullable Boolean is_multipart,
      @Nullable Boolean is_cover_img,
      @Nullable String ref_internal_id,
      long media_create_at,
      int media_type,
      @Nullable Long multipart_size,
      @Nullable Integer pixel_height,
      @Nullable Integer pixel_width,
      @Nullable String resolution,
      @Nullable Integer rotation,
      @Nullable Long cover_size,
      @Nullable String file_type,
      @Nullable Boolean is_footage,
      @Nullable Integer resourceLibraryType,
      @Nullable String relativePath,
      @Nullable String identifier) {
    this.file_md5 = file_md5;
    this.file_size = file_size;
    this.is_multipart = is_multipart;
    this.is_cover_img = is_cover_img;
    this.ref_internal_id = ref_internal_id;
    this.media_create_at = media_create_at;
    this.media_type = media_type;
    this.multipart_size = multipart_size;
    this.pixel_height = pixel_height;
    this.pixel_width = pixel_width;
    this.resolution = resolution;
    this.rotation = rotation;
    this.cover_size = cover_size;
    this.file_type = file_type;
    this.is_footage = is_footage;
    this.resourceLibraryType = resourceLibraryType;
    this.relativePath = relativePath;
    this.identifier = identifier;
  }

  /**
   * @return The value of the {@code file_md5} attribute
   */
  @Override
  @Nullable
  public String file_md5() {
    return file_md5;
  }

  /**
   * @return The value of the {@code file_size} attribute
   */
  @Override
  @Nullable
  public Long file_size() {
    return file_size;
  }

  /**
   * @return The value of the {@code is_multipart} attribute
   */
  @Override
  @Nullable
  public Boolean is_multipart() {
    return is_multipart;
  }

  /**
   * @return The value of the {@code is_cover_img} attribute
   */
  @Override
  @Nullable
  public Boolean is_cover_img() {
    return is_cover_img;
  }

  /**
   * @return The value of the {@code ref_internal_id} attribute
   */
  @Override
  @Nullable
  public String ref_internal_id() {
    return ref_internal_id;
  }

  /**
   * @return The value of the {@code media_create_at} attribute
   */
  @Override
  public long media_create_at() {
    return media_create_at;
  }

  /**
   * @return The value of the {@code media_type} attribute
   */
  @Override
  public int media_type() {
    return media_type;
  }

  /**
   * @return The value of the {@code multipart_size} attribute
   */
  @Override
  @Nullable
  public Long multipart_size() {
    return multipart_size;
  }

  /**
   * @return The value of the {@code pixel_height} attribute
   */
  @Override
  @Nullable
  public Integer pixel_height() {
    return pixel_height;
  }

  /**
   * @return The value of the {@code pixel_width} attribute
   */
  @Override
  @Nullable
  public Integer pixel_width() {
    return pixel_width;
  }

  /**
   * @return The value of the {@code resolution} attribute
   */
  @Override
  @Nullable
  public String resolution() {
    return resolution;
  }

  /**
   * @return The value of the {@code rotation} attribute
   */
  @Override
  @Nullable
  public Integer rotation() {
    return rotation;
  }

  /**
   * @return The value of the {@code cover_size} attribute
   */
  @Override
  @Nullable
  public Long cover_size() {
    return cover_size;
  }

  /**
   * @return The value of the {@code file_type} attribute
   */
  @Override
  @Nullable
  public String file_type() {
    return file_type;
  }

  /**
   * @return The value of the {@code is_footage} attribute
   */
  @Override
  @Nullable
  public Boolean is_footage() {
    return is_footage;
  }

  /**
   * @return The value of the {@code resourceLibraryType} attribute
   */
  @Override
  @Nullable
  public Integer resourceLibraryType() {
    return resourceLibraryType;
  }

  /**
   * @return The value of the {@code relativePath} attribute
   */
  @Override
  @Nullable
  public String relativePath() {
    return relativePath;
  }

  /**
   * @return The value of the {@code identifier} attribute
   */
  @Override
  @Nullable
  public String identifier() {
    return identifier;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#file_md5() file_md5} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for file_md5 (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withFile_md5(@Nullable String value) {
    // Objects.equal treats two nulls as equal and otherwise calls equals. Passing the current
    // value, or null when the field is already null, therefore returns this same instance, and
    // callers must not rely on getting a distinct object back.
    if (Objects.equal(this.file_md5, value)) return this;
    // Argument order must match the constructor exactly; value sits in the first slot only because
    // file_md5 is the first parameter. Several neighbouring parameters share a type, so a swapped
    // slot would still compile and silently move a value into the wrong attribute.
    return new ImmutableAddMediaParam(
        value,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#file_size() file_size} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for file_size (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withFile_size(@Nullable Long value) {
    // Boxed Long values go through Objects.equal rather than ==, because == on two Long objects
    // compares references and can report equal sizes as different.
    if (Objects.equal(this.file_size, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        value,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#is_multipart() is_multipart} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for is_multipart (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withIs_multipart(@Nullable Boolean value) {
    if (Objects.equal(this.is_multipart, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        value,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#is_cover_img() is_cover_img} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for is_cover_img (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withIs_cover_img(@Nullable Boolean value) {
    if (Objects.equal(this.is_cover_img, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        value,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#ref_internal_id() ref_internal_id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ref_internal_id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withRef_internal_id(@Nullable String value) {
    if (Objects.equal(this.ref_internal_id, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        value,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#media_create_at() media_create_at} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for media_create_at
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withMedia_create_at(long value) {
    // The field is a primitive long, so plain == is exact and there is no null case.
    if (this.media_create_at == value) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        value,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#media_type() media_type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for media_type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withMedia_type(int value) {
    if (this.media_type == value) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        value,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#multipart_size() multipart_size} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for multipart_size (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withMultipart_size(@Nullable Long value) {
    if (Objects.equal(this.multipart_size, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        value,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#pixel_height() pixel_height} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pixel_height (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withPixel_height(@Nullable Integer value) {
    if (Objects.equal(this.pixel_height, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        value,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#pixel_width() pixel_width} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pixel_width (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withPixel_width(@Nullable Integer value) {
    if (Objects.equal(this.pixel_width, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        value,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#resolution() resolution} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resolution (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withResolution(@Nullable String value) {
    if (Objects.equal(this.resolution, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        value,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#rotation() rotation} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rotation (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withRotation(@Nullable Integer value) {
    if (Objects.equal(this.rotation, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        value,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#cover_size() cover_size} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cover_size (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withCover_size(@Nullable Long value) {
    if (Objects.equal(this.cover_size, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        value,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#file_type() file_type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for file_type (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withFile_type(@Nullable String value) {
    if (Objects.equal(this.file_type, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        value,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#is_footage() is_footage} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for is_footage (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withIs_footage(@Nullable Boolean value) {
    if (Objects.equal(this.is_footage, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        value,
        this.resourceLibraryType,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#resourceLibraryType() resourceLibraryType} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resourceLibraryType (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withResourceLibraryType(@Nullable Integer value) {
    if (Objects.equal(this.resourceLibraryType, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        value,
        this.relativePath,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#relativePath() relativePath} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relativePath (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withRelativePath(@Nullable String value) {
    if (Objects.equal(this.relativePath, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        value,
        this.identifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AddMediaParam#identifier() identifier} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifier (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAddMediaParam withIdentifier(@Nullable String value) {
    if (Objects.equal(this.identifier, value)) return this;
    return new ImmutableAddMediaParam(
        this.file_md5,
        this.file_size,
        this.is_multipart,
        this.is_cover_img,
        this.ref_internal_id,
        this.media_create_at,
        this.media_type,
        this.multipart_size,
        this.pixel_height,
        this.pixel_width,
        this.resolution,
        this.rotation,
        this.cover_size,
        this.file_type,
        this.is_footage,
        this.resourceLibraryType,
        this.relativePath,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAddMediaParam} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Identity check as a shortcut; the field-by-field comparison would reach the same answer.
    if (this == another) return true;
    // instanceof rejects null and every other AddMediaParam implementation, so a different
    // implementation holding identical values is never equal to this one. Convert it with copyOf
    // first to compare by value. The class is final, so no subclass can break symmetry.
    return another instanceof ImmutableAddMediaParam
        && equalTo((ImmutableAddMediaParam) another);
  }

  /**
   * Must cover exactly the attributes hashCode uses, or equal objects could hash differently and
   * be lost in hash-based sets and maps.
   */
  private boolean equalTo(ImmutableAddMediaParam another) {
    // The two primitives use ==, and the rest use Objects.equal so that a null field matches only
    // a null field.
    return Objects.equal(file_md5, another.file_md5)
        && Objects.equal(file_size, another.file_size)
        && Objects.equal(is_multipart, another.is_multipart)
        && Objects.equal(is_cover_img, another.is_cover_img)
        && Objects.equal(ref_internal_id, another.ref_internal_id)
        && media_create_at == another.media_create_at
        && media_type == another.media_type
        && Objects.equal(multipart_size, another.multipart_size)
        && Objects.equal(pixel_height, another.pixel_height)
        && Objects.equal(pixel_width, another.pixel_width)
        && Objects.equal(resolution, another.resolution)
        && Objects.equal(rotation, another.rotation)
        && Objects.equal(cover_size, another.cover_size)
        && Objects.equal(file_type, another.file_type)
        && Objects.equal(is_footage, another.is_footage)
        && Objects.equal(resourceLibraryType, another.resourceLibraryType)
        && Objects.equal(relativePath, another.relativePath)
        && Objects.equal(identifier, another.identifier);
  }

  /**
   * Computes a hash code from attributes: {@code file_md5}, {@code file_size}, {@code is_multipart}, {@code is_cover_img}, {@code ref_internal_id}, {@code media_create_at}, {@code media_type}, {@code multipart_size}, {@code pixel_height}, {@code pixel_width}, {@code resolution}, {@code rotation}, {@code cover_size}, {@code file_type}, {@code is_footage}, {@code resourceLibraryType}, {@code relativePath}, {@code identifier}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 5381 and, for each attribute, computes h = h * 33 + hash, since h + (h << 5)
    // equals h * 33. In the first step 5381 * 33 = 177573, and the hash of file_md5 is added to
    // that. Int arithmetic wraps on overflow, which is certain over eighteen steps and harmless
    // for a hash. The order matters: reordering these lines changes every hash code but not
    // equality.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(file_md5);
    h += (h << 5) + Objects.hashCode(file_size);
    h += (h << 5) + Objects.hashCode(is_multipart);
    h += (h << 5) + Objects.hashCode(is_cover_img);
    h += (h << 5) + Objects.hashCode(ref_internal_id);
    // Longs.hashCode folds the upper and lower 32 bits together, as (int) (value ^ (value >>>
    // 32)), so values differing only in their high bits still change the hash.
    h += (h << 5) + Longs.hashCode(media_create_at);
    // An int is its own hash, so it is added unchanged.
    h += (h << 5) + media_type;
    h += (h << 5) + Objects.hashCode(multipart_size);
    h += (h << 5) + Objects.hashCode(pixel_height);
    h += (h << 5) + Objects.hashCode(pixel_width);
    h += (h << 5) + Objects.hashCode(resolution);
    h += (h << 5) + Objects.hashCode(rotation);
    h += (h << 5) + Objects.hashCode(cover_size);
    h += (h << 5) + Objects.hashCode(file_type);
    h += (h << 5) + Objects.hashCode(is_footage);
    h += (h << 5) + Objects.hashCode(resourceLibraryType);
    h += (h << 5) + Objects.hashCode(relativePath);
    h += (h << 5) + Objects.hashCode(identifier);
    return h;
  }

  /**
   * Prints the immutable value {@code AddMediaParam} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Labelled with the interface name, not this class name. omitNullValues drops every null
    // attribute, so an absent field leaves no trace in the output. The two primitives are always
    // printed, even when zero.
    return MoreObjects.toStringHelper("AddMediaParam")
        .omitNullValues()
        .add("file_md5", file_md5)
        .add("file_size", file_size)
        .add("is_multipart", is_multipart)
        .add("is_cover_img", is_cover_img)
        .add("ref_internal_id", ref_internal_id)
        .add("media_create_at", media_create_at)
        .add("media_type", media_type)
        .add("multipart_size", multipart_size)
        .add("pixel_height", pixel_height)
        .add("pixel_width", pixel_width)
        .add("resolution", resolution)
        .add("rotation", rotation)
        .add("cover_size", cover_size)
        .add("file_type", file_type)
        .add("is_footage", is_footage)
        .add("resourceLibraryType", resourceLibraryType)
        .add("relativePath", relativePath)
        .add("identifier", identifier)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AddMediaParam} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AddMediaParam instance
   */
  public static ImmutableAddMediaParam copyOf(AddMediaParam instance) {
    // An instance of this class is already immutable, so it is returned rather than copied, and
    // callers may get back the very object they passed in.
    if (instance instanceof ImmutableAddMediaParam) {
      return (ImmutableAddMediaParam) instance;
    }
    // Any other implementation is read through its accessors once, so later changes in that object
    // do not reach the copy. A null argument fails the instanceof test and then stops in from with
    // a NullPointerException.
    return ImmutableAddMediaParam.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAddMediaParam ImmutableAddMediaParam}.
   * <pre>
   * ImmutableAddMediaParam.builder()
   *    .file_md5(String | null) // nullable {@link AddMediaParam#file_md5() file_md5}
   *    .file_size(Long | null) // nullable {@link AddMediaParam#file_size() file_size}
   *    .is_multipart(Boolean | null) // nullable {@link AddMediaParam#is_multipart() is_multipart}
   *    .is_cover_img(Boolean | null) // nullable {@link AddMediaParam#is_cover_img() is_cover_img}
   *    .ref_internal_id(String | null) // nullable {@link AddMediaParam#ref_internal_id() ref_internal_id}
   *    .media_create_at(long) // required {@link AddMediaParam#media_create_at() media_create_at}
   *    .media_type(int) // required {@link AddMediaParam#media_type() media_type}
   *    .multipart_size(Long | null) // nullable {@link AddMediaParam#multipart_size() multipart_size}
   *    .pixel_height(Integer | null) // nullable {@link AddMediaParam#pixel_height() pixel_height}
   *    .pixel_width(Integer | null) // nullable {@link AddMediaParam#pixel_width() pixel_width}
   *    .resolution(String | null) // nullable {@link AddMediaParam#resolution() resolution}
   *    .rotation(Integer | null) // nullable {@link AddMediaParam#rotation() rotation}
   *    .cover_size(Long | null) // nullable {@link AddMediaParam#cover_size() cover_size}
   *    .file_type(String | null) // nullable {@link AddMediaParam#file_type() file_type}
   *    .is_footage(Boolean | null) // nullable {@link AddMediaParam#is_footage() is_footage}
   *    .resourceLibraryType(Integer | null) // nullable {@link AddMediaParam#resourceLibraryType() resourceLibraryType}
   *    .relativePath(String | null) // nullable {@link AddMediaParam#relativePath() relativePath}
   *    .identifier(String | null) // nullable {@link AddMediaParam#identifier() identifier}
   *    .build();
   * </pre>
   * @return A new ImmutableAddMediaParam builder
   */
  public static ImmutableAddMediaParam.Builder builder() {
    // Each call returns a new, empty Builder with both required bits still set.
    return new ImmutableAddMediaParam.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAddMediaParam ImmutableAddMediaParam}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with both bits set (0x3), and each
     * required setter clears its own bit. build refuses while any bit remains. Example: after
     * media_type(…) alone, 0x3 & ~0x2 leaves 0x1, so the error names only media_create_at.
     */
    private static final long INIT_BIT_MEDIA_CREATE_AT = 0x1L;
    private static final long INIT_BIT_MEDIA_TYPE = 0x2L;
    private long initBits = 0x3L;

    private String file_md5;
    private Long file_size;
    private Boolean is_multipart;
    private Boolean is_cover_img;
    private String ref_internal_id;
    /**
     * A fresh Builder holds 0 here, so this field alone cannot tell "set to 0" from "never set";
     * initBits keeps that distinction.
     */
    private long media_create_at;
    private int media_type;
    private Long multipart_size;
    private Integer pixel_height;
    private Integer pixel_width;
    private String resolution;
    private Integer rotation;
    private Long cover_size;
    private String file_type;
    private Boolean is_footage;
    private Integer resourceLibraryType;
    private String relativePath;
    private String identifier;

    /**
     * Private; get a Builder through ImmutableAddMediaParam.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AddMediaParam} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AddMediaParam instance) {
      // Fails with a NullPointerException naming "instance" before any builder field is touched,
      // so a failed call leaves the builder as it was.
      Preconditions.checkNotNull(instance, "instance");
      String file_md5Value = instance.file_md5();
      // Null optional values are skipped, so values already in the builder survive. Calling from
      // twice merges the two sources, and the later non-null value wins. from can never clear a
      // field; pass null to the setter for that.
      if (file_md5Value != null) {
        file_md5(file_md5Value);
      }
      Long file_sizeValue = instance.file_size();
      if (file_sizeValue != null) {
        file_size(file_sizeValue);
      }
      Boolean is_multipartValue = instance.is_multipart();
      if (is_multipartValue != null) {
        is_multipart(is_multipartValue);
      }
      Boolean is_cover_imgValue = instance.is_cover_img();
      if (is_cover_imgValue != null) {
        is_cover_img(is_cover_imgValue);
      }
      String ref_internal_idValue = instance.ref_internal_id();
      if (ref_internal_idValue != null) {
        ref_internal_id(ref_internal_idValue);
      }
      // Required attributes are always copied, which also clears their init bits, so a builder
      // filled by from can always build.
      media_create_at(instance.media_create_at());
      media_type(instance.media_type());
      Long multipart_sizeValue = instance.multipart_size();
      if (multipart_sizeValue != null) {
        multipart_size(multipart_sizeValue);
      }
      Integer pixel_heightValue = instance.pixel_height();
      if (pixel_heightValue != null) {
        pixel_height(pixel_heightValue);
      }
      Integer pixel_widthValue = instance.pixel_width();
      if (pixel_widthValue != null) {
        pixel_width(pixel_widthValue);
      }
      String resolutionValue = instance.resolution();
      if (resolutionValue != null) {
        resolution(resolutionValue);
      }
      Integer rotationValue = instance.rotation();
      if (rotationValue != null) {
        rotation(rotationValue);
      }
      Long cover_sizeValue = instance.cover_size();
      if (cover_sizeValue != null) {
        cover_size(cover_sizeValue);
      }
      String file_typeValue = instance.file_type();
      if (file_typeValue != null) {
        file_type(file_typeValue);
      }
      Boolean is_footageValue = instance.is_footage();
      if (is_footageValue != null) {
        is_footage(is_footageValue);
      }
      Integer resourceLibraryTypeValue = instance.resourceLibraryType();
      if (resourceLibraryTypeValue != null) {
        resourceLibraryType(resourceLibraryTypeValue);
      }
      String relativePathValue = instance.relativePath();
      if (relativePathValue != null) {
        relativePath(relativePathValue);
      }
      String identifierValue = instance.identifier();
      if (identifierValue != null) {
        identifier(identifierValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#file_md5() file_md5} attribute.
     * @param file_md5 The value for file_md5 (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder file_md5(@Nullable String file_md5) {
      // Nullable setters accept null and overwrite any earlier value. This is the only way to
      // clear a field that from has copied in.
      this.file_md5 = file_md5;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#file_size() file_size} attribute.
     * @param file_size The value for file_size (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder file_size(@Nullable Long file_size) {
      this.file_size = file_size;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#is_multipart() is_multipart} attribute.
     * @param is_multipart The value for is_multipart (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder is_multipart(@Nullable Boolean is_multipart) {
      this.is_multipart = is_multipart;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#is_cover_img() is_cover_img} attribute.
     * @param is_cover_img The value for is_cover_img (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder is_cover_img(@Nullable Boolean is_cover_img) {
      this.is_cover_img = is_cover_img;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#ref_internal_id() ref_internal_id} attribute.
     * @param ref_internal_id The value for ref_internal_id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ref_internal_id(@Nullable String ref_internal_id) {
      this.ref_internal_id = ref_internal_id;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#media_create_at() media_create_at} attribute.
     * @param media_create_at The value for media_create_at 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder media_create_at(long media_create_at) {
      this.media_create_at = media_create_at;
      // Clears only this attribute's bit. Setting the value again is harmless, and the bit is
      // never restored, so a builder reused after build still counts this attribute as set.
      initBits &= ~INIT_BIT_MEDIA_CREATE_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#media_type() media_type} attribute.
     * @param media_type The value for media_type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder media_type(int media_type) {
      this.media_type = media_type;
      initBits &= ~INIT_BIT_MEDIA_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#multipart_size() multipart_size} attribute.
     * @param multipart_size The value for multipart_size (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder multipart_size(@Nullable Long multipart_size) {
      this.multipart_size = multipart_size;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#pixel_height() pixel_height} attribute.
     * @param pixel_height The value for pixel_height (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pixel_height(@Nullable Integer pixel_height) {
      this.pixel_height = pixel_height;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#pixel_width() pixel_width} attribute.
     * @param pixel_width The value for pixel_width (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pixel_width(@Nullable Integer pixel_width) {
      this.pixel_width = pixel_width;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#resolution() resolution} attribute.
     * @param resolution The value for resolution (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder resolution(@Nullable String resolution) {
      this.resolution = resolution;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#rotation() rotation} attribute.
     * @param rotation The value for rotation (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rotation(@Nullable Integer rotation) {
      this.rotation = rotation;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#cover_size() cover_size} attribute.
     * @param cover_size The value for cover_size (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cover_size(@Nullable Long cover_size) {
      this.cover_size = cover_size;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#file_type() file_type} attribute.
     * @param file_type The value for file_type (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder file_type(@Nullable String file_type) {
      this.file_type = file_type;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#is_footage() is_footage} attribute.
     * @param is_footage The value for is_footage (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder is_footage(@Nullable Boolean is_footage) {
      this.is_footage = is_footage;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#resourceLibraryType() resourceLibraryType} attribute.
     * @param resourceLibraryType The value for resourceLibraryType (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder resourceLibraryType(@Nullable Integer resourceLibraryType) {
      this.resourceLibraryType = resourceLibraryType;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#relativePath() relativePath} attribute.
     * @param relativePath The value for relativePath (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder relativePath(@Nullable String relativePath) {
      this.relativePath = relativePath;
      return this;
    }

    /**
     * Initializes the value for the {@link AddMediaParam#identifier() identifier} attribute.
     * @param identifier The value for identifier (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder identifier(@Nullable String identifier) {
      this.identifier = identifier;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAddMediaParam ImmutableAddMediaParam}.
     * @return An immutable instance of AddMediaParam
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAddMediaParam build() {
      // A remaining bit means a required attribute was never set, and building anyway would store
      // 0 for it silently. build does not reset the builder, so calling it again returns another
      // instance equal to the first.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The new instance receives the builder's current field values. Later setter calls replace
      // only the builder's own fields, so they never reach an instance already built.
      return new ImmutableAddMediaParam(
          file_md5,
          file_size,
          is_multipart,
          is_cover_img,
          ref_internal_id,
          media_create_at,
          media_type,
          multipart_size,
          pixel_height,
          pixel_width,
          resolution,
          rotation,
          cover_size,
          file_type,
          is_footage,
          resourceLibraryType,
          relativePath,
          identifier);
    }

    private String formatRequiredAttributesMessage() {
      // Missing attributes are collected in bit order, so a builder with neither required
      // attribute set reports media_create_at before media_type.
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_MEDIA_CREATE_AT) != 0) attributes.add("media_create_at");
      if ((initBits & INIT_BIT_MEDIA_TYPE) != 0) attributes.add("media_type");
      return "Cannot build AddMediaParam, some of required attributes are not set " + attributes;
    }
  }
}
