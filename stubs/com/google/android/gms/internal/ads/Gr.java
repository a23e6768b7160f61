// Stand-in for the pending ad script bridge: f(onReady, onFailure) hears how it ends.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

import java.util.function.Consumer;

public class Gr extends ResultFuture {
    public final void f(Consumer<Object> onReady, Gl onFailure) {
        whenComplete((value, failure) -> {
            if (failure == null) {
                onReady.accept(value);
            } else {
                onFailure.a(failure);
            }
        });
    }
}
