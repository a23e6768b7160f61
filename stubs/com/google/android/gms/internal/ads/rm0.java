// Stand-in for the shared background service that Fa0.c() gives.
package com.google.android.gms.internal.ads;

public class rm0 {
}
