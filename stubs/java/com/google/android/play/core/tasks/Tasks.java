// Stand-in for Play Core 1.x's Tasks: makes a succeeded task.
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {}

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result);
    }
}
