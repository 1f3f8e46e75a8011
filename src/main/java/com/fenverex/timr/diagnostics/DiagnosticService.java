/*
 * Builds a ZIP report of the app's log files and its database in the cache directory, and can hand
 * it to an email app. createReportFile gathers every entry of the files/log directory plus
 * databases/timrandroid.db, and zip writes them into one archive named by the caller; both public
 * methods go through it, so each call rebuilds the archive. shareDiagnosticInfo exposes the result
 * through a FileProvider content URI and opens a chooser.
 */
package com.fenverex.timr.diagnostics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosticService {

    /**
     * Returns the file even when zip failed, so it may be partial or absent.
     */
    private static File createReportFile(Context context, String reportFilename) {
        File file = new File(context.getCacheDir(), reportFilename);
        List<File> logfilePaths = new ArrayList<>();

        logfilePaths.addAll(getLogFiles(context));

        String databasePath = context.getApplicationInfo().dataDir + "/databases/timrandroid.db";
        logfilePaths.add(new File(databasePath));

        zip(logfilePaths, file.getAbsolutePath());
        return file;
    }

    public static File getDiagnosticsInfoFile(Context context, String reportFilename) {
        return createReportFile(context, reportFilename);
    }

    private static List<File> getLogFiles(Context context) {
        File logfilePathDir = new File(context.getFilesDir() + "/log/");
        // listFiles gives null when the directory does not exist or cannot be read; that case
        // yields an empty list and only the database is zipped.
        File files[] = logfilePathDir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }

        return Arrays.asList(files);
    }

    public static void shareDiagnosticInfo(Context context, String reportFilename) {
        File file = createReportFile(context, reportFilename);

        // getUriForFile throws IllegalArgumentException unless the cache directory is covered by
        // the paths configured for this authority.
        Uri u = FileProvider.getUriForFile(context, "com.fenverex.timr.fileprovider", file);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@support.example"});
        emailIntent.putExtra(Intent.EXTRA_STREAM, u);
        emailIntent.setType("application/zip");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Timr Diagnose");
        // The read grant lets the chosen app open the content URI without file access of its own.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(Intent.createChooser(emailIntent, "Send log files"));
    }

    private static void zip(List<File> files, String zipFileName) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFileName);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    fileOutputStream))) {
            //create a buffer to improve copy performance later.
            final int BUFFER = 2048;

            // Create a buffer for reading the files
            byte[] data = new byte[BUFFER];

            for (int i = 0; i < files.size(); i++) {

                try (FileInputStream fileInputStream = new FileInputStream(files.get(i));
                     BufferedInputStream origin = new BufferedInputStream(fileInputStream, BUFFER)) {
                // The entry name is the text after the last slash, so a path ending in app.log
                // gives app.log; with no slash, lastIndexOf returns -1 and the whole path is used.
                ZipEntry entry = new ZipEntry(files.get(i).getPath().substring(files.get(i).getPath().lastIndexOf("/") + 1));
                out.putNextEntry(entry);

                int count;
                // Copies in chunks of up to 2048 bytes; a 5000-byte file is written as 2048, 2048
                // and 904 bytes before read returns -1.
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                }
            }

            out.close();

        } catch (Exception e) {
            // Any failure, such as a missing database file, stops the archive at that point; the
            // exception is recorded and logged, not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.getLogger().error("Error creating ZIP file (" + e.getMessage() + ")");
        }
    }
}
