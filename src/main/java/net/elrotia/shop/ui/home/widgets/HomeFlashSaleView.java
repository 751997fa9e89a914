/*
 * Shows the home-page flash-sale card. setFlashSaleData stores a JSON object whose object values
 * are sessions with begin_stamp, end_stamp and goods_list, then on a later UI message picks one
 * session for the given time and renders it. setFlashSaleSession prefers a session running at that
 * time and otherwise takes the first upcoming one in entry order, filling a FlashInfoHome.
 * setFlashSaleView then filters and samples its goods, starts the countdown and binds a horizontal
 * list. Click and time listeners are applied only when the view is rebuilt, so they must be set
 * before data arrives; refreshFlashSale repeats the selection against the stored data for a new
 * time.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashGoods;
import net.elrotia.shop.bean.FlashInfoHome;
import net.elrotia.shop.ui.home.adapter.HomeFlashSaleAdapter;
import net.elrotia.shop.view.MyCountDownTextView;
import net.elrotia.shop.view.MyHomeCountDownView;

public class HomeFlashSaleView extends HomeBaseView {
    /**
     * Longer lists are cut down to this many by random sampling in setFlashSaleView.
     */
    private static final int FLASH_SALE_MAX_COUNT = 10; //最大的促销商品数

    private MyHomeCountDownView mhcvHomeFlashSaleTime;
    private HomeRecyclerView rlvHomeFlashSale;

    private View.OnClickListener mFlashSaleClickListener;

    private BaseQuickAdapter.OnItemClickListener mFlashSaleItemClickListener;

    private MyCountDownTextView.OnTimeListener mTimeListener;

    /**
     * Result of the latest session selection; replaced on each setFlashSaleSession call and read
     * only by setFlashSaleView.
     */
    private FlashInfoHome flashInfoHome;

    public HomeFlashSaleView(@NonNull Context context) {
        super(context);
    }

    public HomeFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlashSaleClickListener(OnClickListener flashSaleClickListener) {
        mFlashSaleClickListener = flashSaleClickListener;
    }

    public void setFlashSaleItemClickListener(BaseQuickAdapter.OnItemClickListener mFlashSaleItemClickListener) {
        this.mFlashSaleItemClickListener = mFlashSaleItemClickListener;
    }

    public void setOnTimeListener(MyCountDownTextView.OnTimeListener myTimeListener) {
        mTimeListener = myTimeListener;
    }

    @Override
    protected void initView() {
        super.initView();

        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_home_card, null));
        // These lookups work only because super.initView has already inflated
        // layout_home_flash_sale into this view.
        mhcvHomeFlashSaleTime = findViewById(R.id.mhcv_home_flash_sale_time);
        rlvHomeFlashSale = findViewById(R.id.rlv_home_flash_sale);
    }

    /**
     * Runs the selection at once, unlike setFlashSaleData; if no data has been stored, the card is
     * hidden.
     */
    public void refreshFlashSale(long now_stamp) {
        setFlashSaleSession(now_stamp);
    }

    public void setFlashSaleData(JsonObject data, long now_stamp) {
        if (data == null) {
            flashData = null;
            setVisibility(GONE);
            return;
        } else setVisibility(VISIBLE);
        flashData = data;
        // Deferred with post, so selection and list binding happen on a later UI message, using
        // the time captured at this call.
        post(() -> setFlashSaleSession(now_stamp));
    }

    /**
     * 设置抢购时间段
     */
    private void setFlashSaleSession(long now_stamp) {
        if (flashData != null) {
            // A fresh object on each call, so values from an earlier selection never carry over.
            flashInfoHome = new FlashInfoHome();
            boolean continueIterator = true;
            for (Map.Entry<String, JsonElement> x : flashData.entrySet()) {
                if (!x.getValue().isJsonObject()) continue;
                JsonObject jsonObject = x.getValue().getAsJsonObject();
                if (jsonObject == null) continue;

                JsonArray goodsArray = jsonObject.getAsJsonArray("goods_list");
                // Current session: both bounds inclusive, and it must have at least one good. With
                // begin 1000 and end 2000, a now of 2000 still counts as current.
                if (now_stamp >= jsonObject.get("begin_stamp").getAsLong() && now_stamp <= jsonObject.get("end_stamp").getAsLong()
                        && goodsArray != null && goodsArray.size() > 0) {
                    flashInfoHome.flash_is_current = 1;
                    flashInfoHome.begin_stamp = jsonObject.get("begin_stamp").getAsLong();
                    flashInfoHome.end_stamp = jsonObject.get("end_stamp").getAsLong();
                    flashInfoHome.now_stamp = now_stamp;
                    flashInfoHome.fbk_goods_list = new Gson().fromJson(goodsArray,
                            new TypeToken<List<FlashGoods>>() {
                            }.getType());
                    // Stops at the first running session; clearing the flag skips the
                    // upcoming-session search below.
                    continueIterator = false;
                    break;
                }
            }

            // Fallback: the first entry in the JSON object's order that has not started yet and
            // has goods, marked with flash_is_current 0. Entries are not sorted, so this is not
            // necessarily the nearest session.
            if (continueIterator) {
                for (Map.Entry<String, JsonElement> x : flashData.entrySet()) {
                    if (!x.getValue().isJsonObject()) continue;
                    JsonObject jsonObject = x.getValue().getAsJsonObject();
                    if (jsonObject == null) continue;
                    JsonArray goodsArray = jsonObject.getAsJsonArray("goods_list");
                    if (goodsArray != null && goodsArray.size() > 0 && now_stamp < jsonObject.get("begin_stamp").getAsLong()) {
                        flashInfoHome.flash_is_current = 0;
                        flashInfoHome.begin_stamp = jsonObject.get("begin_stamp").getAsLong();
                        flashInfoHome.end_stamp = jsonObject.get("end_stamp").getAsLong();
                        flashInfoHome.now_stamp = now_stamp;
                        flashInfoHome.fbk_goods_list =new Gson().fromJson(goodsArray,
                                new TypeToken<List<FlashGoods>>() {
                                }.getType());
                        break;
                    }
                }
            }
            // Runs even when neither loop matched; setFlashSaleView then decides visibility from
            // the goods it finds.
            setFlashSaleView();
        } else setVisibility(GONE);
    }

    /**
     * 设置抢购商品列表
     */
    private void setFlashSaleView() {
        try {
            if (flashInfoHome == null) {
                setVisibility(GONE);
                return;
            } else setVisibility(VISIBLE);

            // Merges both goods lists, dropping any good whose image is empty or ends in .gif.
            List<FlashGoods> fbkList = new ArrayList<>();
            List<FlashGoods> goodsList;
            if (flashInfoHome.fbk_goods_list != null) {
                for (int i = 0; i < flashInfoHome.fbk_goods_list.size(); i++) {
                    FlashGoods flashGoods = flashInfoHome.fbk_goods_list.get(i);
                    if (!TextUtils.isEmpty(flashGoods.goods_image) && !flashGoods.goods_image.endsWith(".gif")) {
                        fbkList.add(flashGoods);
                    }
                }
            }
            if (flashInfoHome.gs_goods_list != null) {
                for (int i = 0; i < flashInfoHome.gs_goods_list.size(); i++) {
                    FlashGoods flashGoods = flashInfoHome.gs_goods_list.get(i);
                    if (!TextUtils.isEmpty(flashGoods.goods_image) && !flashGoods.goods_image.endsWith(".gif")) {
                        fbkList.add(flashGoods);
                    }
                }
            }
            goodsList = new ArrayList<>();
            // Nothing left after filtering hides the whole card.
            if (fbkList.size() == 0) {
                setVisibility(GONE);
                return;
            } else setVisibility(VISIBLE);
            // Sampling without replacement: each pick is removed from fbkList, so no good repeats.
            // With 14 goods, 10 random picks are kept in pick order and 4 are left out.
            if (fbkList.size() > FLASH_SALE_MAX_COUNT) {
                while (goodsList.size() < FLASH_SALE_MAX_COUNT) {
                    int index = new Random().nextInt(fbkList.size());
                    goodsList.add(fbkList.get(index));
                    fbkList.remove(index);
                }
            } else goodsList.addAll(fbkList);

            //设置倒计时
            long end_stamp = flashInfoHome.flash_is_current == 1 ? flashInfoHome.end_stamp : flashInfoHome.begin_stamp;
            long now_stamp = flashInfoHome.flash_is_current == 1 ? flashInfoHome.now_stamp : flashInfoHome.now_stamp;
            long time = end_stamp - now_stamp;
            // A non-positive remainder hides the timer instead of starting it.
            if (time > 0) {
                mhcvHomeFlashSaleTime.setVisibility(VISIBLE);
                // The timer is stopped first, then restarted with whether the session is current,
                // the remainder narrowed to int, and the time listener.
                mhcvHomeFlashSaleTime.stopCountDown();
                //倒计时
                mhcvHomeFlashSaleTime.startCountDown(flashInfoHome.flash_is_current == 1, (int) time, mTimeListener);
            } else mhcvHomeFlashSaleTime.setVisibility(GONE);

            //抢购商品
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvHomeFlashSale.setLayoutManager(layoutManager);
            HomeFlashSaleAdapter flashSaleAdapter = new HomeFlashSaleAdapter(R.layout.item_home_flash_sale, goodsList);
            rlvHomeFlashSale.setAdapter(flashSaleAdapter);
            // Item clicks are wired only if the listener was set before this rebuild.
            if (mFlashSaleItemClickListener != null) {
                flashSaleAdapter.setOnItemClickListener(mFlashSaleItemClickListener);
            }

            if (mFlashSaleClickListener != null) {
                setOnClickListener(mFlashSaleClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    @Override
    protected int layout() {
        // The resource that HomeBaseView.initView inflates into this view.
        return R.layout.layout_home_flash_sale;
    }
}
