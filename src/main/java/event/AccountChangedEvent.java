package event;

/**
 * Posted on the EventBus when the signed-in user's profile changed (nickname, bio, a profile
 * refresh), so screens that show the user reload it.
 */
public class AccountChangedEvent {
    public final int userId;
    private boolean roleChanged;

    public AccountChangedEvent(int userId) {
        this.userId = userId;
    }

    /** Set when the refresh also changed the user's role. */
    public void setRoleChanged(boolean roleChanged) {
        this.roleChanged = roleChanged;
    }

    /** True when the refresh also changed the user's role. */
    public boolean isRoleChanged() {
        return roleChanged;
    }
}
