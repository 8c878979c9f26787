/*
 * A hub page. onCreateView inflates news_total, and onActivityCreated registers this fragment as
 * the shared click listener of five buttons. onClick maps each button id to a tab index of the
 * host NewsPublishActivity, 0 through 4, while each news sub-page's return button selects index 5.
 */
package com.selnorex.gzprocuratorate.fragment.news_publish_fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.news_activity.NewsPublishActivity;

public class NewsTotal_fragment extends Fragment implements View.OnClickListener {
    private Button city_condition_but, check_open_but, examiner_record_but, politics_news_but, media_news_but;
    View viewMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.news_total, container, false);
        return viewMain;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up here rather than in onCreateView; viewMain is already set,
        // because onCreateView runs first.
        city_condition_but = (Button) viewMain.findViewById(R.id.city_condition);
        check_open_but = (Button) viewMain.findViewById(R.id.check_open);
        examiner_record_but = (Button) viewMain.findViewById(R.id.examiner_record);
        politics_news_but = (Button) viewMain.findViewById(R.id.politics_news);
        media_news_but = (Button) viewMain.findViewById(R.id.media_news);

        city_condition_but.setOnClickListener(this);
        check_open_but.setOnClickListener(this);
        examiner_record_but.setOnClickListener(this);
        politics_news_but.setOnClickListener(this);
        media_news_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Requires a NewsPublishActivity host. For example, tapping media_news calls
        // settabselection(4), and an id not listed falls to default and changes nothing.
        NewsPublishActivity N = (NewsPublishActivity) getActivity();
        switch (v.getId()) {
            case R.id.city_condition:
                N.settabselection(0);
                break;
            case R.id.check_open:
               N.settabselection(1);
                break;
            case R.id.examiner_record:
               N.settabselection(2);
                break;
            case R.id.politics_news:
                N.settabselection(3);
                break;
            case R.id.media_news:
                N.settabselection(4);
                break;
            default:
                break;
        }
    }
}
