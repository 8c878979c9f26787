/*
 * Opens the editor for a single account field. createFragment reads the Title and oldContent
 * intent extras, derives a field index from the title, and passes all three to
 * Edit_Account_Information_Fragment. Like the other screens here, the activity joins
 * PublicWay.app_activityList on creation and leaves it through PublicWay.popActivity on the back
 * key.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.fragment.Edit_Account_Information_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Edit_Account_Information_Activity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        String Title = getIntent().getStringExtra("Title");
        String oldContent = getIntent().getStringExtra("oldContent");
        MyLogUtil.i(Edit_Account_Information_Activity.class, "标题：" + Title + "旧的内容" + oldContent);
        // The title sent by Account_Information_Fragment selects the index: 姓名 gives 0 and so on
        // up to 律所, which gives 5. Any other title leaves -1. A missing extra also leaves -1,
        // because equals is called on the literal and so a null Title is safe to compare.
        int index=-1;
        if ("姓名".equals(Title)) {
            index=0;
        } else if ("身份证号".equals(Title)) {
            index=1;
        } else if ("手机号码".equals(Title)) {
            index=2;
        } else if ("邮箱".equals(Title)) {
            index=3;
        } else if ("执业证号".equals(Title)) {
            index=4;
        } else if ("律所".equals(Title)) {
            index=5;
        }
        return Edit_Account_Information_Fragment.newInstance(Title, oldContent,index);
    }

    @Override
    protected void onResume() {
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
                // The event still reaches the superclass afterwards, so default back handling
                // continues.
                PublicWay.popActivity(this);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
