/*
 * Background job that uploads a JSON file. It reads the target URL and the file path from the keys
 * UPLOAD_URL and UPLOAD_JSON_FILE_PATH, then POSTs the file contents with a Basic authorization
 * header and deletes the file. An IOException also deletes the file and makes the job return a_3
 * instead of c_2.
 */
package com.eldario.wifigenie.speedtest.worker;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.chart.NetUtils;

import b.B.e_2;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadWorker extends Worker {
    /**
     * Simple class name, used as the tag for every log message here.
     */
    public final String tag = UploadWorker.class.getSimpleName();

    public UploadWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.a_2 k() {
        // Declared outside the try so the catch block can still delete the file and the finally
        // block can disconnect.
        File uploadJsonFile = null;
        boolean success = true;
        HttpURLConnection urlConnection = null;
        try {
            String uploadUrl = d().a("UPLOAD_URL");
            Log.i(tag, "Upload Url--->" + uploadUrl);
            String uploadJsonFilePath = d().a("UPLOAD_JSON_FILE_PATH");
            Log.i(tag, "Upload Json File Path--->"+uploadJsonFilePath);
            uploadJsonFile = new File(uploadJsonFilePath);
            String jsonToUpload = NetUtils.readStream(new FileInputStream(uploadJsonFile));
            Log.i(tag, "Json TO Upload--->" + jsonToUpload);
            URL url = new URL(uploadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The header value is "Basic " plus the Base64 of the literal string
            // UPLOAD_USERNAME:UPLOAD_PASSWORD; NO_WRAP keeps the encoding on one line, as a header
            // value needs.
            String basicAuth = "Basic " + new String(Base64.encode("UPLOAD_USERNAME:UPLOAD_PASSWORD".getBytes(), Base64.NO_WRAP));
            Log.i(tag, "Basic Auth---> set");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Authorization", basicAuth);
            urlConnection.setRequestMethod("POST");
            // Output has to be enabled before getOutputStream is called, or HttpURLConnection
            // rejects the call.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            BufferedOutputStream bos = new BufferedOutputStream(urlConnection.getOutputStream());
            BufferedWriter osw = new BufferedWriter(new OutputStreamWriter(bos, "UTF-8"));
            osw.write(jsonToUpload);
            osw.flush();
            // getResponseCode completes the request with the body already written and waits for
            // the reply; the body is read only for 200, yet any other code still counts as
            // success, since only an IOException sets success to false.
            int responseCode = urlConnection.getResponseCode();
            Log.i(tag, "Response Code--->" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String response = NetUtils.readStream(urlConnection.getInputStream());
                Log.v(tag, "Server Response--->" + response);
            }
            osw.close();
            bos.close();
            urlConnection.connect();
            // The file is deleted here and in the catch, so the JSON does not remain after a
            // failed upload either.
            deleteFile(uploadJsonFile);
        }catch (IOException e) {
            e.printStackTrace();
            deleteFile(uploadJsonFile);
            success = false;
        } finally {
            // Runs on both paths; the null check covers failures before openConnection.
            if (urlConnection != null) urlConnection.disconnect();
        }
        if(success){
            return new ListenableWorker.a_2.c_2(e_2.b_4);
        }
        return new ListenableWorker.a_2.a_3();

    }

    public final void deleteFile(File uploadJsonFile){
        // File.delete returns false instead of throwing when the file cannot be removed; the
        // result is only logged.
        boolean result = uploadJsonFile.delete();
        Log.i(tag, "Upload Json File Delete Result--->" + result);
    }


}
