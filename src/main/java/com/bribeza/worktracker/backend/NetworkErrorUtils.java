/*
 * Turns an HTTP status code into an alert dialog shown on the given context. Codes 401 to 404 show
 * the access-token message, 500 and 503 show the server-unavailable message, and any other code
 * shows nothing. All three strings are loaded from resources before the switch, even when no
 * dialog results. Each dialog's OK button only dismisses it, so no retry or navigation follows.
 */
package com.bribeza.worktracker.backend;

import android.content.Context;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.utilities.Utils;

public class NetworkErrorUtils {

    /**
     * The context is used both for resource lookup and as the host of the dialog.
     */
    public static void handleErrors(int statusCode, Context context){

        String message =
                context.getResources().getString(R.string.message_server_unavailable);

        String title =
                context.getResources().getString(R.string.label_alert);

        String accessTokenIssue =
                context.getResources().getString(R.string.message_access_token_issue);

        // Example: 403 reaches its own case and shows accessTokenIssue under the alert title,
        // while 502 falls to default and returns silently.
        switch (statusCode) {

            case 401: /*When the api error is related to the access token*/

                Utils.getOkAlertDialog(context, accessTokenIssue,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;

            case 402:

                Utils.getOkAlertDialog(context, accessTokenIssue,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;

            case 403:

                Utils.getOkAlertDialog(context, accessTokenIssue,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;

            case 404:

                Utils.getOkAlertDialog(context, accessTokenIssue,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;

            // Server-side failures use the general server-unavailable message instead of the token
            // message.
            case 500:

                Utils.getOkAlertDialog(context, message,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;

            case 503:

                Utils.getOkAlertDialog(context, message,
                        title)
                        .setPositiveButton("OK ",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                break;
            // Unlisted codes, such as 2xx values or other 4xx and 5xx values, produce no dialog
            // and no log entry.
            default:
                break;
        }

    }

}
