package com.drasalin.game.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app for a person (no surefire): a plain main() that asks JUnit to run ONE Robolectric
 * "session" (AppSession) - the only public way to get a Robolectric sandbox.
 *   java ... com.drasalin.game.launch.RunApp            (see run-app.sh)
 * System properties: -Dactivity=<class> (default: the manifest's launcher activity),
 *   -Dscript="click btn_action;dump;shot target/after.png" (otherwise reads commands from stdin).
 */
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
