// Stand-in for the component lI.g() builds.
package com.google.android.gms.internal.ads;

public interface mI {
}
