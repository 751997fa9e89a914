/*
 * Builds an order-review screen where the buyer rates each purchased product, the store's service
 * and the store's dispatch efficiency, adds optional text, rating-matched tags and up to six
 * photos per product, then submits everything in one request. initView reads the order and its
 * goods from the launching Intent and builds one row per goods. Every per-goods input is collected
 * by goods_id into goodsCommentMap and goodsTagMap, and the image boxes and comment fields are
 * found again later through their view tags. Photos are compressed and uploaded as soon as they
 * are picked, and only the returned URLs are sent with the review. After a successful submit, a
 * second report call decides the final step: a coin-reward dialog, a store-rating prompt, a share
 * dialog, or returning a result and finishing.
 */
package net.elrotia.shop.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TagAdapter;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.TagEvaluatGradeList;
import net.elrotia.shop.bean.TagEvaluatGradeSelectList;
import net.elrotia.shop.bean.TagEvaluateGrade;
import net.elrotia.shop.bean.UploadEvaluation;
import net.elrotia.shop.bean.UploadGoodsEvaluation;
import net.elrotia.shop.bean.review.OrderCommentBean;
import net.elrotia.shop.bean.review.ReviewExtendBean;
import net.elrotia.shop.bean.review.ShareProductBean;
import net.elrotia.shop.bean.review.UploadReviewBean;
import net.elrotia.shop.bean.review.UploadReviewResponseBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.UserInfoManager;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.event.EvaluateSuccessEvent;
import net.elrotia.shop.event.ShareGoodsEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.PictureBrowseActivity;
import com.elrotia.widgets.flow.FlowLayout;
import net.elrotia.shop.view.FlowTagLayout;
import net.elrotia.shop.view.NoDoubleClickListener;
import net.elrotia.shop.view.OnTagClickListener;
import net.elrotia.shop.view.ShareDialogFragment;
import net.elrotia.shop.view.dialog.ShareGoodCommentsFragment;
import net.elrotia.widgets.imagebox.ZzImageBox;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒评 new
 */
public class EvaluateNewActivity extends BaseActivity implements View.OnClickListener, ShareGoodCommentsFragment.OnFragmentInteractionListener {
    private final static String TAG = "EvaluateNewActivity";
    private ZzImageBox imageBox;
    private TagAdapter mDlTagsAdapter;
    /**
     * Holds 4, while the add-photo limit actually checked in onAddClick is maxPicnum.
     */
    private int maxImgCount = 4;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for a screen whose return simply finishes this activity (see onActivityResult).
     */
    public static final int REQUEST_CODE_GPS = 1002;
    /**
     * Request code for the Matisse picker started from onAddClick; onActivityResult only handles
     * picked photos under this code when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;
    /**
     * True when the Intent's "isAgain" extra marks a repeat review; submitEvaluate then attaches
     * existing comment ids from mCommentIdBean, and refreshOrderList returns type 1 instead of 4.
     */
    private boolean isEvaluateAgain;
    private String mOrderId, mOrderSn, mStoreName, mStoreId, mRiderId, mDlypId;
    /**
     * Goods of the order, read from the "goods" extra; null when the extra is absent, in which
     * case no product rows are built and only the two store ratings are submitted.
     */
    private ArrayList<OrderGoods> goods = null;
    /**
     * Existing comment ids for a repeat review: per-goods ids in getGoods() plus the store-service
     * and store-dispatch ids.
     */
    private OrderCommentBean mCommentIdBean;
    private FlowTagLayout fl_dl_correct;
    private TextView tvDlvyService, tvEfficiency, tvECustomerService;
    private RatingBar rbDelivery, rbEfficiency, rbCustomerService;
    private TextView tvCorrecttags, tvRtDelivery;
    private EditText edit_correct;
    private Dialog mDialog, mTipsDialog;
    private TextView tv_dialogsecond;
    /**
     * Set by the submit response when a goods review counts as good and there is more than one
     * good comment; goDifferentDialog then offers the share dialog.
     */
    private boolean mGotoShareProduct;
    /**
     * Set by the submit response for the first good goods comment; it takes precedence over
     * mGotoShareProduct in goDifferentDialog and in notifyPhp's error path.
     */
    private boolean gotoGPMarket;
    private ShareGoodCommentsFragment mShareGoodCommentsFragment;
    private AppCompatCheckBox checkBoxAnonymous;
    private UploadEvaluation uploadEvaluation;
    /**
     * Holds 0 and is never changed here.
     */
    private int currentEvaluateGoodsPos = 0;
    /**
     * One entry per goods_id holding the OrderGoods, its score string, its comment text and its
     * uploaded photo URLs; submitEvaluate builds one product review per entry.
     */
    HashMap<String, UploadGoodsEvaluation> goodsCommentMap = new HashMap<>();
    /**
     * Every product row's image box, each tagged with its goods_id, so onActivityResult can find
     * the box that started the picker.
     */
    private ArrayList<ZzImageBox> imageBoxes = new ArrayList<>();
    /**
     * Every product row's comment field, each tagged with its goods_id, so setEditComment can copy
     * the text into goodsCommentMap at submit time.
     */
    private ArrayList<EditText> editCommentTexts = new ArrayList<>();
    /**
     * Tag lists for the delivery rating bar, one list per star count from 1 to 5; initFlCorrect
     * swaps the adapter to the list that matches the chosen stars.
     */
    private ArrayList<TagEvaluateGrade> mDlTags1point = new ArrayList<>();
    private ArrayList<TagEvaluateGrade> mDlTags2point = new ArrayList<>();
    private ArrayList<TagEvaluateGrade> mDlTags3point = new ArrayList<>();
    private ArrayList<TagEvaluateGrade> mDlTags4point = new ArrayList<>();
    private ArrayList<TagEvaluateGrade> mDlTags5point = new ArrayList<>();
    /**
     * Created on the thread that builds the activity and used to delay closing the upload progress
     * dialog.
     */
    Handler handler = new Handler();
    /**
     * Running total of photos picked across all picker rounds; compared with uploadImgeNum to know
     * when the upload batch has been sent, then reset to 0.
     */
    int getPicSize;
    /**
     * goods_id of the image box that last opened the picker; onActivityResult and the upload log
     * use it to find the target row.
     */
    String imageBoxId;
    /**
     * Filled by showShareProductDialog with one ShareProductBean per goods.
     */
    private ArrayList<ShareProductBean> mShareProductList = new ArrayList<>();

