package app.template3;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.template.ui.filledit.TemplateFillEditActivity;

/**
 * Injects the account dependency into {@link TemplateFillEditActivity}.
 */
public final class TemplateFillActivityHelper {

    /**
     * Assigns the field directly, so it must run before the activity first uses templateFillReporter.
     */
    public static void setAccount(TemplateFillEditActivity activity, AccountManager accountService) {
        activity.templateFillReporter = accountService;
    }

}
