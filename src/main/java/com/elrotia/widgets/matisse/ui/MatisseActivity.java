/*
 * Runs a media picker screen: a MediaSelectionFragment shows the media and reports each selection
 * change through onSelectedUpdate, and this activity mirrors that selection in a bottom panel with
 * a horizontal list. Pressing complete first compresses the first selected video, if there is one.
 * Next, handleImage compresses every still image on a worker pool when the spec asks for it.
 * Finally, handleResult packs the items into the result intent and finishes. The capture buttons
 * start intents through MediaStoreCompat, and every activity result is passed on to the fragment.
 */
package com.elrotia.widgets.matisse.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrotia.base.mvvm.base.CommonExtKt;
import com.elrotia.widgets.R;
import com.elrotia.widgets.WidgetsUtils;
import com.elrotia.widgets.compressor.Compressor;
import com.elrotia.widgets.compressor.VideoCompressor;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.matisse.internal.model.SelectedItemCollection;
import com.elrotia.widgets.matisse.internal.ui.MatisseTipDialogFragment;
import com.elrotia.widgets.matisse.internal.ui.MediaSelectionFragment;
import com.elrotia.widgets.matisse.internal.ui.SelectedPreviewActivity;
import com.elrotia.widgets.matisse.internal.ui.adapter.MediaSelectedRvAdapter;
import com.elrotia.widgets.matisse.internal.utils.LoadingDialogUtil;
import com.elrotia.widgets.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main Activity to display albums and media content (images/videos) in each album
 * and also support media selecting operations.
 */
