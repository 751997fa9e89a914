package com.elrotia.base.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

object FileUtils {

    /**
     * A path is either a file path or a content:// uri; a uri exists when the resolver can open it.
     */
    fun isFileExists(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        if (path.startsWith("content://")) {
            return try {
                context.contentResolver.openAssetFileDescriptor(Uri.parse(path), "r")?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
        }
        return File(path).exists()
    }

    fun isFileExists(context: Context, file: File?): Boolean = file != null && isFileExists(context, file.absolutePath)

    /**
     * Copies src over dest (creating dest's folder); false if src is missing or the copy fails.
     */
    fun copy(src: File?, dest: File): Boolean {
        if (src == null || !src.isFile) return false
        return try {
            dest.parentFile?.mkdirs()
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The size in bytes, 0 when the file does not exist. */
    fun getLength(file: File?): Long = if (file != null && file.isFile) file.length() else 0L

    fun getLength(path: String?): Long = if (path.isNullOrEmpty()) 0L else getLength(File(path))

    /** The name after the last separator, "" for a null path. */
    fun getFileName(path: String?): String = path?.substringAfterLast(File.separatorChar) ?: ""

    /** The MIME type from the file's extension, application/octet-stream when unknown. */
    fun getMimeType(file: File): String {
        val extension = file.extension.lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }
}
