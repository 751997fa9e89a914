/*
 * Shows the device's media albums in a spinner and the chosen album's images or videos in a paged
 * grid, lets the user select items, and returns the selection to the host activity as its result.
 * AlbumCollection feeds onAlbumLoad, which picks the first album; onAlbumSelected and setAlbumData
 * then build a new grid adapter and start AlbumMediaCollection, whose cursor arrives in
 * onAlbumMediaLoad. Preview and camera screens report back through onActivityResult. An applied
 * selection goes through videoCompress, then handleImage, then handleResult, which sets RESULT_OK
 * and finishes the activity. The fragment shares the SelectionSpec singleton and casts
 * getActivity() to MatisseActivity, so it must be hosted there.
 */
package com.elrotia.widgets.matisse.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.base.mvvm.base.CommonExtKt;
import com.elrotia.widgets.R;
import com.elrotia.widgets.WidgetsUtils;
import com.elrotia.widgets.compressor.Compressor;
import com.elrotia.widgets.compressor.VideoCompressor;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.matisse.internal.model.AlbumCollection;
import com.elrotia.widgets.matisse.internal.model.AlbumMediaCollection;
import com.elrotia.widgets.matisse.internal.model.SelectedItemCollection;
import com.elrotia.widgets.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.elrotia.widgets.matisse.internal.ui.adapter.AlbumsAdapter;
import com.elrotia.widgets.matisse.internal.ui.widget.AlbumsSpinner;
import com.elrotia.widgets.matisse.internal.ui.widget.MediaGridInset;
import com.elrotia.widgets.matisse.internal.utils.SingleMediaScanner;
import com.elrotia.widgets.matisse.internal.utils.UIUtils;
import com.elrotia.widgets.matisse.listener.OnSelectedListener;
import com.elrotia.widgets.matisse.ui.MatisseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment to display albums and media content (images/videos) in each album
 * and also support media selecting operations.
 */
