/*
 * Reads and updates quiz questions stored through Room, pairing each question row with the answer
 * rows whose q_id matches its _id. Every read method binds its arguments into a pooled
 * RoomSQLiteQuery up front and hands a Callable to Room's LiveData or RxJava Single wrapper, so
 * the database work runs later, inside one transaction per run. Each Callable walks the cursor
 * twice: the first pass gathers distinct _id keys into a LongSparseArray of empty lists,
 * loadAnswers fills those lists from the answers table, and the second pass builds one
 * QuestionWithAnswers per row. The two Completable writers change the used column through
 * SharedSQLiteStatement objects created once in the constructor and kept by the instance.
 */
package app.quiz.dao;
import app.db.model.QuizItemDraft;
import app.db.model.Tally;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements the {@link app.quiz.dao.QuestionDao} Class using RoomDatabase
 */
public final class QuestionDaoImpl implements QuestionDao {
    /**
     * The Room database every method reads from and writes to; each Callable below opens and ends
     * its own transaction on it, and the statements built in the constructor are tied to it.
     */
    public final RoomDatabase __db;

    /**
     * Lets updateUsed reuse one prepared UPDATE across calls; SharedSQLiteStatement hands out a
     * fresh statement only when the cached one is already held by another caller.
     */
    public final SharedSQLiteStatement updateUsedStatement;

    /**
     * Same sharing scheme as updateUsedStatement, for the statement behind resetUsed, which has no
     * parameters to bind.
     */
    public final SharedSQLiteStatement resetUsedStatement;

    /**
     * Stores the database and builds the statement holders; no SQL is compiled here, since each
     * holder calls its createQuery() only when a statement is first acquired.
     */
    public QuestionDaoImpl(RoomDatabase database) {
        __db = database;
        // Describes how a QuizItemDraft maps onto the questions table: five placeholders in column
        // order, each bound from one of the draft's fields.
        new EntityInsertionAdapter<QuizItemDraft>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete a row that clashes on a unique or primary
                // key and insert the new one in its place, instead of failing the insert.
                return "INSERT OR REPLACE INTO `questions` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuizItemDraft quizItem) {
                // Placeholder indexes are 1-based and follow the column list in createQuery(): 1
                // _id, 2 t_id, 3 question, 4 description, 5 used; reordering one side without the
                // other would store values in the wrong columns.
                statement.bindLong(1, quizItem.id);
                statement.bindLong(2, quizItem.tId);
                // Null text is bound explicitly as SQL NULL, since the framework's bindString
                // rejects a null argument with an IllegalArgumentException.
                if (quizItem.question == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, quizItem.question);
                }

