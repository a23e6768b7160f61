/*
 * Supplies the Bd constant that the wrapped AdTypeHolder maps from its type name, passing it to
 * eA0.b before returning it.
 */
package app.ads;

import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.Vz0;
import com.google.android.gms.internal.ads.eA0;

public final class AdTypeEnumProvider implements Vz0 {
  private final AdTypeHolder adTypeHolder;

  public AdTypeEnumProvider(AdTypeHolder adTypeHolder) {
    this.adTypeHolder = adTypeHolder;
  }

  @Override
  public final Object b() {
    Bd adType = adTypeHolder.getAdType();
    eA0.b(adType);
    return adType;
  }
}
