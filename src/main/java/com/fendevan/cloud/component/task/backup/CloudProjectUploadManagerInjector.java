/*
 * Sets CloudProjectUploadManager's package-private fields directly, so it must stay in the same
 * package. Each setter writes one field and overwrites any earlier value. The factory calls all
 * five right after construction.
 */
package com.fendevan.cloud.component.task.backup;

import app.cloud.CloudProjectRepository;

import android.content.Context;

import com.google.gson.Gson;

import app.backup.BackupProjectDao;

import tracking.EventTracker;

public final class CloudProjectUploadManagerInjector {

	public static void setAuthManager(CloudProjectUploadManager instance, BackupProjectDao authManager) {
		instance.authManager = authManager;
	}

	public static void setCloudService(CloudProjectUploadManager instance, CloudProjectRepository cloudService) {
		instance.cloudService = cloudService;
	}

	/**
	 * Replaces the appContext that the constructor stored.
	 */
	public static void setContext(CloudProjectUploadManager instance, Context context) {
		instance.appContext = context;
	}

	public static void setUploadRepository(CloudProjectUploadManager instance,
														   EventTracker uploadRepository) {
		instance.uploadRepository = uploadRepository;
	}

	public static void setGson(CloudProjectUploadManager instance, Gson gson) {
		instance.gson = gson;
	}
}
