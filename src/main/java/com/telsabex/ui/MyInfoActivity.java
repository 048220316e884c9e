/*
 * Shows and edits the logged-in user's profile. Name edits go to MyInfoPresenterImpl, and the
 * presenter reports back through the MyInfoView methods: toasts, the loading dialog, the new
 * avatar URL and logout. Tapping the avatar row opens a BtmWindow popup whose callbacks choose
 * camera, gallery, save or cancel. Camera and gallery results pass through onActivityResult into a
 * square crop, and protraitFile is uploaded when the crop returns. The file helpers and
 * onActivityResult share origUri, cropUri, protraitFile and protraitPath, so each step relies on
 * the previous one having set them.
 */
package com.telsabex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.custom.BtmWindow;
import com.telsabex.custom.FileUtils;
import com.telsabex.custom.ImageUtils;
import com.telsabex.custom.LoadingDialog;
import com.telsabex.ui.view.BListener;
import com.telsabex.ui.view.IOnTaskFinish;
import com.telsabex.ui.view.MyInfoView;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.x;

import presenter.impl.MyInfoPresenterImpl;

/**
 * 个人中心中 的 个人信息
 * 
 */
public class MyInfoActivity extends BaseActivity implements BListener,TextWatcher, MyInfoView, android.view.View.OnClickListener {
	
	LinearLayout l_head;// 头像
	private ImageView myinfo_image = null;
	private EditText myinfo_name = null;
	private String photourl; //头像 地址
	LinearLayout myinfo_phone;// 手机号
	LinearLayout myinfo_renzheng;// 身份认证
	private LoadingDialog mDialog;
	private String mid;

	/**
	 * Overlay shown while the avatar popup is open; each popup callback hides it again when the
	 * popup it receives is non-null.
	 */
	private View vishow = null; // 弹窗显示时的背景遮罩

	// 以下 是头像 方法的实现
	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/telsabex/Portrait/"; // 保存裁剪的图片的文件夹

	private Uri origUri ,cropUri;
	private File protraitFile;
	private Bitmap protraitBitmap;
	private String protraitPath;
	/**
	 * Used as both outputX and outputY, with aspect 1:1, so crops come back 200 by 200.
	 */
	private static final int CROP = 200;// 裁剪输出大小
	LinearLayout myinfo_password;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.addActivity(this);
		setView();
		setListener();
		initData();
		// The presenter must exist before onResume sets the name text, because that fires
		// afterTextChanged, which calls presenter.saveName.
		presenter = new MyInfoPresenterImpl(this);
		
