package premium;

/**
 * The premium (subscription) state, looked up through the router. The app registers its
 * implementation as a DRouter service.
 */
public interface PremiumService {

    /** Whether the signed-in user holds an active subscription. */
    boolean isPremium();
}
