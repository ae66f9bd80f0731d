/*
 * Reads the bundled asset ssx.txt in full and gives it as UTF-8 text; a read failure is thrown as
 * IllegalStateException.
 */
package com.jaltevik.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxtUtil {

    /**
     * The region JSON (provinces, their cities, their districts) of assets/ssx.txt, in
     * AreaModel's shape.
     */
    public static String getSSX(Context context) {
        try {
            InputStream in = context.getAssets().open("ssx.txt");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read gives -1 at the end of the stream; until then, chunks of up to 4096 bytes are
            // copied.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            // Decoding once, after all the bytes are gathered, keeps a multibyte character that is
            // split across two chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
