// Stand-in for ImagePicker's ImageGridActivity (com.lzy.widget:imagepicker, not served here): a grid
// of the device's pictures, newest first, of which up to the select limit can be ticked; "Done"
// returns them (RESULT_CODE_ITEMS, extra_result_items). With the camera on, the first cell takes a
// photo, which is returned at once. A single pick is cropped when ImagePicker says so.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1001;

    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private Button mDone;
    private GridAdapter mAdapter;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        float density = getResources().getDisplayMetrics().density;
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        int pad = (int) (8 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("\u2190");
        back.setTextColor(Color.WHITE);
        back.setTextSize(20);
        back.setPadding(pad, 0, pad * 2, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("Pictures");
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        bar.addView(mDone);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        updateDone();
    }

    /** The device's pictures, newest first; none when the media store can't be read. */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                if (item.path != null && new File(item.path).exists()) {
                    mImages.add(item);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "Pictures can't be read", Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDone.setText("Done(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void toggle(ImageItem item, CheckBox check) {
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() < mPicker.getSelectLimit()) {
            mSelected.add(item);
        } else {
            Toast.makeText(this, "At most " + mPicker.getSelectLimit() + " pictures", Toast.LENGTH_SHORT).show();
        }
        check.setChecked(mSelected.contains(item));
        updateDone();
    }

    private void returnSelected() {
        ArrayList<ImageItem> result = new ArrayList<>(mSelected);
        // The crop is made at once, cut from the picture's middle, with no crop screen;
        // ImagePicker instead opens a crop screen where the user moves and zooms the picture under
        // the frame before it is saved.
        if (mPicker.isCrop() && result.size() == 1) {
            ImageItem cropped = crop(result.get(0));
            if (cropped != null) {
                result.set(0, cropped);
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void takePhoto() {
        // No EXTRA_OUTPUT is given, so the camera returns only the small thumbnail Bitmap in the
        // "data" extra, and that thumbnail is what gets saved and returned, unlike ImagePicker,
        // which has the camera write the full-size photo to a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (RuntimeException e) {
            Toast.makeText(this, "No camera", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            ImageItem item = save((Bitmap) photo, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (item != null) {
                mSelected.clear();
                mSelected.add(item);
                returnSelected();
            }
        }
    }

    /** The picture cut to the focus frame's shape from its middle and scaled to the output size. */
    private ImageItem crop(ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return null;
        }
        float aspect = mPicker.getFocusWidth() / (float) mPicker.getFocusHeight();
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = Math.min(w, (int) (h * aspect));
        int ch = Math.min(h, (int) (cw / aspect));
        Rect from = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        Bitmap out = Bitmap.createBitmap(mPicker.getOutPutX(), mPicker.getOutPutY(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        RectF to = new RectF(0, 0, out.getWidth(), out.getHeight());
        if (mPicker.isCircleCrop()) {
            Path circle = new Path();
            circle.addOval(to, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        canvas.drawBitmap(source, from, to, new Paint(Paint.FILTER_BITMAP_FLAG));
        return save(out, "crop_" + (item.name == null ? System.currentTimeMillis() + ".jpg" : item.name));
    }

    private ImageItem save(Bitmap bitmap, String name) {
        File dir = new File(getCacheDir(), "imagepicker");
        boolean png = mPicker.isCircleCrop();
        File file = new File(dir, name.replaceAll("\\.[^.]*$", "") + (png ? ".png" : ".jpg"));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        return item;
    }

    private class GridAdapter extends BaseAdapter {
        private int cameraCells() {
            return mPicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return cameraCells() + mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : mImages.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            if (position < cameraCells()) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("Take photo");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return cell;
            }
            final ImageItem item = mImages.get(position - cameraCells());
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, mCellSize, mCellSize);
            } else {
                image.setImageURI(Uri.fromFile(new File(item.path)));
            }
            final CheckBox check = new CheckBox(ImageGridActivity.this);
            check.setChecked(mSelected.contains(item));
            check.setClickable(false);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item, check);
                }
            });
            return cell;
        }
    }
}
