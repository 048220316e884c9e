/*
 * A themed dialog that builds one of five layouts, chosen by an integer type, and routes its
 * button clicks to listeners set by the caller. The constructor calls init, which inflates the
 * layout for the type and keeps references to its views. init also gives each button one of the
 * key ids and installs the dialog itself as their click listener, so onClick can switch on those
 * ids. The text and listener setters work on whichever views the chosen type bound, and fields for
 * views a type lacks stay null. show resizes the message type after it appears, and dismiss stops
 * the wait animation.
 */
package com.zentetec.more.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.StringUtil;

public class MddDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Key ids that init assigns to the buttons and onClick matches: 2 is enter, 3 is cancel and 5
	 * is submit. Their numbers overlap the type constants, but the two sets are never compared
	 * with each other.
	 */
	public static final int CANCLE_KEY = 3;
	/**
	 * Type values passed as the constructor's second argument. A value not listed here falls to
	 * the default branch in init.
	 */
	public static final int DIALOG_TYPE_DEFAULT = 1;
	public static final int DIALOG_TYPE_MESSAGE = 7;
	public static final int DIALOG_TYPE_SETTING = 4;
	public static final int DIALOG_TYPE_TOAST = 6;
	public static final int DIALOG_TYPE_WAIT = 5;
	
	public static final int ENTER_KEY = 2;
	public static final int KEYENTER_KEY = 5;
	private Button cancelButton;
	private OnDialogListenter dialogListener;
	private OnKeyenterListener keyenterListener;
	private OnEnterListener enterListener;
	private Button enterButton;
	private AnimationDrawable loadingAnim;
	
	private TextView messageText;
	private EditText platEdit;
	private EditText privateKeyEdit;
	private EditText publicKeyEdit;
	/**
	 * Filled in init from BaseUtil; show reads its first two entries to size the message type.
	 */
	private int[] screenSize;
	private Button submitButton;
	private Object tag;
	private EditText urlEdit;
	private int type;
	private ImageView waitImage;
	private Context context;
	
	/**
	 * The second argument picks the layout type, not the theme, which is always imq_dialog.
	 */
	public MddDialog(Context context, int themeResId) {
		super(context,R.style.imq_dialog);
		type = themeResId;
		this.context = context;
		init(type);
	}
	
	/**
	 * Stops the wait-type animation before closing. For other types loadingAnim is null and the
	 * check skips it.
	 */
	public void dismiss() {
		if (loadingAnim != null) {
			loadingAnim.stop();
		}
		super.dismiss();
	}
	
	public OnEnterListener getEnterListener() {
		return enterListener;
	}
	
	public OnDialogListenter getOnDialogListenter(){
		return dialogListener;
	}
	
	public OnKeyenterListener getOnKeyenterListener() {
		return keyenterListener;
	}
	
	public Object getTag() {
		return tag;
	}
	
	/**
	 * Each case binds only the views its layout has: type 7 binds no cancel button and type 4
	 * binds neither enter nor cancel. The setters that touch those buttons therefore depend on the
	 * type. Unknown types inflate the default layout but bind nothing, so messageText and both
	 * buttons stay null.
	 */
	protected void init(int paramInt) {
		screenSize = BaseUtil.getScreenSize(context);
		 LayoutInflater localLayoutInflater = LayoutInflater
				 .from(context);
		 View contentView;
		 switch (paramInt) {
		 default:
			 contentView = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_default, null);
			 break;
		 case 1:
			 View localView2 = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_default, null);
			 this.messageText = ((TextView) localView2.findViewById(R.id.imq_message_text));
			 this.enterButton = ((Button) localView2.findViewById(R.id.imq_enter));
			 this.cancelButton = ((Button) localView2.findViewById(R.id.imq_cancel));
			 // Replacing the layout ids with the key ids is what lets onClick tell enter from
			 // cancel.
			 this.enterButton.setId(ENTER_KEY);
			 this.cancelButton.setId(CANCLE_KEY);
			 this.enterButton.setOnClickListener(this);
			 this.cancelButton.setOnClickListener(this);
			 contentView = localView2;
			 break;
		 case 6:
			 View localView5 = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_toast, null);
			 this.messageText = ((TextView) localView5.findViewById(R.id.toast_message));
			 this.enterButton = ((Button) localView5.findViewById(R.id.toast_enter_btn));
			 this.cancelButton = ((Button) localView5.findViewById(R.id.toast_cancel_btn));
			 this.enterButton.setId(ENTER_KEY);
			 this.cancelButton.setId(CANCLE_KEY);
			 this.enterButton.setOnClickListener(this);
			 this.cancelButton.setOnClickListener(this);
			 contentView = localView5;
			 break;
		 case 7:
			 View localView1 = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_message, null);
			 this.messageText = ((TextView) localView1 .findViewById(R.id.message_text));
			 this.enterButton = ((Button) localView1.findViewById(R.id.enter_btn));
			 context.getResources()
					 .getStringArray(R.array.screensize);
			 this.enterButton.setId(2);
			 this.enterButton.setOnClickListener(this);
			 contentView = localView1;
			 break;
		 case 4:
			 View localView3 = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_setting, null);
			 this.messageText = ((TextView) localView3
					 .findViewById(R.id.imq_message_text));
			 this.urlEdit = ((EditText) localView3.findViewById(R.id.url_edit));
			 this.platEdit = ((EditText) localView3.findViewById(R.id.plat_edit));
			 this.publicKeyEdit = ((EditText) localView3
					 .findViewById(R.id.public_key_edit));
			 this.privateKeyEdit = ((EditText) localView3
					 .findViewById(R.id.private_key_edit));
			 this.submitButton = ((Button) localView3.findViewById(R.id.submit));
			 // Current Conts values are shown only as hints, so the fields start empty. onClick
			 // reads empty strings unless the user types something.
			 if (!StringUtil.isEmpty(Conts.getServiceUrl())) {
				 this.urlEdit.setHint(Conts.getServiceUrl());
			 }
			 if (!StringUtil.isEmpty(Conts.getMddPublicKey())) {
				 this.publicKeyEdit.setHint(Conts.getMddPublicKey());
			 }
			 if (!StringUtil.isEmpty(Conts.getMddPrivateKey())) {
				 this.privateKeyEdit.setHint(Conts.getMddPrivateKey());
			 }
			 this.submitButton.setId(KEYENTER_KEY);
			 this.submitButton.setOnClickListener(this);
			 contentView = localView3;
			 break;
		 case 5:
			 View localView4 = localLayoutInflater.inflate(
					 R.layout.mdd_dialog_wait, null);
			 this.messageText = ((TextView) localView4.findViewById(R.id.wait_text));
			 this.waitImage = ((ImageView) localView4.findViewById(R.id.wait_image));
			 // The background is an animation resource, so getBackground returns an
			 // AnimationDrawable. It is not started here, only by startAnim.
			 this.waitImage.setBackgroundResource(R.anim.anim_mdd_loading);
			 this.loadingAnim = ((AnimationDrawable) this.waitImage.getBackground());
			 contentView = localView4;
			 break;
		 }
		 // the public setContentView overloads are disabled, so the superclass one is called directly
		 super.setContentView(contentView);
	}
	
	/**
	 * Enter notifies the dialog listener first and then the enter listener; cancel notifies only
	 * the dialog listener. Id 5 exists only in the setting type, so the four edit fields read
	 * there are bound whenever that branch runs.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case 2:
			if (dialogListener != null) {
				dialogListener.onEnterListener(view);
			}
			if (enterListener != null) {
				enterListener.onEntermsgListener(view);
			}
			break;
		case 3:
			if (dialogListener != null) {
				dialogListener.onCancelListener(view);
			}
			break;
		case 5:
			String url = urlEdit.getText().toString();
			String pk = publicKeyEdit.getText().toString();
			String psk = privateKeyEdit.getText().toString();
			String plat = platEdit.getText().toString();
			if (keyenterListener != null) {
				keyenterListener.onKeyenter(url,plat,pk,psk);
			}
			break;
		}
	}
	
	/**
	 * A null or empty argument leaves the current text. A non-empty argument needs the matching
	 * button, and both are bound only for types 1 and 6, since type 7 has only an enter button.
	 */
	public void setBtnText(String enterText, String noCancleText) {
		if (!StringUtil.isEmpty(enterText)) {
			this.enterButton.setText(enterText);
		}
		if (!StringUtil.isEmpty(noCancleText)) {
			this.cancelButton.setText(noCancleText);
		}
	}
	
	public void setCancelBtnText(String enterText) {
		if (StringUtil.isEmail(enterText)) {
			throw new NullPointerException("can not to make empty String to this enter");
		}
		// Null for types whose layout has no cancel button, in which case the call changes
		// nothing.
		if (this.cancelButton != null) {
			this.cancelButton.setText(enterText);
		}
	}
	
	public void setContentView(int paramInt) {
	}
	
	public void setContentView(View paramView) {
	}
	
	public void setContentView(View paramView,
			ViewGroup.LayoutParams paramLayoutParams) {
	}
	
	public void setEnterBtnText(String enterText) {
		if (StringUtil.isEmail(enterText)) {
			throw new NullPointerException("can not to make empty String to this enter");
		}
		if (this.enterButton != null) {
			this.enterButton.setText(enterText);
		}
	}
	
	public void setEnterListener(OnEnterListener paramOnEnterListener) {
		this.enterListener = paramOnEnterListener;
	}
	
	/**
	 * Empty text is ignored, keeping the layout's own text.
	 */
	public void setMessage(String enterText) {
		if ((this.messageText != null) && (!StringUtil.isEmpty(enterText))) {
			this.messageText.setText(enterText);
		}
	}
	
	public void setOnDialogListenter(OnDialogListenter listener) {
		this.dialogListener = listener;
	}
	
	public void setOnKeyenterListener(OnKeyenterListener paramOnKeyenterListener) {
		this.keyenterListener = paramOnKeyenterListener;
	}
	
	public void setTag(Object paramObject) {
		this.tag = paramObject;
	}
	
	/**
	 * For type 7 the window is resized after super.show() to 75% of screenSize[0] by 20% of
	 * screenSize[1], truncated to int. With 1080 and 1920 that gives 810 by 384. Other types are
	 * not resized.
	 */
	public void show() {
		super.show();
		switch (type) {
		default:
			return;
		case 7:
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			double d1 = 0.75D * screenSize[0];
			double d2 = 0.2D * screenSize[1];
			localLayoutParams.width = ((int) d1);
			localLayoutParams.height = ((int) d2);
			getWindow().setAttributes(localLayoutParams);
		}
	}
	
	/**
	 * Only type 5 creates loadingAnim; for any other type it is null here.
	 */
	public void startAnim() {
		this.loadingAnim.start();
	}
	
	public void stopAnim() {
		this.loadingAnim.stop();
	}

	/**
	 * Receives both enter and cancel clicks; registered with setOnDialogListenter.
	 */
	public interface OnDialogListenter {
		void onCancelListener(View paramView);
		void onEnterListener(View paramView);
	}

	public interface OnEnterListener {
		void onEntermsgListener(View paramView);
	}

	/**
	 * Called with four strings from the setting fields, in the order url, plat, public key,
	 * private key.
	 */
	public interface OnKeyenterListener {
		void onKeyenter(String... strings);
	}
}
