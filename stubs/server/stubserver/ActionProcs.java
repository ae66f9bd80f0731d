// Part of the stand-in for the app's server: the order procs.
package stubserver;

import java.util.Map;

final class ActionProcs {

    static void register(Map<String, Proc> procs) {
    }
}
