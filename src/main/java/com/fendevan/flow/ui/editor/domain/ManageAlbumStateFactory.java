/*
 * Supplies ManageAlbumState objects; a single factory from create() is reused, yet get() returns a
 * newly constructed ManageAlbumState each time, so separate callers hold separate objects.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class ManageAlbumStateFactory implements Factory<ManageAlbumState> {
  public static ManageAlbumStateFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ManageAlbumState newInstance() {
    return new ManageAlbumState();
  }

  @Override
  public ManageAlbumState get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ManageAlbumStateFactory INSTANCE = new ManageAlbumStateFactory();
  }
}
