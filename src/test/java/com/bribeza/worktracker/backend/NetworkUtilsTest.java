/*
 * Checks that createMultiPartUpload caps its parts at three files. Each part is an image form
 * field that keeps its file name and a JPEG content type.
 */
package com.bribeza.worktracker.backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadsAtMostThreePhotosAsImageParts() throws Exception {
        ArrayList<File> files = new ArrayList<>();
        // Four empty files, one more than the cap, so the fourth must be dropped.
        for (int i = 1; i <= 4; i++)
            files.add(folder.newFile("photo" + i + ".jpg"));

        ArrayList<MultipartBody.Part> parts = new NetworkUtils().createMultiPartUpload(files);

        assertEquals(3, parts.size());
        // The first part is the first file, so input order is kept.
        assertEquals("form-data; name=\"image\"; filename=\"photo1.jpg\"",
                parts.get(0).headers().get("Content-Disposition"));
        assertEquals("image/jpeg", parts.get(2).body().contentType().toString());
    }
}
