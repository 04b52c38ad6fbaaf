package app.quiz.dao;

import a.p.d;
import a.p.j;
import a.p.q;
import a.r.a.f;

import app.db.model.QuizItemDraft;

import c.a.a_2;

import java.util.concurrent.Callable;

public final class QuestionDao implements QuestionDaoSpec {
    public final j database;

    public final q updateUsedStatement;

    public final q resetUsedStatement;

    public QuestionDao(j database) {
        this.database = database;
        new d<QuizItemDraft>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `questions` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f statement, QuizItemDraft quizItem) {
                statement.a(1, quizItem.id);
                statement.a(2, quizItem.tId);
                if (quizItem.question == null) {
                    statement.a(3);
                } else {
                    statement.a(3, quizItem.question);
                }

                if (quizItem.description == null) {
                    statement.a(4);
                } else {
                    statement.a(4, quizItem.description);
                }

                statement.a(5, quizItem.used);
            }
        };

        this.updateUsedStatement = new q(database) {
            @Override
            public String c() {
                // Index 1 is the new used value and index 2 the question _id. updateUsed binds
                // them in that order.
                return "UPDATE questions SET used = ? WHERE _id == ?";
            }
        };

        this.resetUsedStatement = new q(database) {
            @Override
            public String c() {
                // With no WHERE clause, this clears the flag on every question row.
                return "UPDATE questions SET used = 0";
            }
        };

        new q(database) {
            @Override
            public String c() {
                return "DELETE FROM questions";
            }
        };
    }

    @Override
    public a_2 resetUsed() {
        return a_2.a(new Callable() {
            public Object call() {
                final f acquire = resetUsedStatement.a();
                database.c();
                try {
                    ((a.r.a.g.f) acquire).a();
                    database.m();
                    return null;
                } finally {
                    // The statement is handed back after database.e(), on success and on failure
                    // alike.
                    database.e();
                    resetUsedStatement.a(acquire);
                }
            }
        });
    }

    @Override
    public a_2 updateUsed(int newUsed, int qID) {
        return a_2.a(() -> {
            final f acquire = updateUsedStatement.a();
            acquire.a(1, newUsed);
            acquire.a(2, qID);
            database.c();
            try {
                ((a.r.a.g.f) acquire).a();
                database.m();
                return null;
            } finally {
                database.e();
                updateUsedStatement.a(acquire);
            }
        });
    }
}
