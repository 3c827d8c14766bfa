package standin;

/**
 * Stand-in for the app's backend server: the calls of the special classes and surveys.
 */
final class SpecialCalls {

    static void register(Routes routes, Store store) {
    }
}
