// Stand-in for a result that d(value) completes.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

public class zr extends ResultFuture {
    public final boolean d(Object value) {
        return complete(value);
    }
}
