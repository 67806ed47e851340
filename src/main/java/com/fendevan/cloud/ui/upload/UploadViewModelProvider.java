/*
 * Turns an UploadViewState into an UploadViewModel. On each createViewModel call it resolves three
 * Providers (context, upload manager and backup manager) and passes them, with the state, through
 * newViewModel to the constructor.
 */
package com.fendevan.cloud.ui.upload;

import android.content.Context;

import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

import javax.inject.Provider;

public final class UploadViewModelProvider {
  private final Provider<Context> context;

  /**
   * Supplies a CloudProjectUploadManager, passed as the view model's third constructor argument.
   */
  private final Provider<CloudProjectUploadManager> backupStore;

  private final Provider<CloudBackupManager> backupManager;

  public UploadViewModelProvider(Provider<Context> context,
      Provider<CloudProjectUploadManager> backupStore, Provider<CloudBackupManager> backupManager) {
    this.context = context;
    this.backupStore = backupStore;
    this.backupManager = backupManager;
  }

  /**
   * Stores the Providers only; nothing is resolved until createViewModel.
   */
  public static UploadViewModelProvider create(Provider<Context> context,
      Provider<CloudProjectUploadManager> backupStore, Provider<CloudBackupManager> backupManager) {
    return new UploadViewModelProvider(context, backupStore, backupManager);
  }

  public static UploadViewModel newViewModel(UploadViewState state, Context context,
      CloudProjectUploadManager backupStore, CloudBackupManager backupManager) {
    return new UploadViewModel(state, context, backupStore, backupManager);
  }

  public UploadViewModel createViewModel(UploadViewState state) {
    return newViewModel(state, context.get(), backupStore.get(), backupManager.get());
  }
}
