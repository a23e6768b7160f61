/*
 * Robolectric tests for the ad classes. One test covers three providers that read an ad type from
 * an AdTypeHolder, one covers AdServiceFactory passing thirteen provided values into a new
 * AdService, and one covers AdCallbackAdapter handing errors and results to a yH listener. Each
 * test builds its inputs directly and checks the identity or equality of what comes out.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import adsupport.AdClientInfo;

import android.content.Context;

import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.Bv;
import com.google.android.gms.internal.ads.D90;
import com.google.android.gms.internal.ads.FO;
import com.google.android.gms.internal.ads.Fa0;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.mc0;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.yH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Wraps a builder set to the given type; null is allowed and used for the null checks below.
     */
    private static AdTypeHolder holder(String type) {
        return new AdTypeHolder(new AdTypeBuilder().setType(type), new AdTypeHolderToken());
    }

    @Test
    public void typeNameGivesKindLowerCaseNameAndSet() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            // The enum lookup is case-sensitive: lower-case banner and the unlisted VIDEO both
            // give AD_INITIATER_UNSPECIFIED, while the name and set still come from the lowercased
            // type.
            String[][] cases = {{"BANNER", "BANNER"}, {"INTERSTITIAL", "INTERSTITIAL"}, {"NATIVE", "AD_LOADER"},
                    {"REWARDED", "REWARD_BASED_VIDEO_AD"}, {"banner", "AD_INITIATER_UNSPECIFIED"},
                    {"VIDEO", "AD_INITIATER_UNSPECIFIED"}};
            for (String[] c : cases) {
                AdTypeHolder holder = holder(c[0]);
                String lower = c[0].toLowerCase(Locale.ROOT);
                assertEquals(Bd.valueOf(c[1]), new AdTypeEnumProvider(holder).b());
                assertEquals(lower, new AdTypeNameProvider(holder).b());
                assertEquals(Collections.singleton(lower), new AdTypeSetProvider(holder).b());
            }
        } finally {
            // Restored in finally so that a failed assertion does not leave Turkish as the default
            // for later tests.
            Locale.setDefault(locale);
        }
        // A missing type makes the enum and name providers throw; the set provider is not checked
        // with null.
        assertThrows(NullPointerException.class, () -> new AdTypeEnumProvider(holder(null)).b());
        assertThrows(NullPointerException.class, () -> new AdTypeNameProvider(holder(null)).b());
    }

    @Test
    public void factoryBuildsServiceFromProvidedValues() {
        Context context = RuntimeEnvironment.getApplication();
        hv hv = new hv();
        ea ea = new ea();
        D90 d90 = new D90();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        FO fo = new FO();
        mc0 mc0 = new mc0();
        AdClientInfo info = new AdClientInfo();
        mg mg = new mg();
        h90 h90 = new h90();
        AdServiceState state = new AdServiceState();
        AdConfig config = new AdConfig();
        // The casts give those lambdas their target interface types. The fifth provider fails if
        // called, because the service's fifth value is expected to be Fa0.c() instead.
        AdServiceFactory factory = new AdServiceFactory(() -> hv, (nv) () -> context, () -> ea, () -> d90,
                () -> { throw new AssertionError("fifth provider used"); }, () -> executor, () -> fo, () -> mc0,
                (Bv) () -> info, (ng) () -> mg, () -> h90, () -> state, () -> config);
        try {
            AdService service = (AdService) factory.b();
            List<Object> expected = Arrays.asList(hv, context, ea, d90, Fa0.c(), executor, fo, mc0, info, mg, h90,
                    state, config);
            List<Object> actual = Arrays.asList(service.hv, service.context, service.ea, service.d90, service.rm0,
                    service.executor, service.fo, service.mc0, service.clientInfo, service.mg, service.h90,
                    service.state, service.config);
            for (int i = 0; i < expected.size(); i++) {
                // assertSame checks that each value is passed through as the same object, and the
                // index in the message names any mismatch.
                assertSame("argument " + i, expected.get(i), actual.get(i));
            }
            // A second b() call must give a different service.
            assertNotSame(service, factory.b());
        } finally {
            // Shut down so the executor's thread does not outlive the test.
            executor.shutdown();
        }
    }

    @Test
    public void callbackAdapterHandsOnMessageAndResult() {
        List<Object> got = new ArrayList<>();
        AdCallbackAdapter adapter = new AdCallbackAdapter(new yH() {
            @Override
            public void r1(String message) {
                got.add(message);
            }

            @Override
            public void q1(AdLoadResult result) {
                got.add(result);
            }
        });
        AdLoadResult result = new AdLoadResult();
        // The message of each throwable goes to r1, and one made without a message passes null.
        adapter.a(new IllegalStateException("no fill"));
        adapter.a(new RuntimeException());
        adapter.c(result);
        assertEquals(Arrays.asList("no fill", null, result), got);
        // c accepts any object and casts it, so a String fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> adapter.c("not a result"));
    }
}
