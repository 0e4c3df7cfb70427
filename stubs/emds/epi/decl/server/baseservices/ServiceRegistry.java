// Stand-in for the host platform's class.
package emds.epi.decl.server.baseservices;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    private static final Map<String, Object> SERVICES = new HashMap<>();

    public static void registerServiceInstance(String name, Object service) {
        SERVICES.put(name, service);
    }

    public static <T> T getServiceInstance(String name, Class<T> type) {
        return type.cast(SERVICES.get(name));
    }
}
