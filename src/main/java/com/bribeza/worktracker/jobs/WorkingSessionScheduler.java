/*
 * Uploads locally stored work sessions to the backend, one at a time. upload() either records a
 * code-1111 ResponseMessage when there is no network, or starts an AsyncTask. That task reads the
 * access token on the main thread, then on its background thread calls send for each session and
 * waits on this scheduler's monitor until that request's onError or onComplete calls notify, or 30
 * seconds pass. send builds a WorkingSession from many DAO lookups and posts it as multipart with
 * photos for Normal sessions, or as plain JSON for other types. Every outcome is stored as a
 * ResponseMessage row with shown set to 0.
 */
package com.bribeza.worktracker.jobs;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.backend.NetworkUtils;
import com.bribeza.worktracker.backend.models.working_session.SActivity;
import com.bribeza.worktracker.backend.models.working_session.SMaterial;
import com.bribeza.worktracker.backend.models.working_session.SProject;
import com.bribeza.worktracker.backend.models.working_session.STool;
import com.bribeza.worktracker.backend.models.working_session.SWorker;
import com.bribeza.worktracker.backend.models.working_session.WorkingSession;
import com.bribeza.worktracker.cache.ImageCacheManager;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.enumeration.SessionType;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class WorkingSessionScheduler {

    /**
     * Assigned a new ImageCacheManager in onPreExecute each time an upload task starts.
     */
    private ImageCacheManager mImageCacheManager;

    /**
     * Log tag shared by every log call in this class, including those inside the request
     * callbacks.
     */
    private final static String TAG = "Working_Session";

    /**
     * Access token passed to both save requests. It stays empty until onPreExecute of the first
     * upload task reads it from the user account DAO, and it is refreshed on every later run.
     */
    private String token = "";


    /**
     * Held for the object's lifetime and used only to resolve string resources for the titles and
     * texts of stored ResponseMessage rows.
     */
    private Context mContext;


    /**
     * Only stores the context. No work starts until upload is called.
     */
    public WorkingSessionScheduler(Context context) {

        mContext = context;


    }


    /**
     * Does not block when online: it starts the task and returns at once. When offline, the DAO
     * insert runs on the calling thread, and no session is read or sent.
     */
    public void upload() {

        if (Utils.isNetworkConnectionOn()) {

            new AsyncWorkingSession().execute();

        } else {

            ResponseMessage message = new ResponseMessage();

            // Code 1111 is also used by both onError callbacks, so an offline start and a failed
            // request are stored under the same code.
            message.setCode(1111);
            // Every ResponseMessage this class creates starts with shown set to 0.
            message.setShown(0);
            message.setTitle(mContext.getString(R.string.label_alert));
            message.setMessage(mContext.getString(R.string.label_error_no_internet));
            MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);

        }
    }

    /**
     * The Boolean result is always true, and onPostExecute ignores it, so callers get no signal of
     * how many sessions succeeded.
     */
    private class AsyncWorkingSession extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so token is set before any send call
            // reads it.
            token = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();

            mImageCacheManager = new ImageCacheManager(mContext);


        }

        @Override
        protected Boolean doInBackground(Void... voids) {


            // Sessions are processed in the order this DAO call returns them. An empty list skips
            // the loop, and the task simply returns true.
            List<WorkSession> workSessionToSent = MainApplication.get()
                    .getDatabaseManager().getWorkSessionDao().get();

            if (workSessionToSent.size() > 0) {

                for (WorkSession workSession : workSessionToSent) {

                    // send only subscribes and returns before the response arrives. Without the
                    // wait that follows, every request would be started at once instead of one
                    // after another.
                    send(workSession);

                    // wait until the request callback notifies, at most 30 seconds
                    synchronized (WorkingSessionScheduler.this) {

                        try {
                            // wait releases the monitor while blocked. It returns when a callback
                            // calls notify, or after 30000 ms. The timeout also ends the wait when
                            // send threw before subscribing, because then no callback ever calls
                            // notify. After either outcome the loop moves on to the next session.
                            WorkingSessionScheduler.this.wait(30000);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed. The loop continues with the next
                            // session.
                            e.printStackTrace();
                        }
                    }


                }

            }

            // Returned whatever happened to the individual requests.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Does nothing beyond the superclass call, so completion of the whole batch is not
            // reported anywhere.
            super.onPostExecute(aBoolean);


        }
    }

    /**
     * Builds the upload payload from the local session and its related rows, then starts the
     * request and returns before any response. Any exception while building, such as a null cost,
     * price, hours or minutes on a row that is mapped, lands in the final catch. That session is
     * then not sent in this run.
     */
    private void send(final WorkSession localWorkSession) {

        try {

            // Simple working session
            WorkingSession workingSession = new WorkingSession();
            // The payload date is the local session's start time, not its creation time, which is
            // sent separately.
            workingSession.setDate(localWorkSession.getStartedAt());
            workingSession.setCreatedAt(localWorkSession.getCreatedAt());

            // Workers list to save
            List<SessionWorker> workersInSession = MainApplication.get()
                    .getDatabaseManager().getSessionWorkerDao().getWorkersInSession(localWorkSession.getSessionId());

            // Filled by the loops below. sMaterials is only filled for Normal sessions.
            List<SWorker> sWorkers = new ArrayList<>();
            List<SMaterial> sMaterials = new ArrayList<>();
            List<STool> sTools = new ArrayList<>();


            //get project
            SProject project = new SProject();

            // The project entry carries the session id and project id, plus a name looked up by
            // project id.
            project.setSessionId(localWorkSession.getSessionId());
            project.setProjectId(localWorkSession.getProjectId());
            project.setName(MainApplication.get().getDatabaseManager()
                    .getProjectDao().getProjectName(localWorkSession.getProjectId()));


            // One SWorker is built per SessionWorker row. Activities are nested inside each
            // worker, fetched by both session id and worker id.
            for (SessionWorker sessionWorker : workersInSession) {

                SWorker sWorker = new SWorker();
                sWorker.setWorkerId(sessionWorker.getWorkerId());
                sWorker.setSessionId(localWorkSession.getSessionId());
                sWorker.setName(MainApplication.get().getDatabaseManager()
                        .getWorkerDao().getWorkerName(sessionWorker.getWorkerId()));

                // Activities list to save
                List<SessionActivity> sessionActivities = MainApplication.get()
                        .getDatabaseManager().getSessionActivityDao()
                        .getSavedActivity(localWorkSession.getSessionId(), sessionWorker.getWorkerId());

                List<SActivity> sActivities = new ArrayList<>();
                for (SessionActivity sessionActivity : sessionActivities) {

                    // form Normal session
                    if (localWorkSession.getSessionType() == SessionType.Normal.ordinal()) {

                        // In Normal sessions, an activity missing either hours or minutes is
                        // skipped and never sent. Hours and minutes are copied as entered.
                        if (sessionActivity.getHours() != null && sessionActivity.getMinutes() != null) {
                            SActivity sActivity = new SActivity();

                            sActivity.setSessionId(localWorkSession.getSessionId());
                            sActivity.setActivityId(sessionActivity.getActivityId());
                            sActivity.setCategoryId(sessionActivity.getCategoryId());
                            sActivity.setCategoryName(MainApplication.get().getDatabaseManager().getActivityCategoryDao()
                                    .getCategoryName(sessionActivity.getCategoryId()));
                            sActivity.setHours(sessionActivity.getHours());
                            sActivity.setMinutes(sessionActivity.getMinutes());
                            // floatValue is called on the stored cost and price. A null in either
                            // throws, and the outer catch stops this session's upload.
                            sActivity.setCost(sessionActivity.getCost().floatValue());
                            sActivity.setPrice(sessionActivity.getPrice().floatValue());
                            sActivity.setName(MainApplication.get().getDatabaseManager()
                                    .getActivityDao().getActivityName(sessionActivity.getActivityId()));

                            sActivity.setNotes(sessionActivity.getNotes());

                            sActivities.add(sActivity);
                        }

                        // from nonstop session
                    } else {
                        SActivity sActivity = new SActivity();

                        sActivity.setSessionId(localWorkSession.getSessionId());
                        sActivity.setActivityId(sessionActivity.getActivityId());
                        sActivity.setCategoryId(sessionActivity.getCategoryId());
                        sActivity.setCategoryName(MainApplication.get().getDatabaseManager().getActivityCategoryDao()
                                .getCategoryName(sessionActivity.getCategoryId()));

                        // Non-Normal activities have no entered duration. Start and end timestamps
                        // go through Utils to time text, then to seconds, and their difference is
                        // formatted back into text.
                        String hhmm = Utils.convertFromUnixTimeStampToTime(sessionActivity.getStartTime());
                        String hhmm_ = Utils.convertFromUnixTimeStampToTime(sessionActivity.getEndTime());


                        long startTimeSec = Utils.convertTimeToSecs(hhmm);

                        long durationSec = Utils.convertTimeToSecs(hhmm_) - startTimeSec;

                        // The formatted text is parsed below. Its first two colon-separated fields
                        // must be whole numbers for hours and minutes, so text starting "2:30"
                        // gives hours 2 and minutes 30.
                        String result = Utils.formatSeconds(durationSec);

                        // parseInt throws NumberFormatException on a non-numeric field. A missing
                        // second field throws ArrayIndexOutOfBoundsException. Either ends this
                        // session's upload through the outer catch.
                        int hours = Integer.parseInt(result.split(":")[0]);
                        int minutes = Integer.parseInt(result.split(":")[1]);
                        sActivity.setHours(hours);
                        sActivity.setMinutes(minutes);

                        sActivity.setCost(sessionActivity.getCost().floatValue());
                        sActivity.setPrice(sessionActivity.getPrice().floatValue());
                        sActivity.setName(MainApplication.get().getDatabaseManager()
                                .getActivityDao().getActivityName(sessionActivity.getActivityId()));

                        sActivity.setNotes(sessionActivity.getNotes());

                        sActivities.add(sActivity);
                    }


                }

                //set activities list for worker
                sWorker.setActivities(sActivities);


                sWorkers.add(sWorker);

            }

            // form Normal session only
            if (localWorkSession.getSessionType() == SessionType.Normal.ordinal()) {

                // Materials are fetched per session, not per worker. A null unit of measurement is
                // sent as an empty string.
                List<SessionMaterial> sessionMaterials = MainApplication.get()
                        .getDatabaseManager().getSessionMaterialDao().getSavedMaterial(localWorkSession.getSessionId());

                for (SessionMaterial sessionMaterial : sessionMaterials) {

                    SMaterial sMaterial = new SMaterial();
                    sMaterial.setSessionId(localWorkSession.getSessionId());
                    sMaterial.setMaterialId(sessionMaterial.getMaterialId());
                    sMaterial.setCategoryId(sessionMaterial.getCategoryId());
                    sMaterial.setCategoryName(MainApplication.get().getDatabaseManager().getMaterialCategoryDao()
                            .getCategoryName(sessionMaterial.getCategoryId()));
                    // Same float conversion as for activities: a null cost or price aborts the
                    // session.
                    sMaterial.setCost(sessionMaterial.getCost().floatValue());
                    sMaterial.setPrice(sessionMaterial.getPrice().floatValue());
                    sMaterial.setName(MainApplication.get().getDatabaseManager()
                            .getMaterialDao().getMaterialName(sessionMaterial.getMaterialId()));
                    // Quantity is copied as stored, without conversion.
                    sMaterial.setQuantity(sessionMaterial.getQuantity());
                    sMaterial.setUnitOfMeasurement(sessionMaterial.getUnitOfMeasurement() == null ?
                            "" : sessionMaterial.getUnitOfMeasurement());

                    sMaterials.add(sMaterial);
                }
            }

            // form both Normal and Nonstop sessions
            List<SessionTool> sessionTools = MainApplication.get()
                    .getDatabaseManager().getSessionToolDao().getSavedTool(localWorkSession.getSessionId());

            // Tools follow the same rules as activities, but belong to the session rather than to
            // a worker. Normal rows need both hours and minutes; other types derive them from
            // start and end times.
            for (SessionTool sessionTool : sessionTools) {

                // from Normal session
                if (localWorkSession.getSessionType() == SessionType.Normal.ordinal()) {

                    // A Normal-session tool missing hours or minutes is left out of the payload.
                    if (sessionTool.getHours() != null && sessionTool.getMinutes() != null) {
                        STool sTool = new STool();
                        sTool.setToolId(sessionTool.getToolId());
                        sTool.setSessionId(localWorkSession.getSessionId());
                        sTool.setCategoryId(sessionTool.getCategoryId());
                        sTool.setCategoryName(MainApplication.get().getDatabaseManager().getToolCategoryDao()
                                .getCategoryName(sessionTool.getCategoryId()));
                        sTool.setCost(sessionTool.getCost().floatValue());
                        sTool.setPrice(sessionTool.getPrice().floatValue());


                        sTool.setHours(sessionTool.getHours());
                        sTool.setMinutes(sessionTool.getMinutes());

                        sTool.setName(MainApplication.get().getDatabaseManager()
                                .getToolDao().getToolName(sessionTool.getToolId()));

                        sTool.setNotes(sessionTool.getNotes());

                        sTools.add(sTool);
                    }

                    // from Nonstop session
                } else {

                    STool sTool = new STool();
                    sTool.setToolId(sessionTool.getToolId());
                    sTool.setSessionId(localWorkSession.getSessionId());
                    sTool.setCategoryId(sessionTool.getCategoryId());
                    sTool.setCategoryName(MainApplication.get().getDatabaseManager().getToolCategoryDao()
                            .getCategoryName(sessionTool.getCategoryId()));
                    sTool.setCost(sessionTool.getCost().floatValue());
                    sTool.setPrice(sessionTool.getPrice().floatValue());

                    // Same conversion chain as for non-Normal activities, with the same parsing of
                    // the formatted duration into hours and minutes.
                    String hhmm = Utils.convertFromUnixTimeStampToTime(sessionTool.getStartTime());
                    String hhmm_ = Utils.convertFromUnixTimeStampToTime(sessionTool.getEndTime());


                    long startTimeSec = Utils.convertTimeToSecs(hhmm);

                    long durationSec = Utils.convertTimeToSecs(hhmm_) - startTimeSec;

                    String result = Utils.formatSeconds(durationSec);

                    // Hours and minutes come from the first two colon-separated fields of the
                    // formatted duration.
                    int hours = Integer.parseInt(result.split(":")[0]);
                    int minutes = Integer.parseInt(result.split(":")[1]);
                    sTool.setHours(hours);
                    sTool.setMinutes(minutes);


                    sTool.setName(MainApplication.get().getDatabaseManager()
                            .getToolDao().getToolName(sessionTool.getToolId()));

                    sTool.setNotes(sessionTool.getNotes());

                    sTools.add(sTool);

                }

            }

            // Project, session id, workers and tools are set for every session type.
            workingSession.setProject(project);

            workingSession.setSessionId(localWorkSession.getSessionId());


            workingSession.setWorkerList(sWorkers);

            // set materials list only for Normal session
            if (localWorkSession.getSessionType() == SessionType.Normal.ordinal()) {
                workingSession.setMaterialList(sMaterials);
            }


            // An empty tool list is still set, not left unset.
            workingSession.setToolList(sTools);


            //postWorkingSession request to the backend
            if (localWorkSession.getSessionType() == SessionType.Normal.ordinal()) {

                //include photos into backend request
                ArrayList<File> files =
                        Utils.getSessionPhotos(localWorkSession.getSessionId());

                // Each photo file returned for this session becomes one multipart part, sent
                // alongside the JSON body.
                ArrayList<MultipartBody.Part> parts =
                        new NetworkUtils().createMultiPartUpload(files);

                // Only fields marked with Gson's Expose annotation are serialized, so fields
                // without it never reach the backend.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();

                // The anonymous TypeToken subclass supplies the WorkingSession Type passed to
                // toJson.
                Type type = new TypeToken<WorkingSession>() {
                }.getType();




                /*if field comment is empty and we have 1 or more photos string comment
                 * is set to "-"*/
                if (localWorkSession.getComment() != null && !localWorkSession.getComment().equalsIgnoreCase("")) {

                    // A non-empty comment is copied as is. equalsIgnoreCase("") is true only for
                    // the empty string.
                    workingSession.setComment(localWorkSession.getComment());
                }

                // If the comment is null or empty and there is at least one photo, "-" is sent.
                // For example, a null comment with two photos sends "-", while a null comment with
                // no photos leaves the comment unset.
                if (files.size() > 0 && (localWorkSession.getComment() == null || localWorkSession.getComment().equalsIgnoreCase(""))) {

                    workingSession.setComment("-");
                }

                //parse object to JsonString
                String jsonObj = gson.toJson(workingSession, type);

                // The serialized session goes as one RequestBody labelled multipart/form-data,
                // next to the photo parts.
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"),
                                jsonObj);


                // The request runs on a new thread, and all callbacks, including the DAO update
                // and inserts, run on the main thread. The AsyncTask thread stays blocked in wait
                // until onError or onComplete calls notify.
                MainApplication.get()
                        .getWebManager()
                        .saveNormalWorkSession(token, requestBody, parts)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<ResponseBody>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "Subscribed to save session observable on background job service");
                            }

                            @Override
                            public void onNext(Response<ResponseBody> daos) {

                                // The HTTP status code decides which message is stored. The
                                // response body is not read.
                                int code = daos.code();
                                Log.i(TAG, "Received response from backend with status code : " + code);


                                ResponseMessage message = new ResponseMessage();

                                message.setCode(code);
                                message.setShown(0);
                                // Default title. The 200 case replaces it with the work session
                                // title.
                                message.setTitle(mContext.getString(R.string.label_alert));

                                switch (code) {

                                    case 200:

                                        Log.i(TAG, "Complete save session request " + code);


                                        // On success the local row gets the current Unix time as
                                        // sentAt and status 2, and is updated in the database
                                        // before the success message is stored.
                                        localWorkSession.setSentAt(Utils.convertToUnixTimeStamp(new Date()));

                                        localWorkSession.setStatus(2);
                                        MainApplication.get().getDatabaseManager()
                                                .getWorkSessionDao().update(localWorkSession);

                                        message.setTitle(mContext.getString(R.string.label_dialog_title_work_session));
                                        message.setMessage(mContext.getString(R.string.message_session_saved_success));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;
                                    // Codes 401 through 404 share one path through case
                                    // fall-through and all store the access-token message.
                                    case 401:
                                        // Token issue
                                    case 402:
                                    case 403:
                                        // Request access denied
                                    case 404:

                                        // The stored message keeps the actual status code, so 401
                                        // and 404 can still be told apart.
                                        Log.e(TAG, "Failed save session request with code " + code);

                                        message.setMessage(mContext.getString(R.string.message_access_token_issue));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;

                                    // The 500, 502 and 503 labels fall through into default. Any
                                    // code not matched above, including other 4xx and 3xx codes,
                                    // stores the server-unavailable message.
                                    case 500:

                                    case 502:

                                    case 503:

                                    default:

                                        // generate error
                                        Log.e(TAG, "Failed save session request with code " + code);

                                        message.setMessage(mContext.getString(R.string.message_server_unavailable));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;

                                }


                            }

                            // A transport failure is stored with code 1111 and the no-internet
                            // text, the same as an offline start in upload.
                            @Override
                            public void onError(Throwable e) {

                                e.printStackTrace();

                                ResponseMessage message = new ResponseMessage();

                                message.setCode(1111);
                                message.setShown(0);
                                message.setTitle(mContext.getString(R.string.label_alert));
                                message.setMessage(mContext.getString(R.string.label_error_no_internet));
                                MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                // Wakes the waiting loop in doInBackground so it can send the next
                                // session. onNext does not notify; onComplete does.
                                synchronized (WorkingSessionScheduler.this) {


                                    WorkingSessionScheduler.this.notify();
                                }
                            }

                            @Override
                            public void onComplete() {

                                Log.i(TAG, "Complete save session request on background job service ");

                                // Notifies after the response has been handled in onNext, so the
                                // next session is sent only after this one's database writes.
                                synchronized (WorkingSessionScheduler.this) {


                                    WorkingSessionScheduler.this.notify();
                                }
                            }
                        });


            } else {

                // Non-Normal sessions are built as a JSON tree, so keys can be removed before
                // sending.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();

                Type type = new TypeToken<WorkingSession>() {
                }.getType();

                // toJsonTree on an object model yields a JsonObject, which makes the cast hold.
                JsonObject jsonObject = (JsonObject) gson.toJsonTree(workingSession, type);

                // remove `comment` from Json object for non-stop type
                // remove `materials` from Json object for non-stop type
                jsonObject.remove("comment");
                // Removing a key that is absent has no effect, so this is harmless when the
                // material list was never set.
                jsonObject.remove("materials");

                //parse object to JsonString
                String jsonObj = jsonObject.toString();


                // This request takes the JSON string and the token only. No photos are sent for
                // non-Normal sessions.
                MainApplication.get()
                        .getWebManager()
                        .saveTimedWorkSession(token, jsonObj)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<ResponseBody>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                                Log.i(TAG, "Subscribed to saveNormalWorkSession observable");
                            }

                            @Override
                            public void onNext(Response<ResponseBody> daos) {

                                Log.i(TAG, "Received response from backend");

                                int code = daos.code();

                                ResponseMessage message = new ResponseMessage();

                                message.setCode(code);
                                message.setShown(0);
                                message.setTitle(mContext.getString(R.string.label_alert));

                                switch (code) {

                                    // Unlike the Normal path, success here keeps the generic alert
                                    // title.
                                    case 200:


                                        localWorkSession.setSentAt(Utils.convertToUnixTimeStamp(new Date()));

                                        // Marks the session status 2 with a sent time, the same as
                                        // the Normal path.
                                        localWorkSession.setStatus(2);
                                        MainApplication.get().getDatabaseManager()
                                                .getWorkSessionDao().update(localWorkSession);

                                        message.setMessage(mContext.getString(R.string.message_session_saved_success));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;
                                    // Codes 401 through 404 fall through to the shared
                                    // access-token message.
                                    case 401:
                                        // Token issue
                                    case 402:
                                    case 403:
                                        // Request access denied
                                    case 404:

                                        Log.e(TAG, "Failed save session request with code " + code);
                                        message.setMessage(mContext.getString(R.string.message_access_token_issue));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;

                                    // 500, 502, 503 and any unmatched code store the
                                    // server-unavailable message.
                                    case 500:

                                    case 502:

                                    case 503:

                                    default:

                                        // generate error
                                        Log.e(TAG, "Failed save session request with code " + code);
                                        message.setMessage(mContext.getString(R.string.message_server_unavailable));
                                        MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);


                                        break;

                                }


                            }

                            // Still uses code 1111, but with the server-unavailable text instead
                            // of the no-internet text used by the Normal branch.
                            @Override
                            public void onError(Throwable e) {

                                e.printStackTrace();
                                ResponseMessage message = new ResponseMessage();

                                message.setCode(1111);
                                message.setShown(0);
                                message.setTitle(mContext.getString(R.string.label_alert));
                                message.setMessage(mContext.getString(R.string.message_server_unavailable));
                                MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(message);

                                // Releases the waiting loop after a failure so the next session is
                                // tried.
                                synchronized (WorkingSessionScheduler.this) {
                                    WorkingSessionScheduler.this.notify();
                                }
                            }

                            @Override
                            public void onComplete() {

                                Log.i(TAG, "Complete saveNormalWorkSession request");
                                // Releases the waiting loop after the response has been handled.
                                synchronized (WorkingSessionScheduler.this) {
                                    WorkingSessionScheduler.this.notify();
                                }
                            }
                        });

            }


        } catch (Exception e) {

            // Catches failures while building or serializing the payload. No callback then runs,
            // so the caller's wait ends only at its 30-second timeout.
            e.printStackTrace();
        }


    }
}
