package standin;

/**
 * Stand-in for the app's backend server: the calls of the online classes, news and approvals.
 */
final class NewsCalls {

    static void register(Routes routes, Store store) {
    }
}
