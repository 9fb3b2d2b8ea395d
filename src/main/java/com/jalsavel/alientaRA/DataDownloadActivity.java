/*
 * Checks for a forced app update, then makes sure the AR experience for a scanned code is on
 * external storage and up to date before the user can open the viewer. Control runs onCreate, then
 * the storage permission, checkAppVersion, CheckUpdateAsync, checkIfCodeExists, downloadBucket,
 * downloadFolderFirebase, UnzipFilesAsync and finally checkCameraPermissions, each step started
 * from the callback of the one before. The steps share _pd, the progress dialog CheckUpdateAsync
 * creates and later steps update or dismiss, and _bucketLastModified, which a metadata callback
 * sets before the download and the unzip step saves. Most failures show a message, log an
 * analytics event and return to EnterCodeActivity.
 */
package com.jalsavel.alientaRA;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state for one download session of one code; each asynchronous step reads fields that
 * earlier steps set.
 */
public class DataDownloadActivity extends Activity {

    private ImageButton _imageButton;
    /**
     * Created in CheckUpdateAsync.onPreExecute, so every method that calls setMessage or dismiss
     * on it relies on that task having started first; each version check replaces it with a new
     * dialog.
     */
    private ProgressDialog _pd;
    /**
     * Per-code folder under the app's external files directory, checked in onCreate to lie inside
     * that directory; the zip, its unpacked content and assets/bg.png all live here.
     */
    private String _filePath;
    private String _scannedCode;
    /**
     * Server-side update time of the zip, set by the metadata callbacks in downloadBucket and
     * checkIfCodeExists and read by UnzipFilesAsync once unpacking ends.
     */
    private Date _bucketLastModified;
    /**
     * The three request codes only need to differ from each other; onRequestPermissionsResult
     * switches on them to know which request is answering.
     */
    private static final int WIKITUDE_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int PERMISSIONS_REQUEST_WRITE_STORAGE = 2;
    private static final int WIKITUDE_PERMISSIONS_REQUEST_GPS = 3;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_download);

        // Lifts the main-thread policy so disk and network work done on the UI thread, such as the
        // remote background image read in CheckUpdateAsync.onPostExecute, does not trip
        // StrictMode.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        _imageButton = findViewById(R.id.imageButton);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The code from the launching intent names both the local folder and the remote zip path,
        // and is used unchanged from here on.
        _scannedCode = extras.getString("CODE");
        File baseDir = getApplicationContext().getExternalFilesDir(null);
        File filesDir = new File(baseDir, _scannedCode);
        // Rejects codes that would resolve outside the base directory, for example one with ".."
        // segments, before anything is written to or deleted under _filePath.
        if (!isWithinFolder(baseDir, filesDir)) {
            Toast.makeText(getApplicationContext(), R.string.txt_error_no_content, Toast.LENGTH_LONG).show();
            // Finishing after starting EnterCodeActivity keeps this screen off the back stack; the
            // same pair ends the failure paths below.
            startActivity(new Intent(getApplicationContext(), EnterCodeActivity.class));
            finish();
            return;
        }
        _filePath = filesDir.toString();

        // The version check runs only when both storage permissions are held; otherwise
        // requestPermission asks for write access first.
        if (checkPermissions()) {
            checkAppVersion(_scannedCode);
        } else {
            requestPermission();
        }

        _imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enterAR does not read its argument.
                enterAR("0");
            }
        });
    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks, and are then compared as
     * strings. A separator is appended to the base so that a sibling sharing its prefix fails:
     * with base ".../files", the target ".../files/abc" passes, while ".../filesX" and ".../x"
     * (from "../x") do not. A null base falls back to the current directory, and any IOException
     * while resolving counts as outside.
     */
    private static boolean isWithinFolder(File base, File target) {
        try {
            String basePath = (base != null ? base : new File("")).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Logs the entry with the scanned code, hands the code to VisorRA under "SCODE_EXTRA" and
     * finishes, so Back from the viewer does not return here.
     */
    private void enterAR(String result) {
        Bundle params = new Bundle();
        params.putString("code", _scannedCode);
        mFirebaseAnalytics.logEvent("enter_code", params);
        Intent intent = new Intent(getApplicationContext(), VisorRA.class);
        intent.putExtra("SCODE_EXTRA", _scannedCode);
        startActivity(intent);
        finish();
    }

    /**
     * True only when both read and write are granted; if either one is missing, the flow goes
     * through requestPermission.
     */
    public boolean checkPermissions() {

        int read_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return (read_permission == PackageManager.PERMISSION_GRANTED) && (write_permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks only for write access. If write is already held and only read is missing, it goes
     * straight to the version check without showing a dialog.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_STORAGE);
        } else {
            checkAppVersion(_scannedCode);
        }
    }

    /**
     * If camera access is already held, the local background image is shown at once; otherwise
     * onRequestPermissionsResult shows the same image on grant. This ends the download chain and
     * is also the path taken when the local copy is current.
     */
    public void checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, WIKITUDE_PERMISSIONS_REQUEST_CAMERA);
        } else {
            // Reads from the unpacked content; decodeFile yields null if the file is missing or
            // can't be decoded.
            File backgroundImage = new File(this._filePath + "/assets/bg.png");
            Bitmap myBitmap = BitmapFactory.decodeFile(backgroundImage.getAbsolutePath());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myBitmap);
            _imageButton.setBackground(bitmapDrawable);
        }
    }

    /**
     * Same shape as the camera check but for fine location; on a later grant, the result handler
     * moves on to the camera check.
     */
    public void checkGPSPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, WIKITUDE_PERMISSIONS_REQUEST_GPS);
        } else {
            File backgroundImage = new File(this._filePath + "/assets/bg.png");
            Bitmap myBitmap = BitmapFactory.decodeFile(backgroundImage.getAbsolutePath());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myBitmap);
            _imageButton.setBackground(bitmapDrawable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which happens when a request is interrupted, is handled as
        // a denial in every case.
        switch (requestCode) {
            case WIKITUDE_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User granted camera permission. Show the background image.
                    File backgroundImage = new File(this._filePath + "/assets/bg.png");
                    Bitmap myBitmap = BitmapFactory.decodeFile(backgroundImage.getAbsolutePath());
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myBitmap);
                    _imageButton.setBackground(bitmapDrawable);
                } else {
                    Toast.makeText(this, R.string.txt_error_grant_camera, Toast.LENGTH_LONG).show();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("error_no_camara_access", params);
                    startActivity(new Intent(getApplicationContext(), EnterCodeActivity.class));
                    finish();
                }
                return;
            case WIKITUDE_PERMISSIONS_REQUEST_GPS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User granted location permissions. Go ahead with rest of feature.
                    checkCameraPermissions();
                } else {
                    // Unlike the other denials, this one stays on the screen instead of returning
                    // to code entry.
                    Toast.makeText(this, "Sorry, this example requires access to your location in order to work properly.\n\nPlease grant location permission.", Toast.LENGTH_SHORT).show();
                    Bundle params = new Bundle();
                    params.putString("code", _scannedCode);
                    mFirebaseAnalytics.logEvent("error_no_GPS_permission_access", params);
                }
                return;
            }

            // No return is needed because this is the last case of the switch.
            case PERMISSIONS_REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User granted storage permission. Go ahead with the version check.
                    checkAppVersion(_scannedCode);
                } else {
                    Toast.makeText(this, R.string.txt_error_grant_storage, Toast.LENGTH_LONG).show();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("error_no_external_storage_access", params);
                    startActivity(new Intent(getApplicationContext(), EnterCodeActivity.class));
                    finish();
                }
        }
    }

    /**
     * Online, it reads the zip's metadata, records its update time, checks free space and then
     * starts the download. Offline, it falls back to the copy left by an earlier finished unzip
     * and shows only that copy's background image; with no such copy, it returns to code entry.
     */
    public void downloadBucket(String code) {
        if (Helpers.hasConnection(DataDownloadActivity.this)) {
            _pd.setMessage(getApplicationContext().getResources().getString(R.string.txt_msg_downloading));

            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            // The remote layout is "<code>/<code>.zip", the same path that checkIfCodeExists and
            // downloadFolderFirebase build.
            StorageReference zipRef = storageRef.child(code + "/" + code + ".zip");

            zipRef.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                @Override
                public void onSuccess(StorageMetadata metaData) {
                    // Stored before the download starts so that UnzipFilesAsync can save it once
                    // unpacking ends.
                    _bucketLastModified = new Date(metaData.getUpdatedTimeMillis());

                    // Check if storage has enough space
                    long availableSpaceInMB = Helpers.getAvailableSpaceInMB();
                    // Integer division rounds down, so a zip smaller than 1 MB counts as 0 MB.
                    long sizeMB = metaData.getSizeBytes() / (1024 * 1024);

                    // Room is needed for both the zip and its unpacked content, so twice the zip
                    // size is required: a 150 MB zip needs 300 MB, and with 250 MB available the
                    // check fails and the message reports 300.
                    if (availableSpaceInMB < sizeMB * 2) {
                        Toast.makeText(getApplicationContext(), getString(R.string.txt_error_no_space) + " " + Long.toString(sizeMB * 2) + " Mb libres", Toast.LENGTH_LONG).show();
                        _pd.dismiss();
                        Bundle params = new Bundle();
                        params.putString("code", _scannedCode);
                        mFirebaseAnalytics.logEvent("error_no_free_space", params);
                        Intent enterCodeIntent = new Intent(getApplicationContext(), EnterCodeActivity.class);
                        startActivity(enterCodeIntent);
                        finish();
                    } else {
                        // There is enough space, so download the zip file
                        downloadFolderFirebase(code);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Bundle params = new Bundle();
                    params.putString("code", _scannedCode);

                    // Uh-oh, an error occurred!
                    int errorCode = ((StorageException) exception).getHttpResultCode();
                    switch (errorCode) {
                        case 404:
                            // File not found on the server: Server is returning error
                            Toast.makeText(getApplicationContext(), R.string.txt_error_no_content, Toast.LENGTH_LONG).show();
                            mFirebaseAnalytics.logEvent("error_download_404", params);
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), R.string.txt_error_descarga, Toast.LENGTH_LONG).show();
                            mFirebaseAnalytics.logEvent("error_obtaining_metadata_download_bucket", params);
                            break;
                    }
                    _pd.dismiss();
                    Intent enterCodeIntent = new Intent(getApplicationContext(), EnterCodeActivity.class);
                    startActivity(enterCodeIntent);
                    finish();
                }
            });
        } else { // No internet connection
            // Uses the same preferences file and key scheme as checkIfCodeExists and
            // UnzipFilesAsync.
            SharedPreferences sp = getSharedPreferences("JalsavelUserDataPrefs", Activity.MODE_PRIVATE);
            long shared_last_modified = sp.getLong(code + "_LAST_MODIFIED_DATE", 0); // Gets shared timestamp or 0 if it doesn´t exist
            // A stored timestamp of 0 means no unzip of this code's last download finished, so
            // there is nothing to show offline.
            if (shared_last_modified == 0) { // The app doesn´t have experience saved in local storage
                Toast.makeText(getApplicationContext(), R.string.txt_error_descarga, Toast.LENGTH_LONG).show();
                Bundle params = new Bundle();
                params.putString("code", _scannedCode);
                mFirebaseAnalytics.logEvent("error_download_no_internet", params);
                _pd.dismiss();
                Intent enterCodeIntent = new Intent(getApplicationContext(), EnterCodeActivity.class);
                startActivity(enterCodeIntent);
                finish();
            } else { // The app does have experience saved in local storage!
                // Dismisses the dialog and shows the saved background without going through the
                // camera check; tapping the button then enters AR with the local copy.
                _pd.dismiss();
                File backgroundImage = new File(this._filePath + "/assets/bg.png");
                Bitmap myBitmap = BitmapFactory.decodeFile(backgroundImage.getAbsolutePath());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myBitmap);
                _imageButton.setBackground(bitmapDrawable);
            }
        }
    }

    /**
     * Wipes and recreates the code's folder so files from an older version do not mix with the new
     * ones, downloads the zip into it, and on success hands both paths to UnzipFilesAsync.
     * Download progress is written into _pd as a whole percentage.
     */
    private void downloadFolderFirebase(String code) {

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        StorageReference zipRef = storageRef.child(code + "/" + code + ".zip");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no checks, replacing any earlier one.
        StrictMode.setVmPolicy(builder.build());

        final File f = new File(_filePath);

        if (!f.exists()) {
            // mkdir creates only the last level; its parent is the external files directory
            // checked in onCreate.
            f.mkdir();
            Log.d("aa", "");
        } else {
            try {
                // The whole tree is removed before the new download; if removal fails, the
                // exception is only printed and the download still goes ahead into whatever is
                // left.
                FileUtils.deleteDirectory(f);
                f.mkdir();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The zip lands inside the folder it will be unpacked into; UnzipFilesAsync later deletes
        // it by rebuilding this same path from _filePath and _scannedCode.
        final File localFile = new File(_filePath + "/" + code + ".zip");

        zipRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Unzip downloaded zip
                        new UnzipFilesAsync().execute(localFile.toString(), f.toString());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Toast.makeText(getApplicationContext(), R.string.txt_error_descarga, Toast.LENGTH_LONG).show();
                        Bundle params = new Bundle();
                        params.putString("code", _scannedCode);
                        mFirebaseAnalytics.logEvent("error_download_folder_firebase", params);
                        _pd.dismiss();
                        Intent enterCodeIntent = new Intent(getApplicationContext(), EnterCodeActivity.class);
                        startActivity(enterCodeIntent);
                        finish();
                    }
                })
                .addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Bytes done over total bytes, as a percentage: 3 MB of 12 MB gives 25.0,
                        // shown as "Descargado 25% ...". The cast truncates, so 99.9 shows as 99.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                        _pd.setMessage("Descargado " + (int) progress + "% ...");
                    }
                });
    }

    /**
     * Posts {"code": code} as JSON and returns the raw response body. The connect timeout is 3 s
     * and the read timeout 10 s; any exception is swallowed and gives null, as does a null
     * response.
     */
    private String checkARType(String code) {
        HttpClient httpClient;
        String returnString = null;
        int timeoutSocket = 10000;
        int timeoutConnection = 3000;
        HttpPost httpPost;
        HttpResponse httpResponse;

        BasicHttpParams httpParameters = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        httpClient = new DefaultHttpClient(httpParameters);

        JSONObject jsonObject = new JSONObject();

        try {
            httpPost = new HttpPost("https://api.example/flapp/api/info/type");
            jsonObject.put("code", code);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json; charset=utf-8"));
            httpPost.setEntity(se);
            httpResponse = httpClient.execute(httpPost);

            if (httpResponse != null) {
                HttpEntity entity = httpResponse.getEntity();
                InputStream inputStream = entity.getContent();
                returnString = Helpers.convertInputStreamToString(inputStream);
            }
        } catch (Exception e) {

        }

        return returnString;
    }

    /**
     * If the code's folder exists, the saved timestamp is compared with the zip's current update
     * time: if they match, the local copy is current and the flow jumps to the camera check;
     * anything else, including a saved 0 from a failed unzip, starts a fresh download. If the
     * folder is missing, it always downloads.
     */
    protected void checkIfCodeExists(final String code) {
        File filesDir = new File(this._filePath);

        // _pd must already exist, which CheckUpdateAsync.onPreExecute ensures on the normal path.
        _pd.setMessage(getApplicationContext().getResources().getString(R.string.txt_msg_check_downloads));

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        StorageReference zipRef = storageRef.child(code + "/" + code + ".zip");

        if (filesDir.exists()) { // The experience has been already downloaded (have to check if it is updated)

            zipRef.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                @Override
                public void onSuccess(StorageMetadata metaData) {
                    SharedPreferences sp = getSharedPreferences("JalsavelUserDataPrefs", Activity.MODE_PRIVATE);
                    long shared_last_modified = sp.getLong(code + "_LAST_MODIFIED_DATE", 0);

                    Date savedDate = new Date(shared_last_modified);
                    Date bucketLastModified = new Date(metaData.getUpdatedTimeMillis());

                    // Stored even on the up-to-date path; downloadBucket sets it again when a
                    // download follows.
                    _bucketLastModified = bucketLastModified;

                    // Requires an exact millisecond match, so any change to the remote zip, newer
                    // or older, counts as a new version.
                    if (bucketLastModified.compareTo(savedDate) == 0) {
                        // No update needed. The experience has already been downloaded.
                        _pd.dismiss();
                        checkCameraPermissions();
                    } else {
                        // A new version exists
                        downloadBucket(code);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Uh-oh, an error occurred!
                    _pd.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.txt_error_descarga, Toast.LENGTH_LONG).show();
                    Bundle params = new Bundle();
                    params.putString("code", _scannedCode);
                    mFirebaseAnalytics.logEvent("error_obtaining_metadata_checkIfCodeExis", params);
                    Intent enterCodeIntent = new Intent(getApplicationContext(), EnterCodeActivity.class);
                    startActivity(enterCodeIntent);
                    finish();
                }
            });
        } else {
            downloadBucket(code);
        }
    }

    /**
     * Reads the installed versionName and passes it to CheckUpdateAsync, which runs the rest of
     * the flow. If the package lookup fails, the exception is only printed and info stays null.
     */
    protected void checkAppVersion(String code) {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = info.versionName;
        new CheckUpdateAsync(currentVersion, this).execute();
    }

    /**
     * Runs the unpacking off the UI thread; the zip path and the target folder arrive as the two
     * execute arguments, in that order.
     */
    public class UnzipFilesAsync extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            _pd.setMessage(getApplicationContext().getResources().getString(R.string.txt_msg_unzipping_files));
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String zipFile = params[0];
            // A trailing separator is added to the folder path before it goes to DecompressFast.
            String location = params[1] + "/";

            // DecompressFast's Boolean result becomes the argument of onPostExecute and decides
            // which timestamp is saved.
            return new DecompressFast(zipFile, location).unzip();
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // Runs on the UI thread after the unzip whether or not it succeeded; both outcomes
            // delete the zip, subscribe to the topic and go on to the camera check.
            _pd.dismiss();

            try {
                // Delete downloaded zip
                File zipFile = new File(_filePath + "/" + _scannedCode + ".zip");
                zipFile.delete();

                // Save timestamp in SharedPreferences
                SharedPreferences sp = getSharedPreferences("JalsavelUserDataPrefs", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // This timestamp is the record that a download and unzip completed. The offline
                // branch of downloadBucket and the freshness check in checkIfCodeExists both read
                // it under the key "<code>_LAST_MODIFIED_DATE". It uses _bucketLastModified, which
                // the metadata callback set before the download started; a failed unzip saves 0.
                editor.putLong(_scannedCode + "_LAST_MODIFIED_DATE", b ? _bucketLastModified.getTime() : 0);
                // commit writes synchronously, so the timestamp is stored before any later step
                // reads it.
                editor.commit();

                // Subscribe client to FCM topic
                FirebaseMessaging.getInstance().subscribeToTopic(_scannedCode);

                // Ends the download chain by showing the background image or asking for the
                // camera.
                checkCameraPermissions();
            } catch (Exception z) {
                // Any exception in this bookkeeping is only printed, and the camera step is then
                // skipped.
                z.printStackTrace();
            }
        }
    }

    /**
     * This fetches the latest published version off the UI thread. It either forces an update or
     * shows the experience's background image and goes on to the download check; without a
     * usable answer it goes on to the download check alone.
     */
    public class CheckUpdateAsync extends AsyncTask<String, String, String> {

        /**
         * Set from the "data" field of the server's answer in onPostExecute.
         */
        private String latestVersion;
        /**
         * The installed versionName passed in by checkAppVersion.
         */
        private String currentVersion;
        /**
         * Used to build the update dialog and to launch the store page; checkAppVersion passes the
         * activity itself.
         */
        private Context context;

        public CheckUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;

        }

        @Override
        protected String doInBackground(String... params) {
            // Ignores params; the network call runs here on the background thread.
            return checkLatestVersion();
        }

        /**
         * GETs the latest published version and returns the raw body, or null when the request
         * throws or returns no response. It uses the same 3 s connect and 10 s read timeouts as
         * checkARType.
         */
        private String checkLatestVersion() {
            HttpClient httpClient;
            String returnString = null;
            int timeoutSocket = 10000;
            int timeoutConnection = 3000;
            HttpGet httpGet;
            HttpResponse httpResponse;

            BasicHttpParams httpParameters = new BasicHttpParams();

            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpClient = new DefaultHttpClient(httpParameters);

            JSONObject jsonObject = new JSONObject();

            try {
                httpGet = new HttpGet("https://api.example/flapp/api/alienta/GetLatestAppVersionAndroid");
                StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json; charset=utf-8"));
                httpResponse = httpClient.execute(httpGet);

                if (httpResponse != null) {
                    HttpEntity entity = httpResponse.getEntity();
                    InputStream inputStream = entity.getContent();
                    returnString = Helpers.convertInputStreamToString(inputStream);
                }
            } catch (Exception e) {

            }

            return returnString;
        }

        @Override
        protected void onPreExecute() {
            // Creates the dialog shared by all later steps, which can't be cancelled, so the user
            // can't dismiss it while the chain runs; later steps only change its message.
            _pd = new ProgressDialog(DataDownloadActivity.this);
            _pd.setIndeterminate(true);
            _pd.setTitle(R.string.txt_msg_wait);
            _pd.setMessage(getApplicationContext().getResources().getString(R.string.txt_msg_check_update));
            _pd.setCancelable(false);
            _pd.setCanceledOnTouchOutside(false);
            _pd.show();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The response body is expected to be JSON with a string field "data" holding the
                // latest version. No answer (null) is handled as one that isn't.
                JSONObject jsonObject = new JSONObject(result != null ? result : "");
                latestVersion = jsonObject.getString("data");

                // Versions are compared as decimal numbers: installed "1.2" against latest "1.3"
                // gives 1.2 < 1.3, so the update dialog is forced; an equal or higher installed
                // version goes on.
                double doubleLatestVersion = Double.parseDouble(latestVersion);
                double doubleCurrentVersion = Double.parseDouble(currentVersion);

                if (doubleCurrentVersion < doubleLatestVersion) { // Update
                    // dismiss progress dialog
                    _pd.dismiss();
                    // Show Dialog Box
                    showForceUpdateDialog();
                } else {
                    // No update: _pd stays up through the download check, download and unzip
                    Bitmap backgroundImage = null;
                    try {
                        Intent intent = getIntent();
                        Bundle extras = intent.getExtras();
                        String scannedCode = extras.getString("CODE");
                        // The image is fetched from the remote asset host using the code from the
                        // intent and set as the button's image; on IOException the image is set to
                        // null and the flow goes on.
                        URL url = new URL("https://assets.example/" + scannedCode + "/assets/bg.png");
                        backgroundImage = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    _imageButton.setImageBitmap(backgroundImage);
                    // Continues the chain while _pd is still showing; a later step dismisses it.
                    checkIfCodeExists(_scannedCode);
                }
            } catch (JSONException e) {
                // The latest version is unknown: go on to the download check, whose offline
                // branch uses the saved copy.
                checkIfCodeExists(_scannedCode);
            }
        }

        /**
         * Builds a dialog that can't be cancelled, with one button that opens the app's store
         * page.
         */
        public void showForceUpdateDialog() {
            final AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("ATENCIÓN")
                    .setMessage("Hay una nueva actualización. Debes actualizar la aplicación para poder utilizarla.")
                    .setPositiveButton("Actualizar", null)
                    .setCancelable(false)
                    .create();
            // The button's click listener is replaced after the dialog shows, so a tap opens the
            // store without closing the dialog, which the default setPositiveButton behaviour
            // would do. Since the dialog also can't be cancelled, the app stays blocked here until
            // it is updated.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                    });
                }
            });
            alertDialog.show();
        }
    }
}
