/*
 * Hosts the opinion detail screen, passing the intent's "newsContent" string and its TwoSuggest
 * object into a new Part_Two_Opinion_Detail_Fragment. Like the other two-member screens, it adds
 * itself to PublicWay.app_activityList on creation and hands itself to PublicWay.popActivity on
 * back.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment.Part_Two_Opinion_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Part_Two_Opinion_Detail_Activity extends BaseFragmentActivity2 {


    @Override
    protected Fragment createFragment() {

        String newsContent = getIntent().getStringExtra("newsContent");
        getIntent().getIntExtra("position", 0);

        // The intent must carry a TwoSuggest under the key "TwoSuggest", because the log line
        // calls toString on it. A missing "newsContent" simply arrives as null.
        TwoSuggest twoSuggest = (TwoSuggest) getIntent().getSerializableExtra("TwoSuggest");
        MyLogUtil.i(Part_Two_Opinion_Detail_Activity.class, "--------->传递过来的数据：" + twoSuggest.toString());
        return Part_Two_Opinion_Detail_Fragment.newInstance(newsContent, twoSuggest);
    }

    @Override
    protected void onResume() {
        // The bottom bar is set up on every resume, before the base class's onResume.
        initBottomButton(parentView, 3, -1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicWay.app_activityList.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PublicWay.popActivity(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