public class MediaSelectionFragment extends Fragment implements
        AlbumMediaCollection.AlbumMediaCallbacks, AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener, AdapterView.OnItemSelectedListener, AlbumCollection.AlbumCallbacks {

    /**
     * Intent extra keys; handleResult writes the selection under EXTRA_RESULT_SELECTION (content
     * URIs), EXTRA_RESULT_SELECTION_PATH (file paths) and EXTRA_RESULT_SELECTION_ITEM (the Item
     * list).
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_SELECTION_ITEM = "extra_result_selection_item";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    public static final String TAG = "MediaSelectionFragment";
    /**
     * Request codes must stay distinct, because onActivityResult routes on them alone. Capture
     * goes CAPTURE to CAPTURE_PREVIEW, video goes VIDEO to VIDEO_PREVIEW, and grid preview uses
     * PREVIEW.
     */
    public static final int REQUEST_CODE_CAPTURE = 24;
    public static final int REQUEST_CODE_VIDEO = 28;
    public static final int REQUEST_CODE_PREVIEW = 23;
    public static final int REQUEST_CODE_CAPTURE_PREVIEW = 25;
    public static final int REQUEST_CODE_VIDEO_PREVIEW = 26;
    public static final String CHECK_STATE = "checkState";
    public static final int REQUEST_CODE_TRY_AGAIN = 29;
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private SelectionSpec mSpec;
    private AlbumsAdapter mAlbumsAdapter;
    private AlbumsSpinner mAlbumsSpinner;
    private RecyclerView mRecyclerView;
    private AlbumMediaAdapter mAdapter;
    private SelectedItemCollection mSelectedCollection;
    private View mEmptyView;

    /**
     * Reused for every album: it is reset and destroyed before each switch, then re-created in
     * setAlbumData.
     */
    private AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private RadioGroup radioGroupAlbumType;
    private RelativeLayout toolbar;
    private Album mAlbum;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page counter for the grid. Load-more raises it, and an album or media-type change
     * sets it back to 1. It is passed to the adapter with each cursor swap.
     */
    private int currentPage = 1;
    /**
     * Created once and added to the RecyclerView only once, so switching albums does not stack
     * extra spacing decorations.
     */
    private MediaGridInset mediaGridInset;
    private Album album;

    public MediaSelectionFragment() {
    }

    /**
     * Arguments are an empty Bundle; everything the fragment needs comes from SelectionSpec and
     * the host activity.
     */
    public static MediaSelectionFragment newInstance() {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshMediaGrid() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The item argument is not used; the whole grid is redrawn.
     */
    public void refreshSelection(Item item) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mSpec is read before super.onCreate so the guard below can use it. If the spec was never
        // initialised, the host activity is cancelled and finished, and no further setup runs.
        mSpec = SelectionSpec.getInstance();
        super.onCreate(savedInstanceState);
        if (!mSpec.hasInited) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
            return;
        }
        if (mSpec.needOrientationRestriction()) {
            getActivity().setRequestedOrientation(mSpec.orientation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selection and album state are restored from savedInstanceState before loadAlbums, so a
        // recreated fragment reopens the same album and keeps its checked items.
        mSelectedCollection = new SelectedItemCollection(getActivity());
        mRecyclerView = view.findViewById(R.id.recyclerview);
        toolbar = view.findViewById(R.id.toolbar);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        radioGroupAlbumType = view.findViewById(R.id.radio_group_album_type);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        mEmptyView = view.findViewById(R.id.empty_view);
        mAlbumsAdapter = new AlbumsAdapter(getActivity(), null, false);
        mAlbumsSpinner = new AlbumsSpinner(getActivity());
        mAlbumsSpinner.setOnItemSelectedListener(this);
        mAlbumsSpinner.setSelectedTextView((TextView) view.findViewById(R.id.selected_album));
        mAlbumsSpinner.setPopupAnchorView(view.findViewById(R.id.toolbar));
        mAlbumsSpinner.setAdapter(mAlbumsAdapter);
        mSelectedCollection.onCreate(savedInstanceState);
        mAlbumCollection.onCreate(getActivity(), this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();


        // The photo/video switch appears only when the spec asks for it. The album spinner's popup
        // anchors to the toolbar.
        radioGroupAlbumType.setVisibility(mSpec.showMediaTypeRadioGroup ? View.VISIBLE : View.GONE);
        view.post(() -> {
            CommonExtKt.setTopPaddingOrMargin(toolbar, CommonExtKt.getStatusBarTop(toolbar));
        });

        // Each load-more raises the page and tells the current adapter. The spinner is also
        // stopped after a fixed 1000 ms, in addition to onAlbumMediaLoad stopping it when a cursor
        // arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                if (mAdapter != null) {
                    mAdapter.setCurrentPage(currentPage);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With items selected, a confirmation dialog is shown instead of leaving. With
                // nothing selected, the activity finishes with RESULT_OK and no data Intent.
                if (!mSelectedCollection.isEmpty()) {
                    MatisseTipDialogFragment.newInstance(("You selected " + mSelectedCollection.count() + " media file,\nAre you sure exit?"), "Cancel", "Exit").show(getActivity().getSupportFragmentManager(), "matisse_back");
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        radioGroupAlbumType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                //重置相关数据
                currentPage = 1;
                // Both loaders are torn down before mimeTypeSet changes, so no cursor from the old
                // media type reaches the adapters. Reloading albums then calls onAlbumLoad, which
                // selects the first album of the new type.
                mAlbumMediaCollection.onLoaderReset(null);
                mAlbumMediaCollection.onDestroy();
                mAlbumCollection.onLoaderReset(null);
                mAlbumCollection.onDestroy();

                if (checkId == R.id.rb_album_photos) {
                    mSpec.mimeTypeSet = MimeType.ofImage();
                    mSpec.showSingleMediaType = true;
                    mAlbumCollection.onCreate(getActivity(), MediaSelectionFragment.this);
                    mAlbumCollection.loadAlbums();
                } else {
                    mSpec.mimeTypeSet = MimeType.ofVideo();
                    mSpec.showSingleMediaType = true;
                    mAlbumCollection.onCreate(getActivity(), MediaSelectionFragment.this);
                    mAlbumCollection.loadAlbums();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkId);
            }
        });

        View toolbarView = toolbar;
        toolbarView.setPadding(toolbarView.getPaddingLeft(), CommonExtKt.getStatusBarHeight(), toolbarView.getPaddingRight(), toolbarView.getPaddingBottom());
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The empty view is shown only when the "all" album has no media. In that case mAlbum and the
     * grid keep their previous values.
     */
    private void onAlbumSelected(Album album) {
        if (album.isAll() && album.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mAlbum = album;
            setAlbumData(album);
        }
    }

    /**
     * Builds a fresh adapter for every album, then starts the media query. The column count comes
     * from gridExpectedSize when it is positive, otherwise from the fixed spanCount.
     */
    private void setAlbumData(Album album) {


        SelectionSpec selectionSpec = SelectionSpec.getInstance();

        int spanCount;
        if (selectionSpec.gridExpectedSize > 0) {
            spanCount = UIUtils.spanCount(getContext(), selectionSpec.gridExpectedSize);
        } else {
            spanCount = selectionSpec.spanCount;
        }

        mAdapter = new AlbumMediaAdapter(getContext(), mSelectedCollection, mRecyclerView);
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(MediaSelectionFragment.this);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        // The inset keeps the span count from the first album shown. Later albums reuse it even if
        // the computed spanCount changes.
        if (mediaGridInset == null) {
            mediaGridInset = new MediaGridInset(spanCount, spacing, false);
            mRecyclerView.addItemDecoration(mediaGridInset);
        }
        mRecyclerView.setAdapter(mAdapter);

        // Only the media load is skipped when the fragment is detached. The adapter and layout
        // manager above are already set.
        if (getActivity() == null) {
            return;
        }
        mAlbumMediaCollection.onCreate(getActivity(), MediaSelectionFragment.this);
        mAlbumMediaCollection.load(album);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any screen are ignored, so the current selection stays
        // as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        MatisseActivity matisseActivity = (MatisseActivity) getActivity();

        switch (requestCode) {
            // The preview returns its selection in "extra_result_bundle". Applying sends the items
            // on for compression and then to the result. Otherwise the preview's edits replace the
            // local selection, the grid is redrawn and listeners are told through onUpdate(null).
            case REQUEST_CODE_PREVIEW:
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
                boolean isApply = data.getBooleanExtra("extra_result_apply", false);
                if (isApply) {
                    if (selected != null) {
                        videoCompress(selected, false);
                    }
                } else {
                    int collectionType = resultBundle.getInt("state_collection_type", 0);
                    mSelectedCollection.overwrite(selected, collectionType);
                    refreshMediaGrid();
                    onUpdate(null);
                }
                break;
            case REQUEST_CODE_CAPTURE_PREVIEW:
            case REQUEST_CODE_VIDEO_PREVIEW:
                // A missing apply flag counts as applying. Declining starts the camera again for
                // the same kind of media, so the user can retake.
                boolean usePhoto = data.getBooleanExtra("extra_result_apply", true);
                if (usePhoto) {

                    Uri photoUri = matisseActivity.mMediaStoreCompat.getCurrentPhotoUri();
                    String photoPath = matisseActivity.mMediaStoreCompat.getCurrentPhotoPath();
                    ArrayList<Item> photoList = new ArrayList<>();
                    // An Item is built from the captured file only if that file exists: id -1,
                    // JPEG for a photo and MP4 for a video, with the file's length as size. If the
                    // file is missing, nothing further happens.
                    File file = new File(photoPath);
                    if (file.exists()) {
                        Item item = new Item();
                        item.id = -1;
                        item.mimeType = requestCode == REQUEST_CODE_CAPTURE_PREVIEW ? MimeType.JPEG.toString() : MimeType.MP4.toString();
                        item.uri = Uri.fromFile(file);
                        item.path = photoPath;
                        item.size = file.length();
                        photoList.add(item);

                        videoCompress(photoList, true);
                    }

                } else {
                    if (requestCode == REQUEST_CODE_CAPTURE_PREVIEW) {
                        matisseActivity.mMediaStoreCompat.dispatchCaptureIntent(matisseActivity,
                                REQUEST_CODE_CAPTURE);
                    } else {
                        matisseActivity.mMediaStoreCompat.dispatchVideoIntent(matisseActivity, REQUEST_CODE_VIDEO);
                    }
                }

                break;
            // A finished photo capture becomes an Item with id -1 and is shown in
            // CameraPreviewActivity. The answer comes back as REQUEST_CODE_CAPTURE_PREVIEW.
            case REQUEST_CODE_CAPTURE:
                Uri photoUri = matisseActivity.mMediaStoreCompat.getCurrentPhotoUri();
                String photoPath = matisseActivity.mMediaStoreCompat.getCurrentPhotoPath();
                Item item = new Item();
                item.id = -1;
                item.mimeType = MimeType.JPEG.toString();
                item.uri = photoUri;
                item.path = photoPath;
                Intent newIntent = new Intent(matisseActivity, CameraPreviewActivity.class);
                newIntent.putExtra("media_item", item);
                startActivityForResult(newIntent, REQUEST_CODE_CAPTURE_PREVIEW);

                break;
            // Same as the photo path, but the Item gets id -2 and MP4, and the preview answers
            // with REQUEST_CODE_VIDEO_PREVIEW.
            case REQUEST_CODE_VIDEO:
                photoUri = matisseActivity.mMediaStoreCompat.getCurrentPhotoUri();
                photoPath = matisseActivity.mMediaStoreCompat.getCurrentPhotoPath();
                item = new Item();
                item.id = -2;
                item.mimeType = MimeType.MP4.toString();
                item.uri = photoUri;
                item.path = photoPath;
                newIntent = new Intent(matisseActivity, CameraPreviewActivity.class);
                newIntent.putExtra("media_item", item);
                startActivityForResult(newIntent, REQUEST_CODE_VIDEO_PREVIEW);
                break;
            default:
                break;
        }

    }


    /**
     * Only the first video item in the list is handed to VideoCompressor, and the method returns
     * straight after. Success and failure both hide the progress dialog and continue with the
     * whole list in handleImage. A list without videos goes to handleImage at once.
     */
    private void videoCompress(ArrayList<Item> selected, boolean isCapture) {

        MatisseActivity activity = (MatisseActivity) getActivity();
        if (activity == null) return;

        boolean isContainVideo = false;
        for (Item item : selected) {
            if (item.isVideo()) {
                isContainVideo = true;
                break;
            }
        }
        if (isContainVideo) {
            for (Item item : selected) {
                if (item.isVideo()) {
                    VideoCompressor.compress(activity, item, new VideoCompressor.CompressListener() {

                        @Override
                        public void onFail(Item item, String message) {
                            activity.loadingDialogUtil.hideLoading(activity);
                            handleImage(activity, selected, isCapture);
                        }

                        @Override
                        public void onProgress(Item item, String message, float percent) {
                            activity.loadingDialogUtil.setPercent(activity, percent);
                        }

                        @Override
                        public void onStart(Item item, String message) {
                            activity.loadingDialogUtil.showLoading(activity, "Video Compress...", 2);
                        }

                        @Override
                        public void onSuccess(Item item, String message) {
                            activity.loadingDialogUtil.hideLoading(activity);
                            handleImage(activity, selected, isCapture);
                        }
                    });
                    return;
                }
            }
        } else {
            handleImage(activity, selected, isCapture);
        }
    }

    /**
     * The pool has one thread per item, so items must not be empty: Executors.newFixedThreadPool
     * rejects a size of zero. Videos are counted out because they are never recompressed here.
     * Example: [video, image, image] gives three threads and numberToCompress = 2.
     */
    private void handleImage(MatisseActivity activity, ArrayList<Item> items, boolean mIsCapture) {
        ExecutorService executor = Executors.newFixedThreadPool(items.size());

        // shared by the worker threads, so it has to be updated atomically
        final AtomicInteger numCompressed = new AtomicInteger();
        int numberToCompress = 0;
        for (Item item : items) {
            if (!item.isVideo()) {
                numberToCompress++;
            }
        }
        // With no images, or with compression turned off in the spec, the result is delivered at
        // once on the calling thread and no dialog is shown.
        if (numberToCompress == 0 || !mSpec.isCompress) {
            executor.shutdown();
            handleResult(items, mIsCapture);
            return;
        }
        activity.loadingDialogUtil.showLoading(activity, "Compress...", 1);
        for (Item item : items) {
            if (!item.isVideo()) {
                // A copy is taken because numberToCompress changes in the counting loop and cannot
                // be captured by the lambda.
                int finalNumberToCompress = numberToCompress;
                // Each image is scaled to at most 720x1080 and written as a JPEG at quality 75
                // into the cache media directory under a random file name. On success, the Item's
                // uri, path and size are changed to point at the new file. The task does nothing
                // if the fragment has already been detached.
                executor.execute(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        File file = new Compressor(getActivity())
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(WidgetsUtils.INSTANCE.getCacheMediaPath(getActivity()))
                                .compressToFile(getActivity(), item.uri, "kili_" + UUID.randomUUID().toString() + System.currentTimeMillis() + ".jpg");
                        int compressedCount = numCompressed.get();
                        if (file != null && file.exists()) {
                            item.uri = Uri.fromFile(file);
                            item.path = file.getAbsolutePath();
                            item.size = file.length();
                            compressedCount = numCompressed.incrementAndGet();
                        }
                        // handleResult and hideLoading run once, on the UI thread, after the last
                        // non-video item gets its compressed file or fails with an I/O error.
                        // For example, with 3 images only
                        // the worker that sees 3 does this.
                        if (compressedCount == finalNumberToCompress) {
                            getActivity().runOnUiThread(() -> {
                                handleResult(items, mIsCapture);
                                activity.loadingDialogUtil.hideLoading(activity);
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The item keeps its source file and still counts as finished.
                        if (numCompressed.incrementAndGet() == finalNumberToCompress) {
                            activity.runOnUiThread(() -> {
                                handleResult(items, mIsCapture);
                                activity.loadingDialogUtil.hideLoading(activity);
                            });
                        }
                    }

                });
            }
        }
        // shutdown lets the submitted tasks finish but accepts no new ones, so the pool's threads
        // end after the last compression.
        executor.shutdown();
    }


    /**
     * Builds three parallel lists in the Items' order (content URI, path, full Item). If the
     * fragment has been detached by then, the method returns without setting a result.
     */
    private void handleResult(ArrayList<Item> selected, boolean mIsCapture) {
        Intent result = new Intent();
        ArrayList<Uri> selectedUris = new ArrayList<>();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (Item item : selected) {
            selectedUris.add(item.getContentUri());
            selectedPaths.add(item.path);
        }
        if (getActivity() == null) return;
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM, selected);

        getActivity().setResult(Activity.RESULT_OK, result);
        // For a camera capture, the first item's path is handed to SingleMediaScanner, and the
        // activity finishes without waiting for the scan.
        if (mIsCapture) {
            new SingleMediaScanner(getActivity().getApplicationContext(), selected.get(0).path, new SingleMediaScanner.ScanListener() {
                @Override
                public void onScanFinish() {

                }
            });
        }
        getActivity().finish();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the selection and the current album position; onViewCreated reads both back.
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
    }


    @Override
    public void onAlbumReset() {
        mAlbumsAdapter.swapCursor(null);
    }

    /**
     * The album list fills the spinner at once. Picking the default album is posted to the main
     * looper, so it runs after this callback returns.
     */
    @Override
    public void onAlbumLoad(final Cursor cursor) {
        mAlbumsAdapter.swapCursor(cursor);
        // select default album.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cursor.moveToPosition(0);
                mAlbumsSpinner.setSelection(getActivity(),
                        0);
                Album album = Album.valueOf(cursor);
                // The "all" album gets addCaptureCount only while capture is enabled, both here
                // and in onItemSelected.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                onAlbumSelected(album);
            }
        });
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // Each media cursor also ends any running load-more animation, then replaces the grid data
        // for the current page.
        refreshLayout.finishLoadMore();
        mAdapter.swapCursor(cursor, currentPage);

    }

    @Override
    public void onAlbumMediaReset() {
        mAdapter.swapCursor(null, currentPage);
    }

    @Override
    public void onUpdate(Item item) {
        OnSelectedListener selectedListener = mSpec.onSelectedListener;
        if (selectedListener != null) {
            selectedListener.onSelected(mSelectedCollection.asListOfUri(),
                    mSelectedCollection.asListOfString());
        }
        ((MatisseActivity) getActivity()).onSelectedUpdate(mSelectedCollection);

    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @SensorsDataInstrumented
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the position for onSaveInstanceState and reads the album from the spinner's
        // cursor at that row. Paging and the media loader are reset before the new album loads, so
        // no rows from the old album are mixed in.
        mAlbumCollection.setStateCurrentSelection(position);
        mAlbumsAdapter.getCursor().moveToPosition(position);
        Album album = Album.valueOf(mAlbumsAdapter.getCursor());
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount();
        }

        currentPage = 1;
        mAlbumMediaCollection.onLoaderReset(null);

        mAlbumMediaCollection.onDestroy();
        onAlbumSelected(album);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        Intent intent = new Intent(getActivity(), AlbumPreviewActivity.class);
        intent.putExtra("extra_album", mAlbum);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Callback with the same argument type as the onSelectedUpdate call that onUpdate makes on
     * MatisseActivity.
     */
    public interface MediaSelectedUpdateListener {
        void onSelectedUpdate(SelectedItemCollection mSelectedCollection);
    }
}
