/*
 * Holds one static entry point that gets the TestDatabase instance as soon as the application
 * exists and ignores the returned object.
 */
package app.exam.quiz.core;

import android.app.Application;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

/**
 * Runs once at application start.
 */
public final class AppInitializer {
    /**
     * Builds the database, which puts the shipped question file in place before the first screen
     * reads it.
     */
    public static void init(Application application) {
        TestDatabase.getInstance(application);
    }
}
