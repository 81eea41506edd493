package com.drasalin.game.launch;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's microphone in runs and tests (robolectric.properties): a recording writes an AMR file
 * of silence as long as it ran, where Robolectric's recorder writes no file at all.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.nanoTime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        byte[] silence = new byte[(int) ((System.nanoTime() - started) / 20_000_000L)];   // a "no data" frame each 20 ms
        Arrays.fill(silence, (byte) 0x7C);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes());
            out.write(silence);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
