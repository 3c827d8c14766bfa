package standin;

/**
 * Stand-in for the app's backend server: the calls of the personal centre.
 */
final class PersonalCalls {

    static void register(Routes routes, Store store) {
    }
}
