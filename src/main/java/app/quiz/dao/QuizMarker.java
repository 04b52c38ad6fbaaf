/*
 * Declares an empty interface; implementing it adds no methods or constants.
 */
package app.quiz.dao;

public interface QuizMarker {
}
