/*
 * Supplies a new one-element set holding the wrapped AdTypeHolder's lower-cased type name on each
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.Vz0;

public final class AdTypeSetProvider implements Vz0 {
  private final AdTypeHolder adTypeHolder;

  public AdTypeSetProvider(AdTypeHolder adTypeHolder) {
    this.adTypeHolder = adTypeHolder;
  }

  @Override
  public final Object b() {
    return adTypeHolder.getLowercaseNameSet();
  }
}
