/*
 * Shows each top-selection scene as a row with a title, a bracketed subtitle, a banner image and a
 * nested grid of that scene's goods, which TopGoodsSceneGoodsAdapter draws. The row position
 * becomes a 1-based floor index. That index goes to the nested adapter and into every tracking
 * label, so floor labels follow list order. Tapping the banner opens TopGoodsSceneSubjectActivity
 * for the scene's id, and tapping a grid cell opens that goods' details. A banner view event is
 * reported on every bind, so scrolling a row back into view reports it again.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.TopGoodsScene;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.topgoods.TopGoodsSceneSubjectActivity;
import net.elrotia.shop.view.MyGridView;

public class TopGoodsSceneAdapter extends BaseAdapter {
    /**
     * Held by reference to the caller's list; a null list gives zero rows.
     */
    private List<TopGoodsScene> scenes;

    public TopGoodsSceneAdapter(List<TopGoodsScene> scenes) {
        this.scenes = scenes;
    }

    @Override
    public int getCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the scene, so callers must index the list themselves to
        // get data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Declared final so the click listeners below act on the scene bound in this call; a
        // recycled row gets fresh listeners on each bind.
        final TopGoodsScene topGoodsScene = scenes.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_goods_scene, parent, false);
        }
        MyGridView gridView = MyViewHolder.get(convertView, R.id.mgv_item_top_goods_scene);
        TextView titleTextView = MyViewHolder.get(convertView, R.id.tv_item_top_goods_scene_title);
        TextView subtitleTextView = MyViewHolder.get(convertView, R.id.tv_item_top_goods_scene_desc);
        ImageView imgPic = MyViewHolder.get(convertView, R.id.iv_item_top_goods_scene_more);
        titleTextView.setText(KiliUtils.formatTitle(topGoodsScene.title));
        // Example: a subtitle "Summer" is shown as "[ Summer ]", after KiliUtils.formatTitle has
        // processed it.
        subtitleTextView.setText("[ " + KiliUtils.formatTitle(topGoodsScene.subtitle) + " ]");
        ImageManager.load(parent.getContext(), topGoodsScene.app_image_url, R.drawable.ic_top_goods_scene_img, imgPic);

        // Example: position 0 gives "1", so the banner is labelled "floor_1_banner" and the grid
        // cells "floor_1".
        final String floorIndex = position + 1 + "";
        // A new nested adapter on every bind means a recycled row never shows the previous scene's
        // goods.
        TopGoodsSceneGoodsAdapter adapter = new TopGoodsSceneGoodsAdapter(topGoodsScene.goods_list);
        adapter.setFloorIndex(floorIndex);
        gridView.setAdapter(adapter);

        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(parent.getContext(), TopGoodsSceneSubjectActivity.class);
                    intent.putExtra("sceneId", topGoodsScene.id);
                    // NEW_TASK lets the start succeed even when the parent's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parent.getContext().startActivity(intent);

                    //btn click
                    KiliTracker.getInstance().trackGoodsClick("banner", "top_selection_page", "floor_" + floorIndex + "_banner", "0", "top_selection_detail");
                } catch (Exception e) {
                    // Failures while starting the screen or tracking are printed and swallowed;
                    // the analytics call below still runs.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //btn show
        KiliTracker.getInstance().trackGoodsView("banner", "top_selection_page", "floor_" + floorIndex + "_banner", "0", "top_selection_detail");


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent1, View view, int position1, long id) {
                try {
                    // position1 indexes goods_list directly, which matches the grid because the
                    // nested adapter reads the same list; the click label uses position1 + 1, so
                    // the first cell reports "1".
                    KiliUtils.enterGoodsDetails(topGoodsScene.goods_list.get(position1).goods_id, "top_selection", "scene");
                    //list click
                    KiliTracker.getInstance().trackGoodsClick("selection", "top_selection_page", "floor_" + floorIndex, "" + (position1 + 1), "goods_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent1, view, position1);
            }
        });


        return convertView;
    }
}
