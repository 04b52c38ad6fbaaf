/*
 * Application subclass that runs AppInitializer.init once per process, after the base Application
 * setup.
 */
package com.ixmera.stateemployeetest.governmentexam;

import android.app.Application;

import app.exam.quiz.core.AppInitializer;

public class BasicApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
