/*
 * Shows one prosecutor's name, post, introduction and photo, and forwards to the appointment
 * screen. The prosecutor object itself is not passed in. newInstance stores a position and a unit
 * name in the arguments, and WriteDataToWidget looks that position up in the static
 * ProsecutorList_Of_CAAJF_Fragment.procuratorList. For that reason, the list must still hold the
 * entries it had when the row was tapped. The confirm button forwards the same position and unit
 * name to Appointment_Information_Activity.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Appointment_Information_Activity;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.circular_imageview.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Prosecutor_Of_CAAJF_Fragment extends Fragment implements View.OnClickListener{
    // 显示检察官头像
    @ViewInject(R.id.fragment_prosecutor_information_img)
    private CircularImage mCircularImage;
    // 显示检察官姓名
    @ViewInject(R.id.fragment_prosecutor_information_name)
    private TextView mName;
    // 显示检察官职位
    @ViewInject(R.id.fragment_prosecutor_information_zhiwei)
    private TextView mZhiWei;
    // 显示检察官简介
    @ViewInject(R.id.fragment_prosecutor_information_introduce)
    private TextView mIntroduce;
    // 显示标题
    @ViewInject(R.id.fragment_prosecutor_information_title)
    private SimpleTitleView mTitle;
    // 显示“确定”按钮
    @ViewInject(R.id.fragment_prosecutor_information_sure)
    private Button mBtnSure;

    private ActivityManagerUtil mActivityManager;
    // 获取传递过来的司法机关名称
    private String procuratorateName;
    // 获取传递过来的检察官对应的位置
    private int position;
    // 根据传递过来的位置信息获取检察官的对象
    private Procurator procurator;

    /**
     * The values go through the argument Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static Prosecutor_Of_CAAJF_Fragment newInstance(int position, String procuratorateName) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("procuratorateName", procuratorateName);
        Prosecutor_Of_CAAJF_Fragment pocaajfFrm = new Prosecutor_Of_CAAJF_Fragment();
        pocaajfFrm.setArguments(args);
        return pocaajfFrm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager = App.getManagerUtil();
        // getArguments() is set only when the fragment is built through newInstance. A missing key
        // yields a null name or position 0.
        procuratorateName = getArguments().getString("procuratorateName");
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prosecutor_information, container, false);
        ViewUtils.inject(this, view);
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init() {
        initTitle();
        WriteDataToWidget();
    }

    private void WriteDataToWidget() {
        // Nothing is shown when the shared list is null or empty. Otherwise, position must be
        // below the list's size.
        if (ProsecutorList_Of_CAAJF_Fragment.procuratorList != null &&
                ProsecutorList_Of_CAAJF_Fragment.procuratorList.size() > 0){
            procurator = ProsecutorList_Of_CAAJF_Fragment.procuratorList.get(position);
            // When the post is null or empty, the post view is removed from the layout and the
            // name is centered in its place.
            if (!TextUtils.isEmpty(procurator.getPost())) {
                MyLogUtil.i(Prosecutor_Of_CAAJF_Fragment.class, "职位为：" + procurator.getPost());
                mName.setText(procurator.getName());
                mZhiWei.setText(procurator.getPost());
            } else {
                MyLogUtil.i(Prosecutor_Of_CAAJF_Fragment.class, "职位为：" + procurator.getPost());
                mZhiWei.setVisibility(View.GONE);
                mName.setGravity(Gravity.CENTER);
                mName.setText(procurator.getName());
            }
            mIntroduce.setText(procurator.getIntroduce());
            // Constant.URL_HOST is prefixed to the avatar value to form the address that
            // BitmapUtils loads into the circular image.
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "图片路径：" + procurator.getAvator());
            bitmapUtils.display(
                    mCircularImage,
                    Constant.URL_HOST + procurator.getAvator());
        }
    }

    private void initTitle() {
        mTitle.setTitle("检察官");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                mActivityManager.finishAllActivity();
                getActivity().finish();
            }
        }, null);
        // The fragment itself handles the click and dispatches on the view id in onClick.
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_prosecutor_information_sure:
                Intent intent = new Intent(getActivity(),Appointment_Information_Activity.class);
                // Forwards the index and unit name in the same way the list screen passed them to
                // this one.
                intent.putExtra("position", position);
                intent.putExtra("procuratorateName", procuratorateName);
                startActivity(intent);
                break;
        }
    }
}
