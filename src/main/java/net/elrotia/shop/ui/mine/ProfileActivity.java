/*
 * Lets the signed-in user view and edit their profile: it shows the shared user info, edits the
 * nickname and Facebook fields in UpdateProfileActivity, and replaces the avatar through a pick,
 * crop and upload chain. A portrait click asks for permissions and opens the Matisse picker, whose
 * result starts the system crop, whose result is uploaded, and the returned picture URL is loaded
 * into the portrait view. The fields imageCropFile and cropUri carry the crop target from
 * photoClip and createImageFile to the REQUEST_CROP result, so the crop must be launched through
 * photoClip for that result to be usable. Text edits come back through onActivityResult, which
 * writes the returned content into the app-wide userinfo and the matching label.
 */
package net.elrotia.shop.ui.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseActivity {

    //修改昵称标记
    public static final int UPDATE_NICKNAME = 1001;
    /**
     * The update codes double as request codes in startUpdate, so onActivityResult tells which
     * field came back by requestCode alone; the avatar and crop codes, 2008 and 2009, lie outside
     * the 1001 to 1007 range, so they never collide with these.
     */
    public static final int UPDATE_PHONE = 1002;
    public static final int UPDATE_ADDRESS = 1003;
    public static final int UPDATE_GENDER = 1007;
    public static final int UPDATE_TWITTER = 1005;
    public static final int UPDATE_FACEBOOK = 1006;
    public static final int UPDATE_AVATAR = 2008;
    public static final int REQUEST_CROP = 2009;
    private TextView tv_username, tv_nickname, tv_facebook;
    private RelativeLayout rl_portrait, rl_nickname, rl_address, rl_facebook;
    private ImageView iv_portrait;
    /**
     * Set by photoClip before the crop screen opens and read when REQUEST_CROP returns; on API 30
     * and above it is replaced by the file resolved from cropUri.
     */
    private File imageCropFile;
    /**
     * Assigned only by createImageFile on API 30 and above, to the MediaStore row that receives
     * the crop output.
     */
    public Uri cropUri;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_profile);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_profile));
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_facebook = (TextView) findViewById(R.id.tv_facebook);

        rl_portrait = (RelativeLayout) findViewById(R.id.rl_portrait);
        rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_facebook = (RelativeLayout) findViewById(R.id.rl_facebook);

        // Each row is routed through onClick, which dispatches on the view id.
        rl_portrait.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_facebook.setOnClickListener(this);

        findViewById(R.id.rl_profile_personal_info).setOnClickListener(this);
        findViewById(R.id.rl_profile_interest).setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    private void photoClip(Uri uri) {
        // If creation failed and returned null, the crop is never started, so no REQUEST_CROP
        // result follows.
        imageCropFile = createImageFile();

        if (imageCropFile != null) {
            //调用系统中自带的图片剪裁
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // The crop app needs read access to the picker's Uri, which it does not own.
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            // aspectX , aspectY :宽高的比例
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // outputX,outputY : 剪裁图片的宽高
            cropIntent.putExtra("outputX", 200);
            cropIntent.putExtra("outputY", 200);
            cropIntent.putExtra("return-data", true);
            // On API 30 and above the output goes to the MediaStore Uri made in createImageFile;
            // below that it goes to a plain file Uri in the app's capture directory.
            if (Build.VERSION.SDK_INT >= 30) {
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            } else {
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageCropFile));
            }
            //不启用人脸识别
            cropIntent.putExtra("noFaceDetection", true);
            startActivityForResult(cropIntent, REQUEST_CROP);
        }
    }

    /**
     * The picker opens only once storage and camera permissions are granted, and a denial does
     * nothing. The result comes back under UPDATE_AVATAR. Camera captures are shared through the
     * "net.elrotia.shop.provider" authority.
     */
    private void enterImgSelector() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .onGranted(permissions -> {
                    KiliUtils.createCacheDir();
                    Matisse.from(ProfileActivity.this)
                            .choose(MimeType.ofImage(), true)
                            .countable(true)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider"))
                            .forResult(UPDATE_AVATAR);
                })
                .onDenied(permissions -> {
                }).start();
    }

    private void uploadAvatar(File avatarFile) {

        Map<String, String> params = new HashMap<>();
        // The login key is sent as the form field "key" alongside the file.
        params.put("key", MyShopApplication.getInstance().getLoginKey());

        LogUtils.e("ProfileAvatar", avatarFile.getAbsolutePath() + "----");
        // Checks for a missing file before any network call, so no progress dialog appears for it.
        if (!avatarFile.exists()) {
            ToastUtil.toast(getString(R.string.text_file_not_exists));
            return;
        }

        // The upload field is "pic", and the file name sent is the current time in milliseconds
        // plus ".jpg", whatever the local name is.
        OkHttpUtils.post().addFile("pic", System.currentTimeMillis() + ".jpg", avatarFile).url(Constant.URL_UPLOAD_AVATAR).params(params).build().execute(
                new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The dialog opened here is closed in onAfter.
                        weixinDialogInit(getString(R.string.progress_dialog_process));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.toast(getString(R.string.text_pic_upload_fail));
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            // A server-reported error is shown as is, and the portrait is left
                            // unchanged.
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                return;
                            }
                            // The datas payload is parsed as JSON; msg is toasted even if empty,
                            // and the portrait reloads only when a non-empty pic URL is present.
                            JSONObject jsonObject = new JSONObject(response.datas);
                            String msg = jsonObject.optString("msg");
                            String pic = jsonObject.optString("pic");
                            ToastUtil.toast(msg);
                            if (!KiliUtils.isEmpty(pic)) {
                                ImageManager.loadAccount(ProfileActivity.this, pic, new MyGlideRoundImageTarget(iv_portrait), R.drawable.ic_mine_login);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Reads the app-wide user info; when it is null the views keep their layout defaults.
        MineInfo mineInfo = MyShopApplication.getInstance().userinfo;
        if (mineInfo != null) {
            tv_username.setText(mineInfo.userName);
            tv_nickname.setText(mineInfo.nickName);
            tv_facebook.setText(mineInfo.facebook);
            ImageManager.loadAccount(getApplicationContext(), mineInfo.headImg, new MyGlideRoundImageTarget(iv_portrait), R.drawable.ic_mine_login);
        }
    }

    @Override
    public void onClick(View v) {
        // The address row has a listener set in initView but no case here, so its clicks fall to
        // default.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_portrait:
                enterImgSelector();
                break;
            case R.id.rl_nickname:
                startUpdate(ProfileActivity.UPDATE_NICKNAME);
                break;
            case R.id.rl_facebook:
                startUpdate(ProfileActivity.UPDATE_FACEBOOK);
                break;
            case R.id.rl_profile_personal_info:
                enterPersonalInfo();
                break;
            case R.id.rl_profile_interest:
                enterInterest();
                break;
            default:
                break;
        }
        // Runs after the switch, so every click, matched or not, is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterInterest() {
        Intent intent = new Intent(this, SelectInterestedNewActivity.class);
        intent.putExtra("isFromRegister", false);
        startActivity(intent);
    }

    private void enterPersonalInfo() {
        KiliUtils.startAct(getApplicationContext(), PersonalInfoNewActivity.class);
    }

    public void startUpdate(int type) {
        Intent intent = new Intent(ProfileActivity.this, UpdateProfileActivity.class);
        // The field type travels both as the "update_type" extra and as the request code, which is
        // how onActivityResult knows which field to update.
        intent.putExtra("update_type", type);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The avatar chain is handled first, then the text edits; the request codes do not
        // overlap, so at most one branch acts.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode: " + resultCode);
        try {
            if (requestCode == UPDATE_AVATAR && resultCode == RESULT_OK) {
                List<Uri> selectUris = Matisse.obtainResult(data);
                // Only the first selected image is cropped; an empty list stops the chain here.
                if (!selectUris.isEmpty()) photoClip(selectUris.get(0));
            } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
                if (imageCropFile != null && imageCropFile.getAbsolutePath() != null) {
                    // On API 30 and above the real file path is looked up through cropUri; without
                    // a Uri nothing is uploaded.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (cropUri != null) {
                            imageCropFile = getCropFile(cropUri);
                            uploadAvatar(imageCropFile);
                        }
                    } else {
                        uploadAvatar(imageCropFile);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the avatar chain is logged and does not block the text-edit handling
            // below.
            e.printStackTrace();
        }
        if (resultCode == RESULT_OK) {
            // Defaults to an empty string when the editor returned no "content" extra, so the
            // label is then cleared.
            String content = "";
            if (data != null && data.hasExtra("content")) {
                content = data.getStringExtra("content");
            }
            if (requestCode == ProfileActivity.UPDATE_NICKNAME) {
                if (MyShopApplication.getInstance().userinfo != null) {
                    // Updating the shared userinfo lets other screens see the new nickname without
                    // reloading it from the server.
                    MyShopApplication.getInstance().userinfo.nickName = content;
                }
                tv_nickname.setText(content);
            } else if (requestCode == ProfileActivity.UPDATE_GENDER) {
                if (MyShopApplication.getInstance().userinfo != null) {
                    // Gender updates only the model; no label on this screen shows it.
                    MyShopApplication.getInstance().userinfo.sex = Integer.valueOf(content);
                }
            } else if (requestCode == ProfileActivity.UPDATE_FACEBOOK) {
                if (MyShopApplication.getInstance().userinfo != null) {
                    MyShopApplication.getInstance().userinfo.facebook = content;
                }
                tv_facebook.setText(content);
            }
        }
    }


    public File getCropFile(Uri uri) {
        // Asks the content provider for the DATA column, which holds the file path recorded in
        // createImageFile.
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        final Cursor cursor = getContentResolver().query(uri, filePathColumns, null, null, null);
        try {
            // Returns null when the query gives no row; the caller then passes null to
            // uploadAvatar.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumns[0]);
                return new File(cursor.getString(columnIndex));
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * 获取缓存的根目录
     */
    public File getAppRootDirPath() {
        // Points to the app-specific external files directory, not the shared storage root.
        return getExternalFilesDir(null).getAbsoluteFile();
    }

    /**
     * 创建缓存图片文件
     */
    public File createImageFile() {
        File image = null;
        try {
            // The timestamp is precise to the second, so the file name changes from one second to
            // the next.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String name = "IMG_" + timeStamp + "_CROP.jpg";
            File path = new File(getAppRootDirPath() + File.separator + "capture");
            // The capture directory is created on every call, although only the pre-API 30 branch
            // writes into it.
            if (!path.exists()) {
                path.mkdirs();
            }

            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and above the file sits in the public Pictures directory; its path is
                // stored as DATA so getCropFile can recover it from the Uri.
                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + name);

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                // The returned Uri becomes cropUri and is passed to the crop screen as its output
                // target.
                cropUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                image = f;
            } else {
                image = new File(path.getAbsolutePath() + File.separator + name);
            }
        } catch (Exception ex) {
            // On failure the method logs and returns whatever was set, often null, which makes
            // photoClip skip the crop.
            ex.printStackTrace();
        }
        return image;
    }
}