		int activityClick =getIntent().getIntExtra("Actvity", 0);
		if(activityClick == 1011){
			ShowAdvDialog();
		}
	}

	protected void setView() {
		setContentView(R.layout.activity_myinfo);
		back = views.getLinearLayou(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.personal_info);
		vishow = findViewById(R.id.showbgs); // （判断界面）
		vishow.setVisibility(View.GONE);
		mDialog = new LoadingDialog(this);
		myinfo_image = (ImageView) findViewById(R.id.myinfo_image);
		myinfo_name = (EditText) findViewById(R.id.myinfo_name);
		l_head = (LinearLayout) findViewById(R.id.l_head);
		myinfo_phone = (LinearLayout) findViewById(R.id.myinfo_phone);
		myinfo_renzheng = (LinearLayout) findViewById(R.id.myinfo_renzheng);
		myinfo_password = (LinearLayout) findViewById(R.id.myinfo_password);
		l_head.setOnClickListener(this);
		myinfo_phone.setOnClickListener(this);
		myinfo_renzheng.setOnClickListener(this);
		myinfo_password.setOnClickListener(this);
		x.image().bind(myinfo_image, app.getUserBean().getHeadImage(), Utils.XutlsBitmap());
		
	}

	protected void setListener() {
		myinfo_name.addTextChangedListener(this);
		
	}

	String name = "";
	String token = "";
	String key = "";
	String urls = "";

	protected void initData() {
		

		url_0 = app.getUserBean().getHeadImage();

	}
	MyInfoPresenterImpl presenter = null;
	String url_0 = ""; //头像的路径
	String username_0 = ""; //用户名

	@Override
	public void onResume() {
		
		super.onResume();
		MobclickAgent.onPageStart("MyInfoActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		
		// Setting the text triggers afterTextChanged, so each resume also sends the current user
		// name to presenter.saveName.
		myinfo_name.setText(user.getUserName());

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// Saves the trimmed text on every edit, one presenter call per change, including an empty
		// string when the field is cleared.
		name = myinfo_name.getText().toString().trim();
            presenter.saveName(name); //对名字的保存。
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyInfoActivity"); // 保证 onPageEnd 在onPause
													// 之前调用,因为
													// onPause 中会保存信息。"MyInfoActivity"仅供参考
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) { 
		case R.id.l_head:// 头像
			Utils.ChangSoftkeyboard(this, myinfo_name);
			// This activity is passed in as the BListener, so the popup's buttons land in paizhao,
			// xuanze, baocun and cancel below.
			BtmWindow bw = new BtmWindow(this, this, vishow);
			bw.showPopwindow(bw.getSelect());
			vishow.setVisibility(View.VISIBLE);
			break;
		case R.id.myinfo_phone:// 手机
			intent(PhoneChangeActivity.class);
			startActivity(intent);
			break;
		case R.id.myinfo_renzheng:// 身份认证
			intent(SetActivity.class);
			startActivity(intent);
			break;
		case R.id.myinfo_password://登录密码
			intent(PwdMangerActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void paizhao(PopupWindow p) {
		if (p != null) {
			p.dismiss();
			vishow.setVisibility(View.GONE);
		}
		// The camera starts even when p is null; only dismissing the popup and hiding the overlay
		// depend on it.
		startActionCamera();
	}

	@Override
	public void xuanze(PopupWindow p) {
		if (p != null) {
			p.dismiss();
			vishow.setVisibility(View.GONE);
		}
		startImagePick();
	}

	@Override
	public void baocun(PopupWindow p) {
		if (p != null) {
			p.dismiss();
			vishow.setVisibility(View.GONE);
		}
		// Saves the image that Config.getImage resolves from the user's stored head-image URL.
		Config.saveImage(this, Config.getImage(user.getHeadImage())); // 保存
	}

	@Override
	public void cancel(PopupWindow p) {
		if (p != null) {
			p.dismiss();
			vishow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 用于上传的临时文件，保存在 sd 卡 文件夹 telsabex/Portrait/ // 保存裁剪的图片的文件夹
	 * **/
	private Uri getUploadTempFile(Uri uri) {

		// When external storage is not mounted, shows a toast and returns null; otherwise it makes
		// sure the folder exists.
		String storageState = android.os.Environment.getExternalStorageState();
		if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {// 执行拍照前，应该先判断SD卡是否存在
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) { // 判断目录是否存在tangcredit
				savedir.mkdirs();
			}
		} else {
			toast.toast("无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}
		// 以时间秒为文件名 // 由时间创建 图片的名字
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		// Tries the non-standard URI resolver first and falls back to the standard lookup only on
		// an empty path; for example, a source path ending in ".png" yields
		// "az_crop_<timestamp>.png", and no extension gives ".jpg".
		String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

		// 如果是标准Uri
		if (TextUtils.isEmpty(thePath)) {
			thePath = ImageUtils.getAbsoluteImagePath(this, uri);
		}
		String ext = FileUtils.getFileFormat(thePath);
		ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
		// 照片命名
		String cropFileName = "az_crop_" + timeStamp + "." + ext; // 保存图片的文件名字
		// 裁剪头像的绝对路径
		protraitPath = FILE_SAVEPATH + cropFileName;
		protraitFile = new File(protraitPath);

		cropUri = Uri.fromFile(protraitFile);
		return this.cropUri;
	}

	/**
	 * 用于拍照的临时文件，保存在 sd 卡 上 telsabex/Portrait/ 保存裁剪的图片的文件夹
	 **/
	private Uri getCameraTempFile() {
		String storageState = android.os.Environment.getExternalStorageState();
		if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {// 执行拍照前，应该先判断SD卡是否存在
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			toast.toast("无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}
		// 用当前时间给取得的图片命名
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		// Camera shots are named tang_camera_<yyyyMMddHHmmss>.jpg, so two shots within the same
		// second map to the same file.
		String cropFileName = "tang_camera_" + timeStamp + "." + "jpg"; // 保存图片的格式
		protraitPath = FILE_SAVEPATH + cropFileName;
		protraitFile = new File(protraitPath);
		this.cropUri = Uri.fromFile(protraitFile);
		// origUri is kept so that onActivityResult request 1 can crop the photo the camera wrote
		// to this file.
		this.origUri = this.cropUri;
		return this.origUri;
	}

	// ------------------选择图片------------------

	private void startImagePick() {
		// 选择图片
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request code 2 routes the chosen image to the gallery branch of onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
	}

	// --------------拍照------------------

	private void startActionCamera() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
		// getCameraTempFile returns null when storage is not mounted, and then EXTRA_OUTPUT
		// carries null.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		startActivityForResult(intent, 1);
	}

	// ----------------------裁剪图片方法实现------------------

	private void startActionCrop(Uri data) {
		LogUtil.e("图片地址：[1]" + data);
		Intent intent = new Intent("com.android.camera.action.CROP"); // "com.android.camera.action.CROP"
		intent.setDataAndType(data, "image/*");
		// getUploadTempFile replaces cropUri and protraitFile with a new crop target, so the
		// uploaded file is separate from the camera's original.
		intent.putExtra("output", getUploadTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);// 输出图片大小
		intent.putExtra("outputY", CROP);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// Request code 0 marks the crop, and a successful crop triggers the upload.
		startActivityForResult(intent, 0);
	}

	private String url;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera, picker or crop, is ignored
		// and the current avatar stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// The loading dialog opens before the upload starts; HiedDialog is the view method
				// that closes it.
				ShowDialog();
				// 上传图片
				presenter.saveHeadImage(protraitFile.toString());
				break;
			case 1: // 用相机拍照
				startActionCrop(origUri);// 拿到裁剪的图片
				break;
			case 2:
				// Serializes the whole result intent to JSON for logging only.
				LogUtil.e("选图以后" + new Gson().toJson(data));
				startActionCrop(data.getData());// 拿到裁剪的图片
				break;
			}
		}
	}

	@Override
	public void ToastMessage(String Message) {
		toast.toast(Message);
		
	}

	@Override
	public void ToastError() {
		toast.toast(res.getString(R.string.net_fail));
	}

	@Override
	public void ShowDialog() {
		if(mDialog != null){
			mDialog.setLoadText("正在上传头像···");
			mDialog.show();
		}
	}

	@Override
	public void HiedDialog() {
		if(mDialog !=null){
		mDialog.dismiss();
		}
	}

	class FinishLoadIcon implements IOnTaskFinish{

		@Override
		public void taskFinished(Object result) {
		}
	}

	@Override
	public void UpDataHeard(String url) {
		// Rebinds the avatar with the URL the presenter reports, using the shared image options
		// from Utils.XutlsBitmap.
		x.image().bind(myinfo_image, url, Utils.XutlsBitmap());
	}

	@Override
	public void outLogin() {
			// Clears the tracked activities and reopens MainActivity with code 0; unlike
			// MoreMenuActivity.outLogin, no credentials are reset here.
			app.clearActivity();
			intent(MainActivity.class);
			intent.putExtra("code", 0);
			startActivity(intent);
		
	}
	/**
	 * 功能引导弹出
	 * **/
	public void ShowAdvDialog(){
		View view =LayoutInflater.from(this).inflate(R.layout.adguide_dialog_info , null);  
		// Unlike the menu's guide, this dialog keeps the default cancelability, so pressing back
		// closes it without moving on.
		final Dialog dialogGuide = new AlertDialog.Builder(this,R.style.Dialog_Full).create();
		dialogGuide.show();
		dialogGuide.getWindow().setContentView(view);
		ImageView adguide_dialog_nextbtn = (ImageView) view.findViewById(R.id.adgui_pass_imv_next);
		adguide_dialog_nextbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInfoActivity.this,PwdMangerActivity.class);
				// Passes 1011 on to PwdMangerActivity under the same key, then dismisses the
				// dialog.
				intent.putExtra("Actvity",  1011);
				startActivity(intent);
				dialogGuide.dismiss();
			}
		});
	}
	
}
