// Stand-in for the ad service: it keeps what AdServiceFactory builds it from.
package app.ads;

import adsupport.AdClientInfo;

import android.content.Context;

import com.google.android.gms.internal.ads.D90;
import com.google.android.gms.internal.ads.FO;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.mc0;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.rm0;

import java.util.concurrent.ScheduledExecutorService;

public final class AdService {
    final hv hv;
    final Context context;
    final ea ea;
    final D90 d90;
    final rm0 rm0;
    final ScheduledExecutorService executor;
    final FO fo;
    final mc0 mc0;
    final AdClientInfo clientInfo;
    final mg mg;
    final h90 h90;
    final AdServiceState state;
    final AdConfig config;

    AdService(hv hv, Context context, ea ea, D90 d90, rm0 rm0, ScheduledExecutorService executor, FO fo,
              mc0 mc0, AdClientInfo clientInfo, mg mg, h90 h90, AdServiceState state, AdConfig config) {
        this.hv = hv;
        this.context = context;
        this.ea = ea;
        this.d90 = d90;
        this.rm0 = rm0;
        this.executor = executor;
        this.fo = fo;
        this.mc0 = mc0;
        this.clientInfo = clientInfo;
        this.mg = mg;
        this.h90 = h90;
        this.state = state;
        this.config = config;
    }
}
