// Stand-in for the source of the ad script bridge: b(options) gives the bridge (an ll) once it is ready.
package com.google.android.gms.internal.ads;

public interface kl {
    Gr b(Object options);
}
