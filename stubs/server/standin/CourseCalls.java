package standin;

/**
 * Stand-in for the app's backend server: the calls of the courses and the courseware player.
 */
final class CourseCalls {

    static void register(Routes routes, Store store) {
    }
}
