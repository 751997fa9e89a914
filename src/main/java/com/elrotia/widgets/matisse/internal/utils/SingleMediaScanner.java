/*
 * Connects to the media scanner as soon as it is built and scans the one path once connected. When
 * the scan is done, it disconnects and calls the listener.
 */
package com.elrotia.widgets.matisse.internal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/** Has the media scanner add one file (a photo just taken) to the MediaStore, then tells the listener. */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mConnection;
    private final String mPath;
    private final ScanListener mListener;

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        mPath = path;
        mListener = listener;
        mConnection = new MediaScannerConnection(context, this);
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null mime type lets the scanner judge the type from the file itself.
        mConnection.scanFile(mPath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConnection.disconnect();
        if (mListener != null) mListener.onScanFinish();
    }

    public interface ScanListener {
        void onScanFinish();
    }
}
