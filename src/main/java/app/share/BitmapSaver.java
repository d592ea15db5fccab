/*
 * Writes a Bitmap to the app's external pictures directory as a JPEG and returns a Uri for the
 * written file. The image is first compressed fully into memory, then the target folder is created
 * if needed, and the bytes go to a file named after the current time in milliseconds. A write
 * failure returns null instead of throwing.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaver {
    public static Uri saveBitmap(Context context, Bitmap bmp) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The data is JPEG at full quality, saved under a .jpg name.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        sb.append(File.separator);
        sb.append("Brightfold");

        File folder = new File(sb.toString());
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Two saves in the same millisecond get the same name, and the second one overwrites the
        // first.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        FileOutputStream fileOutputStream = null;

        // On a write error it is printed and null is returned, so the caller shares without the
        // image.
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            byte[] toByteArray = baos.toByteArray();
            fileOutputStream.write(toByteArray);
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return null;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including the early null returns, and a failure
            // to close is only printed.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // The Uri is built from the plain file path with no scheme, so it holds the absolute path
        // as-is.
        Uri parse = Uri.parse(file.getAbsolutePath());
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(file.absolutePath)");
        return parse;
    }
}
