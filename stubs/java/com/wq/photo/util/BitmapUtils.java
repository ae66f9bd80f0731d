package com.wq.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the photo picker library's image helper (com.wq.photo): compress(path) writes a
 * smaller JPEG copy of an image and returns the copy's path.
 */
public class BitmapUtils {

    public static final BitmapUtils INSTANCE = new BitmapUtils();

    /**
     * The copy's longer side is brought down by halving until it is at most this.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private BitmapUtils() {
    }

    /**
     * Writes the copy as a new file in the temp folder (on Android, the app's cache dir). A file
     * that does not decode as an image is copied byte for byte. If no copy can be written, the
     * original path is returned.
     */
    public String compress(String path) {
        try {
            File out = File.createTempFile("compress_", ".jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                OutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
                } finally {
                    os.close();
                    bitmap.recycle();
                }
            } else {
                copy(new File(path), out);
            }
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream os = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
    }
}
