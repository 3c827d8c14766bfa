package standin;

/**
 * Stand-in for the app's backend server: the calls of the in-person classes.
 */
final class SubstantiveCalls {

    static void register(Routes routes, Store store) {
    }
}
