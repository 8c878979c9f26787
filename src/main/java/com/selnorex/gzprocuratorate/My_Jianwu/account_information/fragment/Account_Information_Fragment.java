/*
 * Shows the user record stored in the local database and opens an editor when a row is tapped.
 * Each onResume starts a GetAccountInformationFormDBAsyncTask, which queries GzsjUserDao on a
 * background thread, keeps the first user in the static gzsjUser, and hands it to WriteDataToView
 * on the UI thread. onPause cancels and drops the task, so coming back from an editor reloads the
 * data. Row taps send the field title and its current value to Edit_Account_Information_Activity.
 * The password row instead opens Modify_Account_Password_Activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.account_information.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Edit_Account_Information_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Modify_Account_Password_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.circular_imageview.CircularImage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.List;

/**
 * 账户信息
 *
 */
public class Account_Information_Fragment extends Fragment implements View.OnClickListener {
    /**
     * These views are filled by ViewUtils.inject in onCreateView. Most come in pairs: a clickable
     * LinearLayout row and the TextView that shows its value.
     */
    @ViewInject(R.id.fragment_account_information_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_account_information_account_avatar)
    private CircularImage mCIAvatar;
    @ViewInject(R.id.fragment_account_information_account_name_ll)
    private LinearLayout mLLAccountName;
    @ViewInject(R.id.fragment_account_information_account_name)
    private TextView mTVAccountName;
    @ViewInject(R.id.fragment_account_information_account_IDcard_num_ll)
    private LinearLayout mLLIDCardNum;
    @ViewInject(R.id.fragment_account_information_account_IDcard_num)
    private TextView mTVIDCardNum;
    @ViewInject(R.id.fragment_account_information_account_phone_num_ll)
    private LinearLayout mLLPhoneNum;
    @ViewInject(R.id.fragment_account_information_account_phone_num)
    private TextView mTVPhoneNum;
    @ViewInject(R.id.fragment_account_information_account_email_ll)
    private LinearLayout mLLEmail;
    @ViewInject(R.id.fragment_account_information_account_email)
    private TextView mTVEmail;
    @ViewInject(R.id.fragment_account_information_account_password_ll)
    private LinearLayout mLLPassword;
    @ViewInject(R.id.fragment_account_information_account_password)
    private TextView mTVPassword;
    @ViewInject(R.id.fragment_account_information_account_lawyer_num_ll)
    private LinearLayout mLLLawyerNum;
    @ViewInject(R.id.fragment_account_information_account_lawyer_num)
    private TextView mTVLawyerNum;
    @ViewInject(R.id.fragment_account_information_account_lawyer_position_ll)
    private LinearLayout mLLLawyeerPosition;
    @ViewInject(R.id.fragment_account_information_account_lawyer_position)
    private TextView mTVLawyeerPosition;


    /**
     * Raw values copied from the record by WriteDataToView. mIDCardNum keeps the unmasked number,
     * which the ID card row passes on as oldContent.
     */
    private String mAccountName;
    private String mIDCardNum;
    private String mAccountPhoneNum;
    private String mAccountEmail;
    private String mLawyerNum;
    private String mLawyeerPosition;

    /**
     * Static, so the last loaded record outlives this instance. It is written from doInBackground
     * on the worker thread.
     */
    public static GzsjUser_2 gzsjUser;


