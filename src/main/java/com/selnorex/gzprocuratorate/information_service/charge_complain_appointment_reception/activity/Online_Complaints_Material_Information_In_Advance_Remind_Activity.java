/*
 * Collects a complainant's name, ID card number, mobile number, address and up to PublicWay.num
 * photos, then submits them in two steps. First the form data goes out through LogicJSONData as an
 * AccuseReservation, together with the leader id and procuratorate of the prosecutor chosen from
 * ProsecutorListFragment.procuratorList. Then CCAR_UploadImg sends the photos using the id of the
 * returned record. Photos live in the static list Bimp.tempSelectBitmap. The confirm button stays
 * disabled from submission onward and is re-enabled only when a step fails.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.AccuseReservation;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment.ProsecutorListFragment;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.CCAR_UploadImg;
import com.selnorex.gzprocuratorate.utils.Bimp;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.FileUtils;
import com.selnorex.gzprocuratorate.utils.ImageItem;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类/接口的功能：控申预约接访预先申诉材料
 * 先把申诉人信息提交到 ACCUSE_RESERVE_URL，再按返回记录的id逐张上传材料照片到 ACCUSE_RESERVE_UPLOADPHOTO_URL。
 */
public class Online_Complaints_Material_Information_In_Advance_Remind_Activity extends BaseActivity implements ILogicJSONData {

	@ViewInject(R.id.activity_online_complaints_material_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.activity_online_complaints_material_name)
	private EditText mName;
	@ViewInject(R.id.activity_online_complaints_material_idcard_num)
	private EditText mIDCardNum;
	@ViewInject(R.id.activity_online_complaints_material_phone_num)
	private EditText mPhoneNum;
	@ViewInject(R.id.activity_online_complaints_material_address)
	private EditText mAddress;
	@ViewInject(R.id.activity_online_complaints_material_photos)
	private LinearLayout mPhotos;
	@ViewInject(R.id.activity_online_complaints_material_add_photo)
	private ImageButton mAddPhoto;
	@ViewInject(R.id.activity_online_complaints_material_sure)
	private Button mSure;
	@ViewInject(R.id.activity_online_complaints_material_cancel)
	private Button mCancel;

	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
	 */
	private static final int TAKE_PICTURE = 2;
	private static final int PICK_PICTURE = 3;

	private View parentView;
	private PopupWindow pop;
	private LinearLayout ll_popup;
	private MyDialog myDialog;

	/** 所选检察官在检察官列表中的位置 */
	private int position;

	private String name;
	private String idCardNum;
	private String phoneNum;
	private String address;

	/**
	 * Created on the first submit and then reused, so a retry after a failure overwrites the same
	 * object's fields.
	 */
	private AccuseReservation accuseReservation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so the root view is available to initBottomButton and to
		// pop.showAtLocation.
		parentView = getLayoutInflater().inflate(R.layout.activity_online_complaints_material, null);
		setContentView(parentView);
		// Injection runs after setContentView so the annotated ids can be found in the activity's
		// layout.
		ViewUtils.inject(this);
		/** 清除其他表单留下的照片 */
		Bimp.tempSelectBitmap.clear();
		initBottomButton(parentView, 1);

		// Defaults to 0 when the extra is missing, which picks the first prosecutor if the list
		// has one.
		position = getIntent().getIntExtra("position", 0);
		/** 预约时已填写的姓名和电话（可能为空） */
		mName.setText(getIntent().getStringExtra("name"));
		// A null extra leaves the field empty, because TextView treats null as empty text.
		mPhoneNum.setText(getIntent().getStringExtra("phone"));

