package com.pelbelia.common.event;

import java.io.File;

/**
 * Posted when a downloaded APK is ready but installing from this app is not allowed yet; the
 * receiver asks for the permission and then installs the file.
 */
public class InstantEvent {
    private File file;

    public InstantEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
