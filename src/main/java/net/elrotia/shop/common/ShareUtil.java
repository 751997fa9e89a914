package net.elrotia.shop.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class ShareUtil {

    /**
     * Uri.parse throws on a null string, so shareUrl must be non-null. The Facebook SDK in use takes
     * a link's title and picture from the linked page itself, so only the text goes with the link
     * (as its quote).
     */
    public static void shareFacebook(Activity activity, String shareTitle, String shareDesc, String shareImgUrl, String shareUrl) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(shareDesc)
                .setContentUrl(Uri.parse(shareUrl)).build();

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show(content);
    }

    @Deprecated
    public static void shareFacebook(Activity context, String shareTitle, String shareDesc, int shareImgId, String shareUrl) {
        Resources r = context.getResources();
        // Builds an android.resource URI as package/type/entry, e.g. ".../drawable/logo" for a
        // drawable id.
        String localImgUrl =
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        r.getResourcePackageName(shareImgId) + '/' +
                        r.getResourceTypeName(shareImgId) + '/' +
                        r.getResourceEntryName(shareImgId);

        // As above, the linked page gives the title and the picture (localImgUrl is not sent).
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(shareDesc)
                .setContentUrl(Uri.parse(shareUrl)).build();

        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.show(content);
    }

}
