/*
 * Static helpers for a work-tracking Android app: alert and progress dialogs, network, NFC and
 * permission checks, conversions between date strings, Date objects and Unix timestamps in
 * seconds, and screen size lookups cached in two static fields. Several methods reach the database
 * through MainApplication.get().getDatabaseManager(). saveUserData first marks projects,
 * activities, materials, tools and workers inactive, then inserts or updates every project from
 * the server list together with its categories and items, setting each saved project and item back
 * to active. getSessionPhotos and copyDbToExternalStorage both work in the WorkTracker folder
 * under the public Downloads directory, one reading a session's pictures from it and the other
 * writing a database backup into it.
 */
package com.bribeza.worktracker.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.backend.models.ActivityCategory;
import com.bribeza.worktracker.backend.models.Material;
import com.bribeza.worktracker.backend.models.MaterialsCategory;
import com.bribeza.worktracker.backend.models.Project;
import com.bribeza.worktracker.backend.models.Tool;
import com.bribeza.worktracker.backend.models.ToolsCategory;
import com.bribeza.worktracker.backend.models.Worker;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.MaterialCategory;
import com.bribeza.worktracker.database.userdata.ToolCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Log tag passed to every Log call in this class.
     */
    private static String TAG = "Utils";
    /**
     * Cached screen width in pixels; 0 means not measured yet. After the first measurement the
     * stored value is returned without measuring again, so later changes to the display size are
     * not reflected.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * Returns a builder that has not been shown, with only a negative button labelled from
     * R.string.label_btn_cancel, whose click just dismisses the dialog. The caller adds the
     * confirming button and calls show(). Because setCancelable(false) stops back presses and
     * outside taps from closing it, the buttons are the only way out.
     */
    public static AlertDialog.Builder getYesNoAlertDialog(Context ctx, String msg, String title) {

        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> dialog.dismiss();

        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setNegativeButton(ctx.getString(R.string.label_btn_cancel), dialogClickListener)
                .setIcon(R.drawable.ic_error_outline_amber_a700_24dp);
    }

    /**
     * Returns an unshown builder with no buttons at all. With cancelable set to false, the user
     * has no way to close the dialog unless the caller adds a button before showing it.
     */
    public static AlertDialog.Builder getOkAlertDialog(Context ctx, String msg, String title) {

        return new AlertDialog.Builder(ctx)
          .setTitle(title)
          .setCancelable(false)
          .setMessage(msg)
          .setIcon(R.drawable.ic_error_outline_amber_a700_24dp);
    }

    /**
     * Builds exactly the same configuration as getOkAlertDialog; only the order of the setter
     * calls differs, and that does not change the result.
     */
    public static AlertDialog.Builder getOkAlertDialogNoCancel(Context ctx, String msg, String title) {

        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(R.drawable.ic_error_outline_amber_a700_24dp);
    }

    /**
     * Builds and shows the dialog at once, with a framework OK button that dismisses it. Note the
     * argument order here is (title, message), while the builder methods above take (msg, title).
     */
    public static void showOkAlertDialog(Context ctx, String title, String message) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setIcon(R.drawable.ic_error_outline_amber_a700_24dp)
                .show();
    }

    /**
     * Determine if there is an active internet connection
     * @return true/false depending on if network available or not
     */
    public static boolean isNetworkConnectionOn() {
        // On API 23 and newer, only the active network is checked, and it must report both
        // VALIDATED and INTERNET. A network the system has not yet confirmed as reaching the
        // internet therefore gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) MainApplication.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            // A null capabilities object gives false.
            return actNw != null &&
                    (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                     actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        } else {
            // Older API path: scans every network the manager reports and looks for a connected
            // entry whose type name is WIFI or MOBILE, ignoring case. Entries of any other type
            // name never count.
            ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                boolean hasWifi = false;
                boolean hasMobileData = false;

                for (NetworkInfo ni : netInfo) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected()) {
                        hasWifi = true;
                    }
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected()) {
                        hasMobileData = true;
                    }
                }
                return hasWifi || hasMobileData;
            }
        }
    }


    /**
     * Parses a "dd-MM-yyyy HH:mm:ss" string (24-hour) into a Unix timestamp in seconds
     * @param strDate - date and time string
     * @return the timestamp, or 0 if the string can't be parsed
     */
    public static long convertToUnixTimeStamp(String strDate) {
        // date stays null when parsing fails, so the method returns 0 instead of throwing. A 0
        // result therefore means the string did not parse.
        Date date = null;

        // The string is read in the device's default time zone. SimpleDateFormat is lenient by
        // default, so out-of-range fields roll over: "32-01-2021 00:00:00" is read as 1 February.
        // Milliseconds are divided by 1000 with truncation, e.g. 1500 ms becomes 1.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try
        {
            date = formatter.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        if(date != null) {
            Log.i(TAG, "Unix timestamp is " + date.getTime()/1000);
            return date.getTime()/1000;
        }
        return 0;
    }


    /**
     * Same seconds conversion for a ready Date; a null date gives 0.
     */
    public static long convertToUnixTimeStamp(Date date) {
        if(date != null) {
            Log.i(TAG, "Unix timestamp is " + date.getTime()/1000);
            return date.getTime()/1000;
        }
        return 0;
    }

    /**
     * Parses a "dd-MM-yyyy" string into a date
     * @param strDate - date string
     * @return the date, or null if the string can't be parsed
     */
    public static Date convertToDate(String strDate) {
        Date date = null;

        // No locale is passed, so the default locale is used. The time of the result is midnight
        // in the default time zone, and leniency applies as in convertToUnixTimeStamp.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try
        {

            date = formatter.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Builds a date from its parts, with milliseconds set to 0
     * @param year - int
     * @param month - int, zero based
     * @param day - int
     * @param hour - int, 24 hour format
     * @param min - int
     * @param second - int
     * @return the date
     */
    public static Date convertToDate(int year, int month, int day, int hour, int min, int second) {
        // The calendar starts at the current moment in the default time zone, and every field that
        // matters is then overwritten. Zeroing milliseconds makes two calls with equal arguments
        // return equal Dates. Fields are resolved leniently in getTime, so day 32 with month 0
        // becomes 1 February, and month 2 means March.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * The seconds are multiplied by 1000 to get the milliseconds Date expects, then formatted in
     * the default time zone. For example, 86400 in a UTC zone gives "02-01-1970". A null Long
     * throws NullPointerException when it is unboxed.
     */
    public static String convertFromUnixTimeStampToDate(Long timestamp) {
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date currentTime = new Date(timestamp*1000);
        return formatter.format(currentTime);
    }

    /**
     * Uses the 24-hour HH pattern: 13:05:09 stays "13:05:09".
     */
    public static String convertFromUnixTimeStampToTime(Long timestamp) {
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Date currentTime = new Date(timestamp*1000);
        return formatter.format(currentTime);
    }

    /**
     * Uses the 12-hour hh pattern with an AM/PM marker and a quoted literal "at": 13:05:09 shows
     * as "01:05:09 PM" after the date.
     */
    public static String convertToFullTimeFromUnixTimeStamp(Long timestamp) {
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy 'at' hh:mm:ss a", Locale.US);
        Date currentTime = new Date(timestamp*1000);
        return formatter.format(currentTime);
    }

    /**
     * The dialog is already showing when returned and cannot be cancelled by the user, so the
     * caller must keep the reference and dismiss it.
     */
    public static ProgressDialog showProgressSpinner(Context context, String message) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setCancelable(false);
        progress.show();

        return progress;
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. The & 0xFF drops sign
     * extension, so byte -1 becomes 255 and then "FF"; {0x0A, (byte) 0xF3} gives "0AF3", and an
     * empty array gives "".
     */
    static public String bytesToHexString(byte[] src){
        String[] strHex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        StringBuilder stringBuilder = new StringBuilder("");
        for (byte aSrc : src) {
            int v = aSrc & 0xFF;
            stringBuilder.append(strHex[(v >> 4) & 0x0F]);
            stringBuilder.append(strHex[v & 0x0F]);
        }
        return stringBuilder.toString();
    }

    /**
     * The first call measures through the default display's getSize and stores the height; every
     * later call returns the stored value, even when called with a different Context.
     */
    public static int getScreenHeight(Context c) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context c) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * A null default adapter is taken to mean the device has no NFC hardware.
     */
    public static Boolean isNFCHardwarePresentOnDevice(Context context) {
        NfcAdapter nfcAdapter = ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();

        if(nfcAdapter != null) {
            Log.d(TAG, "NFC hardware available on this device !");
            return true;
        } else {
            Log.w(TAG, "NFC hardware is not present on this device !");
            return false;
        }
    }

    /**
     * Returns false both when the adapter is missing and when NFC is switched off, and logs the
     * same warning in both cases.
     */
    public static Boolean isNFCEnabled(Context context) {
        NfcAdapter nfcAdapter = ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();

        if(nfcAdapter != null && nfcAdapter.isEnabled()) {
            Log.d(TAG, "NFC is enabled and available on this device !");
            return true;
        } else {
            Log.w(TAG, "NFC hardware is present, but is disabled in settings !");
            return false;
        }
    }

    /**
     * Converts seconds to milliseconds with a long literal, then formats as a 12-hour time without
     * seconds in the default zone; timestamp 0 in a UTC zone gives "12:00 AM".
     */
    public static String formatTimeStamp(long timeStamp) {
        Date date = new Date(timeStamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        return sdf.format(date);
    }

    public static Long getCurrentTime() {
        // Whole seconds since the epoch, truncated, matching the seconds the timestamp converters
        // in this class take.
        return System.currentTimeMillis() / 1000;
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        // Produces 14 digits with the year first, so string order equals time order; it uses the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return sdf.format(date);

    }

    /**
     * Requests a permission if it has not been granted yet
     * @param context
     * @param activity
     * @param strPermission
     * @param intEnquiryId - request code
     */
    public static void askForPermission(Context context,
                                        Activity activity,
                                        String strPermission,
                                        Integer intEnquiryId) {
        // Asks only when the permission is not yet granted. Both branches make the same request,
        // so the rationale check does not change behaviour. The result arrives in the activity's
        // onRequestPermissionsResult under intEnquiryId.
        if (ContextCompat.checkSelfPermission(context, strPermission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, strPermission)) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{strPermission},
                        intEnquiryId);

            } else {

                ActivityCompat.requestPermissions(activity,
                        new String[]{strPermission},
                        intEnquiryId);
            }
        }
    }

    /**
     * Checks whether the device supports run time permissions
     *
     * @return true for supports, false for not
     */
    public static boolean useRunTimePermissions() {
        // API levels above LOLLIPOP_MR1 (22), that is 23 and newer, grant dangerous permissions at
        // run time; older ones grant them at install.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Below API 23 the permission is assumed granted. The guard is also needed because
     * Activity.checkSelfPermission only exists from API 23.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        boolean has = true;
        if (useRunTimePermissions()) {
            has = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return has;
    }

    /**
     * Appends the worker id's decimal digits to the current milliseconds and parses the result
     * back to a long. For example, ms 1600000000000 with worker 42 gives 160000000000042. A
     * 13-digit millisecond value leaves room for a worker id of up to six digits within a long;
     * longer ids, or a negative id whose minus sign lands mid-string, make parseLong throw
     * NumberFormatException.
     */
    public static Long generateNewSessionId() {
        long timeInMS = System.currentTimeMillis();
        int intWorkerId = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getWorkerId();
        String strWorkerId = String.valueOf(intWorkerId);
        String strSessionId = String.valueOf(timeInMS)+strWorkerId;
        return Long.parseLong(strSessionId);
    }

    public static void copyDbToExternalStorage(Context ctx) {
        try{
            // close DB
            MainApplication.get().destroyInstance();

            // Backup goes to WorkTracker under the public Downloads folder. The mkdirs result is
            // not checked; if the folder cannot be created or written, canWrite is false and the
            // method returns without copying or reporting anything.
            File sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/");

            if (!sd.exists()) {
                sd.mkdirs();
            }

            if (sd.canWrite()) {
                // The file name is resolved through the app's database directory. The backup keeps
                // the same name, so each run replaces the previous backup, since FileOutputStream
                // truncates an existing file.
                String currentDBPath = ctx.getDatabasePath("database.db").getAbsolutePath();
                String backupDBPath = "database.db";
                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    // Try-with-resources closes both channels even when the copy throws.
                    // transferFrom writes src.size() bytes starting at position 0 of the backup.
                    // Any exception is only printed by the outer catch, and the method returns
                    // normally.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<File> getSessionPhotos(Long sessionId) {
        ArrayList<File> files = new ArrayList<>();
        // When no session matches the id, the loop body is skipped and an empty list is returned.
        WorkSession workSession = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId);
        if(workSession != null) {
            String picture1Name =  workSession.getPicture1Name();
            // Each picture name is appended to the WorkTracker folder path. A file is added only
            // if it exists, so the list holds zero to three files, in picture 1, 2, 3 order.
            File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + picture1Name);
            if(file1.exists()) {
                Log.d(TAG, "Found picture : " + picture1Name);
                files.add(file1);
            } else {
                Log.d(TAG, "No picture found : " + picture1Name);
            }
            String picture2Name =  workSession.getPicture2Name();
            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + picture2Name);
            if(file2.exists()) {
                Log.d(TAG, "Found picture : " + picture2Name);
                files.add(file2);
            } else {
                Log.d(TAG, "No picture found : " + picture2Name);
            }

            String picture3Name =  workSession.getPicture3Name();
            File file3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WorkTracker/" + picture3Name);
            if(file3.exists()) {
                Log.d(TAG, "Found picture : " + picture3Name);
                files.add(file3);
            } else {
                Log.d(TAG, "No picture found : " + picture3Name);
            }
        }

        return files;
    }

    /**
     * Converts a "hh:mm" or "hh:mm:ss" string to seconds
     * eg 12:30 is converted to 45000
     * @param timeString
     * @return the seconds, or 0 if the string has no ':'
     */
    public static long convertTimeToSecs(String timeString) {
        long seconds = 0;
        // Strings without a colon give 0 rather than an error.
        if(!timeString.contains(":")) {
            // time is invalid
            return seconds;
        }

        // Worked example: "12:30" splits into ["12","30"], giving 30*60 + 12*3600 = 1800 + 43200 =
        // 45000. "01:02:03" gives 3 + 120 + 3600 = 3723. With four or more parts, only the first
        // two count, because the seconds part is read only when there are exactly three.
        // Non-numeric parts such as the empty first part of ":30" make parseLong throw
        // NumberFormatException. "12:" splits to a single element, so reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        String[] timeArray = timeString.split(":");
        if(timeArray.length == 3) {
            seconds = seconds + Long.parseLong(timeArray[2]);
        }
        seconds = seconds + Long.parseLong(timeArray[1])*60;
        seconds = seconds + Long.parseLong(timeArray[0])*60*60;
        return seconds;
    }

    /**
     * Formats seconds into hh:mm, rounding leftover seconds up to the next minute
     * eg 9000 is converted to 02:30
     * @param secs
     * @return
     */
    public static String formatSeconds(long secs) {
        // The cast applies to secs before the division, so values beyond the int range wrap. For
        // 9000: hours 2, remaining 1800, minutes 30, seconds 0, giving "02:30".
        int hours = (int) secs/3600;
        int remainingSeconds = (int) secs - (hours*3600);
        int minutes = remainingSeconds/60;
        int seconds = remainingSeconds-(minutes*60);

        // Any leftover second rounds up to the next minute: 3601 gives "01:01".
        if(seconds > 0) {
            minutes = minutes + 1;
        }
        // Carries a rounded-up 60 into the hour: 3599 gives 59 minutes, rounds to 60, and becomes
        // "01:00". Hours of 100 or more print with three digits.
        if(minutes == 60) {
            minutes = 0;
            hours = hours + 1;
        }
        String strHours = (hours < 10 ? "0" : "") + hours + ":";
        String strMinutes = (minutes < 10 ? "0" : "") + minutes;

        return strHours + strMinutes;
    }

    /**
     * Because everything is deactivated first, any project, activity, material, tool or worker
     * absent from projectList stays inactive after the save. Category tables have no inactive step
     * here and are only inserted or updated.
     */
    public static void saveUserData(List<Project> projectList) {
        // first make all rows in projects, activities, materials, tools, workers inactive
        MainApplication.get().getDatabaseManager().getProjectDao().inactiveAll();
        MainApplication.get().getDatabaseManager().getActivityDao().inactiveAll();
        MainApplication.get().getDatabaseManager().getMaterialDao().inactiveAll();
        MainApplication.get().getDatabaseManager().getToolDao().inactiveAll();
        MainApplication.get().getDatabaseManager().getWorkerDao().inactiveAll();

        for (Project apiProject: projectList) {
            // check if project already exists
            com.bribeza.worktracker.database.userdata.Project oProject =
                    new com.bribeza.worktracker.database.userdata.Project();
            // The project row is matched by its server id alone, so unlike the other tables no
            // local aid is fetched before update.
            oProject.setId(apiProject.getId());
            oProject.setProjectName(apiProject.getName());
            oProject.setHasSupervisor(apiProject.getHasSupervisor());
            oProject.setActive(1);

            if(MainApplication.get().getDatabaseManager().getProjectDao().exist(apiProject.getId()) > 0) {
                MainApplication.get().getDatabaseManager().getProjectDao().update(oProject);
            } else {
                MainApplication.get().getDatabaseManager().getProjectDao().insert(oProject);
            }

            // activity categories
            if(apiProject.getActivityCategories().size() > 0) {
                for (ActivityCategory apiActivityCategory: apiProject.getActivityCategories()) {
                    com.bribeza.worktracker.database.userdata.ActivityCategory oActivityCategory =
                            new com.bribeza.worktracker.database.userdata.ActivityCategory();
                    oActivityCategory.setId(apiActivityCategory.getId());
                    oActivityCategory.setCategoryName(apiActivityCategory.getName());
                    oActivityCategory.setProjectId(apiProject.getId());
                    // Categories are matched on the pair (server id, project id), so the same
                    // category id under two projects yields two rows. For an existing row, the
                    // stored aid is copied onto the new object so the update is made with that
                    // row's aid.
                    if(MainApplication.get().getDatabaseManager().getActivityCategoryDao().exist(apiActivityCategory.getId(), apiProject.getId()) > 0) {
                        oActivityCategory.setAid(
                                MainApplication.get()
                                        .getDatabaseManager()
                                        .getActivityCategoryDao()
                                        .getAId(apiActivityCategory.getId(), apiProject.getId()));
                        MainApplication.get().getDatabaseManager().getActivityCategoryDao().update(oActivityCategory);
                    } else {
                        MainApplication.get().getDatabaseManager().getActivityCategoryDao().insert(oActivityCategory);
                    }

                    // activities
                    if(apiActivityCategory.getActivities().size() > 0) {
                        for (com.bribeza.worktracker.backend.models.Activity apiActivity: apiActivityCategory.getActivities()) {
                            com.bribeza.worktracker.database.userdata.Activity oActivity =
                                    new com.bribeza.worktracker.database.userdata.Activity();
                            // Activities take their category and project ids from the enclosing
                            // loops. setActive(1) re-enables rows deactivated by inactiveAll at
                            // the start.
                            oActivity.setCategoryId(apiActivityCategory.getId());
                            oActivity.setId(apiActivity.getId());
                            oActivity.setActivityName(apiActivity.getName());
                            oActivity.setProjectId(apiProject.getId());
                            oActivity.setCost(apiActivity.getCost());
                            oActivity.setPrice(apiActivity.getPrice());
                            oActivity.setActive(1);
                            // Same (server id, project id) match and aid reuse as for categories,
                            // so repeated saves update rows instead of adding duplicates.
                            if(MainApplication.get().getDatabaseManager().getActivityDao().exist(apiActivity.getId(), apiProject.getId()) > 0) {
                                oActivity.setAid(
                                        MainApplication.get()
                                                .getDatabaseManager()
                                                .getActivityDao()
                                                .getAId(apiActivity.getId(), apiProject.getId()));
                                MainApplication.get().getDatabaseManager().getActivityDao().update(oActivity);
                            } else {
                                MainApplication.get().getDatabaseManager().getActivityDao().insert(oActivity);
                            }
                        }
                    }
                }
            }

            // material categories
            if(apiProject.getMaterialsCategories().size() > 0) {
                for (MaterialsCategory apiMaterialsCategory: apiProject.getMaterialsCategories()) {
                    MaterialCategory oMaterialCategory =
                            new MaterialCategory();
                    oMaterialCategory.setId(apiMaterialsCategory.getId());
                    oMaterialCategory.setCategoryName(apiMaterialsCategory.getName());
                    oMaterialCategory.setProjectId(apiProject.getId());
                    // Material categories follow the same match-then-copy-aid pattern as activity
                    // categories.
                    if(MainApplication.get().getDatabaseManager().getMaterialCategoryDao().exist(apiMaterialsCategory.getId(), apiProject.getId()) > 0) {
                        oMaterialCategory.setAid(
                                MainApplication.get()
                                        .getDatabaseManager()
                                        .getMaterialCategoryDao()
                                        .getAId(apiMaterialsCategory.getId(), apiProject.getId()));
                        MainApplication.get().getDatabaseManager().getMaterialCategoryDao().update(oMaterialCategory);
                    } else {
                        MainApplication.get().getDatabaseManager().getMaterialCategoryDao().insert(oMaterialCategory);
                    }

                    // materials
                    if(apiMaterialsCategory.getMaterials().size() > 0) {
                        // Materials mirror activities: ids from the enclosing category and
                        // project, cost and price from the server, and active set back to 1.
                        for (Material apiMaterial: apiMaterialsCategory.getMaterials()) {
                            com.bribeza.worktracker.database.userdata.Material oMaterial =
                                    new com.bribeza.worktracker.database.userdata.Material();
                            oMaterial.setCategoryId(apiMaterialsCategory.getId());
                            oMaterial.setId(apiMaterial.getId());
                            oMaterial.setMaterialName(apiMaterial.getName());
                            oMaterial.setProjectId(apiProject.getId());
                            oMaterial.setCost(apiMaterial.getCost());
                            oMaterial.setPrice(apiMaterial.getPrice());
                            oMaterial.setActive(1);
                            if(MainApplication.get().getDatabaseManager().getMaterialDao().exist(apiMaterial.getId(), apiProject.getId()) > 0) {
                                oMaterial.setAid(
                                        MainApplication.get()
                                                .getDatabaseManager()
                                                .getMaterialDao()
                                                .getAId(apiMaterial.getId(), apiProject.getId()));
                                MainApplication.get().getDatabaseManager().getMaterialDao().update(oMaterial);
                            } else {
                                MainApplication.get().getDatabaseManager().getMaterialDao().insert(oMaterial);
                            }
                        }
                    }
                }
            }

            // tool categories
            if(apiProject.getToolsCategories().size() > 0) {
                for (ToolsCategory apiToolsCategory: apiProject.getToolsCategories()) {
                    ToolCategory oToolCategory =
                            new ToolCategory();
                    oToolCategory.setId(apiToolsCategory.getId());
                    oToolCategory.setCategoryName(apiToolsCategory.getName());
                    oToolCategory.setProjectId(apiProject.getId());
                    if(MainApplication.get().getDatabaseManager().getToolCategoryDao().exist(apiToolsCategory.getId(), apiProject.getId()) > 0) {
                        oToolCategory.setAid(
                                MainApplication.get()
                                        .getDatabaseManager()
                                        .getToolCategoryDao()
                                        .getAId(apiToolsCategory.getId(), apiProject.getId()));
                        MainApplication.get().getDatabaseManager().getToolCategoryDao().update(oToolCategory);
                    } else {
                        MainApplication.get().getDatabaseManager().getToolCategoryDao().insert(oToolCategory);
                    }

                    // tools
                    if(apiToolsCategory.getTools().size() > 0) {
                        // Tools are saved like materials, plus the server's tag id.
                        for (Tool apiTool: apiToolsCategory.getTools()) {
                            com.bribeza.worktracker.database.userdata.Tool oTool =
                                    new com.bribeza.worktracker.database.userdata.Tool();
                            oTool.setCategoryId(apiToolsCategory.getId());
                            oTool.setId(apiTool.getId());
                            oTool.setToolName(apiTool.getName());
                            oTool.setProjectId(apiProject.getId());
                            oTool.setCost(apiTool.getCost());
                            oTool.setPrice(apiTool.getPrice());
                            oTool.setTagId(apiTool.getTagId());
                            oTool.setActive(1);
                            if(MainApplication.get().getDatabaseManager().getToolDao().exist(apiTool.getId(), apiProject.getId()) > 0) {
                                oTool.setAid(
                                        MainApplication.get()
                                                .getDatabaseManager()
                                                .getToolDao()
                                                .getAId(apiTool.getId(), apiProject.getId()));
                                MainApplication.get().getDatabaseManager().getToolDao().update(oTool);
                            } else {
                                MainApplication.get().getDatabaseManager().getToolDao().insert(oTool);
                            }
                        }
                    }
                }
            }

            // workers
            if(apiProject.getWorkers().size() > 0) {
                // Workers hang directly off the project with no category level; they are matched
                // on (worker id, project id) and reactivated like the items above.
                for (Worker apiWorker: apiProject.getWorkers()) {
                    com.bribeza.worktracker.database.userdata.Worker oWorker =
                            new com.bribeza.worktracker.database.userdata.Worker();
                    oWorker.setId(apiWorker.getId());
                    oWorker.setWorkerName(apiWorker.getName());
                    oWorker.setProjectId(apiProject.getId());
                    oWorker.setTagId(apiWorker.getTagId());
                    oWorker.setActive(1);
                    if(MainApplication.get().getDatabaseManager().getWorkerDao().exist(apiWorker.getId(), apiProject.getId()) > 0) {
                        oWorker.setAid(
                                MainApplication.get()
                                        .getDatabaseManager()
                                        .getWorkerDao()
                                        .getAId(apiWorker.getId(), apiProject.getId()));
                        MainApplication.get().getDatabaseManager().getWorkerDao().update(oWorker);
                    } else {
                        MainApplication.get().getDatabaseManager().getWorkerDao().insert(oWorker);
                    }
                }
            }

        }
    }

}
