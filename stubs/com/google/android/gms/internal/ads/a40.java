// Stand-in for a part that writes its values into a request bundle through c(bundle).
package com.google.android.gms.internal.ads;

public interface a40 {
    void c(Object bundle);
}
