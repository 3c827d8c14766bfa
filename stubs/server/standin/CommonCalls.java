package standin;

/**
 * Stand-in for the app's backend server: the calls of the common parts (campaign pages, push, photos, downloads).
 */
final class CommonCalls {

    static void register(Routes routes, Store store) {
    }
}
