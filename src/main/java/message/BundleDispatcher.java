/*
 * Turns a Bundle into a typed message chosen by callerTag: tag 3 builds a ShareBundle and tag 4 a
 * ReplyBundle, and the callback gets it only when it reports itself valid.
 */
package message;

import android.os.Bundle;

import handler.BundleCallback;
import handler.BundleHandler;

public class BundleDispatcher implements BundleHandler {
    @Override
    public boolean handle(int callerTag, Bundle bundle, BundleCallback callback) {
        // A null bundle or callback counts as not handled.
        if (bundle == null || callback == null)
            return false;
        switch (callerTag) {
            case 3: {
                ShareBundle shareBundle = new ShareBundle(bundle);
                if (shareBundle.isValid()) {
                    callback.onShareBundle(shareBundle);
                    return true;
                }
                break;
            }
            case 4: {
                ReplyBundle replyBundle = new ReplyBundle(bundle);
                if (replyBundle.isValid()) {
                    callback.onReplyBundle(replyBundle);
                    return true;
                }
                break;
            }
        }
        // Reached for any other tag or an invalid bundle, meaning the bundle was not handled.
        return false;
    }
}
