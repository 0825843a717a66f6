// Stand-in for the app's AWS S3 uploader (the AWS SDK is not served by the registry and S3 can't
// be reached from here): an upload checks the file, reports its progress and then success with
// the file's local URL (result 0), or failure (result 1) when there is no such file. The callback
// gets (result, total bytes, bytes sent, url), with result 2 for progress, on the main thread.
package com.selvavo.app.aws;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class AwsS3Helper {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_PROGRESS = 2;

    public static final AwsS3Helper instance = new AwsS3Helper();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static AwsS3Helper getInstance() {
        return instance;
    }

    public void uploadMultipartFile(String filePath, Function4<Integer, Long, Long, String, Unit> callback) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || !file.canRead()) {
            report(callback, RESULT_FAILURE, 0L, 0L, null);
            return;
        }
        long total = file.length();
        String url = Uri.fromFile(file).toString();
        report(callback, RESULT_PROGRESS, total, total, null);
        report(callback, RESULT_SUCCESS, total, total, url);
    }

    private void report(Function4<Integer, Long, Long, String, Unit> callback, int result, long total, long sent,
                        String url) {
        if (callback == null) return;
        main.post(() -> callback.invoke(result, total, sent, url));
    }
}
