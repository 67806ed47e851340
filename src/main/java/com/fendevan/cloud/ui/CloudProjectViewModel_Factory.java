/*
 * Builds CloudProjectViewModel instances from a state passed in on each call plus a context,
 * backup manager, cloud repository and download-project DAO, each taken from a provider held here.
 * get pulls one value from each provider per call and passes them, with the state, to newInstance,
 * which calls the constructor directly. create is a static form of the constructor.
 */
package com.fendevan.cloud.ui;

import javax.inject.Provider;

import android.content.Context;

import app.backup.DownloadProjectDao;

import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.backup.CloudBackupManager;

/**
 * Builds a CloudProjectViewModel from a state passed in on each call plus the four dependency
 * holders kept here.
 */
public final class CloudProjectViewModel_Factory {
  /**
   * The providers are stored instead of their values, so every get call asks them again. Whether
   * that yields the same object or a new one depends on how each provider is bound.
   */
  private final Provider<Context> contextProvider;
  private final Provider<CloudBackupManager> cloudBackupManagerProvider;
  private final Provider<CloudRepository> cloudRepositoryProvider;
  private final Provider<DownloadProjectDao> projectRecordDaoProvider;

  public CloudProjectViewModel_Factory(Provider<Context> contextProvider, Provider<CloudBackupManager> cloudBackupManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<DownloadProjectDao> projectRecordDaoProvider) {
    this.contextProvider = contextProvider;
    this.cloudBackupManagerProvider = cloudBackupManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.projectRecordDaoProvider = projectRecordDaoProvider;
  }

  public static CloudProjectViewModel_Factory create(Provider<Context> contextProvider, Provider<CloudBackupManager> cloudBackupManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<DownloadProjectDao> projectRecordDaoProvider) {
    return new CloudProjectViewModel_Factory(contextProvider, cloudBackupManagerProvider, cloudRepositoryProvider, projectRecordDaoProvider);
  }

  public static CloudProjectViewModel newInstance(CloudProjectViewState state, Context context, CloudBackupManager cloudBackupManager, CloudRepository cloudRepository, DownloadProjectDao projectRecordDao) {
    return new CloudProjectViewModel(state, context, cloudBackupManager, cloudRepository, projectRecordDao);
  }

  public CloudProjectViewModel get(CloudProjectViewState state) {
    // The providers are read in the order of the constructor's arguments. A provider that throws
    // stops the call before any view model is made.
    return newInstance(state, contextProvider.get(), cloudBackupManagerProvider.get(), cloudRepositoryProvider.get(), projectRecordDaoProvider.get());
  }
}
