/*
 * Assembles a new AdService from thirteen dependencies each time b() is called. The constructor
 * only stores twelve providers, and b() resolves one value from each in the order the AdService
 * constructor takes them. The rm0 argument comes from the static Fa0.c() instead of a provider.
 * Each value is cast to its expected type, so a provider that yields another type fails with
 * ClassCastException when b() runs, not at construction.
 */
package app.ads;

import android.content.Context;

import adsupport.AdClientInfo;

import com.google.android.gms.internal.ads.Bv;
import com.google.android.gms.internal.ads.D90;
import com.google.android.gms.internal.ads.FO;
import com.google.android.gms.internal.ads.Fa0;
import com.google.android.gms.internal.ads.Vz0;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.mA0;
import com.google.android.gms.internal.ads.mc0;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.rm0;

import java.util.concurrent.ScheduledExecutorService;

public final class AdServiceFactory implements Vz0 {
  private final mA0 hvProvider;
  private final mA0 contextProvider;
  private final mA0 eaProvider;
  private final mA0 d90Provider;
  private final mA0 executorProvider;
  private final mA0 foProvider;
  private final mA0 mcProvider;
  private final mA0 bvProvider;
  private final mA0 ngProvider;
  private final mA0 h90Provider;
  private final mA0 adTypeHolderProvider;
  private final mA0 adConfigProvider;

  // the fifth provider is accepted but never used
  public AdServiceFactory(mA0 hvProvider, mA0 contextProvider, mA0 eaProvider, mA0 d90Provider,
                          mA0 unused, mA0 executorProvider, mA0 foProvider, mA0 mcProvider,
                          mA0 bvProvider, mA0 ngProvider, mA0 h90Provider, mA0 adTypeHolderProvider,
                          mA0 adConfigProvider) {
    this.hvProvider = hvProvider;
    this.contextProvider = contextProvider;
    this.eaProvider = eaProvider;
    this.d90Provider = d90Provider;
    this.executorProvider = executorProvider;
    this.foProvider = foProvider;
    this.mcProvider = mcProvider;
    this.bvProvider = bvProvider;
    this.ngProvider = ngProvider;
    this.h90Provider = h90Provider;
    this.adTypeHolderProvider = adTypeHolderProvider;
    this.adConfigProvider = adConfigProvider;
  }

  @Override
  public final Object b() {
    hv hv = (hv) hvProvider.b();
    // The provider object itself is cast to nv and read with a(), so contextProvider must be an nv
    // instance, not just any mA0.
    Context context = ((nv) contextProvider).a();
    ea ea = (ea) eaProvider.b();
    D90 d90 = (D90) d90Provider.b();
    rm0 rm0 = Fa0.c();
    ScheduledExecutorService executorService = (ScheduledExecutorService) executorProvider.b();
    FO fo = (FO) foProvider.b();
    mc0 mc0 = (mc0) mcProvider.b();
    // Like the context, the client info is read by casting the provider itself, here to Bv.
    AdClientInfo clientInfo = ((Bv) bvProvider).a();
    // The ng provider is also cast directly, and its b() yields an mg.
    mg ngService = ((ng) ngProvider).b();
    h90 h90 = (h90) h90Provider.b();
    // This value is cast to AdServiceState, not AdTypeHolder.
    AdServiceState adTypeHolder = (AdServiceState) adTypeHolderProvider.b();
    AdConfig adConfig = (AdConfig) adConfigProvider.b();
    return new AdService(hv, context, ea, d90, rm0, executorService, fo, mc0, clientInfo, ngService, h90, adTypeHolder, adConfig);
  }
}
