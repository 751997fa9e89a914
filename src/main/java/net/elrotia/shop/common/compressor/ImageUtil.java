package net.elrotia.shop.common.compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for compressed images: the picture type read from the file's first bytes, and
 * renaming a file inside its folder.
 */
public class ImageUtil {

    /** "jpg", "png", "gif", "bmp" or "webp" by the file's header; null when unknown or unreadable. */
    public static String getFileType(String filePath) {
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(filePath)) {
            read = in.read(head);
        } catch (IOException e) {
            return null;
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return null;
    }

    /** Renames path/oldName to path/newName; false when the file is missing or the rename fails. */
    public static boolean renameFile(String path, String oldName, String newName) {
        if (oldName.equals(newName)) {
            return true;
        }
        File oldFile = new File(path, oldName);
        return oldFile.exists() && oldFile.renameTo(new File(path, newName));
    }
}
