package com.pelbelia.common.interfaces;

/**
 * Clicks on the face (emoji) panel.
 */
public interface OnFaceClickListener {
    /**
     * @param str          the face text to insert
     * @param faceImageRes its image, or 0 when the face is drawn as text
     */
    void onFaceClick(String str, int faceImageRes);

    void onFaceDeleteClick();
}
