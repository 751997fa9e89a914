/*
 * Lists scenes on the subject page, starting empty and growing through addScenes. Each row shows
 * an image, a title in the scene-subject font, a subtitle, content text and a nested list of the
 * scene's goods drawn by TopGoodsSceneSubjectGoodsAdapter. Tapping a nested item opens goods
 * details tagged "scene_subject". Apart from the analytics list-click call, no view or click
 * tracking is sent.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.TopGoodsScene;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.view.MyListView;

public class TopGoodsSceneSubjectAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; appends accumulate, so pages stack in the order they were loaded.
     */
    private List<TopGoodsScene> scenes = new ArrayList<>();

    @Override
    public int getCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends and refreshes. Passing the same scenes twice shows them twice, and passing null
     * throws from ArrayList.addAll.
     */
    public void addScenes(List<TopGoodsScene> scenes) {
        this.scenes.addAll(scenes);


        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopGoodsScene topGoodsScene = scenes.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_goods_scene_subject, parent, false);
        }

        // Holds a MyListView despite its name.
        MyListView gridView = MyViewHolder.get(convertView, R.id.mlv_item_scene_subject);
        TextView txt_title = MyViewHolder.get(convertView, R.id.tv_item_scene_subject_title);
        TextView txt_subtitle = MyViewHolder.get(convertView, R.id.tv_item_scene_subject_subtitle);
        TextView txt_content = MyViewHolder.get(convertView, R.id.tv_item_scene_subject_desc);
        ImageView img_topGoods = MyViewHolder.get(convertView, R.id.iv_item_scene_subject_img);

        // Applied on every bind, before the text is set.
        KiliUtils.showSceneSubjectFont(txt_title);

        ImageManager.load(parent.getContext(), topGoodsScene.app_image_url, R.drawable.ic_top_goods_scene_img, img_topGoods);
        txt_subtitle.setText(topGoodsScene.subtitle);
        txt_title.setText(topGoodsScene.title);
        txt_content.setText(topGoodsScene.content);
        // A new nested adapter on every bind, so recycled rows never keep another scene's goods.
        gridView.setAdapter(new TopGoodsSceneSubjectGoodsAdapter(topGoodsScene.goods_list));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // This position shadows the outer one and means the tapped goods row within
                    // goods_list.
                    KiliUtils.enterGoodsDetails(topGoodsScene.goods_list.get(position).goods_id, "top_selection", "scene_subject");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


        return convertView;
    }
}
