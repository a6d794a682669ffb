package com.bribeza.worktracker.backend;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
    Helper class to send multiple images
 */

public class NetworkUtils {

    private String mImageName = "image";

    private static String TAG = "NetworkUtils";

    public ArrayList<MultipartBody.Part> createMultiPartUpload(ArrayList<File> files) {

        ArrayList<MultipartBody.Part> list = new ArrayList<>();

        if (files.size() > 0) {
            list.add(prepareFilePart(mImageName, files.get(0)));

            if (files.size() > 1) {

                list.add(prepareFilePart(mImageName, files.get(1)));

                if (files.size() > 2) {
                    list.add(prepareFilePart(mImageName, files.get(2)));

                }
            }
        }
        return list;
    }

    /**
     * Builds a multipart form-data part for the given file.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {

        Log.d(TAG, "Creating multipart request body for photo " + file.getPath());
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getMimeType(file)),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Gets the MIME type of the specified file.
     *
     * @param file The file object.
     * @return The MIME type for the given file.
     */
    private String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        String type = null;
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            type = "image/*"; // fallback type
        }
        return type;
    }
}
