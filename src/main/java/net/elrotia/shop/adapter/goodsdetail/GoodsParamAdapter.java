/*
 * Renders a goods-detail parameter list in a RecyclerView, one row per GoodsParamBean.
 * getItemViewType maps each bean's type string (image, text or param, case-insensitive) to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * bean's value. An image row first fetches the picture as a bitmap only to learn its size, sets
 * the row height from that aspect ratio, then loads the picture into the ImageView. A param row
 * parses value as a JSON array and stacks one SpecTableView per entry, and any other type gets an
 * empty placeholder row.
 */
package net.elrotia.shop.adapter.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.goods.GoodsParamBean;
import net.elrotia.shop.bean.goods.GoodsParameterBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.ui.type.PictureBrowseActivity;
import net.elrotia.shop.view.cb.SpecTableView;

public class GoodsParamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each side of the requested image size is capped here, and the branches in the bitmap
     * callback rescale the other side so the aspect ratio is kept.
     */
    private static final int IMAGE_MAX_SIZE = 4 * 1024;//限制最大的长度和宽度
    private Context context;
    private List<GoodsParamBean> goodsParamBeanList;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder;
     * ViewTypeNotSupport is the fallback for unknown types and out-of-range positions.
     */
    private int ViewTypeImage = 0;
    private int ViewTypeText = 1;
    private int ViewTypeNotSupport = 2;
    private int ViewTypeSpec = 3;

    public GoodsParamAdapter(Context context, List<GoodsParamBean> goodsParamBeanList) {
        this.context = context;
        this.goodsParamBeanList = goodsParamBeanList;
        GoodsParamBean paramBean = new GoodsParamBean();

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ViewTypeImage) {
            View view = View.inflate(context, R.layout.item_goodsdetail_param_image, null);
            holder = new ImageViewHolder(view);
        } else if (viewType == ViewTypeText) {
            View view = View.inflate(context, R.layout.item_goodsdetail_param_text, null);
            holder = new TextViewHolder(view);
        } else if (viewType == ViewTypeSpec) {
            View view = View.inflate(context, R.layout.item_goodsdetail_param_spec, null);
            holder = new SpecViewHolder(view);
        } else {
            // Any other view type, including ViewTypeNotSupport, gets the placeholder layout with
            // a holder that binds nothing.
            View view = View.inflate(context, R.layout.item_goodsdetail_param_notsupport, null);
            holder = new NotSupportViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list is read with no null check; getItemCount returns 0 for a null list, so bind is
        // not reached then.
        GoodsParamBean itemGoodsParam = goodsParamBeanList.get(position);
        // The holder class was chosen from this same bean's type in onCreateViewHolder, so the
        // checks below follow the bean's type.
        if (holder instanceof ImageViewHolder) {
            // With an empty value no image is requested and no click listener is set.
            if (!TextUtils.isEmpty(itemGoodsParam.value)) {
                ((ImageViewHolder) holder).boundUrl = itemGoodsParam.value;
                // This first load only yields a bitmap whose dimensions size the row; the picture
                // shown comes from the second load inside the callback. boundUrl records which URL
                // this holder now expects, so that late callbacks can be matched against it.
                ImageManager.loadAsBitmap(context, itemGoodsParam.value, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Drops a result meant for an earlier bind: if the holder was rebound to
                        // another URL before this load finished, boundUrl no longer matches and
                        // the row is left untouched.
                        if (!itemGoodsParam.value.equals(((ImageViewHolder) holder).boundUrl)) return;
                        // Any exception while sizing or loading is printed and swallowed, and the
                        // row keeps its current height.
                        try {
                            // A bitmap from the memory cache comes during bind, before the row is
                            // laid out and has its width, so the row is sized once it is.
                            if (!((ImageViewHolder) holder).ivPic.isLaidOut()) {
                                ((ImageViewHolder) holder).ivPic.post(() -> onResourceReady(bitmap, transition));
                                // The posted retry runs this callback again from the top, so the
                                // boundUrl check is repeated after layout.
                                return;
                            }
                            if (context != null) {
                                if (bitmap != null) {
                                    float bitmapWidth = bitmap.getWidth();
                                    float bitmapHeight = bitmap.getHeight();
                                    // Each side is clamped to 4096 on its own; the branches below
                                    // then rescale the other side from the original ratio.
                                    float width = bitmapWidth > IMAGE_MAX_SIZE ? IMAGE_MAX_SIZE : bitmapWidth;
                                    float height = bitmapHeight > IMAGE_MAX_SIZE ? IMAGE_MAX_SIZE : bitmapHeight;
                                    // Both sides are over the cap: the longer side stays at 4096
                                    // and the shorter one is scaled, so 8000x5000 gives 4096x2560.
                                    if (width == IMAGE_MAX_SIZE && height == IMAGE_MAX_SIZE) {
                                        if (bitmapWidth > bitmapHeight) {
                                            height = bitmapHeight / bitmapWidth * width;
                                        } else {
                                            width = bitmapWidth / bitmapHeight * height;
                                        }
                                    } else if (width == IMAGE_MAX_SIZE) {
                                        height = bitmapHeight / bitmapWidth * width;
                                    } else if (height == IMAGE_MAX_SIZE) {
                                        width = bitmapWidth / bitmapHeight * height;
                                    }
                                    // The row height keeps the image's aspect ratio at the view's
                                    // laid-out width, truncated to int. For example, 4096x2560
                                    // shown 1080 px wide gives 1080*0.625 = 675.
                                    int h = (int) (height / width * ((ImageViewHolder) holder).ivPic.getWidth());
                                    ViewGroup.LayoutParams layoutParams = ((ImageViewHolder) holder).ivPic.getLayoutParams();
                                    // Only the height is changed; the width set by the row layout
                                    // stays as it is.
                                    layoutParams.height = h;
                                    ((ImageViewHolder) holder).ivPic.setLayoutParams(layoutParams);
                                    // Loads the picture into the ImageView, passing the clamped
                                    // width and height as the size and ic_category_def as the
                                    // default drawable.
                                    ImageManager.loadWithDefault(context, itemGoodsParam.value, ((ImageViewHolder) holder).ivPic, R.drawable.ic_category_def, (int) width, (int) height);
                                } else {
                                    ImageManager.loadWithDefault(context, itemGoodsParam.value, ((ImageViewHolder) holder).ivPic, R.drawable.ic_category_def);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The bitmap is not stored in any field, so there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                }, R.drawable.ic_category_def);
                ((ImageViewHolder) holder).ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picture browser on a one-item list at index 0; the cast
                        // requires the adapter's context to be an Activity.
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(itemGoodsParam.value);
                        PictureBrowseActivity.enterActivity((Activity) context, imgList, 0);
                        // Reports the click to the Sensors Data analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            }
        } else if (holder instanceof TextViewHolder) {
            // An empty value leaves the TextView as it was.
            if (!TextUtils.isEmpty(itemGoodsParam.value)) {
                ((TextViewHolder) holder).tvContent.setText(itemGoodsParam.value);
            }
        } else if (holder instanceof SpecViewHolder) {
            // With a non-empty value, tables from an earlier bind are removed first so that a
            // recycled row does not stack them; an empty value leaves the container as it was.
            if (!TextUtils.isEmpty(itemGoodsParam.value)) {
                ((SpecViewHolder) holder).llSpecContainer.removeAllViews();
                try {
                    // value must be a JSON array of objects whose name and value fields fill
                    // GoodsParameterBean, so [{"name":"Color","value":"Red"}] adds one
                    // SpecTableView row. Invalid JSON throws, the exception is printed below, and
                    // the container stays empty.
                    List<GoodsParameterBean> parameters = JSONObject.parseArray(itemGoodsParam.value, GoodsParameterBean.class);
                    // A null or empty parse result adds nothing.
                    if (parameters != null && parameters.size() > 0) {
                        for (int i = 0; i < parameters.size(); i++) {
                            ((SpecViewHolder) holder).llSpecContainer.addView(new SpecTableView(context).setData(parameters.get(i).name, parameters.get(i).value));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end falls back to the not-supported type; a null type
        // string fails every equalsIgnoreCase check and lands there as well.
        if (goodsParamBeanList != null && goodsParamBeanList.size() > position) {
            GoodsParamBean goodsParamBean = goodsParamBeanList.get(position);
            if ("image".equalsIgnoreCase(goodsParamBean.type)) {
                return ViewTypeImage;
            } else if ("text".equalsIgnoreCase(goodsParamBean.type)) {
                return ViewTypeText;
            } else if ("param".equalsIgnoreCase(goodsParamBean.type)) {
                return ViewTypeSpec;
            }
        }
        return ViewTypeNotSupport;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (goodsParamBeanList == null) {
            return 0;
        }
        return goodsParamBeanList.size();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        /**
         * URL of the latest bind, compared in the bitmap callback to discard stale results.
         */
        public String boundUrl;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivGoodsParams);

        }
    }

    /**
     * Holds the LinearLayout that receives one SpecTableView per parsed parameter.
     */
    private class SpecViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llSpecContainer;

        public SpecViewHolder(@NonNull View itemView) {
            super(itemView);
            llSpecContainer = itemView.findViewById(R.id.llSpecContainer);

        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvGoodsParams);

        }
    }

    /**
     * Placeholder row for unsupported types; nothing is bound to it.
     */
    private class NotSupportViewHolder extends RecyclerView.ViewHolder {

        public NotSupportViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
