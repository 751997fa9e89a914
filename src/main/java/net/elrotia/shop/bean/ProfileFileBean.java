/*
 * Describes one attached file by its File object, type code, name, path, id and recorded duration.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;

import java.io.File;

public class ProfileFileBean extends BaseObservable {
    public File file;
    public int fileType;//0为图片，1为音频
    public String fileName;
    public String filePath;
    public String fileId;
    public long recordTime;//语音录制时间
}
