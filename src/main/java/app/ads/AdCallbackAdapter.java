/*
 * Forwards callback outcomes to the wrapped delegate: a failure passes only the throwable's
 * message, and a success passes the result cast to AdLoadResult.
 */
package app.ads;

import com.google.android.gms.internal.ads.dm0;
import com.google.android.gms.internal.ads.yH;

final class AdCallbackAdapter implements dm0 {
  final yH delegate;

  AdCallbackAdapter(yH delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void a(Throwable throwable) {
    delegate.r1(throwable.getMessage());
  }

  @Override
  public final void c(Object result) {
    delegate.q1((AdLoadResult) result);
  }
}
