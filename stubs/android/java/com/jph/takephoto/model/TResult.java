// Stand-in for TakePhoto (com.jph.takephoto): the photo a take or pick produced.
package com.jph.takephoto.model;

public class TResult {
    private final String imagePath;

    public TResult(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The saved photo, or null when there is none. */
    public String getImagePath() {
        return imagePath;
    }
}
