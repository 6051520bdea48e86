/*
 * Reads a text file's bytes into a String.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写
 */
public class FileIo {

    /**
     * Reads the whole file as UTF-8; null when it does not exist.
     */
    public static String readFile(String path) throws IOException {
        File file = new File(path);
        // isFile is also false for a directory, so a directory path returns null instead of
        // failing on open.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // two reads stays intact.
            return out.toString("UTF-8");
        }
    }
}
