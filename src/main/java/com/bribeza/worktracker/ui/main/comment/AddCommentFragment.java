/*
 * Shows a full-height bottom sheet where the user edits the comment of the current work session
 * and attaches up to three pictures, one per image button. The session is read from the database
 * in onCreate using the id kept in Storage. Every change, whether comment text or picture names,
 * is made on that same WorkSession object and is persisted by update() on save or cancel. A
 * picture button opens a source dialog whose choice comes back through onFileSourceSelected, which
 * starts either the camera or a content picker. Their results arrive in onActivityResult, keyed by
 * request code, where the slot's old picture is deleted, the new one is resized, its name is
 * recorded and the button is redrawn. Picture names are the state shared between these steps, held
 * in the mPic*TempName fields and on the session.
 */
package com.bribeza.worktracker.ui.main.comment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.cache.ImageCacheManager;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.ui.dialogs.FileSource;
import com.bribeza.worktracker.ui.dialogs.FileSourceDialog;
import com.bribeza.worktracker.ui.dialogs.FileSourceListener;
import com.bribeza.worktracker.utilities.UIUtil;
import com.bribeza.worktracker.utilities.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the click listener for all eight buttons and as the FileSourceListener that
 * FileSourceDialog calls back, so both kinds of event route into this instance.
 */
