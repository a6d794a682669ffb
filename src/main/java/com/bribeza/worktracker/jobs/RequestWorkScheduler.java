/*
 * Uploads stored work requests to the backend one at a time and records each outcome as a message
 * in the local database. upload checks the network, then either starts an AsyncTask or stores a
 * no-internet message. The task reads the access token into the shared token field before its
 * background step. For each stored request, it builds a ProjectRequest, sends it as JSON, and then
 * waits on this scheduler's monitor for up to 30 seconds. The network callbacks notify that
 * monitor on completion or error, so the loop can move on; a 200 reply marks the request as sent.
 */
package com.bribeza.worktracker.jobs;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.backend.models.request_material.ProjectRequest;
import com.bribeza.worktracker.database.session.RequestWork;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RequestWorkScheduler {
    private static final String TAG = RequestWorkScheduler.class.getCanonicalName();

    private Context mContext;

    /**
     * Set in onPreExecute before any send runs, and read by send for each request; until then it
     * stays empty.
     */
    private String token = "";

    public RequestWorkScheduler(Context context) {
        this.mContext = context;
    }

    public void upload() {
        // The network state is checked once here and again in send for each request.
        if (Utils.isNetworkConnectionOn())
            new AsyncRequestWork().execute();
        else {
            ResponseMessage responseMessage = new ResponseMessage();
            // This class stores 1111 as the code for a no-network failure, here and in onError.
            responseMessage.setCode(1111);
            responseMessage.setShown(0);
            responseMessage.setTitle(mContext.getString(R.string.label_alert));
            responseMessage.setMessage(mContext.getString(R.string.label_error_no_internet));
            MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(responseMessage);
        }
    }

    private void send(final RequestWork requestWork, ProjectRequest mProjectRequestData) {
        // The TypeToken gives Gson the declared type ProjectRequest for serialising.
        String jsonData = new Gson().toJson(mProjectRequestData, new TypeToken<ProjectRequest>() {
        }.getType());

        // Without a connection nothing is sent and no callback fires, so the loop's wait runs its
        // full 30 seconds before the next request.
        if (Utils.isNetworkConnectionOn()) {
            // The call runs on a new thread, and its callbacks are delivered on the main thread,
            // so the database writes below run there.
            MainApplication.get().getWebManager().saveProjectRequest(token, jsonData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            final int code = response.code();
                            ResponseMessage responseMessage = new ResponseMessage();
                            responseMessage.setCode(code);
                            responseMessage.setShown(0);
                            // The title defaults to the alert label and is replaced only for a 200
                            // reply.
                            responseMessage.setTitle(mContext.getString(R.string.label_alert));

                            switch (code) {
                                case 200:
                                    // On success the request gets status 2, code 200 and the
                                    // current Unix time as sentAt, and the updated row is written
                                    // back.
                                    requestWork.setStatus(2);
                                    requestWork.setCode(200);
                                    requestWork.setSentAt(Utils.convertToUnixTimeStamp(new Date()));
                                    responseMessage.setTitle(mContext.getString(R.string.label_dialog_title_order));
                                    MainApplication.get().getDatabaseManager().getRequestWorkDao().update(requestWork);
                                    responseMessage.setMessage(mContext.getString(R.string.message_order_saved_success));
                                    MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(responseMessage);
                                    break;
                                // Codes 401 to 404 are all reported as an access-token problem.
                                case 401:
                                case 402:
                                case 403:
                                case 404:
                                    Log.e(TAG, "Failed save session request with code " + code);
                                    responseMessage.setMessage(mContext.getString(R.string.message_access_token_issue));
                                    MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(responseMessage);
                                    break;
                                // Any other code, listed or not, falls to this branch; for example
                                // a 400 or 301 reply stores the server-unavailable message.
                                case 500:
                                case 502:
                                case 503:
                                default:
                                    Log.e(TAG, "Failed save session request with code " + code);
                                    responseMessage.setMessage(mContext.getString(R.string.message_server_unavailable));
                                    MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(responseMessage);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ResponseMessage responseMessage = new ResponseMessage();
                            responseMessage.setCode(1111);
                            responseMessage.setShown(0);
                            responseMessage.setTitle(mContext.getString(R.string.label_alert));
                            responseMessage.setMessage(mContext.getString(R.string.label_error_no_internet));
                            MainApplication.get().getDatabaseManager().getResponseMessageDao().insert(responseMessage);

                            // Wakes the loop waiting in doInBackground, so it goes on to the next
                            // request without waiting out the timeout.
                            synchronized (RequestWorkScheduler.this) {
                                RequestWorkScheduler.this.notify();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext for a normal reply, so this notify ends
                            // the wait only after the result has been stored.
                            synchronized (RequestWorkScheduler.this) {
                                RequestWorkScheduler.this.notify();
                            }
                        }
                    });
        }
    }

    private class AsyncRequestWork extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs before doInBackground, so token is set before the first send reads it.
            token = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Each request returned by the DAO's get is sent in order, one per pass of the loop.
            List<RequestWork> requests = MainApplication.get().getDatabaseManager().getRequestWorkDao().get();
            for (RequestWork requestWork : requests) {
                ProjectRequest mProjectRequestData = new ProjectRequest();
                mProjectRequestData.setProjectId(requestWork.getProjectId());
                mProjectRequestData.setFromDate(requestWork.getFromDate());
                mProjectRequestData.setToDate(requestWork.getToDate());
                mProjectRequestData.setMaterials(requestWork.getMaterials());
                mProjectRequestData.setTools(requestWork.getTools());
                mProjectRequestData.setWorkersCount(requestWork.getWorkersCount());
                send(requestWork, mProjectRequestData);
                // Wait until the request finishes or at most 30 seconds before sending the next one
                synchronized (RequestWorkScheduler.this) {
                    try {
                        // wait releases the monitor while waiting, which lets the callbacks enter
                        // their synchronized blocks to call notify.
                        RequestWorkScheduler.this.wait(30000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // true is returned whatever the individual replies were.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }
}
