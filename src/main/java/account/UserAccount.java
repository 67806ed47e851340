package account;

/**
 * The signed-in user as a DRouter service (AccountServiceImpl registers itself under this type).
 * Callers compare getUserId() with the author of a project, template or filter.
 */
public interface UserAccount {

    String getUserId();

    int getUserRole();

    String getUserToken();

    String getUserName();
}
