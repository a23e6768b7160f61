// Stand-in for the base of the ad request builders II and lI.
package com.google.android.gms.internal.ads;

public interface EC {
}
