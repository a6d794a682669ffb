/*
 * Holds shared constants: string keys for stored values and bundle extras, plus integer codes for
 * image source, session type, access level and card type, the image dimensions and the location
 * update intervals.
 */
package com.bribeza.worktracker;

/*
   Common constants
 */
public class Constants {

    public static final int LOCAL_STORAGE_SOURCE_TYPE = 2;

    public static final int CAMERA_SOURCE_TYPE = 1;

    public static final String STORAGE = "worktracker";

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String SESSION_ID = "sessionId";

    public static final String TIMER_SESSION_ID = "timerSessionId";

    public static final String ACCESS_TOKEN = "accessToken";

    public static final String TYPE_SUPERVISOR = "Supervisor";
    public static final String TYPE_WORKER = "Worker";

    public static final String BUNDLE_TAG_SELECTED_WORKER = "selectedworker";

    public static final String PROJECT_REQUEST_BUNDLE = "projectRequest";

    /**
     * SESSION_TYPE is a key string, while NORMAL_SESSION_TYPE and TIMED_SESSION_TYPE are distinct
     * int codes 1 and 2.
     */
    public static final String SESSION_TYPE = "sessionType";
    public static final int NORMAL_SESSION_TYPE = 1;
    public static final int TIMED_SESSION_TYPE = 2;

    public static final String WORKER_ID = "workerId";

    public static final int IMAGE_WIDTH = 864;
    public static final int IMAGE_HEIGHT = 1152;

    public static final int SUPERVISOR_ACCESS_LEVEL = 1;
    public static final int WORKER_ACCESS_LEVEL = 2;

    /**
     * 1000 * 30 milliseconds is 30 seconds. The product is computed as an int and then widened to
     * long, and it fits easily.
     */
    public static final long WAITING_INTERVAL_FOR_LOCATION_UPDATES_IN_MILLIS = 1000 * 30;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLIS = 1000 * 30;

    /**
     * The three card type codes 1, 2 and 3 are distinct. CARD_TYPE_VALUE is a separate string key.
     */
    public static final int CARD_TYPE_WORKER = 1;
    public static final int CARD_TYPE_TOOL = 2;
    public static final int CARD_TYPE_NOT_ASSIGNED = 3;
    public static final String CARD_TYPE_VALUE = "card_type";

    public static final String NFC_OBJECT_NAME = "nfc_object_name";
    public static final String NFC_OBJECT_STATUS = "nfc_object_status";
}
