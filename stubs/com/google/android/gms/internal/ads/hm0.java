// Stand-in for chaining a step onto a ResultFuture: the step runs on the executor with the value; a failure passes on.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class hm0 {
    public static ResultFuture n(ResultFuture input, Function<Object, Object> step, Executor executor) {
        ResultFuture output = new ResultFuture();
        input.whenCompleteAsync((value, failure) -> {
            if (failure != null) {
                output.completeExceptionally(failure);
                return;
            }
            try {
                output.complete(step.apply(value));
            } catch (RuntimeException e) {
                output.completeExceptionally(e);
            }
        }, executor);
        return output;
    }

    public static ResultFuture m(ResultFuture input, Function<Object, Object> step, Executor executor) {
        return n(input, step, executor);
    }
}
