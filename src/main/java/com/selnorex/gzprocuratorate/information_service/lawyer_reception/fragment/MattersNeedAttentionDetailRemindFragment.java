/*
 * Shows one detail page of the notes list, chosen by an int position passed through the arguments.
 * onCreate reads position, onCreateView inflates and injects the views, and initExplain switches
 * on the value. Positions 0 and 1 load a bundled HTML page into the WebView inside the text block.
 * Position 2 hides the text block, shows the image scroll view, writes a bundled bitmap to a file
 * and enables a tap on the image, which opens ImagePreviewActivity with that file's path. The back
 * arrow only finishes the host activity.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.utils.FileUtils;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.ImagePreviewActivity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 注意事项二级页
 */
public class MattersNeedAttentionDetailRemindFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "gzprocuratorate-ToApplyForAppointmentRemindFragment";

    @ViewInject(R.id.fragment_matters_need_attention_detail_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_matters_need_attention_detail_wv)
    private WebView mExplain;
    @ViewInject(R.id.fragment_mnad_iv)
    private ImageView mIv;
    @ViewInject(R.id.fragment_matters_need_attention_text)
    private LinearLayout mLLText;
    @ViewInject(R.id.fragment_matters_need_attention_detail_note)
    private TextView mNOte;
    @ViewInject(R.id.fragment_matters_need_attention_img)
    private ScrollView mSVImg;

    /**
     * Which page to show: 0, 1 or 2. Any other value leaves the text block visible with nothing
     * loaded into the WebView.
     */
    private int position;
    /**
     * Holds the file path that FileUtils.saveBitmap returns in case 2. It stays null otherwise,
     * and onClick does nothing while it is null or empty.
     */
    private String picPath;

    public static MattersNeedAttentionDetailRemindFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt("position", position);
        MattersNeedAttentionDetailRemindFragment tafaFra = new MattersNeedAttentionDetailRemindFragment();
        tafaFra.setArguments(b);
        return tafaFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtil.i(TAG, "onCreateView方法被执行");
        View v = inflater.inflate(R.layout.fragment_matters_need_attention_detail, container, false);
        ViewUtils.inject(this, v);
        init();
        return v;
    }

    /*
    初始化
     */
    private void init() {
        initTitle();
        initExplain();
    }

    /*
    初始化标题
     */
    private void initTitle() {
        mTitle.setTitle("注意事项");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                getActivity().finish();
            }
        }, null);
    }

    /*
    初始化说明页内容
     */
    private void initExplain() {
        // Both visibilities are reset first so that cases 0 and 1 show only the text block; case 2
        // then swaps them.
        mSVImg.setVisibility(View.GONE);
        mLLText.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                mExplain.loadUrl("file:///android_asset/matters_need_attention_lawyer_rules.html");
                mExplain.setBackgroundColor(0);
                break;
            case 1:
                mExplain.loadUrl("file:///android_asset/matters_need_attention_reading_room.html");
                mExplain.setBackgroundColor(0);
                break;
            case 2:
                mLLText.setVisibility(View.GONE);
                mSVImg.setVisibility(View.VISIBLE);
                final String fileName = "yuejuanliuchengtu";


                // The bitmap is decoded from resources and written to a file because the preview
                // activity receives a file path, not a resource id.
                Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.reading_room2);

                picPath = FileUtils.saveBitmap(bm, fileName);       //把图片保存到本地

                // The image's click listener is attached only in this case, so in cases 0 and 1
                // the hidden image never opens a preview.
                initClick();
                break;
        }
    }

    private void initClick() {
        mIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_mnad_iv:
                // Skips the preview when the save returned no path, which would leave the preview
                // activity nothing to open.
                if (!TextUtils.isEmpty(picPath)) {
                    Intent flowIntent = new Intent(getActivity(), ImagePreviewActivity.class);
                    flowIntent.putExtra("path", picPath);
                    startActivity(flowIntent);
                }
                break;
        }
    }
}
