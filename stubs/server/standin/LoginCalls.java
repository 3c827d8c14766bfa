package standin;

/**
 * Stand-in for the app's backend server: the calls of the login and account screens.
 */
final class LoginCalls {

    static void register(Routes routes, Store store) {
    }
}
