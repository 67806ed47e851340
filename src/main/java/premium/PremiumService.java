package premium;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The premium (subscription) state, looked up through the router. The app registers its
 * implementation as a DRouter service.
 */
public interface PremiumService {

    /** Whether the signed-in user holds an active subscription. */
    boolean isPremium();

    /** Whether the signed-in user's subscription is still running (it renews unless cancelled). */
    boolean hasActiveSubscription();

    /** Where the user manages (cancels) the subscription in the store. */
    String getManageSubscriptionUrl();

    String getPremiumTag();

    boolean isSubscribeEnabled();

    void showShareProjectSubscribe(Context context, FragmentManager supportFragmentManager);

    void showPremiumMaterial(Context context, int position, FragmentManager supportFragmentManager,
                             Function0<Unit> onPremiumMaterialClicked);

    void showReadOnlySubscribe(Context context, FragmentManager supportFragmentManager);

    /** The number that the subscribe prompt's description is formatted with. */
    int subscribeDays();

    int getPriority();
}
