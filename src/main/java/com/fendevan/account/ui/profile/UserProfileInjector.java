/*
 * Assigns each collaborator of a UserProfilePresenter by writing straight into its package-private
 * fields, one static setter per field, which works only because both classes share this package.
 * The setters keep no state, check nothing and can run in any order. The presenter dereferences
 * context, accountManager, networkMonitor, toastHelper, accountApi and both Instagram clients from
 * onCreate and its click handlers, so those must be set before then.
 */
package com.fendevan.account.ui.profile;

import android.content.Context;

import app.account.AccountRepository;
import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;

import com.fendevan.account.repositor.InstagramApi;
import com.fendevan.account.repositor.InstagramGraphApi;
import com.fendevan.common.component.account.AccountManager;

public final class UserProfileInjector {
  public static void setAccountApi(UserProfilePresenter injectTarget,
      AccountRepository accountApi) {
    injectTarget.accountApi = accountApi;
  }

  public static void setToastHelper(UserProfilePresenter injectTarget,
      ToastHelper toastHelper) {
    injectTarget.toastHelper = toastHelper;
  }

  public static void setContext(UserProfilePresenter injectTarget, Context context) {
    injectTarget.context = context;
  }

  public static void setAccountManager(UserProfilePresenter injectTarget,
      AccountManager accountManager) {
    injectTarget.accountManager = accountManager;
  }

  public static void setInstagramApi(UserProfilePresenter injectTarget,
      InstagramApi instagramApi) {
    injectTarget.instagramApi = instagramApi;
  }

  public static void setInstagramGraphApi(UserProfilePresenter injectTarget,
      InstagramGraphApi instagramGraphApi) {
    injectTarget.instagramGraphApi = instagramGraphApi;
  }

  public static void setNetworkMonitor(UserProfilePresenter injectTarget,
      NetworkStatusProvider networkMonitor) {
    injectTarget.networkMonitor = networkMonitor;
  }

  public static void setActivity(UserProfilePresenter injectTarget,
      UserProfileActivity activity) {
    injectTarget.activity = activity;
  }
}
