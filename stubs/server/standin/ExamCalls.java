package standin;

/**
 * Stand-in for the app's backend server: the calls of the exams and exercises.
 */
final class ExamCalls {

    static void register(Routes routes, Store store) {
    }
}
