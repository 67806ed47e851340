/*
 * Builds CloudProjectUploadManager objects in two steps. The constructor receives a Context, an
 * AccountManager and an OkHttpClient. CloudProjectUploadManagerInjector then sets five more fields
 * on the new object. Until that second step finishes, those fields are null, so nothing in the
 * constructor can use them.
 */
package com.fendevan.cloud.component.task.backup;

import app.cloud.CloudProjectRepository;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fendevan.common.component.account.AccountManager;

import okhttp3.OkHttpClient;

import app.backup.BackupProjectDao;

import tracking.EventTracker;

public final class CloudProjectUploadManagerFactory implements Factory<CloudProjectUploadManager> {
	/**
	 * Supplies the Context given to the constructor. contextProvider later replaces it.
	 */
	private final Provider<Context> appContextProvider;
	/**
	 * Supplies the AccountManager that receives the logout listener.
	 */
	private final Provider<AccountManager> eventBusProvider;
	private final Provider<OkHttpClient> okHttpProvider;
	/**
	 * Its value overwrites the appContext that the constructor set, so this provider decides the
	 * final context.
	 */
	private final Provider<Context> contextProvider;
	/**
	 * Supplies the EventTracker stored in the uploadRepository field.
	 */
	private final Provider<EventTracker> repositoryProvider;
	private final Provider<Gson> gsonProvider;
	/**
	 * Supplies the BackupProjectDao that removeTask uses to delete a cancelled project's record.
	 */
	private final Provider<BackupProjectDao> authProvider;
	/**
	 * Supplies the repository that removeTask calls to cancel a project in the cloud.
	 */
	private final Provider<CloudProjectRepository> cloudServiceProvider;

	private CloudProjectUploadManagerFactory(Provider<Context> appContextProvider,
								 Provider<AccountManager> eventBusProvider,
								 Provider<OkHttpClient> okHttpProvider,
								 Provider<Context> contextProvider,
								 Provider<EventTracker> repositoryProvider,
								 Provider<Gson> gsonProvider,
								 Provider<BackupProjectDao> authProvider,
								 Provider<CloudProjectRepository> cloudServiceProvider) {
		this.appContextProvider = appContextProvider;
		this.eventBusProvider = eventBusProvider;
		this.okHttpProvider = okHttpProvider;
		this.contextProvider = contextProvider;
		this.repositoryProvider = repositoryProvider;
		this.gsonProvider = gsonProvider;
		this.authProvider = authProvider;
		this.cloudServiceProvider = cloudServiceProvider;
	}

	/**
	 * Eight providers are stored, but only three reach the constructor. The other five are applied
	 * by field injection in get().
	 */
	public static CloudProjectUploadManagerFactory create(Provider<Context> appContextProvider,
																					Provider<AccountManager> eventBusProvider,
																					Provider<OkHttpClient> okHttpProvider,
																					Provider<Context> contextProvider,
																					Provider<EventTracker> repositoryProvider,
																					Provider<Gson> gsonProvider,
																					Provider<BackupProjectDao> authProvider,
																					Provider<CloudProjectRepository> cloudServiceProvider) {
		return new CloudProjectUploadManagerFactory(appContextProvider, eventBusProvider, okHttpProvider, contextProvider, repositoryProvider, gsonProvider, authProvider, cloudServiceProvider);
	}

	/**
	 * Proxies {@link CloudProjectUploadManager#CloudProjectUploadManager(Context, AccountManager, OkHttpClient)}.
	 */
	public static CloudProjectUploadManager newInstance(Context context,
														AccountManager lifecycleManager,
														OkHttpClient okHttpClient) {
		return new CloudProjectUploadManager(context, lifecycleManager, okHttpClient);
	}

	/**
	 * Every call builds a new manager. Each new manager registers another logout listener and
	 * creates its own worker thread.
	 */
	@Override
	public CloudProjectUploadManager get() {
		CloudProjectUploadManager instance = newInstance(appContextProvider.get(),
				eventBusProvider.get(),
				okHttpProvider.get());
		// Must run after newInstance, because it overwrites the constructor's appContext with this
		// provider's value.
		CloudProjectUploadManagerInjector.setContext(instance, contextProvider.get());
		CloudProjectUploadManagerInjector.setUploadRepository(instance,repositoryProvider.get());
		CloudProjectUploadManagerInjector.setGson(instance,gsonProvider.get());
		CloudProjectUploadManagerInjector.setAuthManager(instance,authProvider.get());
		CloudProjectUploadManagerInjector.setCloudService(instance,cloudServiceProvider.get());
		return instance;
	}
}
