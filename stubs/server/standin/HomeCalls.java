package standin;

/**
 * Stand-in for the app's backend server: the calls of the home page and its sections.
 */
final class HomeCalls {

    static void register(Routes routes, Store store) {
    }
}
