// Part of the stand-in for the app's server: the worker's procs.
package stubserver;

import java.util.Map;

final class RegisterProcs {

    static void register(Map<String, Proc> procs) {
    }
}
