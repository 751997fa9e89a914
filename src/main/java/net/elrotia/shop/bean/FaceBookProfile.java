/*
 * Holds a Facebook user's profile fields and picture data, and passes the string fields between
 * Android components as a Parcelable.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceBookProfile implements Parcelable {
    public PictureBean picture;
    public String id;
    public String name;
    public String gender;
    public String emali;
    public String first_name;
    public String last_name;

    public FaceBookProfile() {
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them. picture is not part of
     * the parcel, so it stays null on a rebuilt profile.
     */
    public FaceBookProfile(Parcel in) {
        id = in.readString();
        name = in.readString();
        gender = in.readString();
        emali = in.readString();
        first_name = in.readString();
        last_name = in.readString();
    }

    public static final Creator<FaceBookProfile> CREATOR = new Creator<FaceBookProfile>() {
        @Override
        public FaceBookProfile createFromParcel(Parcel in) {
            return new FaceBookProfile(in);
        }

        @Override
        public FaceBookProfile[] newArray(int size) {
            return new FaceBookProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(emali);
        dest.writeString(first_name);
        dest.writeString(last_name);
    }

    /**
     * Nested picture data: data holds the image url, its int width and height, and the
     * is_silhouette flag.
     */
    public static class PictureBean {

        public DataBean data;

        public static class DataBean {
            public int height;
            public boolean is_silhouette;
            public String url;
            public int width;
        }
    }


}