    /**
     * Five-second countdown in one-second ticks for the coin-reward dialog. On finish it dismisses
     * the dialog and moves on to the next step, unless the activity is already finishing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds, so 3400 ms left shows "Close (3s)".
            tv_dialogsecond.setText("Close (" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
            // mDialog is non-null only once showCoinsDialog has run, so the timer continues the
            // flow only when the dialog was shown.
            if (mDialog != null) {
                mDialog.dismiss();
                goDifferentDialog();
            }
        }
    };
    /**
     * Count of upload requests sent so far in the current batch; incremented just before each
     * request and reset together with getPicSize.
     */
    int uploadImgeNum = 0;
    /**
     * Defaults to "0" and stays "0" when the "dlyp" extra is present but null; initFlCorrect
     * treats "1" as pick-up station and any other value as rider.
     */
    private String mDlyp = "0";
    private ScrollView svEvaluate;
    private TextView mTvPhotosTips;
    /**
     * Per-goods photo limit: onAddClick lets the picker choose at most maxPicnum minus the URLs
     * already uploaded for that goods.
     */
    private int maxPicnum = 6;//最多图片6张
    /**
     * Codes for commentObjectType; submitEvaluate writes the same strings as literals: "1" per
     * goods, "2" store service, "3" store dispatch efficiency.
     */
    private final String TYPE_GOODS = "1";
    private final String TYPE_STORE_SERVICE = "2";
    private final String TYPE_STORE_SPEED = "3";
    private final String TYPE_RIDER = "4";
    private final String TYPE_KILISHOP = "5";

    /**
     * Reads the Intent extras, then builds and wires every view, then asks the server for product
     * tags. EventBus is registered first so onShareGoods can receive events, and onDestroy
     * unregisters it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_evaluate);
        EventBus.getDefault().register(this);
        svEvaluate = (ScrollView) findViewById(R.id.sv_evaluate);
        // Each extra is read only when present, so fields for absent extras stay null, except
        // mDlyp, which keeps its "0" default.
        isEvaluateAgain = getIntent().getBooleanExtra("isAgain", false);
        if (getIntent().hasExtra("order_id")) {
            mOrderId = getIntent().getStringExtra("order_id");
        }
        if (getIntent().hasExtra("order_sn")) {
            mOrderSn = getIntent().getStringExtra("order_sn");
        }
        if (getIntent().hasExtra("store_name")) {
            mStoreName = getIntent().getStringExtra("store_name");
        }
        if (getIntent().hasExtra("store_id")) {
            mStoreId = getIntent().getStringExtra("store_id");
        }
        if (getIntent().hasExtra("rider_id")) {
            mRiderId = getIntent().getStringExtra("rider_id");
        }
        if (getIntent().hasExtra("dlyp_id")) {
            mDlypId = getIntent().getStringExtra("dlyp_id");
        }
        if (getIntent().hasExtra("dlyp")) {
            mDlyp = getIntent().getStringExtra("dlyp");
            if (mDlyp == null) mDlyp = "0";
        }
        if (getIntent().hasExtra("goods")) {
            goods = (ArrayList<OrderGoods>) getIntent().getSerializableExtra("goods");
        }
        if (getIntent().hasExtra("commentIds")) {
            mCommentIdBean = (OrderCommentBean) getIntent().getSerializableExtra("commentIds");
        }
        ImageView imageView = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Review My Order");
        fl_dl_correct = findViewById(R.id.fl_correct);
        // Moves initial focus to a plain view so no comment field takes focus and opens the
        // keyboard when the screen appears.
        findViewById(R.id.tv_ratings_focus).requestFocus();
        edit_correct = findViewById(R.id.et_correctcomment);
        TextView tv_order_no = findViewById(R.id.tv_order_no);
        TextView tv_store_name = findViewById(R.id.tv_store_name);
        LinearLayout ll_order_container = findViewById(R.id.ll_order_container);
        rbEfficiency = findViewById(R.id.rb_efficiency);
        rbCustomerService = findViewById(R.id.rb_customer_service);
        rbDelivery = findViewById(R.id.rb_delivery);
        tvEfficiency = findViewById(R.id.tv_efficiency);
        tvECustomerService = findViewById(R.id.tv_ratings_customer_service);
        tvDlvyService = findViewById(R.id.tv_dlvy_service);
        checkBoxAnonymous = findViewById(R.id.check_box_anonymous);
        Button submit = findViewById(R.id.btn_submit);
        // Only whole-star values from 1 to 5 get a label; any other value, including 0 after
        // clearing, shows the swipe prompt.
        rbEfficiency.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 1) {
                    tvEfficiency.setText("Very slow");
                } else if (rating == 2) {
                    tvEfficiency.setText("Slow");
                } else if (rating == 3) {
                    tvEfficiency.setText("Average");
                } else if (rating == 4) {
                    tvEfficiency.setText("Fast");
                } else if (rating == 5) {
                    tvEfficiency.setText("Very fast");
                } else {
                    tvEfficiency.setText("Swipe to rate ");
                }
                LogUtils.e("rating b1==" + rating);
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        rbCustomerService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.e("rating b2==" + rating);
                if (rating == 1) {
                    tvECustomerService.setText("Worst");
                } else if (rating == 2) {
                    tvECustomerService.setText("Bad");
                } else if (rating == 3) {
                    tvECustomerService.setText("Just OK");
                } else if (rating == 4) {
                    tvECustomerService.setText("Good");
                } else if (rating == 5) {
                    tvECustomerService.setText("Very good");
                } else {
                    tvECustomerService.setText("Swipe to rate ");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        tv_order_no.setText(mOrderSn);
        tv_store_name.setText(mStoreName);
        // Builds one inflated row per non-null goods and registers it in goodsCommentMap and
        // goodsTagMap under goods_id. If two goods share an id, the later entry replaces the
        // earlier in both maps, while both rows are still added to the layout.
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                final OrderGoods good = goods.get(i);
                if (good == null) continue;
                final UploadGoodsEvaluation evaluation = new UploadGoodsEvaluation();
                evaluation.orderGoods = good;
                goodsCommentMap.put(good.goods_id, evaluation);
                View bounds_item = View.inflate(this, R.layout.item_evaluate_goods_new, null);

                FlowLayout flowTags = bounds_item.findViewById(R.id.flow_tags);
                // the tags are inflated without a parent, which drops their margins: the row keeps them apart
                flowTags.setChildSpacing(KiliUtils.dip2px(this, 8));
                flowTags.setRowSpacing(KiliUtils.dip2px(this, 8));
                // Per-goods tag state: the full tag list (filled later by getTabInfo), the row's
                // FlowLayout and the star value that picks which tags are shown.
                TagEvaluatGradeSelectList tagSelectList = new TagEvaluatGradeSelectList();
                tagSelectList.list = new ArrayList<>();
                tagSelectList.flowTags = flowTags;
                goodsTagMap.put(good.goods_id, tagSelectList);

                // Both helpers tag the row's widgets with the goods_id, which is how submit and
                // picker results find this goods again.
                addImageBox(bounds_item, good.goods_id);
                addEditComment(bounds_item, good.goods_id);

                ImageView iv_pic = bounds_item.findViewById(R.id.iv_pic);
                TextView tvCommitCount = bounds_item.findViewById(R.id.tv_commit_count);
                // Counter text for the 2000-character display; the watcher below only updates the
                // count.
                tvCommitCount.setText("0/2000");
                TextView tv_goods_name = bounds_item.findViewById(R.id.tv_goods_name);
                TextView tv_goods_price = bounds_item.findViewById(R.id.tv_goods_price);
                TextView tv_ratings = bounds_item.findViewById(R.id.tv_ratings);
                RatingBar rb_goods = bounds_item.findViewById(R.id.rb_goods);
                EditText et_comment = bounds_item.findViewById(R.id.et_comment);
                //评论输入框
                et_comment.setVerticalScrollBarEnabled(true);
                mTvPhotosTips = bounds_item.findViewById(R.id.tv_add_photos_tips);
                // Chars 17 up to 44 cover the 27 characters "get earn 3 coins additional", which
                // the span colours; the offsets must be changed together with this text.
                SpannableString ss = new SpannableString("Upload photos to get earn 3 coins additional Can also help other users as a Buying reference");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FBD456"));
                ss.setSpan(foregroundColorSpan, 17, 17 + 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvPhotosTips.setText(ss);

                et_comment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s == null) {
                            return;
                        }
                        String content = s.toString();
                        // Counts UTF-16 chars, so "Great!" shows "6/2000".
                        tvCommitCount.setText(String.format("%d/2000", content.length()));
                    }
                });
                // While the comment field still has text to scroll, the parent is told not to
                // intercept, so a drag scrolls the field instead of the outer ScrollView;
                // interception is given back on ACTION_UP.
                et_comment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getId() == R.id.et_comment) {
                            if (canVerticalScroll(et_comment)) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                        // Returning false leaves the touch to the EditText's normal handling
                        // (cursor, selection, keyboard).
                        return false;
                    }
                });
                // Seeds the score from the bar's starting value; a float 0 becomes "0.0", which
                // checkSubmitRating treats as not yet rated.
                evaluation.score = "" + rb_goods.getRating();
                rb_goods.setTag(good.goods_id);
                rb_goods.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (rating == 1) {
                            tv_ratings.setText("Hated it");
                        } else if (rating == 2) {
                            tv_ratings.setText("Didn't like it");
                        } else if (rating == 3) {
                            tv_ratings.setText("Just OK");
                        } else if (rating == 4) {
                            tv_ratings.setText("Liked it");
                        } else if (rating == 5) {
                            tv_ratings.setText("Loved it");
                        }
                        // The bar's tag is the goods_id, so the score lands on this row's entry;
                        // e.g. four stars store "4.0".
                        goodsCommentMap.get(rb_goods.getTag()).score = "" + rating;
                        TagEvaluatGradeSelectList tagList = getTagListByGoodsId(good.goods_id);
                        if (tagList != null) {
                            // Tags whose tagGrade equals this whole-star value are the ones
                            // resetTagView shows, so changing stars swaps the visible tag set.
                            tagList.currentRating = (int) rating;
                        }
                        resetTagView(good.goods_id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                    }
                });
                //现实商品数据
                ImageManager.load(this, good.goods_image_url, R.drawable.ic_goods_default, iv_pic);
                tv_goods_name.setText(good.goods_name);
                // Price is shown as the currency sign followed by KiliUtils.formatPrice of
                // goods_price.
                tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(good.goods_price));
                ll_order_container.addView(bounds_item);
            }
        }
        imageView.setOnClickListener(this);
        //提交评论
        submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // NoDoubleClickListener filters rapid repeat taps, so a double tap does not send
                // the review twice.
                submitEvaluate();
            }
        });
        // Tag type "1" is requested for product tags; the response fills every goods row's tag
        // list.
        getTabInfo("1");
    }

    /**
     * Reports whether the field's text is taller than its visible area and there is room to
     * scroll. Example: layout height 500, view height 300, top and bottom padding 20 give an
     * extent of 260 and a difference of 240; at scrollY 0 the check 0 < 239 is true. Text shorter
     * than the field gives a negative difference, and 0 < difference - 1 is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text exactly filling the field cannot scroll in any direction.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Per-goods tag state keyed by goods_id, filled in initView and appended to by every
     * getTabInfo response.
     */
    private Map<String, TagEvaluatGradeSelectList> goodsTagMap = new HashMap<>();

