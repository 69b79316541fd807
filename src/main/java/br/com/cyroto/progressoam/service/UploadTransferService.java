package br.com.cyroto.progressoam.service;

import android.content.Context;
import android.util.Log;

import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Uploads a file to S3 with the Cognito Identity credentials, under "bucket/folder" as path, named
 * by the second it is sent and the file's extension; answers on the main thread with that name, or
 * with "ERROR".
 */
public class UploadTransferService {
    private static final String TAG = UploadTransferService.class.getName();

    /**
     * Where the app's S3 files (uploads, splash, hosts' pictures) are read from: the setting
     * "s3.endpoint" when it is set (uploads then go there too), else S3's public address.
     */
    public static String endpoint() {
        return System.getProperty("s3.endpoint", "https://s3.amazonaws.com");
    }

    public void sendFile(String path, String filePath, Context context, Callback callback) {
        CognitoClientManager.init(context);
        File file = new File(filePath);
        // path must be "bucket/folder"; limit 2 keeps deeper slashes in the folder, e.g. "b/x/y"
        // gives bucket "b" and prefix "x/y". Without a "/" the index below fails inside the
        // callable and yields "ERROR".
        String[] bucketAndFolder = path.split("/", 2);
        // Seconds plus extension, e.g. 1700000000 and "rec.mp4" give "1700000000.mp4"; two uploads
        // in one second share a name. A name without "." throws here, outside the error handler.
        String fileName = System.currentTimeMillis() / 1000 + file.getName().substring(file.getName().lastIndexOf("."));

        Observable.fromCallable(() -> {
                    AmazonS3Client s3 = new AmazonS3Client(CognitoClientManager.getCredentials(), Region.getRegion(CognitoSettings.getCognitoRegion()));
                    if (System.getProperty("s3.endpoint") != null) {
                        s3.setEndpoint(System.getProperty("s3.endpoint"));
                        // Path-style access keeps the bucket in the path, so the custom endpoint
                        // needs no per-bucket host names.
                        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
                    }
                    s3.putObject(bucketAndFolder[0], bucketAndFolder[1] + "/" + fileName, file);
                    return fileName;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> {
                    Log.e(TAG, "sendFile: ", e);
                    // Callers must check for "ERROR", which takes the place of a file name.
                    callback.onResult("ERROR");
                });
    }

    public interface Callback {
        void onResult(String fileName);
    }
}
