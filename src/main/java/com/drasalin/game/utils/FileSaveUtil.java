package com.drasalin.game.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.drasalin.game.bean.MediaBean;
import com.drasalin.game.listener.AllPhotoListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's folders on external storage (voice recordings, received pictures and voices), file
 * helpers, the phone's pictures for the chat strip, and the local region list.
 */
public class FileSaveUtil {

    private static final String TAG = "FileSaveUtil";

    public static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/drasalin/";
    /** Where the record buttons keep their recordings. */
    public static final String voice_dir = SD_CARD_PATH + "voice/";
    /** Pictures and voices received over XMPP file transfer. */
    public static final String my_picture_dir = SD_CARD_PATH + "picture/";
    public static final String my_voice_dir = SD_CARD_PATH + "my_voice/";
    /** Log of Meizu push notification clicks. */
    private static final String MZ_LOG = SD_CARD_PATH + "mz_push.txt";
    /** Region list (provinces, cities, areas) as a RootBean<AreaAllBean> reply, under assets. */
    public static final String AREA_FILE = "allcity.json";

    public static String createPictureFileName() {
        return "IMG_" + stamp() + ".jpg";
    }

    public static String createAarFileName() {
        return "VOICE_" + stamp() + ".amr";
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static void createSDDirectory(String dir) throws IOException {
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Appends a line to the Meizu push log.
     */
    public static void saveMzStringTxt(String text) {
        FileWriter writer = null;
        try {
            createSDDirectory(SD_CARD_PATH);
            writer = new FileWriter(MZ_LOG, true);
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + text + "\n");
        } catch (IOException e) {
            Log.e(TAG, "saveMzStringTxt", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The region list text, "" when it cannot be read.
     */
    public static String getText(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(AREA_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "getText", e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the phone's pictures, newest first, on a worker thread and hands them to the listener
     * on the main thread.
     */
    public static void getAllPhotoInfo(final Context context, final AllPhotoListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaBean> photos = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                            MediaStore.Images.Media.SIZE + ">0", null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path != null && new File(path).exists()) {
                                MediaBean bean = new MediaBean();
                                bean.setPath(path);
                                photos.add(bean);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "getAllPhotoInfo", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onfinish(photos);
                        }
                    }
                });
            }
        }).start();
    }
}