    /**
     * Linear scan over the map by key; returns null when the goods_id has no entry.
     */
    private TagEvaluatGradeSelectList getTagListByGoodsId(String goodsId) {
        TagEvaluatGradeSelectList tagList = null;
        for (Map.Entry<String, TagEvaluatGradeSelectList> entry : goodsTagMap.entrySet()) {
            if (entry.getKey().equals(goodsId)) {
                tagList = entry.getValue();
            }
        }
        return tagList;
    }

    /**
     * Rebuilds the goods row's tag area from scratch, keeping only tags whose parsed tagGrade
     * equals the current star value. Example: at 3 stars a tag with tagGrade "3" is shown and one
     * with "5" is not. A tagGrade that is not an integer string makes Integer.parseInt throw.
     */
    private void resetTagView(String goodsId) {
        TagEvaluatGradeSelectList tagList = getTagListByGoodsId(goodsId);
        if (tagList != null && tagList.flowTags != null) {
            // Clearing first is what lets a tag tap swap a view between the selected and
            // unselected layouts.
            tagList.flowTags.removeAllViews();
            for (int i = 0; i < tagList.list.size(); i++) {
                if (Integer.parseInt(tagList.list.get(i).tagGrade) == tagList.currentRating) {
                    tagList.flowTags.addView(getTagView(tagList.list.get(i), goodsId));
                }
            }
        }
    }