    public static Account_Information_Fragment newInstance() {
        Bundle args = new Bundle();
        Account_Information_Fragment aiFra = new Account_Information_Fragment();
        aiFra.setArguments(args);
        return aiFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_information, container, false);
        // Injection has to run before init, because initTitle and initClick use the injected
        // views.
        ViewUtils.inject(this,view);
        init();
        return view;
    }


    private void init() {
        initTitle();
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("账号信息");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The title's back arrow finishes the host activity directly. It does not call
                // PublicWay.popActivity, which the host's back key does call.
                getActivity().finish();
            }
        }, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the rows after returning from an edit screen.
        initUserData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGetUserData != null) {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, and
            // onCancelled hides the progress dialog. Clearing the field lets initUserData build a
            // new task, since an AsyncTask instance can execute only once.
            mGetUserData.cancel(true);
            mGetUserData = null;
        }
    }

    private void initUserData() {
        // A task is built only when none is held. Because onPause clears the field, each resume
        // normally gets a fresh task.
        if (mGetUserData == null) {
            mGetUserData = new GetAccountInformationFormDBAsyncTask();
        }
        mGetUserData.execute();
    }


    private void initClick() {
        mLLAccountName.setOnClickListener(this);
        mLLIDCardNum.setOnClickListener(this);
        mLLPhoneNum.setOnClickListener(this);
        mLLEmail.setOnClickListener(this);
        mLLPassword.setOnClickListener(this);
        mLLLawyerNum.setOnClickListener(this);
        mLLLawyeerPosition.setOnClickListener(this);
        mCIAvatar.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Each edit row passes a Title naming the field, which Edit_Account_Information_Activity
        // turns into an index, together with the current value as oldContent.
        switch (v.getId()) {
            case R.id.fragment_account_information_account_name_ll:
                Intent intent_edit_name = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_name.putExtra("Title", "姓名");
                // Rows other than the ID card send the TextView text. If the stored value was
                // empty, that is whatever the view was already showing.
                intent_edit_name.putExtra("oldContent", mTVAccountName.getText().toString());
                startActivity(intent_edit_name);
                break;
            case R.id.fragment_account_information_account_IDcard_num_ll:
                Intent intent_edit_IDCardNum = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_IDCardNum.putExtra("Title", "身份证号");
                // Sends the unmasked number held in mIDCardNum rather than the masked text shown
                // on screen.
                intent_edit_IDCardNum.putExtra("oldContent", mIDCardNum);
                startActivity(intent_edit_IDCardNum);
                break;
            case R.id.fragment_account_information_account_phone_num_ll:
                Intent intent_edit_PhoneNum = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_PhoneNum.putExtra("Title", "手机号码");
                intent_edit_PhoneNum.putExtra("oldContent", mTVPhoneNum.getText().toString());
                startActivity(intent_edit_PhoneNum);
                break;
            case R.id.fragment_account_information_account_email_ll:
                Intent intent_edit_Email = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_Email.putExtra("Title", "邮箱");
                intent_edit_Email.putExtra("oldContent", mTVEmail.getText().toString());
                startActivity(intent_edit_Email);
                break;
            case R.id.fragment_account_information_account_password_ll:
                Intent intent_edit_AccountPassword = new Intent(getActivity(), Modify_Account_Password_Activity.class);
                startActivity(intent_edit_AccountPassword);
                break;
            case R.id.fragment_account_information_account_lawyer_num_ll:
                Intent intent_edit_PostNum = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_PostNum.putExtra("Title", "执业证号");
                intent_edit_PostNum.putExtra("oldContent", mTVLawyerNum.getText().toString());
                startActivity(intent_edit_PostNum);
                break;
            case R.id.fragment_account_information_account_lawyer_position_ll:
                Intent intent_edit_Post = new Intent(getActivity(), Edit_Account_Information_Activity.class);
                intent_edit_Post.putExtra("Title", "律所");
                intent_edit_Post.putExtra("oldContent", mTVLawyeerPosition.getText().toString());
                startActivity(intent_edit_Post);
                break;
        }
    }


    private GetAccountInformationFormDBAsyncTask mGetUserData;

    /**
     * 从本地数据库中获取用户信息
     */
    class GetAccountInformationFormDBAsyncTask extends AsyncTask<Void, Void, GzsjUser_2> {
        /**
         * Built when the task is constructed, using the activity the fragment is attached to at
         * that moment.
         */
        MyDialog myDialog = new MyDialog(getActivity());

        @Override
        protected void onPreExecute() {
            myDialog.showProgressDialog("", "正在加载数据，请稍后...");
        }

        @Override
        protected GzsjUser_2 doInBackground(Void... params) {
            GzsjUserDao gzsjUserDao = new GzsjUserDao();
            // Only the first returned user is used. A null or empty list yields null, which
            // onPostExecute reports as missing user information.
            List<GzsjUser_2> gzsjUser_2s = gzsjUserDao.queryUser();
            if (gzsjUser_2s != null && gzsjUser_2s.size() > 0) {
                gzsjUser = gzsjUser_2s.get(0);
                return gzsjUser;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(GzsjUser_2 gzsjUser) {
            myDialog.hideProgressDialog();
            // With no record the rows are left untouched and an alert is shown instead.
            if (gzsjUser == null) {
                myDialog.showAlertDialog("温馨提示：", "当前没有用户信息！", null);
            } else {
                WriteDataToView(gzsjUser);
            }
        }

        @Override
        protected void onCancelled() {
            // Needed because onPostExecute, which normally hides the dialog, is skipped once the
            // task is cancelled in onPause.
            myDialog.hideProgressDialog();
        }
    }

    /**
     * 往界面写入用户数据
     */
    private void WriteDataToView(GzsjUser_2 gzsjUser) {
        // The stored fields are refreshed first, then each row's text is written only when its
        // value is non-empty, so blank values keep the previous text.
        if (gzsjUser != null) {
            mAccountName = gzsjUser.getUsername();
            mIDCardNum = gzsjUser.getIdCard();
            mAccountPhoneNum = gzsjUser.getPhone();
            mAccountEmail = gzsjUser.getEmail();
            mLawyerNum = gzsjUser.getLawyerId();
            mLawyeerPosition = gzsjUser.getLawyerType();
            if (!TextUtils.isEmpty(mAccountName)) {
                mTVAccountName.setText(mAccountName);
            }
            if (!TextUtils.isEmpty(mIDCardNum)) {
                // Keeps the first four characters and everything from index 14 on, joined by six
                // asterisks. For example, ABCDEFGHIJKLMNOPQR shows as ABCD******OPQR. The value
                // needs at least 14 characters for substring(14) to succeed.
                String idcardNum_first = mIDCardNum.substring(0, 4);
                String idcardNum_end = mIDCardNum.substring(14, mIDCardNum.length());
                mTVIDCardNum.setText(idcardNum_first + "******" + idcardNum_end);
            }
            if (!TextUtils.isEmpty(mAccountPhoneNum)){
                mTVPhoneNum.setText(mAccountPhoneNum);
            }
            if (!TextUtils.isEmpty(mAccountEmail)){
                mTVEmail.setText(mAccountEmail);
            }
            if (!TextUtils.isEmpty(mLawyerNum)){
                mTVLawyerNum.setText(mLawyerNum);
            }
            if (!TextUtils.isEmpty(mLawyeerPosition)){
                mTVLawyeerPosition.setText(mLawyeerPosition);
            }
        }
    }


    private File tempFile;


    private static final int selectCode = 123;
    private static final int cameraCode = 124;
    private static final int picCode = 125;
    private AlertDialog dialog;

}
