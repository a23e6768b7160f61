// Stand-in for the ads' executors; f runs a task at once on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ur {
    public static final Executor f = Runnable::run;
}
