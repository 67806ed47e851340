/*
 * Gives a FeedbackActivity its AccountManager by assigning the frvAccountManager field directly;
 * until injectActivity runs, that field keeps whatever value it had.
 */
package com.fendevan.common.ui.feedback;

import com.fendevan.common.component.account.AccountManager;

/**
 * @desc FeedbackActivity注入类
 */
public final class FeedbackActivityInjector {

    public static void injectActivity(com.fendevan.common.ui.feedback.FeedbackActivity feedbackActivity, AccountManager accountManager) {
        feedbackActivity.frvAccountManager = accountManager;
    }

}
