// Stand-in for a handler argument of Il.a, passed on to Ll.
package com.google.android.gms.internal.ads;

public interface rl {
}