                // Same null handling for description, at placeholder 4.
                if (quizItem.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, quizItem.description);
                }

                // used goes in as an integer; observeUnusedQuestions filters on this column, and
                // updateUsed and resetUsed rewrite it.
                statement.bindLong(5, quizItem.used);
            }
        };

        // The first placeholder takes the new used value and the second the row's _id; updateUsed
        // binds them in that order.
        this.updateUsedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE questions SET used = ? WHERE _id == ?";
            }
        };

        // No WHERE clause, so every questions row gets used = 0, a value that the used != 1 filter
        // in observeUnusedQuestions lets through.
        this.resetUsedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE questions SET used = 0";
            }
        };

        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row of questions; the statement takes no placeholders.
                return "DELETE FROM questions";
            }
        };
    }

    /**
     * Returns LiveData that re-runs the query whenever Room reports a change to answers or
     * questions, emitting the questions of topic tid, each paired with its answers. Nothing is
     * read from the database until the LiveData becomes active.
     */
    @Override
    public LiveData<List<QuestionWithAnswers>> getQuestionsByTopic(int tid) {
        // The tid placeholder is bound once here; every later re-run of call() reuses the same
        // bound query, so the topic stays fixed for the life of this LiveData.
        final String _sql = "SELECT * FROM questions WHERE t_id == ?";
        // acquire takes a query object sized for one argument from Room's shared pool; it goes
        // back to the pool in finalize() below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Argument indexes start at 1, matching SQLite's first ? placeholder.
        _statement.bindLong(_argIndex, tid);
        // Both tables are listed because call() reads questions directly and answers through
        // loadAnswers; without answers in the list, a change to an answer would not refresh the
        // LiveData. The true flag makes Room run the Callable on its transaction executor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"answers", "questions"}, true, new Callable<List<QuestionWithAnswers>>() {
            // Builds the full list on each run; the question query and the answer lookups share
            // one transaction, so both read the same database state.
            @Override
            public List<QuestionWithAnswers> call() {
                // Paired with __db.endTransaction() in the outer finally, so every exit after this
                // point reaches it. __db.setTransactionSuccessful() sits only on the path that
                // finishes building the list.
                __db.beginTransaction();
                try {
                    // Runs the bound SELECT; a failure here skips both cursor passes and goes
                    // straight to the outer finally, ending the transaction without marking it
                    // successful.
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow throws if a column is absent, so the result must
                        // carry all five columns; the indexes are looked up once and reused for
                        // every row in both passes.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        // Maps each distinct question _id to the list its answers will be appended
                        // to; 10 is only the starting capacity, and the array grows as keys are
                        // added.
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        // First pass: it only collects keys, so loadAnswers can fetch every answer
                        // for this result in one query, or a few batches, instead of one query per
                        // question.
                        while (_result.moveToNext()) {
                            // Rows with a NULL _id get no entry, so no answers are ever looked up
                            // for them.
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                // Looking the key up before putting keeps exactly one list per
                                // _id: if two rows share _id 7, the second finds the list made for
                                // the first, and no new list replaces it.
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        // Rewinds to before the first row so the next moveToNext() lands on row 0;
                        // without it the second loop would see no rows and return an empty list.
                        _result.moveToPosition(-1);
                        // Fills the lists in _collectionAnswers in place, inside this transaction;
                        // an empty map returns at once without any query.
                        loadAnswers(_collectionAnswers);
                        // Sized to the row count, since exactly one entry is added per cursor row,
                        // including rows whose question comes out null.
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        // Second pass: builds one QuestionWithAnswers per row, in cursor order.
                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            // A null question comes only from a row with all five columns NULL; if
                            // any one column has a value, every field is read and a QuizItemDraft
                            // is built.
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);

                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);

                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                // The constructor receives the values in the order id, topic id,
                                // question text, description, used.
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            // Fetches the list filled by loadAnswers under this row's _id; rows
                            // with duplicate _ids get the same list object.
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            // A row with a NULL _id has no map entry, so it gets a fresh empty
                            // list; answers is never left null.
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            // question may be null here (an all-NULL row), while answers always
                            // holds a list.
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Reached only after every row is built. If an exception is thrown above,
                        // this is skipped, but the cursor is still closed and __db.endTransaction()
                        // still runs.
                        __db.setTransactionSuccessful();
                        // Hands the finished list to Room, which delivers it to the LiveData's
                        // observers.
                        return _result2;
                    } finally {
                        // Closed before __db.endTransaction() runs, because this finally is nested
                        // inside the outer one.
                        _result.close();
                    }
                } finally {
                    // Ends the transaction whether or not it was marked successful; a transaction
                    // that was not marked is rolled back.
                    __db.endTransaction();
                }
            }

            // Returns the pooled query object when the garbage collector finalizes this Callable;
            // until then, every re-run of call() uses it with tid still bound.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same SQL and row mapping as getQuestionsByTopic, but wrapped in an RxJava Single: each
     * subscription runs call() once and emits the list, with no re-run when the tables change
     * later. An exception thrown in call() reaches the subscriber as an error.
     */
    @Override
    public Single<List<QuestionWithAnswers>> observeQuestionsByTopic(int tid) {
        // The topic filter is fixed when this method is called; any later subscription to the same
        // Single reuses this bound query.
        final String _sql = "SELECT * FROM questions WHERE t_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tid);
        // createSingle defers the work, so nothing is read until something subscribes.
        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                // Same bracket as getQuestionsByTopic: endTransaction() is in the finally and
                // setTransactionSuccessful() comes only after the list is complete.
                __db.beginTransaction();
                try {
                    // The cursor handling from here through both passes matches
                    // getQuestionsByTopic step for step; only the wrapper around call() differs.
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        // Rewinds before the second pass; skipping it would leave the cursor after
                        // the last row and yield an empty list.
                        _result.moveToPosition(-1);
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);

                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Marks the read transaction successful only once the list is complete; a
                        // throw before this point leaves it unmarked, and the outer finally rolls
                        // it back.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Released when this Callable is finalized, so repeated subscriptions can all use
                // the bound query until then.
                _statement.release();
            }
        });
    }

    /**
     * Reads, once per subscription, the questions of topic tId whose _id is at least questionId,
     * each with its answers. Example: tId 3 and questionId 10 yield topic 3's rows with _id 10, 11
     * and up, and skip _id 9.
     */
    @Override
    public Single<List<QuestionWithAnswers>> getQuestionsFromIdByTopic(int tId, int questionId) {
        // There is no ORDER BY, so the list comes in whatever order SQLite returns the matching
        // rows.
        final String _sql = "SELECT * FROM questions WHERE _id >= ? AND t_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders bind in the order they appear in the SQL, not in the method's parameter
        // order: questionId fills the _id >= ? slot at index 1 and tId the t_id == ? slot at index
        // 2. Swapping them would filter the topic by a question id.
        _statement.bindLong(_argIndex, questionId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, tId);
        // The bound pair stays the same for every subscription to this Single.
        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                // Opens the read transaction; the matching endTransaction() is in the outer
                // finally below.
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        // One empty list per distinct _id in range; a question with no answer rows
                        // keeps its empty list.
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        // If questionId is above every _id of the topic, the cursor is empty, the
                        // map stays empty and loadAnswers returns without querying; the Single
                        // then emits an empty list.
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Reached only after the build loop finishes for every row.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled two-argument query once this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * LiveData over every row of history, each paired with its answers; Room re-runs it when
     * history or answers changes. The rows must expose the same five columns as questions, or
     * getColumnIndexOrThrow fails the run.
     */
    @Override
    public LiveData<List<QuestionWithAnswers>> getHistory() {
        final String _sql = "SELECT * FROM history";
        // Zero arguments, so the pooled query needs no binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The watch list names history and answers, the two sources this Callable reads; a change
        // Room reports under either name re-runs the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"answers", "history"}, true, new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());
                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            // A history row with all five columns NULL yields an entry whose
                            // question is null and whose answers list is empty.
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Commits the read only after every history row has been turned into an
                        // entry.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    // Runs on every exit from call(), so a failed run never leaves the transaction
                    // open.
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Keeps the query pooled for re-runs until this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * One-shot Single counterpart of getHistory: it reads history and answers once per
     * subscription and does not follow later changes.
     */
    @Override
    public Single<List<QuestionWithAnswers>> observeHistory() {
        final String _sql = "SELECT * FROM history";
        // No parameters to bind; the query object is still taken from the pool and released in
        // finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                // Same transaction bracket as the other readers: setTransactionSuccessful() only
                // after the full list, endTransaction() in the finally.
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        // Answers for every history _id are fetched here in batches of at most 999
                        // keys.
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Marks the transaction successful only after the list is complete.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Gives the pooled query back once this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Reads every row of wrongquestions once per subscription, each paired with the answers whose
     * q_id equals the row's _id.
     */
    @Override
    public Single<List<QuestionWithAnswers>> observeWrongQuestions() {
        // The row's _id keys the answer lookup, so answers attach only where this source's _id
        // matches answers.q_id.
        final String _sql = "SELECT * FROM wrongquestions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        // Runs the batched answer lookup inside the transaction opened at the top
                        // of call().
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            // The answer list comes from the map filled by loadAnswers; duplicate
                            // _id rows in wrongquestions share one list object.
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Reached only when every row has been built without an exception.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query when this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Same as observeWrongQuestions, but filtered to rows whose t_id equals tid; a tid that
     * matches nothing gives an empty list rather than an error.
     */
    @Override
    public Single<List<QuestionWithAnswers>> observeWrongQuestionsByTopic(int tid) {
        final String _sql = "SELECT * FROM wrongquestions WHERE t_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // tid binds the single placeholder, at index 1.
        _statement.bindLong(_argIndex, tid);
        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());

                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            // An all-NULL row still produces an entry, with a null question.
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Commits only once the filtered list is complete.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    // Ends the transaction on every path out of call().
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Returns the one-argument query to the pool when this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Reads, once per subscription, every question whose used column is not 1, across all topics,
     * with their answers.
     */
    @Override
    public Single<List<QuestionWithAnswers>> observeUnusedQuestions() {
        // SQL's != gives NULL when compared with a NULL used, so rows with NULL used are left out;
        // rows with used 0 or 2 are included, and only a value of exactly 1 is dropped. After
        // resetUsed every row has used 0, and all of them come back.
        final String _sql = "SELECT * FROM questions WHERE used != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return RxRoom.createSingle(new Callable<List<QuestionWithAnswers>>() {
            @Override
            public List<QuestionWithAnswers> call() {
                __db.beginTransaction();
                try {
                    final Cursor _result = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
                        final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_result, "t_id");
                        final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_result, "question");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_result, "description");
                        final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_result, "used");
                        final LongSparseArray<ArrayList<Tally>> _collectionAnswers = new LongSparseArray<ArrayList<Tally>>(10);
                        while (_result.moveToNext()) {
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key = _result.getLong(_cursorIndexOfId);
                                ArrayList<Tally> _tmpAnswersCollection = _collectionAnswers.get(_key);

                                if ((_tmpAnswersCollection) == null) {
                                    _tmpAnswersCollection = new ArrayList<Tally>();
                                    _collectionAnswers.put(_key, _tmpAnswersCollection);
                                }
                            }
                        }
                        _result.moveToPosition(-1);
                        // The answer lists filled here cover only the unused questions collected
                        // in the first pass.
                        loadAnswers(_collectionAnswers);
                        final List<QuestionWithAnswers> _result2 = new ArrayList<QuestionWithAnswers>(_result.getCount());
                        while (_result.moveToNext()) {
                            final QuizItemDraft _item_1;
                            if (_result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfTId) && _result.isNull(_cursorIndexOfQuestion) && _result.isNull(_cursorIndexOfDescription) && _result.isNull(_cursorIndexOfUsed)) {
                                _item_1 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _result.getInt(_cursorIndexOfId);
                                final int _tmpTId;
                                _tmpTId = _result.getInt(_cursorIndexOfTId);
                                final String _tmpQuestion;
                                _tmpQuestion = _result.getString(_cursorIndexOfQuestion);
                                final String _tmpDescription;
                                _tmpDescription = _result.getString(_cursorIndexOfDescription);
                                final int _tmpUsed;
                                _tmpUsed = _result.getInt(_cursorIndexOfUsed);
                                _item_1 = new QuizItemDraft(_tmpId, _tmpTId, _tmpQuestion, _tmpDescription, _tmpUsed);
                            }
                            ArrayList<Tally> _tmpAnswersCollection_1 = null;
                            if (!_result.isNull(_cursorIndexOfId)) {
                                final long _key_1 = _result.getLong(_cursorIndexOfId);
                                _tmpAnswersCollection_1 = _collectionAnswers.get(_key_1);
                            }
                            if (_tmpAnswersCollection_1 == null) {
                                _tmpAnswersCollection_1 = new ArrayList<Tally>();
                            }
                            final QuestionWithAnswers _item_2;
                            _item_2 = new QuestionWithAnswers();
                            _item_2.question = _item_1;
                            _item_2.answers = _tmpAnswersCollection_1;
                            _result2.add(_item_2);
                        }
                        // Commits only after every unused question has been built.
                        __db.setTransactionSuccessful();
                        return _result2;
                    } finally {
                        _result.close();
                    }
                } finally {
                    // Ends the transaction whether the build succeeded or threw.
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query when this Callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Adds answer rows to the lists already stored in _map, matching each row's q_id to a key. It
     * never replaces or removes a list. It has no beginTransaction()/endTransaction() pair of its
     * own, so in the query methods above it runs inside the caller's bracket.
     */
    public final void loadAnswers(LongSparseArray<ArrayList<Tally>> _map) {
        // An empty map means the caller's cursor had no non-NULL _id; returning here avoids
        // building an IN () list with no placeholders.
        final boolean _isMapEmpty = _map.size() == 0;
        if (_isMapEmpty) {
            return;
        }
        // too many keys for one query: load them in batches of 999
        if (_map.size() > 999) {
            // Each batch map holds up to 999 keys, matching SQLite's default limit on bound
            // parameters in one statement.
            LongSparseArray<ArrayList<Tally>> _tmpInnerMap = new LongSparseArray<ArrayList<Tally>>(999);
            // _mapIndex walks the whole input, while _tmpIndex counts the keys in the current
            // batch.
            int _mapIndex = 0;
            int _tmpIndex = 0;

            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch stores the very same ArrayList objects as _map, so answers appended
                // during the recursive call land in the caller's lists too.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Example: 2100 keys flush a batch at 999 and again at 1998, leaving 102 in the
                // last batch for the check after the loop.
                if (_tmpIndex == 999) {
                    // The batch has at most 999 keys, so the recursive call skips this branch and
                    // runs the IN query.
                    loadAnswers(_tmpInnerMap);
                    // A new map per batch makes the next batch start empty instead of carrying
                    // keys already queried.
                    _tmpInnerMap = new LongSparseArray<ArrayList<Tally>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the final partial batch; when the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and nothing more runs.
            if (_tmpIndex > 0) {
                loadAnswers(_tmpInnerMap);
            }
            // Returns so the oversized map itself is never bound into a single IN list.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects only the four answer columns read below.
        _stringBuilder.append("SELECT `_id`,`q_id`,`answer`,`truth` FROM `answers` WHERE `q_id` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key with commas between them: 3 keys give IN (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key, with no other placeholders in the statement.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in LongSparseArray index order, which is ascending key order; the order does
        // not affect which rows match.
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when a column is missing.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "q_id");
            // Without q_id no answer can be matched to a question, so the lists stay as they were;
            // the finally still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfQId = CursorUtil.getColumnIndex(_cursor, "q_id");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndex(_cursor, "answer");
            final int _cursorIndexOfTruth = CursorUtil.getColumnIndex(_cursor, "truth");
            while (_cursor.moveToNext()) {
                // An answer with a NULL q_id belongs to no question and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Each key in the IN list is in _map, so a match is expected here; the null
                    // check skips any row whose q_id is not a key.
                    ArrayList<Tally> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Tally _item_1;
                        final int _tmpId;
                        // A missing column falls back to 0, or to null for the answer text, so one
                        // absent column still yields a Tally instead of failing the load.
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final int _tmpQID;
                        if (_cursorIndexOfQId == -1) {
                            _tmpQID = 0;
                        } else {
                            _tmpQID = _cursor.getInt(_cursorIndexOfQId);
                        }
                        final String _tmpAnswer;
                        if (_cursorIndexOfAnswer == -1) {
                            _tmpAnswer = null;
                        } else {
                            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                        }
                        final int _tmpTruth;
                        if (_cursorIndexOfTruth == -1) {
                            _tmpTruth = 0;
                        } else {
                            _tmpTruth = _cursor.getInt(_cursorIndexOfTruth);
                        }
                        // Tally takes the id, q_id, answer text and truth, in that order.
                        _item_1 = new Tally(_tmpId, _tmpQID, _tmpAnswer, _tmpTruth);
                        // Appends in cursor order; several answers for one question all go to that
                        // question's list.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closes the cursor on every exit, including the early return when q_id is absent.
            _cursor.close();
        }
    }

    /**
     * Returns a Completable that, when subscribed, sets used to 0 on every questions row in its
     * own transaction and then completes; a failing update is reported to the subscriber as an
     * error.
     */
    @Override
    public Completable resetUsed() {
        // fromCallable ignores the returned value, so returning null just signals completion.
        return Completable.fromCallable(new Callable() {
            public Object call() {
                // Acquired before beginTransaction(), and released in the finally below whatever
                // happens after this point.
                final SupportSQLiteStatement acquire = resetUsedStatement.acquire();
                __db.beginTransaction();
                try {
                    ((FrameworkSQLiteStatement) acquire).executeUpdateDelete();
                    // Reached only when the update returns without throwing; otherwise
                    // endTransaction() rolls it back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The statement is handed back after __db.endTransaction(), on success and on
                    // failure alike.
                    __db.endTransaction();
                    resetUsedStatement.release(acquire);
                }
            }
        });
    }

    /**
     * Sets used to newUsed on the questions row whose _id is qID, in its own transaction, once the
     * Completable is subscribed. Example: updateUsed(1, 42) sets row 42's used to 1, which drops
     * it from observeUnusedQuestions; a qID with no matching row changes nothing and still
     * completes.
     */
    @Override
    public Completable updateUsed(int newUsed, int qID) {
        return Completable.fromCallable(() -> {
            // The shared statement may be the one earlier calls used, so both arguments are
            // rebound on every run.
            final SupportSQLiteStatement acquire = updateUsedStatement.acquire();
            // newUsed fills placeholder 1 (SET used = ?) and qID fills placeholder 2 (WHERE _id ==
            // ?), matching the order in the statement's SQL.
            acquire.bindLong(1, newUsed);
            acquire.bindLong(2, qID);
            __db.beginTransaction();
            try {
                ((FrameworkSQLiteStatement) acquire).executeUpdateDelete();
                // Marks the write successful so that endTransaction() commits it.
                __db.setTransactionSuccessful();
                return null;
            } finally {
                // Ends the transaction before handing the statement back for reuse, on success and
                // on failure alike.
                __db.endTransaction();
                updateUsedStatement.release(acquire);
            }
        });
    }
}
