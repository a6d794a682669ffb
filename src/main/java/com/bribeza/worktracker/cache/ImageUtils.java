/*
 * Shrinks and recompresses image files in place, inside an Observable, so the work runs on
 * subscription on whatever scheduler the caller picks. Each file is decoded, scaled so its longer
 * side is at most 960 pixels, and rewritten as JPEG at quality 70 over its original path.
 */
package com.bribeza.worktracker.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImageUtils {

    private String TAG = "ImageUtils";

    private int maxSize = 960;

    private int compressionRatio = 70;

    /**
     * Only the first three inputs are processed. Example: five files give a list of three, and an
     * empty list gives an empty result.
     */
    public Observable<ArrayList<File>> compressImages(ArrayList<File> filePaths) {

        return Observable.fromCallable(() -> {

            ArrayList<File> files = new ArrayList<>();

            if (filePaths.size() > 0) {
                files.add(compressImage(filePaths.get(0).getPath()));

                if (filePaths.size() > 1) {
                    files.add(compressImage(filePaths.get(1).getPath()));

                    if (filePaths.size() > 2) {
                        files.add(compressImage(filePaths.get(2).getPath()));
                    }
                }
            }
            return files;
        });
    }

    private File compressImage(String filePath) {

        File mFile = new File(filePath);

        Log.d(TAG, "Compressing image for path " + filePath);

        try {

            // decodeFile returns null for an unreadable file. getHeight then throws, the catch
            // below logs it, and the same File is still returned.
            Bitmap bitmap = BitmapFactory.decodeFile(mFile.getPath());
            int actualHeight = bitmap.getHeight();
            int actualWidth = bitmap.getWidth();

            // Scale the longer side down to maxSize, keeping the aspect ratio; a smaller image
            // keeps its size
            if (actualWidth > actualHeight && actualWidth > maxSize) {
                // Example: 4000x3000 becomes 960 wide and 3000*960/4000 = 720 high. Integer
                // division truncates.
                actualHeight = (actualHeight * maxSize) / actualWidth;
                actualWidth = maxSize;
            } else if (actualWidth <= actualHeight && actualHeight > maxSize) {

                actualWidth = (actualWidth * maxSize) / actualHeight;
                actualHeight = maxSize;
            }

            // The filter flag is false, so scaling uses no bilinear filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, actualWidth, actualHeight, false);

            // Opening the stream on mFile truncates the original image before the new JPEG is
            // written.
            try (FileOutputStream out = new FileOutputStream(mFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressionRatio, out);
            }

        } catch (Throwable e) {

            Log.e(TAG, "Error compressing file." + e.toString());
            e.printStackTrace();
        }

        return mFile;
    }
}
