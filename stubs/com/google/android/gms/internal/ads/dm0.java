// Stand-in for the callback of an ad load: a(failure) or c(result).
package com.google.android.gms.internal.ads;

public interface dm0 {
    void a(Throwable throwable);

    void c(Object result);
}
