/*
 * Shows the news_check_open layout with one return button, which asks the host NewsPublishActivity
 * to switch to tab index 5, the same index the other news sub-pages use for their return buttons.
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

public class NewsCheckOpen_fragment extends Fragment implements View.OnClickListener {

    private Button newsReturn;
    private View viewMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.news_check_open, container, false);
        return viewMain;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewMain is assigned in onCreateView, which runs before onActivityCreated, so it is
        // non-null here.
        newsReturn = (Button) viewMain.findViewById(R.id.check_open_return);
        newsReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires a NewsPublishActivity host; any other host throws ClassCastException
        // on the first click.
        NewsPublishActivity N = (NewsPublishActivity) getActivity();
        switch (v.getId()) {
            case R.id.check_open_return:
                N.settabselection(5);
                break;
            default:
                break;
        }
    }
}
