/*
 * Shows a scrollable tab strip over a ViewPager, with one TopicFragment per topic passed in the
 * launching intent. initView reads the start position and the serializable topics list and hands
 * the list to MyPagerAdapter.setDatas. setDatas rebuilds the shared fragments list and the
 * adapter's infos list in step, so that titles and pages line up. The pager then opens at the
 * requested position, and the back icon finishes the activity.
 */
package net.elrotia.shop.ui.lifestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Topic;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

public class TopicListActivity extends BaseActivity {
    /**
     * Shared between the activity and its inner adapter: setDatas refills it and getItem reads
     * from it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private ArrayList<Topic> topics;
    private int position;
    private LoadPage mLoadPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic);
        // Defaults to 1, the second tab, when the extra is absent.
        position = getIntent().getIntExtra("position", 1);
        // setDatas below needs a non-null list, so the topics extra is expected to be present.
        if (getIntent().hasExtra("topics"))
            topics = (ArrayList<Topic>) getIntent().getSerializableExtra("topics");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_topics));
        tabs = findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager = findViewById(R.id.pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setDatas(topics);

        pager.setAdapter(adapter);
        // Tab titles come from getPageTitle, which reads infos.
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(position);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Pages come from the activity's fragments list, while titles and count come from infos. Null
     * topics are skipped in both, so an index points at the same topic in each.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Topic> infos;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Fragments from an earlier adapter are removed from the FragmentManager, and the
            // removal is executed at once.
            if (fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return infos.get(position).topic_title;
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void setDatas(List<Topic> list) {
            infos = new ArrayList<>();
            // Empties the shared list in place before it is refilled.
            fragments.removeAll(fragments);
            for (int i = 0; i < list.size(); i++) {
                Topic tag = list.get(i);
                TopicFragment topicFragment;
                if (tag != null) {
                    topicFragment = TopicFragment.newInstance(tag.topic_id);
                    fragments.add(topicFragment);
                    infos.add(tag);
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


    @Override
    protected void initData() {
    }
}
