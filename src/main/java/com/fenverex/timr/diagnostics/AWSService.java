/*
 * Uploads a diagnostics file to an S3 bucket and reports the outcome. The constructor builds a
 * Cognito credentials provider and an S3 client for the EU West 1 region and wraps them in a
 * TransferUtility. uploadFileToAWS starts the upload under the given key and listens for state
 * changes: it shows toasts for start, completion and failure, records failures in Crashlytics, and
 * after completion posts the key to Slack on a background thread.
 */
package com.fenverex.timr.diagnostics;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import net.gpedro.integrations.slack.SlackApi;
import net.gpedro.integrations.slack.SlackMessage;

public class AWSService {
    TransferUtility transferUtility;
    Context applicationContext;

    public AWSService(Context context) {
        // The application context is kept, so toasts shown after an activity ends do not hold that
        // activity.
        this.applicationContext = context.getApplicationContext();
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(this.applicationContext, "eu-west-1:YOUR_IDENTITY_POOL_ID", Regions.EU_WEST_1);

        // create S3Client
        AmazonS3 s3 = new AmazonS3Client(credentialsProvider);
        // Matches the client region to the credentials' region.
        s3.setRegion(Region.getRegion(Regions.EU_WEST_1));

        this.transferUtility = new TransferUtility(s3, this.applicationContext);
    }

    public void uploadFileToAWS(String key, File diagnosticsZipFile) {
        // The bucket name is fixed; key becomes the object name inside it.
        this.transferUtility.upload("timrandroid-diagnostics", key, diagnosticsZipFile).setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.IN_PROGRESS) {
                    Toast.makeText(applicationContext, "diagnostics upload started", Toast.LENGTH_SHORT).show();
                }
                if (state == TransferState.COMPLETED) {
                    Toast.makeText(applicationContext, "diagnostics upload completed", Toast.LENGTH_LONG).show();
                    // The Slack call does network I/O, so it is moved to AsyncTask's thread pool
                    // instead of running inside this callback.
                    new PostSuccessToSlackTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }

            @Override
            public void onError(int id, Exception e) {
                Toast.makeText(applicationContext, "diagnostics upload failed", Toast.LENGTH_LONG).show();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private class PostSuccessToSlackTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... key) {
            // Only key[0] is read; the one caller passes just the uploaded key.
            new SlackApi("https://hooks.slack.com/services/YOUR_WEBHOOK_PATH")
                    .call(new SlackMessage("timr Android", "Uploaded diagnostics File " + key[0]));

            return null;
        }

    }
}
