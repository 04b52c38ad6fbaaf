/*
 * Holds one array of product ids, with a single entry.
 */
package app.exam.quiz.core.billing;

/**
 * The products the app sells: state_employee opens every theme and the general test.
 */
public final class Products {
    public static final String[] IDS = {"state_employee"};
}
