/*
 * Manages picture files under a WorkTracker folder in public external storage. getPictureFile and
 * createOutputMediaFile create Pictures/WorkTracker on demand and return a File inside it, or null
 * if the folder cannot be made. copyFileToLocalCache then streams content-resolver data into such
 * a file. createPictureName builds a file name from the current session's project and the current
 * time. deletePictureInCache, cleanupPictures and getDrawable resolve names against
 * Downloads/WorkTracker.
 */
package com.bribeza.worktracker.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.utilities.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageCacheManager {

    private String TAG = "ImageCacheManager";

    private Context mContext;

    public ImageCacheManager(Context context) {
        this.mContext = context;
    }

    /**
     * path is taken relative to Downloads/WorkTracker. The result of delete is ignored, and a
     * missing file is only logged as a warning.
     */
    public void deletePictureInCache(String path) {

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + path);

        if (file.exists()) {
            Log.i(TAG, "Deleting picture for path : " + file.getPath());
            file.delete();
        } else {
            Log.w(TAG, "Could not find picture for path : " + file.getPath());
        }
    }

    public File getPictureFile(String pathToLocalDirectory) {

        File mainDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WorkTracker");

        // If mkdirs returns false, the folder could not be created, and null tells the caller
        // there is no usable file.
        if (!mainDirectory.exists()) {
            if (!mainDirectory.mkdirs()) {
                return null;
            }
        }

        // Only the parent folder is created. The returned File is not created on disk.
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + pathToLocalDirectory);
    }

    // Load a drawable from the cache folder in downloads
    public Drawable getDrawable(String localPicName) {
        // Drawable.createFromPath returns null when the file is absent or cannot be decoded.
        Drawable picture = Drawable.createFromPath(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + localPicName);

        return picture;
    }

    public File createOutputMediaFile(String FILE_NAME) {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WorkTracker");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WorkTracker" + "/" + FILE_NAME);
    }

    /**
     * FileOutputStream creates or truncates the destination. Try-with-resources closes both
     * streams, even when a read or write throws.
     */
    public void copyFileToLocalCache(Uri toSaveContent, File destinationPath) throws IOException {

        Log.d(TAG, " Reading file from the input stream ");

        // Read from the source path
        try (InputStream inputStream = mContext.getContentResolver()
                .openInputStream(toSaveContent);

             // Use the InputStream and OutputStream classes to transfer each file
             FileOutputStream fileOutputStream = new FileOutputStream(destinationPath.getPath())) {

            // Buffer for transferring the data
            byte[] inputBuffer = new byte[1024];

            Log.d(TAG, " Moving read file to the destination path  " + destinationPath.getPath());

            // Transfer the bytes from the inputStream to the outputStream
            int bytesRead;
            // read returns -1 at the end of the stream. A zero return also ends the loop.
            while ((bytesRead = inputStream.read(inputBuffer)) > 0) {
                fileOutputStream.write(inputBuffer, 0, bytesRead);
            }
        }
    }

    public String createPictureName() {

        // The current session id is read from Storage under SESSION_ID, with 0L as the default.
        WorkSession workSession = MainApplication.get().getDatabaseManager()
                .getWorkSessionDao().get(Storage.get(Constants.SESSION_ID, 0L));

        // Example: project "North Yard" with time string T gives North_Yard-T.jpeg. Only spaces
        // are replaced.
        return MainApplication.get().getDatabaseManager()
                .getProjectDao()
                .getProjectName(workSession.getProjectId()).replace(" ", "_") +
                "-" + Utils.getCurrentDateTime() + ".jpeg";
    }

    public void cleanupPictures(ArrayList<File> pictureModels) {

        // Only each File's name is used, so the directories in the given paths are ignored and
        // lookup happens in Downloads/WorkTracker.
        for (File picRel : pictureModels)
            deletePictureInCache(picRel.getName());
    }
}
