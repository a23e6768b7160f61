// Stand-in for the listener an ad load reports to: r1(error message) or q1(result).
package com.google.android.gms.internal.ads;

import app.ads.AdLoadResult;

public interface yH {
    void r1(String message);

    void q1(AdLoadResult result);
}
