// Stand-in for AndFix's PatchManager (com.alipay.euler:andfix, not served here). Hot-fixing
// methods from a patch needs the Android runtime and is not rebuilt: this keeps the added patch
// files in the app's "apatch" folder and removes them again, and patches no code.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {

    private final File mPatchDir;

    public PatchManager(Context context) {
        mPatchDir = new File(context.getFilesDir(), "apatch");
    }

    /** Copies the patch file into the patch folder. */
    public void addPatch(String path) throws IOException {
        File source = new File(path);
        if (!mPatchDir.exists() && !mPatchDir.mkdirs()) {
            throw new IOException("cannot create " + mPatchDir);
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(mPatchDir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void removeAllPatch() {
        File[] files = mPatchDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
