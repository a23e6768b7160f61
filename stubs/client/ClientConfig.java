// Stand-in for the ad client's configuration: each flag reads its default until a value is set.
package client;

import com.google.android.gms.internal.ads.xf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientConfig {
    private static final ClientConfig FLAGS = new ClientConfig();
    private final Map<xf, Object> values = new ConcurrentHashMap<>();

    public static ClientConfig flags() {
        return FLAGS;
    }

    public Object a(xf flag) {
        return values.getOrDefault(flag, flag.defaultValue);
    }

    public void set(xf flag, Object value) {
        values.put(flag, value);
    }
}
