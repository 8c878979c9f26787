/*
 * Shows a pull-to-refresh list of city condition news rows read from CityConditionNewsDao; tapping
 * a row opens NewsDisplayActivity with that row's stored url. onCreateView inflates the layout,
 * creates the DAO and runs initData, which writes a batch of ten test rows, reloads newsList from
 * the DAO and attaches the adapter. onActivityCreated wires the return button, item clicks and the
 * refresh listener, then starts a pull-down refresh. Each refresh runs GetDataTask, whose
 * onPostExecute on the UI thread either adds one row and reloads (pull down) or runs initData
 * again (pull up), then ends both refresh states.
 */
package com.selnorex.gzprocuratorate.fragment.news_publish_fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.db.dao.CityConditionNewsDao;
import com.selnorex.gzprocuratorate.entity.CityConditonNews;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.news_activity.NewsDisplayActivity;
import com.selnorex.gzprocuratorate.news_activity.NewsPublishActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class NewsCityConDition_fragment extends Fragment implements View.OnClickListener {
    private Button newsReturn;//返回按钮
    private View viewMain;//获取所用到的view

    private CityConditionNewsDao cityConditionNewsDao;

    int shui_num = 0;

    private PullToRefreshListView conditionPullToReFreshListView;
    private ListView cityConditionListview;
    private MyAdaper conditionAdapter;
    private CityConditonNews cityConditonNews = null;
    /**
     * The only data source of MyAdaper, which reads this field on every call, so replacing it with
     * the list that display returns takes effect at the next notifyDataSetChanged.
     */
    private LinkedList<CityConditonNews> newsList = new LinkedList<CityConditonNews>();
    private Date conditionTime = null;
    /**
     * Month-day and hours:minutes only, with no year or seconds; used for both the stored row time
     * and the last-updated label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Set by the refresh listener before each GetDataTask, so onPostExecute knows which gesture
     * started it: true for pull down, false for pull up.
     */
    private boolean mIsStart = true;
    /**
     * initData writes mLoadDataCount rows numbered from mCurIndex and then advances mCurIndex by
     * the same amount, so the first call writes 张0 to 张9 and the second writes 张10 to 张19.
     */
    private static final int mLoadDataCount = 10;
    private int mCurIndex = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.news_city_condition, container, false);
        cityConditionNewsDao = new CityConditionNewsDao(App.getContext());
        init();
        return viewMain;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newsReturn = (Button) viewMain.findViewById(R.id.city_condition_return);
        newsReturn.setOnClickListener(this);

        conditionPullToReFreshListView.setPullLoadEnabled(false);
        conditionPullToReFreshListView.setScrollLoadEnabled(true);

        cityConditionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The row's stored news url is passed on as the "newsUrl" extra.
                String newsUrl = newsList.get(position).getNewsUrl().toString();
                Intent intent = new Intent(getActivity(), NewsDisplayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("newsUrl", newsUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        conditionPullToReFreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The flag must be set before execute, because onPostExecute reads it later to
                // choose its branch.
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });

        //设置最后的刷新标签
        setLastUpdateTime();

        //自动下拉刷新
        conditionPullToReFreshListView.doPullRefreshing(true, 500);
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        conditionPullToReFreshListView.setLastUpdatedLabel(text);
    }

    //格式化时间
    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a formatted epoch value.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * 点击事件的实现
     */
    @Override
    public void onClick(View v) {
        NewsPublishActivity N = (NewsPublishActivity) getActivity();
        switch (v.getId()) {
            case R.id.city_condition_return://返回按钮
                N.settabselection(5);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化方法
     */
    private void init() {
        //初始化控件
        initView();
        //初始化数据
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        conditionPullToReFreshListView = (PullToRefreshListView) viewMain.findViewById(R.id.cityCondition_pulltorefresh);
        cityConditionListview = conditionPullToReFreshListView.getRefreshableView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each pass stamps its row with the current time and uses the fixed "newsUrl" string and
        // the launcher icon, so rows from one batch differ only in their numbered name.
        for (int i = mCurIndex; i < mCurIndex + mLoadDataCount; i++) {
            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
            conditionTime = new Date();
            System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbb");
            cityConditionNewsDao.insertTest("张" + i, mDateFormat.format(conditionTime), "newsUrl",R.mipmap.ic_launcher);
            System.out.println("ccccccccccccccccccccccccccccc");
        }

        // The rows shown come from the DAO after the batch is written, not from the loop's values
        // directly.
        newsList.clear();
        newsList = cityConditionNewsDao.display(newsList);

        // The adapter is created once; later calls only notify it, since it already reads
        // newsList.
        if (conditionAdapter == null) {
            conditionAdapter = new MyAdaper();
            cityConditionListview.setAdapter(conditionAdapter);
        } else
            conditionAdapter.notifyDataSetChanged();
        mCurIndex += mLoadDataCount;
    }


    private class GetDataTask extends AsyncTask<Void, Void, LinkedList<CityConditonNews>> {

        @Override
        protected LinkedList<CityConditonNews> doInBackground(Void... params) {

            try {
                // Simulates a background job.
                Thread.sleep(3000);
            } catch (InterruptedException e) {

            }
            // Returns the shared newsList itself, so clearing strings in onPostExecute also clears
            // newsList.
            return newsList;
        }

        @Override
        protected void onPostExecute(LinkedList<CityConditonNews> strings) {
            // On pull down, one row named "张xx" is written and the list is reloaded from the DAO.
            // On pull up, initData writes the next ten numbered rows and reloads.
            if (mIsStart) {
                //再测试这里添加之后数据库若是不进行删除然后给list采用display方法添加进去,界面刷新后的newssList会是刚在menu中添加的一条数据,之后清空这个论坛的数据记录
                conditionTime = new Date();
                cityConditionNewsDao.insertTest("张xx", mDateFormat.format(conditionTime), "newsUrl", R.mipmap.ic_launcher);
                //清空原空间数据，然后重新显示生成的多几条的数据情况
                strings.clear();
                newsList = cityConditionNewsDao.display(newsList);
                shui_num = shui_num + 1;
            } else {
                //初始化页面数据
                initData();
            }

            // Both completion calls run whichever gesture started the task, and
            // setHasMoreData(true) leaves loading more available after every refresh.
            conditionAdapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            conditionPullToReFreshListView.onPullDownRefreshComplete();
            conditionPullToReFreshListView.onPullUpRefreshComplete();
            conditionPullToReFreshListView.setHasMoreData(true);

            //设置最后的更新时间
            setLastUpdateTime();
            super.onPostExecute(strings);
        }
    }

    /**
     * Rows are inflated from news_city_condition_listview. getItem returns null and getItemId
     * returns 0, so item clicks look rows up in newsList by position.
     */
    class MyAdaper extends BaseAdapter {

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
            View referView;
            // A recycled convertView carries its ViewHolder as its tag, so the lookups by id run
            // only when a row is first inflated.
            if (convertView != null) {
                referView = convertView;
                viewHolder = (ViewHolder) referView.getTag();
            } else {
                referView = inflater.inflate(R.layout.news_city_condition_listview, null);
                viewHolder.news = (TextView) referView.findViewById(R.id.conditionNews_editText);
                viewHolder.publishTime = (TextView) referView.findViewById(R.id.conditionNewsTime_textView);
                viewHolder.publishContent = (ImageView) referView.findViewById(R.id.news_imageview);
                referView.setTag(viewHolder);
            }
            CityConditonNews cityConditonNews = newsList.get(position);
            viewHolder.news.setText(cityConditonNews.getContext());
            viewHolder.publishTime.setText(cityConditonNews.getData());
            // The image is the drawable resource id stored with each news item; for rows written
            // in this class, it is the launcher icon.
            viewHolder.publishContent.setImageDrawable(getResources().getDrawable(cityConditonNews.getDraw_pic()));
            viewHolder.publishContent.invalidate();

            return referView;
        }
    }

    class ViewHolder {
        TextView news;
        TextView publishTime;
        ImageView publishContent;
    }

}
