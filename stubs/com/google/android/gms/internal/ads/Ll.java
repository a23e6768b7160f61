// Stand-in for a call into the ad script bridge: the bridge's chain, the function name and its two handlers.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

public final class Ll {
    final ResultFuture chain;
    final String function;
    final sl request;
    final rl response;

    public Ll(ResultFuture chain, String function, sl request, rl response) {
        this.chain = chain;
        this.function = function;
        this.request = request;
        this.response = response;
    }
}
