// Stand-in for the object o00 makes on each b() call.
package com.google.android.gms.internal.ads;

public class m00 {
}