public class AddCommentFragment extends BottomSheetDialogFragment implements
        View.OnClickListener, FileSourceListener {

    private String TAG = "AddCommentFragment";

    /**
     * Bound fields are package-private because the generated AddCommentFragment_ViewBinding
     * assigns them directly; they stay null until onCreateView binds them.
     */
    @BindView(R.id.btn_add_photo_1)
    ImageButton mBtnAddPhoto1;

    @BindView(R.id.btn_add_photo_2)
    ImageButton mBtnAddPhoto2;

    @BindView(R.id.btn_add_photo_3)
    ImageButton mBtnAddPhoto3;

    @BindView(R.id.btn_insert_comment)
    FloatingActionButton mBtnInsertComment;

    @BindView(R.id.btn_cancel_edit)
    FloatingActionButton mBtnCancelComment;

    @BindView(R.id.input_comment_edit_txt)
    EditText mCommentEditText;

    @BindView(R.id.fab_delete_photo_1)
    FloatingActionButton mBtnDeletePhoto1;

    @BindView(R.id.fab_delete_photo_2)
    FloatingActionButton mBtnDeletePhoto2;

    @BindView(R.id.fab_delete_photo_3)
    FloatingActionButton mBtnDeletePhoto3;

    @BindDrawable(R.drawable.ic_photo_camera_amber_700_24dp)
    Drawable mCameraPhotoLogo;

    private ImageCacheManager mImageHelper;
    private String mPic1TempName;   // name of the picture taken or copied for button 1
    private String mPic2TempName;   // name of the picture taken or copied for button 2
    private String mPic3TempName;   // name of the picture taken or copied for button 3

    /**
     * Codes 1 to 3 identify the picture slot. Each is passed to the source dialog, comes back as
     * btnId, and is reused as the camera's activity request code, so onActivityResult can tell
     * which slot a photo belongs to.
     */
    static final int REQUEST_IMAGE_BUTTON1 = 1;
    static final int REQUEST_IMAGE_BUTTON2 = 2;
    static final int REQUEST_IMAGE_BUTTON3 = 3;
    /**
     * Codes 4 to 6 are the picker request codes for slots 1 to 3; they differ from 1 to 3 so that
     * camera and picker results take separate branches in onActivityResult.
     */
    static final int LOCAL_STORAGE_RESULT1 = 4;
    static final int LOCAL_STORAGE_RESULT2 = 5;
    static final int LOCAL_STORAGE_RESULT3 = 6;
    /**
     * Passed only to requestPermissions, whose answer goes to the activity's permission callback
     * rather than to onActivityResult.
     */
    static final int REQUEST_CAMERA_PERMISSIONS = 4;
    private WorkSession workSession;
    /**
     * Stays 0 when Storage holds no session id, because 0L is the default passed to Storage.get.
     */
    private long sessionId = 0;

    public AddCommentFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists because every picture step goes through this helper:
        // naming, output files, copying, deleting and loading drawables.
        mImageHelper = new ImageCacheManager(getActivity());

        // The camera may write its picture while this fragment is recreated.
        if (savedInstanceState != null) {
            mPic1TempName = savedInstanceState.getString("pic1TempName");
            mPic2TempName = savedInstanceState.getString("pic2TempName");
            mPic3TempName = savedInstanceState.getString("pic3TempName");
        }

        // get the current session id
        sessionId = Storage.get(Constants.SESSION_ID, 0L);
        // Loaded once per creation. Later methods read and change this object without a null
        // check, so a session with the stored id must exist.
        workSession = MainApplication.get().getDatabaseManager().getWorkSessionDao()
                .get(sessionId);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate. Without this, a camera result that arrives after the fragment was
        // recreated would have no file name to resize and record.
        outState.putString("pic1TempName", mPic1TempName);
        outState.putString("pic2TempName", mPic2TempName);
        outState.putString("pic3TempName", mPic3TempName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown and the design_bottom_sheet container exists. It forces
        // the sheet fully expanded and stretches it to the parent's height, so the sheet does not
        // open half-collapsed.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_fragment_add_comment, container, false);
        // Must run before setupListeners and loadPreviousData, both of which touch the bound
        // views.
        ButterKnife.bind(this, v);
        setupListeners();
        loadPreviousData();

        return v;
    }

    private void setupListeners() {

        mBtnInsertComment.setOnClickListener(this);
        mBtnCancelComment.setOnClickListener(this);
        mBtnAddPhoto1.setOnClickListener(this);
        mBtnAddPhoto2.setOnClickListener(this);
        mBtnAddPhoto3.setOnClickListener(this);
        mBtnDeletePhoto1.setOnClickListener(this);
        mBtnDeletePhoto2.setOnClickListener(this);
        mBtnDeletePhoto3.setOnClickListener(this);
    }

    /**
     * Requests the permission from the activity only when it is not yet granted, and makes the
     * same request in both branches. The answer goes to the activity's permission callback, not to
     * this fragment.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            }
        }
    }

    /**
     * This will display a dialog fragment in where it will allow user to select
     * different source of file.
     *
     * @param btnId {@link AddCommentFragment#REQUEST_IMAGE_BUTTON1},
     *              {@link AddCommentFragment#REQUEST_IMAGE_BUTTON2},
     *              {@link AddCommentFragment#REQUEST_IMAGE_BUTTON3}
     */
    private void showFileSourceDialog(int btnId) {
        // The source type constants in these two entries are what come back, together with btnId,
        // in onFileSourceSelected once the user picks one.
        ArrayList<FileSource> list = new ArrayList<>();
        list.add(new FileSource(Constants.CAMERA_SOURCE_TYPE, getString(R.string.label_take_picture)));
        list.add(new FileSource(Constants.LOCAL_STORAGE_SOURCE_TYPE, getString(R.string.label_load_pictures_from_storage)));
        new FileSourceDialog(getActivity(), list, this, btnId);
    }

    @Override
    public void onClick(View view) {
        // Routes every button through one handler by view id; the three delete cases differ only
        // in the slot and image button they pass.
        switch (view.getId()) {
            case R.id.btn_insert_comment:
                save();
                break;
            case R.id.btn_cancel_edit:
                // The comment stays as stored. Pictures deleted or replaced here are already
                // changed on disk, so their names are stored with it.
                MainApplication.get().getDatabaseManager().getWorkSessionDao().update(workSession);
                dismiss();
                break;
            case R.id.btn_add_photo_1:
                showFileSourceDialog(REQUEST_IMAGE_BUTTON1);
                break;
            case R.id.btn_add_photo_2:
                showFileSourceDialog(REQUEST_IMAGE_BUTTON2);
                break;
            case R.id.btn_add_photo_3:
                showFileSourceDialog(REQUEST_IMAGE_BUTTON3);
                break;
            case R.id.fab_delete_photo_1:
                // Nothing is deleted until the OK button of the confirmation dialog is pressed.
                Utils.getYesNoAlertDialog(getActivity(),
                        getString(R.string.label_are_you_sure_you_want_to_delete),
                        getString(R.string.label_alert))
                        .setPositiveButton(getString(R.string.label_btn_ok),
                        (di, i) -> deletePicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1)).create().show();
                break;
            case R.id.fab_delete_photo_2:
                Utils.getYesNoAlertDialog(getActivity(),
                        getString(R.string.label_are_you_sure_you_want_to_delete),
                        getString(R.string.label_alert))
                        .setPositiveButton(getString(R.string.label_btn_ok),
                        (di, i) -> deletePicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2)).create().show();
                break;
            case R.id.fab_delete_photo_3:
                Utils.getYesNoAlertDialog(getActivity(),
                        getString(R.string.label_are_you_sure_you_want_to_delete),
                        getString(R.string.label_alert))
                        .setPositiveButton(getString(R.string.label_btn_ok),
                        (di, i) -> deletePicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3)).create().show();
                break;
        }
    }

    /**
     * Starts the camera for a slot only when a camera app can handle the intent and CAMERA is not
     * denied. When it is denied, this call only requests the permission and returns, so the user
     * must tap again after granting it. A fresh picture name is stored in the slot's temp field
     * before the camera starts, because onActivityResult reads it back.
     */
    public void capturePicture(int btnId) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (btnId == REQUEST_IMAGE_BUTTON1) {
            // With no app able to handle ACTION_IMAGE_CAPTURE, nothing happens and no message is
            // shown.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

                //asking for permission first...
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    askForPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSIONS);
                } else {
                    mPic1TempName = mImageHelper.createPictureName();
                    startTakePictureIntent(takePictureIntent, REQUEST_IMAGE_BUTTON1, mPic1TempName);
                }
            }
        } else if (btnId == REQUEST_IMAGE_BUTTON2) {
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

                //asking for permission first...
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    askForPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSIONS);
                } else {
                    mPic2TempName = mImageHelper.createPictureName();
                    startTakePictureIntent(takePictureIntent, REQUEST_IMAGE_BUTTON2, mPic2TempName);
                }
            }
        } else if (btnId == REQUEST_IMAGE_BUTTON3) {

            //asking for permission first...
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                askForPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSIONS);
            } else if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                mPic3TempName = mImageHelper.createPictureName();
                startTakePictureIntent(takePictureIntent, REQUEST_IMAGE_BUTTON3, mPic3TempName);
            }
        }
    }

    /**
     * Builds the output file from the name and exposes it through a FileProvider content URI, so
     * the camera app can write to it. It then starts the camera with the slot's request code. Any
     * failure, such as a path the provider does not cover, is only printed, and the camera is not
     * started.
     */
    private void startTakePictureIntent(Intent takePictureIntent, int imageRequestCode, String picName) {
        try {
            File photoFile = mImageHelper.createOutputMediaFile(picName);
            Toast.makeText(getActivity(), photoFile.getPath(), Toast.LENGTH_SHORT).show();
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.codepath.fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, imageRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //----------------- pictures from camera --------------------

        if (requestCode == REQUEST_IMAGE_BUTTON1 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_saving_picture));
            dig.show();
            // The 500 ms post lets the progress dialog draw before the work starts; the work
            // itself still runs on the main thread.
            mBtnAddPhoto1.postDelayed(() -> {
                // Must come before setPicture1Name. deletePicture reads the slot's current name,
                // deletes that file and clears the name, so calling it afterwards would delete the
                // new picture.
                deletePicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1);
                workSession.setPicture1Name(mPic1TempName);                  // save the newly created pic
                // Unlike the picker branches, the name is already recorded here even if resizing
                // fails, and the failure is only printed.
                try {
                    // resizeImage reads Pictures/WorkTracker/<name>, so this succeeds only if the
                    // camera's file is there.
                    resizeImage(mPic1TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);        // resizing to maintain dimension
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadPicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1);
                dig.dismiss();
            }, 500);
        }

        // Same steps as slot 1, using slot 2's temp name and button.
        if (requestCode == REQUEST_IMAGE_BUTTON2 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_saving_picture));
            dig.show();
            mBtnAddPhoto2.postDelayed(() -> {
                deletePicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2);
                workSession.setPicture2Name(mPic2TempName);                  // save the newly created pic
                try {
                    resizeImage(mPic2TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);        // resizing to maintain dimension
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadPicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2);
                dig.dismiss();
            }, 500);
        }

        // Same steps as slot 1, using slot 3's temp name and button.
        if (requestCode == REQUEST_IMAGE_BUTTON3 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_saving_picture));
            dig.show();
            mBtnAddPhoto3.postDelayed(() -> {
                deletePicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3);
                workSession.setPicture3Name(mPic3TempName);                  // save the newly created pic
                try {
                    resizeImage(mPic3TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);        // resizing to maintain dimension
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadPicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3);
                dig.dismiss();
            }, 500);
        }

        //----------- Pictures comming from local storage explorer -----------

        if (requestCode == LOCAL_STORAGE_RESULT1 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_copying_picture));
            dig.show();

            //------------ delay copying briefly so the progress dialog
            // becomes visible before the IO operation starts
            mBtnAddPhoto1.postDelayed(() -> {
                deletePicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1);

                String newPictureName = mImageHelper.createPictureName();
                mPic1TempName = newPictureName;
                File outputFile = mImageHelper.getPictureFile(newPictureName);
                // data is the picker's result intent; its data string is the chosen content URI,
                // which is the source of the copy.
                Uri outputUri = Uri.parse(data.getDataString());
                try {
                    mImageHelper.copyFileToLocalCache(outputUri, outputFile);
                    resizeImage(mPic1TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);                           // resizing to save space
                    // After a successful resize, the full-size file under Pictures/WorkTracker
                    // that resizeImage read is deleted, and the resized copy under
                    // Downloads/WorkTracker remains.
                    File pictureToBeDeleted = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + mPic1TempName);
                    if (pictureToBeDeleted.exists()) pictureToBeDeleted.delete();   // delete the unresized one
                    // The name is stored only for a picture that was written.
                    workSession.setPicture1Name(mPic1TempName);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure no new name is set, so the slot keeps the null name that
                    // deletePicture left, and the session references no picture for it.
                    showMessage(getString(R.string.message_could_not_save_picture));
                }
                loadPicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1);
                dig.dismiss();
            }, 500);
        }

        // Same steps as slot 1, for slot 2.
        if (requestCode == LOCAL_STORAGE_RESULT2 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_copying_picture));
            dig.show();

            //------------ delay copying briefly so the progress dialog
            // becomes visible before the IO operation starts
            mBtnAddPhoto2.postDelayed(() -> {
                deletePicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2);

                String newPictureName = mImageHelper.createPictureName();
                mPic2TempName = newPictureName;
                File outputFile = mImageHelper.getPictureFile(newPictureName);
                Uri outputUri = Uri.parse(data.getDataString());
                try {
                    mImageHelper.copyFileToLocalCache(outputUri, outputFile);
                    resizeImage(mPic2TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);                          // resizing to save space
                    File pictureToBeDeleted = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + mPic2TempName);
                    if (pictureToBeDeleted.exists()) pictureToBeDeleted.delete();  // delete the unresized one
                    workSession.setPicture2Name(mPic2TempName);
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.message_could_not_save_picture));
                }
                loadPicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2);
                dig.dismiss();
            }, 500);
        }

        // Same steps as slot 1, for slot 3.
        if (requestCode == LOCAL_STORAGE_RESULT3 && resultCode == RESULT_OK) {
            ProgressDialog dig = Utils.showProgressSpinner(getActivity(),
                    getString(R.string.label_dialog_copying_picture));
            dig.show();

            //------------ delay copying briefly so the progress dialog
            // becomes visible before the IO operation starts
            mBtnAddPhoto3.postDelayed(() -> {
                deletePicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3);

                String newPictureName = mImageHelper.createPictureName();
                mPic3TempName = newPictureName;
                File outputFile = mImageHelper.getPictureFile(newPictureName);
                Uri outputUri = Uri.parse(data.getDataString());
                try {
                    mImageHelper.copyFileToLocalCache(outputUri, outputFile);
                    resizeImage(mPic3TempName, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT);                          // resizing to save space
                    File pictureToBeDeleted = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + mPic3TempName);
                    if (pictureToBeDeleted.exists()) pictureToBeDeleted.delete(); // delete the unresized one
                    workSession.setPicture3Name(mPic3TempName);
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.message_could_not_save_picture));
                }
                loadPicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3);
                dig.dismiss();
            }, 500);
        }
    }

    /**
     * Returns the display name behind a URI. For a file URI it is the last path segment, for a
     * content URI it is the DISPLAY_NAME column of the first row, and it is an empty string for
     * null, any other scheme, or a query with no rows.
     */
    public String getFileDetailFromUri(final Context context, final Uri uri) {

        if (uri == null) return "";

        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return new File(uri.getPath()).getName();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.getColumnIndex(OpenableColumns.SIZE);
                String fileName = cursor.getString(nameIndex);
                cursor.close();
                return fileName;
            }
            // Closes a cursor that had no first row; a cursor with a row was already closed before
            // the return above.
            if (cursor != null) cursor.close();
        }
        return "";
    }

    /**
     * Rotates (API 26 and above) and resizes the picture, then saves it as JPEG
     * into the downloads folder.
     */
    private void resizeImage(String filename, int width, int height) throws IOException {

        // decode the picture
        Bitmap originalBitMap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + filename);
        // A null decode means the file is missing or is not an image, and throwing lets callers
        // handle it like any other I/O failure.
        if (originalBitMap == null)
            throw new IOException("not a picture: " + filename);

        // temp storage in byte array....
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // EXIF rotation is applied only on API 26 and above; on older versions the picture is
        // scaled as it is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //------------these codes below will fix the image orientation-----------------

            ExifInterface exif = new ExifInterface(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/WorkTracker/" + filename);
            // A missing orientation tag counts as normal, which leaves the matrix as identity, so
            // createBitmap copies the picture unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // For example, a 4000x3000 picture tagged ROTATE_90 becomes 3000x4000 here. The scale
            // below then stretches it to the fixed width and height, so the aspect ratio is not
            // kept.
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitMap, 0, 0,
                    originalBitMap.getWidth(), originalBitMap.getHeight(),
                    matrix, true);

            //----------- Resize and compress ---------------
            Bitmap newSizeBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width, height, false);
            // The JPEG at quality 70 is held in memory, so all three bitmaps can be recycled
            // before the file is written.
            newSizeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

            // clean up bitmap.......
            originalBitMap.recycle();
            rotatedBitmap.recycle();
            newSizeBitmap.recycle();
        } else {

            //------ Resize and compress ---------
            Bitmap newSizeBitmap = Bitmap.createScaledBitmap(originalBitMap, width, height, false);
            newSizeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

            // clean up the decoded old bitmap....
            originalBitMap.recycle();
            newSizeBitmap.recycle();

        }

        // save the resized bitmap
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker");
        // Creates the target directory if needed; a file that already has this name is overwritten
        // by the stream below.
        dir.mkdirs();
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + filename);
        imageFile.createNewFile();
        // try-with-resources closes the stream even when the write throws, and the IOException
        // still reaches the caller.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            fos.write(byteArrayOutputStream.toByteArray());
        }
    }

    /**
     * Stores the trimmed comment and persists the whole session, including any picture names
     * changed while the sheet was open, then hides the keyboard and closes the sheet. A blank
     * comment is stored as an empty string, not null.
     */
    private void save() {
        String commentText = mCommentEditText.getText().toString().trim();

        // must update the object with new data...
        workSession.setComment(commentText);
        MainApplication.get().getDatabaseManager().getWorkSessionDao()
                .update(workSession);

        UIUtil.hideKeyboard(getActivity(), mCommentEditText);
        showMessage(getString(R.string.label_done_adding_comment));
        dismiss();
    }

    private void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a picker limited to openable JPEG content. The request code, 4 to 6, is what routes
     * the result to the right slot in onActivityResult, and a toast is shown instead when no
     * picker app exists.
     */
    private void openFileExplorer(int requestBtnId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");

        try {
            startActivityForResult(intent, requestBtnId);
        } catch (ActivityNotFoundException ex) {
            showMessage(getString(R.string.message_there_is_no_file_explorer_installed));
        }
    }

    /**
     * Loads the data if user has inserted comment to a session previously.
     */
    private void loadPreviousData() {
        // A null comment skips filling the text and showing the keyboard; the pictures are loaded
        // either way.
        if (workSession.getComment() != null) {
            mCommentEditText.setText(workSession.getComment());
            // After 100 ms, the cursor moves to the end of any non-blank text and the keyboard is
            // shown.
            mCommentEditText.postDelayed(() -> {
                if (mCommentEditText.getText().toString().trim().length() > 0) {
                    mCommentEditText.setSelection(mCommentEditText.getText().length());
                }
                UIUtil.showKeyboard(getActivity(), mCommentEditText);
            }, 100);
        }

        // load the pictures and display them on the buttons....
        mBtnAddPhoto1.postDelayed(() -> loadPicture(REQUEST_IMAGE_BUTTON1, mBtnAddPhoto1), 500);
        mBtnAddPhoto2.postDelayed(() -> loadPicture(REQUEST_IMAGE_BUTTON2, mBtnAddPhoto2), 500);
        mBtnAddPhoto3.postDelayed(() -> loadPicture(REQUEST_IMAGE_BUTTON3, mBtnAddPhoto3), 500);
    }

    /**
     * Picks the requested slot's name through a chain. For requestId 2, picName1 stays empty,
     * picName2 takes the slot-2 name and picName3 copies it; for ids 1 to 3, picName3 therefore
     * ends as the requested slot's name. The button changes only when the helper returns a
     * drawable.
     */
    private void loadPicture(int requestId, ImageButton btn) {

        String picName1 = "";
        String picName2 = "";
        String picName3 = "";

        if (requestId == REQUEST_IMAGE_BUTTON1) {
            picName1 = workSession.getPicture1Name();
        }
        picName2 = (requestId == REQUEST_IMAGE_BUTTON2) ? workSession.getPicture2Name() : picName1;
        picName3 = (requestId == REQUEST_IMAGE_BUTTON3) ? workSession.getPicture3Name() : picName2;

        Drawable mDrawable = mImageHelper.getDrawable(picName3);

        if (mDrawable != null) {
            btn.setImageDrawable(mDrawable);
        }
    }

    /**
     * Clears the slot's name on the session, which is not persisted until save or cancel, deletes
     * the cached file and restores the camera icon. An empty slot passes null to
     * deletePictureInCache, and an id outside 1 to 3 passes an empty name and clears nothing.
     */
    private void deletePicture(int requestId, ImageButton btn) {
        String picName = "";
        if (requestId == REQUEST_IMAGE_BUTTON1) {
            picName = workSession.getPicture1Name();
            workSession.setPicture1Name(null);
        }
        if (requestId == REQUEST_IMAGE_BUTTON2) {
            picName = workSession.getPicture2Name();
            workSession.setPicture2Name(null);
        }
        if (requestId == REQUEST_IMAGE_BUTTON3) {
            picName = workSession.getPicture3Name();
            workSession.setPicture3Name(null);
        }

        // delete the picture from cache and replace the drawable
        // in image button with original CAMERA.....
        mImageHelper.deletePictureInCache(picName);
        btn.setImageDrawable(mCameraPhotoLogo);
    }

    /**
     * Called by FileSourceDialog with the chosen source and the btnId it was given. Camera choices
     * keep btnId 1 to 3 as the request code, while storage choices map it to 4 to 6; a btnId
     * outside 1 to 3 starts nothing.
     */
    @Override
    public void onFileSourceSelected(int sourceType, int btnId) {
        if (sourceType == Constants.CAMERA_SOURCE_TYPE) {
            Log.d(TAG, "Selected android camera source type for btnId : " + btnId);
            capturePicture(btnId);
        } else {
            Log.d(TAG, "Local storage source type selected for btnId " + btnId);
            switch (btnId) {
                case REQUEST_IMAGE_BUTTON1:
                    openFileExplorer(LOCAL_STORAGE_RESULT1);
                    break;
                case REQUEST_IMAGE_BUTTON2:
                    openFileExplorer(LOCAL_STORAGE_RESULT2);
                    break;
                case REQUEST_IMAGE_BUTTON3:
                    openFileExplorer(LOCAL_STORAGE_RESULT3);
                    break;
            }
        }
    }
}
