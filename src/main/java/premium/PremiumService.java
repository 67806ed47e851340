package premium;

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
}
