package draft

/**
 * Posted once a sign-in or sign-up succeeds; the cloud list reloads on it.
 */
class LoginSuccessEvent
