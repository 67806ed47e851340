package events;

/**
 * Posted on the event bus when the signed-in user logs out (or a logout finds no user).
 */
public class LogoutEvent {
}
