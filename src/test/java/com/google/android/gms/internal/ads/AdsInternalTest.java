/*
 * Robolectric tests placed in the internal ads package. They check that O00 adds the aos key to a
 * Bundle only while the Gf.J9 flag is set, and that Oo0 ties a variant to whether an id is given.
 * They also check that o00 hands out a new m00 on each call, and that Il holds handler
 * registrations until the future from its lambda completes with a bridge.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import client.ClientConfig;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import versioninfo.VersionInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest {
    @Test
    public void extensionVersionWrittenOnlyWhenFlagOn() {
        Bundle off = new Bundle();
        O00.a(new VersionInfo(1)).c(off);
        assertFalse(off.containsKey("aos"));
        // The flag is global, so it is cleared in finally to keep it off for other tests.
        ClientConfig.flags().set(Gf.J9, true);
        try {
            Bundle on = new Bundle();
            O00.a(new VersionInfo(1)).c(on);
            assertTrue(on.containsKey("aos"));
        } finally {
            ClientConfig.flags().set(Gf.J9, false);
        }
    }

    @Test
    public void keyParametersCheckVariantAgainstId() throws Exception {
        To0 tink = new To0(Ro0.b);
        Oo0 withId = Oo0.a(tink, 7);
        assertSame(tink, withId.b());
        assertEquals(Integer.valueOf(7), withId.c());
        assertNull(Oo0.a(new To0(Ro0.c), null).c());
        // Each refused pair must fail with exactly this message: NO_PREFIX with an id, TINK
        // without one, and a variant outside the known ones.
        Object[][] refused = {{Ro0.c, 7, "For given Variant NO_PREFIX the value of idRequirement must be null"},
                {Ro0.b, null, "For given Variant TINK the value of idRequirement must be non-null"},
                {new Ro0("LEGACY"), 7, "Unknown Variant: LEGACY"}};
        for (Object[] c : refused) {
            To0 params = new To0((Ro0) c[0]);
            assertEquals(c[2], assertThrows(GeneralSecurityException.class,
                    () -> Oo0.a(params, (Integer) c[1])).getMessage());
        }
    }

    @Test
    public void factoryGivesNewObjectEachCall() {
        Object first = o00.a().b();
        assertTrue(first instanceof m00);
        assertNotSame(first, o00.a().b());
    }

    @Test
    public void handlersReachBridgeInCallOrderOnceItArrives() throws Exception {
        Gr pending = new Gr();
        int[] asked = {0};
        // The lambda counts its calls and returns a future that stays incomplete until the test
        // completes it.
        Il il = new Il(options -> {
            asked[0]++;
            return pending;
        });
        lj first = new lj() { };
        lj second = new lj() { };
        List<String> calls = new ArrayList<>();
        ll bridge = new ll() {
            @Override
            public void I0(String name, lj handler) {
                calls.add("add " + name + (handler == first ? 1 : 2));
            }

            @Override
            public void h0(String name, lj handler) {
                calls.add("remove " + name + (handler == first ? 1 : 2));
            }
        };
        il.b("/click", first);
        il.b("/close", second);
        il.c("/click", first);
        Ll update = il.a("/update", null, null);
        // Nothing reaches the bridge while the future is pending, including the remove.
        assertTrue(calls.isEmpty());
        pending.complete(bridge);
        assertEquals(1, asked[0]);
        // Once completed, the bridge was asked for once and sees add, add and remove in call
        // order, each with its own handler.
        assertEquals(Arrays.asList("add /click1", "add /close2", "remove /click1"), calls);
        // The Ll returned while pending gets the same bridge through its chain and keeps its
        // function name.
        assertSame(bridge, update.chain.get());
        assertEquals("/update", update.function);
    }

    @Test
    public void handlerRemovedFirstWaitsForTheBridge() {
        Gr ready = new Gr();
        List<String> calls = new ArrayList<>();
        ready.complete(new ll() {
            @Override
            public void I0(String name, lj handler) {
                calls.add("add " + name);
            }

            @Override
            public void h0(String name, lj handler) {
                calls.add("remove " + name);
            }
        });
        // With the bridge already present, a remove with no earlier add is forwarded straight
        // away.
        new Il(options -> ready).c("/click", new lj() { });
        assertEquals(Arrays.asList("remove /click"), calls);
    }
}
