/*
 * Supplies the wrapped AdTypeHolder's lower-cased type name, such as "banner" for "BANNER", after
 * passing it to eA0.b.
 */
package app.ads;

import com.google.android.gms.internal.ads.Vz0;
import com.google.android.gms.internal.ads.eA0;

public final class AdTypeNameProvider implements Vz0 {
  private final AdTypeHolder adTypeHolder;

  public AdTypeNameProvider(AdTypeHolder adTypeHolder) {
    this.adTypeHolder = adTypeHolder;
  }

  @Override
  public final Object b() {
    String lowercaseName = adTypeHolder.getLowercaseName();
    eA0.b(lowercaseName);
    return lowercaseName;
  }
}
