/*
 * Holds one shared SoundPool for short cues, allowing up to 10 streams at once on the system
 * stream.
 */
package net.elrotia.shop.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 播放提示音频文件
 */
@SuppressWarnings("deprecation")
public class SoundPlayUtils {

    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);

    public static SoundPlayUtils soundPlayUtils;

    static Context mContext;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        SoundPlayUtils.mContext = context;
        return soundPlayUtils;
    }

    public static void play(int raw) {
        // raw must be a sound ID from load on this pool; both volumes are full, nothing loops and
        // the rate is normal.
        mSoundPlayer.play(raw, 1, 1, 0, 0, 1);
    }
}