		initTitle();
		initPopup();
		mAddPhoto.setOnClickListener(this);
		mSure.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Bimp.tempSelectBitmap.clear();
	}

	private void initTitle() {
		mTitle.setTitle("预先申诉材料");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				PublicWay.popActivity(Online_Complaints_Material_Information_In_Advance_Remind_Activity.this);
			}
		}, null);
	}

	/** 拍照/相册选择的弹出框，与律师接待表单相同 */
	private void initPopup() {
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop = new PopupWindow(this);
		pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// PopupWindow needs a background drawable to dismiss on outside touches on older platform
		// versions, and being focusable lets it take the back key.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No output Uri is supplied, so the camera app returns its picture as a bitmap in
				// the result's data extra.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
				dismissPopup();
			}
		});
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picks from the external thumbnail content Uri; getPicturePath later resolves the
				// returned Uri to a file path.
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI), PICK_PICTURE);
				dismissPopup();
			}
		});
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});
	}

	private void dismissPopup() {
		// Also clears the animation that was set on ll_popup when the popup was shown.
		pop.dismiss();
		ll_popup.clearAnimation();
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; after that, only the three ids below get handled
		// here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_online_complaints_material_add_photo:
			// The inner layout slides in while the popup is anchored to the bottom of the root
			// view.
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.activity_online_complaints_material_sure:
			submit();
			break;
		case R.id.activity_online_complaints_material_cancel:
			PublicWay.popActivity(this);
			break;
		default:
			break;
		}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, failed captures and results without an Intent are ignored, so nothing
		// is added.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case TAKE_PICTURE:
			/** 拍照返回的缩略图保存为文件 */
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			// The file is named after the current millisecond count, so each shot is named by the
			// time it was saved.
			addPhoto(FileUtils.saveBitmap(bm, String.valueOf(System.currentTimeMillis())));
			break;
		case PICK_PICTURE:
			addPhoto(getPicturePath(data.getData()));
			break;
		default:
			break;
		}
	}

	/** 相册返回的Uri转为文件路径 */
	private String getPicturePath(Uri selectedImage) {
		if (selectedImage == null) {
			return null;
		}
		String picturePath = null;
		String[] filePathColumns = {MediaStore.Images.Media.DATA};
		// Queries the MediaStore DATA column for the picked Uri; the first row, if there is one,
		// gives the path.
		Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				picturePath = c.getString(c.getColumnIndex(filePathColumns[0]));
			}
			// The cursor is closed whether or not a row was found.
			c.close();
		} else if (selectedImage.toString().startsWith("file://")) {
			picturePath = selectedImage.getPath();
		}
		return picturePath;
	}

	/** 记录一张材料照片并显示其缩略图 */
	private void addPhoto(String picturePath) {
		// Ignores unresolved paths, and stops once the shared list holds PublicWay.num photos.
		if (picturePath == null || Bimp.tempSelectBitmap.size() >= PublicWay.num) {
			return;
		}
		MyLogUtil.i(Online_Complaints_Material_Information_In_Advance_Remind_Activity.class, "选中的图片的路径是：" + picturePath);
		ImageItem item = new ImageItem();
		item.imagePath = picturePath;
		Bimp.tempSelectBitmap.add(item);

		ImageView iv = new ImageView(this);
		// Each preview is a square whose side is the add button's layout width, cropped to fill
		// it.
		int size = mAddPhoto.getLayoutParams().width;
		iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A decode failure only leaves this preview blank. The path was already added above, so
		// the photo is still counted and uploaded.
		try {
			iv.setImageBitmap(Bimp.revitionImageSize(picturePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mPhotos.addView(iv);
		// The add button hides once the count reaches the limit, so no further picks can be
		// started.
		if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
			mAddPhoto.setVisibility(View.GONE);
		}
	}

	/** 提交：先提交申诉人信息，成功后上传照片 */
	private void submit() {
		// Checked before the form is read, so nothing is validated or sent while offline.
		if (!Common.IsAvailableNetWork(this)) {
			ShowToast.ShowToastConent("当前网路不正常，请先检查网络！", this);
			return;
		}
		name = mName.getText().toString().trim();
		idCardNum = mIDCardNum.getText().toString().trim();
		phoneNum = mPhoneNum.getText().toString().trim();
		address = mAddress.getText().toString().trim();
		// Fields are trimmed first, so input made only of spaces counts as empty.
		if (!isNotEmptyOFVariable()) {
			return;
		}
		if (accuseReservation == null) {
			accuseReservation = new AccuseReservation();
		}
		List<Procurator> procuratorList = ProsecutorListFragment.procuratorList;
		// If the list is null or the position is out of range, this step is skipped. Leader and
		// procuratorate then stay unset on a first submit, or keep the values from an earlier
		// submit.
		if (procuratorList != null && position < procuratorList.size()) {
			// The prosecutor's id is narrowed to int for setLeaderID.
			accuseReservation.setLeaderID((int) procuratorList.get(position).getId());
			accuseReservation.setProcuratorate(procuratorList.get(position).getProcuratorate());
		}
		accuseReservation.setReservationName(name);
		accuseReservation.setIdentityCard(idCardNum);
		accuseReservation.setReservationMobile(phoneNum);
		accuseReservation.setAddress(address);
		accuseReservation.setCreateId(Common.USER_ID);

		// Blocks a double submission; every failure path in the callbacks makes the button
		// clickable again.
		mSure.setClickable(false);
		if (myDialog == null) {
			// Created here, before any request goes out, so each callback can hide its progress
			// dialog.
			myDialog = new MyDialog(this);
		}
		myDialog.showProgressDialog(null, "正在提交材料，请您耐心等待...");
		new LogicJSONData(this, this).getURLAsBeanData(accuseReservation, Constant.ACCUSE_RESERVE_URL,
				AccuseReservation.class, Constant.COMPLETE_URL, Constant.JSONDATE_LONG);
	}

	/** 依次检查，只提示第一个错误 */
	private boolean isNotEmptyOFVariable() {
		// Photos are checked last, after all text fields. Example: with a name filled in but an ID
		// number that fails CheckIDCardNumUtil, only the 请输入正确的身份证号码 toast shows and false is
		// returned; later fields are not checked.
		boolean flag = false;
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(App.getContext(), "您的姓名不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(idCardNum)) {
			Toast.makeText(App.getContext(), "身份证号码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!new CheckIDCardNumUtil().isIDCardNum(idCardNum)) {
			Toast.makeText(App.getContext(), "请输入正确的身份证号码！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(App.getContext(), "联系电话不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!new CheckPhoneNumUtil().isMoblieNum(phoneNum)) {
			Toast.makeText(App.getContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(address)) {
			Toast.makeText(App.getContext(), "联系地址不能为空！", Toast.LENGTH_SHORT).show();
		} else if (Bimp.tempSelectBitmap.isEmpty()) {
			Toast.makeText(App.getContext(), "请选择需要上传的照片！", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		// statusfalg is not consulted. Any reply that is not an AccuseReservation stops here and
		// re-enables the form.
		if (!(object instanceof AccuseReservation)) {
			/** 没有返回记录（无id），无法上传照片 */
			myDialog.hideProgressDialog();
			mSure.setClickable(true);
			return;
		}
		// This server-side id is what the photo upload is sent under.
		int id = ((AccuseReservation) object).getId();
		MyLogUtil.i(Online_Complaints_Material_Information_In_Advance_Remind_Activity.class, "id:" + id);
		List<String> pathList = new ArrayList<>();
		// Paths are passed in the order the photos were added.
		for (ImageItem item : Bimp.tempSelectBitmap) {
			pathList.add(item.getImagePath());
		}
		// The progress dialog stays up across both steps and is hidden only in these callbacks.
		new CCAR_UploadImg(this, id, pathList, new CCAR_UploadImg.CCAR_DoAfterFinish() {
			@Override
			public void willDoAfterFinish() {
				myDialog.hideProgressDialog();
				// On success, the photo list is cleared and the flow closes only after the user
				// confirms this dialog.
				myDialog.showAlertDialog("温馨提示：", "提交成功！", new MyDialog.DoneInAlertDialogPoritiveButton() {
					@Override
					public void done() {
						/** 销毁存储在栈中的界面，跳转到我的预约列表界面 */
						Bimp.tempSelectBitmap.clear();
						PublicWay.destroyAppAct();
						Common.HAVE_NEW_SUBJECT = 1;
						startActivity(new Intent(Online_Complaints_Material_Information_In_Advance_Remind_Activity.this,
								My_Reservation_List_Activity.class));
					}
				});
			}

			@Override
			public void willDoAfterFail() {
				myDialog.hideProgressDialog();
				// Confirm is re-enabled; a retry runs submit again, which posts the form before
				// uploading the photos.
				mSure.setClickable(true);
			}
		}).startUpload(Constant.ACCUSE_RESERVE_UPLOADPHOTO_URL);
	}

	@Override
	public void oncallBackFial(Object msg) {
		// If the first request fails, the progress dialog is hidden and the user can retry.
		myDialog.hideProgressDialog();
		mSure.setClickable(true);
	}

	@Override
	public void oncalllogin(boolean falg) {
	}
}
