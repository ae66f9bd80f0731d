// Part of the stand-in for the app's server: one operation of router/rest.
package stubserver;

import com.google.gson.JsonObject;

/** One operation of router/rest, named by the request json's proc. */
public interface Proc {
    JsonObject handle(Store store, JsonObject req);
}