    /**
     * Builds a tag chip whose layout reflects the current isSelect flag. A tap flips the flag
     * stored on the tag object itself and redraws the whole row, so the chip is re-inflated with
     * the other layout; getCommentTagList later reads the same flag.
     */
    private View getTagView(TagEvaluateGrade itemTag, String goodsId) {
        TextView textView;
        if (itemTag.isSelect) {
            textView = (TextView) View.inflate(this, R.layout.item_tag_selected, null);
        } else {
            textView = (TextView) View.inflate(this, R.layout.item_tag_select_default, null);
        }
        textView.setText(itemTag.tagContents);
        int dp_7 = KiliUtils.dip2px(MyShopApplication.getInstance(), 7);
        int dp_15 = KiliUtils.dip2px(MyShopApplication.getInstance(), 15);
        // Padding is 15 dp on the left and right and 7 dp on top and bottom, converted to pixels
        // through the application context.
        textView.setPadding(dp_15, dp_7, dp_15, dp_7);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTag.isSelect = !itemTag.isSelect;
                resetTagView(goodsId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return textView;
    }

    /**
     * Fetches comment tags for one tag type, with grade and sub-type both "0". Whatever the type,
     * the first returned item's grade_1 to grade_5 lists are joined and appended to every goods
     * entry in goodsTagMap, and each row is redrawn.
     */
    private void getTabInfo(String tagType) {
        Map<String, String> map = new HashMap<>(10);
        map.put("tagGrade", "0");
        map.put("tagType", tagType);
        map.put("tagSubType", "0");
        // A progress dialog opens before the request and is closed in onAfter; errors are only
        // logged, leaving the tag rows empty.
        ApiManager.mGet(KiliUtils.getNewApiUrl("/v1/siteCode/comment/tags"), map, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200) {
                    if (result.datas != null) {
                        // Only the first element of the parsed array is used; an empty array
                        // leaves all rows as they were.
                        ArrayList<TagEvaluatGradeList> tagEvaluatGradeLists = (ArrayList<TagEvaluatGradeList>) JSON.parseArray(result.datas, TagEvaluatGradeList.class);
                        if (tagEvaluatGradeLists.size() > 0) {
                            List<TagEvaluateGrade> subList = new ArrayList<>();
                            // Grades are added in order 1 to 5, and each tag's own tagGrade
                            // decides which star value shows it.
                            TagEvaluatGradeList tagsBean = tagEvaluatGradeLists.get(0);
                            if (tagsBean.grade_1 != null) {
                                subList.addAll(tagsBean.grade_1);
                            }
                            if (tagsBean.grade_2 != null) {
                                subList.addAll(tagsBean.grade_2);
                            }
                            if (tagsBean.grade_3 != null) {
                                subList.addAll(tagsBean.grade_3);
                            }
                            if (tagsBean.grade_4 != null) {
                                subList.addAll(tagsBean.grade_4);
                            }
                            if (tagsBean.grade_5 != null) {
                                subList.addAll(tagsBean.grade_5);
                            }

                            // Every goods gets its own KiliUtils.deepCopy result: isSelect is
                            // stored on the tag objects, so each goods needs separate objects for
                            // toggles on one product to stay off the others.
                            for (Map.Entry<String, TagEvaluatGradeSelectList> entry : goodsTagMap.entrySet()) {
                                entry.getValue().list.addAll(KiliUtils.deepCopy(subList));
                                resetTagView(entry.getKey());
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Registers the row's comment field under its goods_id; setEditComment later relies on this
     * tag matching a goodsCommentMap key.
     */
    private void addEditComment(View bounds_item, String goodsId) {
        EditText editText = bounds_item.findViewById(R.id.et_comment);
        editText.setTag(goodsId);
        editCommentTexts.add(editText);
    }

    /**
     * Sets up the delivery block: headings and hint for a pick-up station when mDlyp is "1",
     * otherwise for a rider, then the tag adapter and a rating listener that shows the tag list
     * for the chosen star count.
     */
    private void initFlCorrect() {
        TextView tv_delivery;

        tv_delivery = findViewById(R.id.tv_delivery);

        //change title name
        if (mDlyp != null) {
            // Both branches request tag type "4"; only the texts differ between pick-up station
            // and rider.
            if (mDlyp.equals("1")) {
                getTabInfo("4");
                tvDlvyService.setText("Review Pick-Up Station's Service");
                tv_delivery.setText("How is the pick-up station's service?");
                //change hint name
                edit_correct.setHint("Enter review about the pick-up station. (Optional)");
            } else {
                getTabInfo("4");
                tvDlvyService.setText("Review Rider's Service");
                tv_delivery.setText("How is our rider's service?");
                //change hint name
                edit_correct.setHint("Enter review about the the rider. (Optional)");
            }
        } else {
            getTabInfo("4");
            tvDlvyService.setText("Review Rider's Service");
            tv_delivery.setText("How is our rider's service?");
            //change hint name
            edit_correct.setHint("Enter review about the the rider. (Optional)");
        }

        tvCorrecttags = findViewById(R.id.tv_correcttags);
        tvRtDelivery = findViewById(R.id.tv_rtdelivery);
        //评论的标签适配器
        mDlTagsAdapter = new TagAdapter(this);
        // The adapter starts with the 1-star list, before any rating is chosen.
        fl_dl_correct.setAdapter(mDlTagsAdapter);
        mDlTagsAdapter.onlyAddAll(mDlTags1point);
        // An empty list hides only the heading; the flow layout keeps its current visibility.
        if (mDlTags1point.size() != 0) {
            tvCorrecttags.setVisibility(View.VISIBLE);
            fl_dl_correct.setVisibility(View.VISIBLE);
        } else {
            tvCorrecttags.setVisibility(View.GONE);
        }

        //标签点击监测
        fl_dl_correct.setOnTagClickListener(new OnTagClickListener() {
            // A tap flips the tag's isSelect and asks the adapter to redraw, so the chip shows its
            // new state.
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                TagEvaluateGrade item = (TagEvaluateGrade) mDlTagsAdapter.getItem(position);
                item.isSelect = !item.isSelect;
                mDlTagsAdapter.notifyDataSetChanged();
            }
        });
        // Each whole star value swaps the adapter to its own list and label; an empty list hides
        // the tags heading.
        rbDelivery.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.e("rating b2==" + rating);
                if (rating == 1) {
                    mDlTagsAdapter.clearAndAddAll(mDlTags1point);
                    if (mDlTags1point.size() != 0) {
                        tvCorrecttags.setVisibility(View.VISIBLE);
                        fl_dl_correct.setVisibility(View.VISIBLE);
                    } else {
                        tvCorrecttags.setVisibility(View.GONE);
                    }
                    tvRtDelivery.setText("Worst");
                } else if (rating == 2) {
                    mDlTagsAdapter.clearAndAddAll(mDlTags2point);
                    if (mDlTags2point.size() != 0) {
                        tvCorrecttags.setVisibility(View.VISIBLE);
                        fl_dl_correct.setVisibility(View.VISIBLE);
                    } else {
                        tvCorrecttags.setVisibility(View.GONE);
                    }
                    tvRtDelivery.setText("Bad");
                } else if (rating == 3) {
                    mDlTagsAdapter.clearAndAddAll(mDlTags3point);
                    if (mDlTags3point.size() != 0) {
                        tvCorrecttags.setVisibility(View.VISIBLE);
                        fl_dl_correct.setVisibility(View.VISIBLE);
                    } else {
                        tvCorrecttags.setVisibility(View.GONE);
                    }
                    tvRtDelivery.setText("Just OK");
                } else if (rating == 4) {
                    mDlTagsAdapter.clearAndAddAll(mDlTags4point);
                    if (mDlTags4point.size() != 0) {
                        tvCorrecttags.setVisibility(View.VISIBLE);
                        fl_dl_correct.setVisibility(View.VISIBLE);
                    } else {
                        tvCorrecttags.setVisibility(View.GONE);
                    }
                    tvRtDelivery.setText("Good");
                } else if (rating == 5) {
                    mDlTagsAdapter.clearAndAddAll(mDlTags5point);
                    if (mDlTags5point.size() != 0) {
                        tvCorrecttags.setVisibility(View.VISIBLE);
                        fl_dl_correct.setVisibility(View.VISIBLE);
                    } else {
                        tvCorrecttags.setVisibility(View.GONE);
                    }
                    tvRtDelivery.setText("Very good");
                } else {
                    // Any non-whole or zero rating hides both the tags and their heading and shows
                    // the swipe prompt.
                    fl_dl_correct.setVisibility(View.GONE);
                    tvCorrecttags.setVisibility(View.GONE);
                    tvRtDelivery.setText("Swipe to rate ");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
    }

    /**
     * Wires one goods row's photo box: online images load through Glide, a tap opens the
     * full-screen browser, delete keeps the box and uploaded URL list in step, and add opens the
     * picker with the remaining quota.
     */
    private void addImageBox(View bounds_item, final String goodsId) {
        final ZzImageBox imageBox = bounds_item.findViewById(R.id.zz_image_box);
        imageBox.setTag(goodsId);
        imageBoxes.add(imageBox);
        imageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Glide.with(EvaluateNewActivity.this)
                        .load(url)
                        .into(imageView);
            }
        });

        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String url, String urlorpath, int type, ImageView imageView) {
                // Passes every image of this box and the tapped index to the browser.
                PictureBrowseActivity.enterActivity(EvaluateNewActivity.this, (ArrayList<String>) imageBox.getAllImages(), position);
            }

            @Override
            public void onDeleteClick(int position, String url, String urlorpath, int type) {
                // The box and the goods' URL list share positions, so removing index 2 from the
                // box removes the third uploaded URL; the range check skips the list removal when
                // that position has no URL yet.
                imageBox.removeImage(position);
                UploadGoodsEvaluation pics = goodsCommentMap.get(imageBox.getTag());
                if (pics != null) {
                    ArrayList<String> pic = pics.pic;
                    if (pic != null && !pic.isEmpty() && position < pic.size()) {
                        pic.remove(position);
                    }
                }
                // Once the box is empty the "earn coins" tip shown over the row appears again; the
                // cast assumes the box sits directly inside a RelativeLayout, and a failure there
                // is only logged.
                if (imageBox.getAllImages() != null && imageBox.getAllImages().size() == 0) {
                    try {
                        RelativeLayout ll = (RelativeLayout) imageBox.getParent();
                        ll.findViewById(R.id.tv_add_photos_tips).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAddClick() {
                //添加图片按钮
                if (!isOpenMatisse) {
                    // Counts only URLs that finished uploading. Example: 4 uploaded photos leave
                    // remaining = 6 - 4 = 2; at 6 a toast is shown and the picker does not open.
                    ArrayList<String> pic = goodsCommentMap.get(imageBox.getTag()).pic;
                    //支持计数模式并设置最大可选数目为“remaining”
                    int remaining = maxPicnum - pic.size();
                    if (remaining <= 0) {
                        ToastUtil.toast("6 images maximum.");
                        return;
                    }
                    // Records which goods opened the picker, since the picker result in
                    // onActivityResult does not carry it.
                    imageBoxId = goodsId;
                    // Blocks a second picker while one is pending; onActivityResult or a denied
                    // permission resets the flag.
                    isOpenMatisse = true;
                    // Storage and camera permissions are requested at runtime; the picker starts
                    // only when they are granted.
                    AndPermission.with(EvaluateNewActivity.this).runtime()

                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .onGranted(permissions -> {
                                // Creates the cache directory before the picker, whose capture
                                // strategy writes camera shots through the app's file provider.
                                KiliUtils.createCacheDir();
                                Matisse.from(EvaluateNewActivity.this)
                                        .choose(MimeType.ofAll(), true)    //选择照片和视频
                                        .countable(true)                    //图片显示数字序号
                                        .maxSelectable(remaining)          //最大选择数量
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)  //屏幕方向
                                        .thumbnailScale(0.85f)              //图片缩放比例
                                        .imageEngine(new GlideEngine())    //加载方式
                                        .capture(true)                      // 是否提供拍摄功能
                                        .captureStrategy(//存储到哪里
                                                new CaptureStrategy(true, "net.elrotia.shop.provider"))
                                        .forResult(REQUEST_CODE_CHOOSE);
                            })
                            .onDenied(permissions -> {
                                // A refusal re-enables the add button without opening the picker.
                                isOpenMatisse = false;
                            }).start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; other clicks only reach the tracking call.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds one tag-log entry for every selected tag of the given goods, carrying the member id,
     * the tag id and the goods_id as object id. A goods with no selected tags, or with no entry,
     * yields an empty list.
     */
    private List<UploadReviewBean.CommentTagLogFormBean> getCommentTagList(String goodsId) {
        List<UploadReviewBean.CommentTagLogFormBean> bodyList = new ArrayList<>();
        for (Map.Entry<String, TagEvaluatGradeSelectList> entry : goodsTagMap.entrySet()) {
            if (entry.getKey().equals(goodsId)) {
                TagEvaluatGradeSelectList tagList = entry.getValue();
                for (int i = 0; i < tagList.list.size(); i++) {
                    TagEvaluateGrade item = tagList.list.get(i);
                    if (item.isSelect) {
                        UploadReviewBean.CommentTagLogFormBean body = new UploadReviewBean.CommentTagLogFormBean();
                        body.setUserId(MyShopApplication.getInstance().getMemberID());
                        body.setTagId(item.tagId);
                        body.setObjectId(goodsId);
                        bodyList.add(body);
                    }
                }
            }
        }

        return bodyList;
    }

    /**
     * Validates ratings, copies comment texts into goodsCommentMap, then builds one review per
     * goods plus one for store service and one for dispatch efficiency, and posts the whole list
     * as a JSON body. A 200 response goes on to notifyPhp and sets the flags that choose the final
     * dialog.
     */
    private void submitEvaluate() {
        // Stops before anything is built when a rating is missing; checkSubmitRating shows its own
        // toast.
        if (!checkSubmitRating()) {
            return;
        }

        Map<String, String> params = new HashMap<>(10);
        // Comment text is read from the fields only here, so it must run before the goods loop
        // reads .comment.
        setEditComment();

        ArrayList<UploadReviewBean> list = new ArrayList<>();
        for (Map.Entry<String, UploadGoodsEvaluation> entry : goodsCommentMap.entrySet()) {
            UploadReviewBean uploadReviewBean = setCommonReviewFiled();
            // Type "1" marks a goods review; the service and efficiency reviews below use "2" and
            // "3".
            uploadReviewBean.setCommentObjectType("1");
            uploadReviewBean.setIsAnonymous(checkBoxAnonymous.isChecked() ? "1" : "0");
            uploadReviewBean.setCommentContents(entry.getValue().comment);
            uploadReviewBean.setScoreValue(entry.getValue().score);
            // skuId is the goods_id key, while commentObjectId further down is the goods'
            // goods_commonid.
            uploadReviewBean.setSkuId(entry.getKey());

            // On a repeat review, comment id and tags are set only when mCommentIdBean lists this
            // goods_id; a goods missing from it is sent without either.
            if (isEvaluateAgain) {
                if (mCommentIdBean != null) {
                    List<OrderCommentBean.GoodsBean> sellaBeans = mCommentIdBean.getGoods();
                    if (sellaBeans != null && sellaBeans.size() > 0) {
                        for (OrderCommentBean.GoodsBean sellaCommentBean : sellaBeans) {
                            if (entry.getKey().equals(sellaCommentBean.getGoods_id())) {
                                uploadReviewBean.setCommentId(sellaCommentBean.getComment_id());
                                uploadReviewBean.setCommentTagLogFormList(getCommentTagList(sellaCommentBean.getGoods_id()));
                            }
                        }
                    }
                }
            } else {

                // First reviews always attach the selected tags, which may be an empty list.
                uploadReviewBean.setCommentTagLogFormList(getCommentTagList(entry.getKey()));
            }

            // Each uploaded URL becomes one media entry of type "1"; a goods with no photos sends
            // an empty list.
            List<UploadReviewBean.CommentMediaFormBean> mediaBeans = new ArrayList<>();
            for (String picPath : entry.getValue().pic) {
                UploadReviewBean.CommentMediaFormBean mediaBean = new UploadReviewBean.CommentMediaFormBean();
                mediaBean.setContent(picPath);
                mediaBean.setMediaType("1");
                mediaBeans.add(mediaBean);
            }
            uploadReviewBean.setCommentMediaFormList(mediaBeans);
            // Buyer and goods details are sent as a JSON string in extContents, next to the review
            // fields.
            ReviewExtendBean reviewExtendBean = new ReviewExtendBean();
            reviewExtendBean.setBuyerId(MyShopApplication.getInstance().getMemberID());
            reviewExtendBean.setBuyerName(UserInfoManager.getUserHideName());
            reviewExtendBean.setBuyerAvatarUrl(MyShopApplication.getInstance().getUserAvatar());
            OrderGoods orderGoods = entry.getValue().orderGoods;
            if (orderGoods != null) {
                // Only non-null goods get an object id and goods details; the buyer fields are set
                // in every case.
                uploadReviewBean.setCommentObjectId(orderGoods.goods_commonid);
                reviewExtendBean.setGoodsId(orderGoods.goods_id);
                reviewExtendBean.setGoodsImageUrl(orderGoods.goods_image_url);
                reviewExtendBean.setGoodsName(orderGoods.goods_name);
                reviewExtendBean.setGoodsPayPrice(orderGoods.goods_pay_price);
                reviewExtendBean.setGoodsSpec(orderGoods.goods_attr_origin);
            }
            String extJsonStr = JSON.toJSONString(reviewExtendBean);
            uploadReviewBean.setExtContents(extJsonStr);
            list.add(uploadReviewBean);
        }
        //service
        UploadReviewBean serviceReviewBean = setCommonReviewFiled();
        // Ratings are sent as float text, so three stars become "3.0"; both store reviews use
        // mStoreId as object id.
        serviceReviewBean.setScoreValue(rbCustomerService.getRating() + "");
        serviceReviewBean.setCommentObjectType("2");
        serviceReviewBean.setCommentObjectId(mStoreId);
        // The store-service comment id is reused only on a repeat review with comment ids
        // available.
        if (isEvaluateAgain && mCommentIdBean != null) {
            /*string 是服务comment id*/
            serviceReviewBean.setCommentId(mCommentIdBean.getStore_service());
        }
        list.add(serviceReviewBean);

        //efficiency
        UploadReviewBean efficiencyReviewBean = setCommonReviewFiled();
        // Type "3" is the dispatch-efficiency review; its repeat-review id comes from
        // getStore_dispatch.
        efficiencyReviewBean.setCommentObjectType("3");
        efficiencyReviewBean.setScoreValue(rbEfficiency.getRating() + "");
        efficiencyReviewBean.setCommentObjectId(mStoreId);
        if (isEvaluateAgain && mCommentIdBean != null) {
            efficiencyReviewBean.setCommentId(mCommentIdBean.getStore_dispatch());
        }
        list.add(efficiencyReviewBean);


        // The list order is every goods review (in HashMap iteration order) followed by service
        // then efficiency.
        String json = JSON.toJSONString(list);
        LogUtils.e("jsonnew  == " + json);
        String url = KiliUtils.getJavaApiUrl("/globalComment/comment/addComment");
        params.put("data", json);
        // Sent as a string body; a progress dialog covers the request and is closed in onAfter and
        // again in onError.
        ApiManager.mPostString(url, json, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                cancelWeiXinDialog();
                ToastUtil.toast(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Only code 200 with a non-empty parsed list moves on; other codes show the server
                // error or a generic failure toast and leave the screen open.
                if (response.code == 200) {
                    List<UploadReviewResponseBean> responseList = JSONArray.parseArray(response.datas, UploadReviewResponseBean.class);
                    if (responseList != null && responseList.size() > 0) {
                        // notifyPhp starts its request before the flags below are set, and reads
                        // them when its own response arrives.
                        notifyPhp(list, responseList);
                        // Scans in server order and stops at the first goods review marked good. A
                        // count of exactly 1 sets gotoGPMarket and a count above 1 sets
                        // mGotoShareProduct, so at most one flag is set.
                        for (UploadReviewResponseBean tipsBean : responseList) {
                            if (tipsBean.getObjectType() == 1 && tipsBean.getIsGoodComment() == 1 && tipsBean.getGoodCommentCount() == 1) {
                                gotoGPMarket = true;
                                break;
                            }
                            if (tipsBean.getObjectType() == 1 && tipsBean.getIsGoodComment() == 1 && tipsBean.getGoodCommentCount() > 1) {
                                mGotoShareProduct = true;
                                break;
                            }
                        }
                    }
                } else {
                    if (!KiliUtils.isEmpty(response.error)) {
                        ToastUtil.toast(response.error);
                    } else {
                        ToastUtil.toast(getString(R.string.text_failed));
                    }
                }
            }
        });
    }

    /**
     * Fills the fields common to every review: member id, order id, device IP, language code, a
     * fixed sign, and the creation time in whole seconds (milliseconds divided by 1000).
     */
    private UploadReviewBean setCommonReviewFiled() {
        UploadReviewBean serviceReviewBean = new UploadReviewBean();
        serviceReviewBean.setUserId(MyShopApplication.getInstance().getMemberID());
        serviceReviewBean.setOrderId(mOrderId);
        serviceReviewBean.setIpAddress(KiliUtils.getLocalIpAddress());
        serviceReviewBean.setCommentCreateTime(System.currentTimeMillis() / 1000);
        serviceReviewBean.setLanguageCode(MyShopApplication.mAreaConfig.code);
        serviceReviewBean.setSign("elrotia");
        return serviceReviewBean;
    }

    /**
     * Reports the submitted list and the server's answer, both as JSON, with the order id and the
     * repeat flag. The reply carries "cr", the coin amount: above 0 shows the coin dialog,
     * otherwise goDifferentDialog decides the next step.
     */
    private void notifyPhp(ArrayList<UploadReviewBean> requestDatas, List<UploadReviewResponseBean> responseDatas) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        params.put("isAgain", isEvaluateAgain ? "1" : "0");
        params.put("data", JSON.toJSONString(requestDatas));
        params.put("result", JSON.toJSONString(responseDatas));

        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/comment/evaluation_state"), params, new CommonCallback() {
            @Override
            public void onError(Call request, Exception e) {
                // On a network error only gotoGPMarket is consulted: the store-rating prompt,
                // otherwise a result is returned and the screen closes.
                cancelWeiXinDialog();
                if (gotoGPMarket) {
                    showTipsDialog();
                } else {
                    refreshOrderList(isEvaluateAgain);
                    finish();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result.code == 200) {
                    try {
                        JSONObject js = new JSONObject(result.datas);
                        // getInt throws when "cr" is missing or not numeric; the catch only logs
                        // it, so no dialog opens and the screen stays.
                        int cr = js.getInt("cr");
                        if (cr > 0) {
                            showCoinsDialog("" + cr);
                        } else {
                            goDifferentDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 answer finishes without calling refreshOrderList, so no result or
                    // success event is sent.
                    finish();
                }
            }
        });
    }

    /**
     * Chooses the last step in fixed priority: the store-rating prompt, then the share dialog,
     * otherwise return a result and finish.
     */
    private void goDifferentDialog() {
        if (gotoGPMarket) {
            showTipsDialog();
        } else if (mGotoShareProduct) {
            showShareProductDialog();
        } else {
            refreshOrderList(isEvaluateAgain);
            finish();
        }
    }


    /**
     * Builds a share entry per goods with its comment and goods details, then shows the share
     * fragment once. The fragment is created on first use and shown only when not already added,
     * visible or being removed; showAllowingStateLoss lets it show even after state has been
     * saved.
     */
    private void showShareProductDialog() {
        for (Map.Entry<String, UploadGoodsEvaluation> entry : goodsCommentMap.entrySet()) {
            ShareProductBean shareProductBean = new ShareProductBean();
            shareProductBean.setCommentContent(entry.getValue().comment);
            OrderGoods orderGoods = entry.getValue().orderGoods;
            if (orderGoods != null) {
                shareProductBean.setGoodsId(orderGoods.goods_id);
                shareProductBean.setGoodsImageUrl(orderGoods.goods_image_url);
                shareProductBean.setGoodsName(orderGoods.goods_name);
                shareProductBean.setGoodsPayPrice(orderGoods.goods_pay_price);
                shareProductBean.setGoodsSpec(orderGoods.goods_attr_origin);
            }
            // Entries are appended, so a second call would add each goods again to the same list.
            mShareProductList.add(shareProductBean);
        }

        if (mShareGoodCommentsFragment == null) {
            mShareGoodCommentsFragment = ShareGoodCommentsFragment.newInstance("", "");
        }
        if (!mShareGoodCommentsFragment.isAdded() &&
                !mShareGoodCommentsFragment.isVisible() &&
                !mShareGoodCommentsFragment.isRemoving()) {

            mShareGoodCommentsFragment.updateData(mShareProductList);
            mShareGoodCommentsFragment.showAllowingStateLoss(getSupportFragmentManager(), "shareProduct");
        }

    }

    /**
     * Checks in order: store service, then every goods, then dispatch efficiency; the first
     * missing rating toasts and returns false. Example: service at 4 stars with one goods still
     * "0.0" shows "Please rate your product." and the efficiency bar is not checked.
     */
    private boolean checkSubmitRating() {
        if (rbCustomerService.getRating() == 0) {
            ToastUtil.toast("Please rate the store's service.");
            return false;
        }

        for (UploadGoodsEvaluation entry : goodsCommentMap.values()) {
            // A score equal to "0.0" counts as unrated; any other value, such as "0.5", passes.
            if (entry.score.equals("0.0")) {
                ToastUtil.toast("Please rate your product.");
                return false;
            }
        }

        if (rbEfficiency.getRating() == 0) {
            ToastUtil.toast("Please rate the store's dispatching efficiency.");
            return false;
        }
        return true;
    }

    /**
     * Copies each field's text into the goods entry named by its tag; a tag without a
     * goodsCommentMap entry would throw here.
     */
    private void setEditComment() {
        for (EditText editText : editCommentTexts) {
            String comment = editText.getText().toString();
            String goodsId = editText.getTag().toString();
            goodsCommentMap.get(goodsId).comment = comment;
        }
    }

    /**
     * Builds the store-rating prompt once and reuses it. Confirm opens the review flow but leaves
     * the screen open; cancel dismisses, returns the result and finishes.
     */
    private void showTipsDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_login_coinrewards_tips);
            TextView confirm = mTipsDialog.findViewById(R.id.tv_dialog_common_tips_left);
            confirm.setText("Yes, review now >");
            TextView cancel = mTipsDialog.findViewById(R.id.tv_dialog_tips_cancel);
            mTipsDialog.findViewById(R.id.v_div).setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            TextView content = mTipsDialog.findViewById(R.id.tv_dialog_common_tips_content);
            content.setText("Would you like to give our app 5 stars review on google play store?");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.showGooglePlayReviewDialog(EvaluateNewActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                    refreshOrderList(isEvaluateAgain);
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Skips showing while finishing, so no dialog is shown on an activity that is going away.
        if (!isFinishing()) {
            mTipsDialog.show();
        }
    }


    /**
     * Callers follow this with finish(), which is when the result reaches the launching activity;
     * the success event goes to every EventBus subscriber.
     */
    private void refreshOrderList(boolean isAgain) {
        Intent intent = new Intent();
        if (isAgain) {
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("type", 4);
        }
        // The "type" extra is 1 for a repeat review and 4 for a first review, and the success
        // event is posted on top of the result.
        setResult(RESULT_OK, intent);
        EventBus.getDefault().post(new EvaluateSuccessEvent());
    }

    /**
     * Shows the coin reward and starts the five-second auto-close. The dialog is built once, so
     * the amount text is written only on the first call.
     */
    private void showCoinsDialog(String amount) {
        if (isFinishing())
            return;
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_evluate_gaid_coins);
            ImageView iv_close = mDialog.findViewById(R.id.iv_close);
            TextView tv_des = mDialog.findViewById(R.id.tv_des);
            tv_dialogsecond = mDialog.findViewById(R.id.tv_counttime);
            TextView coin = mDialog.findViewById(R.id.tv_amount);
            coin.setText("+" + amount);
            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling the timer first keeps onFinish from running goDifferentDialog a
                    // second time after the manual close.
                    countDownTimer.cancel();
                    goDifferentDialog();
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // start() restarts the countdown from five seconds each time the dialog is shown.
        countDownTimer.start();
        mDialog.show();
    }

    /**
     * True from the moment the picker is requested until a result arrives or permission is denied;
     * onAddClick ignores taps while it is set.
     */
    private boolean isOpenMatisse = false;

    /**
     * Clears the picker guard for any result, then handles picked photos: finds the box whose tag
     * matches imageBoxId, hides its tip, shows a progress dialog, adds the URIs to the box as
     * local images and starts one upload per URI. Any exception is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            isOpenMatisse = false;

            if (requestCode == EvaluateNewActivity.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                List<Uri> mPath = Matisse.obtainResult(data);
                if (mPath.isEmpty()) return; // the picker left by its arrow with nothing ticked
                ZzImageBox targZzImageBox = null;
                // Compares each box's tag with the goods id saved in onAddClick; the match becomes
                // the target box.
                for (ZzImageBox box : imageBoxes) {
                    if (box.getTag().equals(imageBoxId)) {
                        RelativeLayout ll = (RelativeLayout) box.getParent();
                        ll.findViewById(R.id.tv_add_photos_tips).setVisibility(View.INVISIBLE);
                        targZzImageBox = box;
                    }
                }
                weixinDialogInit("uploading image");
                // Adds to the running total, so picking 2 and then 3 before the first batch
                // completes expects 5 uploads.
                getPicSize += mPath.size();
                // A single image gets a tag built from its URI plus the box's count; several
                // images use the URI alone. Each is added at the current count, i.e. the end of
                // the box.
                if (mPath.size() == 1) {
                    targZzImageBox.addImageOnlineWithRealPathAndType(mPath.get(0), "tag" + mPath.get(0) + targZzImageBox.getCount(), targZzImageBox.getCount());
                    uploadImage(imageBoxId, mPath.get(0));
                } else {
                    for (Uri path : mPath) {
                        targZzImageBox.addImageOnlineWithRealPathAndType(path, "tag" + path, targZzImageBox.getCount());
                        uploadImage(imageBoxId, path);
                    }
                }
            } else if (requestCode == REQUEST_CODE_GPS) {
                // Returning from the REQUEST_CODE_GPS screen closes this one, whatever the result
                // code.
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks an image to at most 480x800 as JPEG at quality 75 in the upload cache, named by the
     * current millisecond time plus ".jpg". Any failure is logged and null is returned.
     */
    private File compressImg(Uri path) {
        try {
            File file = new Compressor(this)
                    .setMaxWidth(480)
                    .setMaxHeight(800)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING)
                    .compressToFile(this, path, System.currentTimeMillis() + ".jpg");
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 评价商品得图片平台
     */
    private void uploadImage(String goodsId, Uri path) {
        // Compresses the image inside an Observable, then sends a multipart upload with the login
        // key and goods_id. The returned "fullpic" URL is added to that goods' list, and that list
        // is what submitEvaluate and the photo limit read.
        RxjavaRoomManager manager = new RxjavaRoomManager();
        Observable<File> observable = Observable.create(emitter -> {
            File file = compressImg(path);
            // A null file emits nothing, so no request is made for that image and uploadImgeNum is
            // not incremented.
            if (file != null) {
                emitter.onNext(file);
            }
        });
        manager.addDisposable(observable, file -> {
            Map<String, String> map = new HashMap<>(10);
            map.put("key", MyShopApplication.getInstance().getLoginKey());
            map.put("goods_id", goodsId);
            // Counted when the request is sent; equality with getPicSize therefore means every
            // picked image's request has been sent, checked whenever any of them answers.
            uploadImgeNum++;
            // Each upload allows 60 seconds for connect, read and write, and the file goes under
            // the form field "fileupload".
            OkHttpUtils.post()
                    .addFile("fileupload", file.getName(), file)
                    .url(Constant.URL_UPLOAD_COMMENT_IMAGE)
                    .params(map)
                    .headers(null)
                    .build()
                    .readTimeOut(60 * 1000)
                    .writeTimeOut(60 * 1000)
                    .connTimeOut(60 * 1000)
                    .execute(new CommonCallback() {
                        @Override
                        public void onError(Call request, Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(getString(R.string.text_failed));
                            // A failure still takes part in the count, so the progress dialog can
                            // close once the batch has been sent even if some uploads fail.
                            if (getPicSize == uploadImgeNum) {
                                getPicSize = 0;
                                uploadImgeNum = 0;
                                cancelWeiXinDialog();
                            }
                        }

                        @Override
                        public void onResponse(ResponseResult response) {
                            try {
                                LogUtils.e(response.datas);
                                JSONObject jsonObject = new JSONObject(response.datas);
                                String imgUrl = jsonObject.optString("fullpic");
                                LogUtils.e(imageBoxId + "=====" + imageBoxId);
                                // The goodsId captured for this request picks the list, so photos
                                // land on the right goods even if imageBoxId changed since.
                                goodsCommentMap.get(goodsId).pic.add(imgUrl);
                                if (getPicSize == uploadImgeNum) {
                                    getPicSize = 0;
                                    uploadImgeNum = 0;
                                    // The progress dialog closes one second after the last counted
                                    // response.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancelWeiXinDialog();
                                        }
                                    }, 1000);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }, throwable -> {
        });
    }

    /**
     * Called by the share-comments fragment to close this screen.
     */
    @Override
    public void onCloseActivity() {
        finish();
    }

    /**
     * Delivered on the main thread by EventBus; registration happens in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareGoods(ShareGoodsEvent event) {
        if (event == null) {
            return;
        }
        shareGoods(event.getShareProductBean());
    }

    /**
     * Builds a product share link by putting the goods id into a link template, asks a short-link
     * endpoint for a shorter form, and shows the share dialog with the goods title, a fixed
     * message, the image and the link. A null bean simply finishes the activity.
     */
    private void shareGoods(ShareProductBean shareProductBean) {
        if (shareProductBean == null) {
            finish();
            return;
        }
        try {
            String url = "https://app.adjust.com/YOUR_ADJUST_TRACKER?deeplink=kiliapp%3a%2f%2fkilimall%3ftype%3d4%26data%3dgoodsId%26siteCode%3dke";
            // String.replace swaps every occurrence of the literal text goodsId in the template
            // for the bean's goods id.
            final String shareUrl = url.replace("goodsId", shareProductBean.getGoodsId());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("originalUrl", shareUrl);
            jsonObject.put("type", 0);
            jsonObject.put("userName", "demo_user");
            jsonObject.put("password", "YOUR_PASSWORD");
            // Sent without the login session; the progress dialog opens in onBefore and closes in
            // both outcomes.
            ApiManager.mPostStringNoLogin("https://gw.shop.example/shortUrl/normalInput", jsonObject.toString(), new CommonCallback() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    weixinDialogInit();
                }

                @Override
                public void onError(Call call, Exception e) {
                    cancelWeiXinDialog();
                }

                @Override
                public void onResponse(ResponseResult response) {
                    cancelWeiXinDialog();
                    String shortUrl = "";
                    if (response.code == 200) {
                        // Reads the "url" field only on code 200; other codes leave shortUrl
                        // empty.
                        shortUrl = JSON.parseObject(response.datas).getString("url");
                    }

                    // Any empty short link falls back to the long link, and the dialog is skipped
                    // when the activity is finishing.
                    if (!isFinishing()) {
                        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(shareProductBean.getGoodsName())
                                , "Amazing product,try it out!\n"
                                , shareProductBean.getGoodsImageUrl()
                                , TextUtils.isEmpty(shortUrl) ? shareUrl : shortUrl);
                        // Passes the goods id to the share dialog with setData.
                        shareDialogFragment.setData(shareProductBean.getGoodsId());
                        shareDialogFragment.show(getSupportFragmentManager(), "share");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    @Override
    protected void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