public class MatisseActivity extends AppCompatActivity implements
        MediaSelectionFragment.MediaSelectedUpdateListener {

    /**
     * Created only when capture or video recording is enabled, and null otherwise; the buttons
     * that use it are hidden in that case.
     */
    public MediaStoreCompat mMediaStoreCompat;
    private SelectionSpec mSpec;
    /**
     * Used by the image tasks, whose last task hides it from the UI thread, and by the video
     * compressor callbacks.
     */
    public LoadingDialogUtil loadingDialogUtil;
    private MediaSelectionFragment fragment;
    /**
     * Null until the fragment's first onSelectedUpdate. onBackPressed checks for that, but the
     * complete and delete handlers assume a selection has already been reported.
     */
    private SelectedItemCollection mSelectedCollection;
    private LinearLayout mTabLayoutAlbum;
    private TextView tvPhotograph, tvTakePhoto, tvSelectCount, tvSelectComplete;
    private ConstraintLayout clSelectedDialog;
    private RecyclerView rlvSelectedMedia;
    private MediaSelectedRvAdapter mediaSelectedRvAdapter;
    /**
     * Precondition: images is non-empty, because Executors.newFixedThreadPool rejects a size of
     * zero with IllegalArgumentException. The pool gets one thread per item even though videos
     * submit no task.
     */
    private void handleImage(final List<Item> images) {
        ExecutorService threadPoolExecutor = Executors.newFixedThreadPool(images.size());
        // A one-element array so the lambdas can increment a shared counter; the array is also the
        // lock for that increment.
        final int[] compressIndex = {0};
        int images_compress_count = 0;
        for (Item item : images) {
            if (!item.isVideo()) {
                images_compress_count++;
            }
        }
        // If compression is off, or the selection holds only videos, the result is returned at
        // once with the items unchanged.
        if (images_compress_count != 0 && mSpec.isCompress) {
            loadingDialogUtil.showLoading(this, "Compress...", 1);
            final int finalImages_compress_count = images_compress_count;
            for (Item item : images) {
                if (!item.isVideo()) {
                    // Each image is compressed on a pool thread. On success the item is rewritten
                    // in place to point at the new JPEG, so the result carries the compressed uri,
                    // path and size.
                    threadPoolExecutor.execute(() -> {
                        try {
                            File sizedFile = new Compressor(this)
                                    .setMaxWidth(720)
                                    .setMaxHeight(1080)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(WidgetsUtils.INSTANCE.getCacheMediaPath(this))
                                    .compressToFile(this, item.uri, UUID.randomUUID().toString() + System.currentTimeMillis() + ".jpg");
                            // If compression throws or yields no file, the item keeps its original
                            // uri and path but still counts toward completion, so one bad image
                            // does not hold back the result.
                            if (sizedFile != null && sizedFile.exists()) {
                                item.uri = Uri.fromFile(sizedFile);
                                item.path = sizedFile.getAbsolutePath();
                                item.size = sizedFile.length();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        int compressed;
                        synchronized (compressIndex) { // tasks finishing together each count
                            compressed = ++compressIndex[0];
                        }
                        // Only the task that brings the count to the total delivers the result.
                        // For example, with three images and one video the total is 3, and
                        // whichever task increments to 3 posts handleResult and hideLoading to the
                        // UI thread.
                        if (compressed == finalImages_compress_count) {
                            runOnUiThread(() -> {
                                handleResult((ArrayList<Item>) images);
                                loadingDialogUtil.hideLoading(MatisseActivity.this);
                            });
                        }
                    });
                }
            }
        } else {
            handleResult((ArrayList<Item>) images);
        }
        // shutdown lets the submitted tasks run to completion and then frees the threads; it does
        // not wait for them. In the no-compression branch it simply discards the unused pool.
        threadPoolExecutor.shutdown();
    }

    /**
     * Builds three parallel extras in the same item order, so index i of the uri list, the path
     * list and the item list all describe the same media. It then returns RESULT_OK and closes.
     */
    private void handleResult(ArrayList<Item> result) {
        Intent intent = new Intent();
        ArrayList<String> pathList = new ArrayList<>();
        ArrayList<Uri> uriList = new ArrayList<>();
        for (Item item : result) {
            pathList.add(item.path);
            uriList.add(item.uri);
        }
        intent.putParcelableArrayListExtra("extra_result_selection", uriList);
        intent.putStringArrayListExtra("extra_result_selection_path", pathList);
        intent.putParcelableArrayListExtra("extra_result_selection_item", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTabLayout() {
        fragment = MediaSelectionFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, MediaSelectionFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        // These listeners use mMediaStoreCompat, which exists only when onCreate makes the
        // matching button visible.
        tvPhotograph.setOnClickListener(v -> mMediaStoreCompat.dispatchCaptureIntent(this, 24));
        tvTakePhoto.setOnClickListener(v -> mMediaStoreCompat.dispatchVideoIntent(this, 28));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the preview started with code 23 and the capture intents, goes
        // to the fragment with its request code so it can tell them apart.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With anything selected, back opens a confirmation dialog instead of leaving. Only an
        // empty or not-yet-reported selection cancels and closes right away.
        if (mSelectedCollection != null && !mSelectedCollection.isEmpty()) {
            MatisseTipDialogFragment.newInstance("You selected " + mSelectedCollection.count() + " media file,\nAre you sure exit?", "Cancel", "Exit").show(getSupportFragmentManager(), "matisse_back");
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matisse);
        loadingDialogUtil = new LoadingDialogUtil();
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(false);
        mSpec = SelectionSpec.getInstance();
        // A capture strategy is required as soon as either capture mode is on; creation throws if
        // it is missing.
        if (mSpec.capture || mSpec.takeVideo) {
            mMediaStoreCompat = new MediaStoreCompat(this);
            if (mSpec.captureStrategy == null)
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            mMediaStoreCompat.setCaptureStrategy(mSpec.captureStrategy);
        }
        mTabLayoutAlbum = findViewById(R.id.tab_layout_album);
        tvPhotograph = findViewById(R.id.tv_photograph);
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        clSelectedDialog = findViewById(R.id.include_bottom);
        rlvSelectedMedia = findViewById(R.id.rlv_selected_media);
        tvSelectCount = findViewById(R.id.tv_select_count);
        tvSelectComplete = findViewById(R.id.tv_select_complete);
        tvTakePhoto.setVisibility(mSpec.takeVideo ? View.VISIBLE : View.GONE);
        tvPhotograph.setVisibility(mSpec.capture ? View.VISIBLE : View.GONE);
        // Setting even a null listener makes the panel clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        clSelectedDialog.setOnClickListener(null);
        setTabLayout();
        // Posted so it runs after the view is attached. It then pads the album bar's bottom by the
        // height that getNavigateBarHeight returns.
        mTabLayoutAlbum.post(() -> CommonExtKt.setBottomPaddingOrMargin(mTabLayoutAlbum, CommonExtKt.getNavigateBarHeight(mTabLayoutAlbum)));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mediaSelectedRvAdapter = new MediaSelectedRvAdapter(this, R.layout.item_media_selected, new ArrayList<>(), false);
        mediaSelectedRvAdapter.addChildClickViewIds(R.id.iv_media_delete);
        mediaSelectedRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The removal order keeps three views of the selection in step: the collection,
                // then the fragment's marks, then the panel list. The panel hides when its last
                // item goes.
                if (view.getId() == R.id.iv_media_delete) {
                    Item item = mediaSelectedRvAdapter.getData().get(position);
                    mSelectedCollection.remove(item);
                    fragment.refreshSelection(item);
                    mediaSelectedRvAdapter.remove(position);
                    if (mediaSelectedRvAdapter.getData().isEmpty()) {
                        clSelectedDialog.setVisibility(View.GONE);
                    }
                }
            }
        });
        mediaSelectedRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a preview of the whole current selection, positioned at the tapped item
                // and carrying the collection's bundle state. Its result comes back through
                // onActivityResult.
                Intent intent = new Intent(MatisseActivity.this, SelectedPreviewActivity.class);
                intent.putExtra("state_selection", (ArrayList<Item>) mSelectedCollection.asList());
                intent.putExtra("extra_item", (Parcelable) mediaSelectedRvAdapter.getData().get(position));
                intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
                startActivityForResult(intent, 23);
            }
        });
        rlvSelectedMedia.setLayoutManager(manager);
        rlvSelectedMedia.setAdapter(mediaSelectedRvAdapter);
        tvSelectComplete.setOnClickListener(v -> {
            List<Item> selected = mSelectedCollection.asList();
            // Only the first video found is compressed; the loop returns there. Both success and
            // failure continue with handleImage on the full selection, so image compression
            // follows the video step.
            for (Item item : selected) {
                if (item.isVideo()) {
                    VideoCompressor.compress(this, item, new VideoCompressor.CompressListener() {
                        @Override
                        public void onStart(Item item, String outputFilePath) {
                            loadingDialogUtil.showLoading(MatisseActivity.this, "Compress...", 2);
                        }

                        @Override
                        public void onSuccess(Item item, String outputFilePath) {
                            loadingDialogUtil.hideLoading(MatisseActivity.this);
                            handleImage(selected);
                        }

                        @Override
                        public void onFail(Item item, String outputFilePath) {
                            loadingDialogUtil.hideLoading(MatisseActivity.this);
                            handleImage(selected);
                        }

                        @Override
                        public void onProgress(Item item, String outputFilePath, float percent) {
                            loadingDialogUtil.setPercent(MatisseActivity.this, percent);
                        }
                    });
                    return;
                }
            }
            // Reached only when the selection holds no video.
            handleImage(selected);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow takes the same confirmation path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onSelectedUpdate(SelectedItemCollection collection) {
        mSelectedCollection = collection;
        // The panel and its count are refreshed on every change. The adapter null check covers
        // updates that arrive before onCreate has built the adapter.
        clSelectedDialog.setVisibility(mSelectedCollection.isEmpty() ? View.GONE : View.VISIBLE);
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale.
        tvSelectCount.setText(String.format(Locale.ENGLISH, "Select %d Photos", mSelectedCollection.count()));
        if (mediaSelectedRvAdapter != null) {
            mediaSelectedRvAdapter.setNewData(collection.asList());
        }
    }

    /**
     * true adds the light-status-bar flag for dark icons, and false leaves it out. Each call
     * replaces the whole flag set, so the call in onCreate re-applies the fullscreen and stable
     * layout flags set just before it.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void setStatusBarFullTransparent() {
        Window window = getWindow();
        //清除透明状态栏flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // the translucent status flag is cleared. The fullscreen layout flag lets content extend
        // under the now transparent bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);  //设置状态栏颜色

    }
}
