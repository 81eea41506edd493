/*
 * Converts between files and Base64 text using Smack's Base64 helper: one method encodes a file's
 * bytes, and the other decodes a string and writes the bytes to a path.
 */
package com.drasalin.game.utils;

import java.io.FileOutputStream;

import org.jivesoftware.smack.util.Base64;

public class Base64Util {

    public static String encodeBase64File(String path) {
        return Base64.encodeFromFile(path);
    }


    /**
     * filePath 文件的保存路径
     */
    public static void decoderBase64File(String base64Code, String filePath) throws Exception {
        byte[] buffer = Base64.decode(base64Code);
        FileOutputStream out = new FileOutputStream(filePath);
        // finally closes the stream even when the write throws; decoding happens before the file
        // is opened.
        try {
            out.write(buffer);
        } finally {
            out.close();
        }
    }
}
