package app.quiz.data.room.dao;

/**
 * The answers table's DAO. No screen reads answers through it: QuestionDaoImpl loads them with
 * their questions.
 */
public interface AnswerDao {
}
