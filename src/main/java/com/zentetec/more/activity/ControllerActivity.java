/*
 * Turns the integer "type" extra into one of six server operations: account opening, recharge,
 * withdrawal, transfer, authorization and three-in-one. It checks the serializable "data" extra
 * and posts the built parameters through ConnectionUtil with an action number, while a loading
 * animation plays. Responses come back through onFresh, keyed by that action number. On success
 * the next activity is started with the parsed user and the original data, which is carried in a
 * Bundle given to ConnectionUtil. On failure back is called with a category code and an error
 * code. The launched activity's result is passed straight on to this activity's caller.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.AuthData;
import com.zentetec.more.bean.RechargeData;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.TernData;
import com.zentetec.more.bean.TransferData;
import com.zentetec.more.bean.User;
import com.zentetec.more.bean.WithdrawData;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerActivity extends BaseActivity {

	/**
	 * Read once when the activity is built; if it is empty, onCreate reports error 99 and sends no
	 * request.
	 */
	private String serviceUrl = Conts.getServiceUrl();
	private AnimationDrawable loadingAnimation;
	private ImageView waitImage;
	/**
	 * Assigned only when a transfer response (action 5) succeeds.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_controller);
		waitImage = (ImageView) findViewById(R.id.wait_image);
		waitImage.setBackgroundResource(R.anim.anim_mdd_loading);
		loadingAnimation = (AnimationDrawable) waitImage.getBackground();
		// Started before any check so it runs while a request is pending; only some response
		// branches stop it.
		loadingAnimation.start();
		if (StringUtil.isEmpty(serviceUrl)) {
			loadingAnimation.stop();
			back(100, 99, "系统错误", null);
		} else {
			initTitle(findViewById(R.id.controller_title), "乾多多托管系统", null);
			// The default of -1, or any value outside 1 to 6, matches no branch, so nothing is
			// posted and the loading screen stays up.
			int type = getIntent().getIntExtra("type", -1);
			if (type == 1) {
				RegisterData rData = (RegisterData) getIntent()
						.getSerializableExtra("data");
				if (rData == null) {
					loadingAnimation.stop();
					back(100, 100, "开户数据不可为空", null);
				} else {
					// A null result means every field passed; otherwise the returned text names
					// the bad field and is put in front of the error message, with the rejected
					// data sent along as JSON.
					String signInfo = rData.signParam();
					if (signInfo != null) {
						loadingAnimation.stop();
						back(100, 101, signInfo + "参数错误", JsonUtil
								.getInstance().toGson(rData));
					} else {
						Map<String, String> params = rData
								.constructRegisterData();
						// The last argument is the action number that onFresh receives, so it must
						// match the branch there that parses this reply.
						ConnectionUtil.getInstance(this).connPost(
								Conts.getRegisterAction(), params, 1);
						Bundle bundle = new Bundle();
						bundle.putSerializable("rdata", rData);
						// onFresh reads "rdata" back from its reserved bundle to pass the
						// registration data on, so this bundle is what it expects there.
						ConnectionUtil.getInstance(this).setBundle(bundle);
					}
				}
			} else if (type == 2) {
				RechargeData data = (RechargeData) getIntent()
						.getSerializableExtra("data");
				if (data == null) {
					back(200, 100, "充值参数为空", null);
				} else {
					String checkInfo = data.checkDate();
					if (!StringUtil.isEmpty(checkInfo)) {
						back(200, 101, checkInfo + "参数错误", null);
					} else {
						Map<String, String> params = data
								.constructRechargeData();
						// The appversion parameter is added only for recharge and three-in-one,
						// after the data object builds its own map.
						params.put("appversion", "2.0.1");
						Bundle bundle = new Bundle();
						bundle.putSerializable("rechargedata", data);
						// Action 2 is the first of two recharge requests; its success handler then
						// asks for the quick-pay bank list as action 3.
						ConnectionUtil.getInstance(this).connPost(
								Conts.getRechargeAction(), params, 2);
						ConnectionUtil.getInstance(this).setBundle(bundle);
					}
				}
			} else if (type == 3) {
				WithdrawData data = (WithdrawData) getIntent()
						.getSerializableExtra("data");
				if (data == null) {
					back(300, 100, "提现参数为空", null);
				} else {
					String checkInfo = data.checkDate();
					if (!StringUtil.isEmpty(checkInfo)) {
						back(300, 101, checkInfo + "参数错误", null);
					} else {
						Map<String, String> params = data
								.constructWithdrwaData();
						Bundle bundle = new Bundle();
						bundle.putSerializable("widthdraw", data);
						ConnectionUtil.getInstance(this).connPost(
								Conts.getWidthdrawAction(), params, 4);
						ConnectionUtil.getInstance(this).setBundle(bundle);
					}
				}
			} else if (type == 4) {
				TransferData tData = (TransferData) getIntent()
						.getSerializableExtra("data");
				if (tData == null) {
					back(300, 100, "转账参数为空", null);
				} else {
					String checkInfo = tData.checkData();
					if (!StringUtil.isEmpty(checkInfo)) {
						back(300, 101, checkInfo + "参数错误", null);
					} else {
						Map<String, String> params = tData
								.constructTransferData();
						Bundle bundle = new Bundle();
						bundle.putSerializable("transfer", tData);
						// Here the bundle is attached before posting, unlike the register,
						// recharge and withdraw branches, which attach it after.
						ConnectionUtil.getInstance(this).setBundle(bundle);
						ConnectionUtil.getInstance(this).connPost(
								Conts.getTransferAction(), params, 5);
					}
				}
			} else if (type == 5) {
				AuthData sData = (AuthData) getIntent()
						.getSerializableExtra("data");
				if (sData == null) {
					back(500, 100, "授权参数为空", null);
				} else {
					String checkInfo = sData.checkDate();
					if (!StringUtil.isEmpty(checkInfo)) {
						back(500, 101, checkInfo + "参数错误", null);
					} else {
						Map<String, String> params = sData
								.constructAuthData();
						// No bundle is attached, and the action 6 handler never reads reserved.
						ConnectionUtil.getInstance(this).connPost(
								Conts.getAuthorizationAction(), params, 6);
					}
				}
			} else if (type == 6) {
				TernData tData = (TernData) getIntent()
						.getSerializableExtra("data");
				if (tData == null) {
					back(600, 100, "三合一接口参数为空", null);
					// Early returns replace the nested else blocks used by the other branches.
					return;
				}
				String checkInfo = tData.checkData();
				if (!StringUtil.isEmpty(checkInfo)) {
					back(600, 101, checkInfo + "参数为空", null);
					return;
				}
				Map<String, String> params = tData
						.constructTernData();
				params.put("appversion", "2.0.1");
				Bundle bundle = new Bundle();
				bundle.putSerializable("terndata", tData);
				ConnectionUtil.getInstance(this).setBundle(bundle);
				ConnectionUtil.getInstance(this).connPost(
						Conts.getThreeinoneAction(), params, 7);
			}
		}
	}

	@Override
	public void backKeyDown() {

	}

	@Override
	public void onFresh(int resCode, int action, String resValue,
			Bundle reserved, Object... reservedObj) {
		// 321 marks a delivered response and -1 a failed request; any other resCode is ignored.
		if (321 == resCode) {
			if (action == 1) {
				loadingAnimation.stop();
				Map<String, Object> result = JsonUtil
						.parserRegister(resValue);
				int status = (Integer) result.get("code");
				if (status == 321) {
					Intent intent = new Intent();
					User user = (User) result.get("user");
					@SuppressWarnings("unused")
					String checkCodeUrl = user.getCheckCodeURL();// 验证码返回地址
					int flag = user.getFlag();// 开户成功返回状态码
					// Flag 6 opens RegisterFirstActivity, flag 7 opens UserInfoActivity with the
					// sid and its sign info, and any other flag opens BindActivity.
					if (flag == 6) {
						intent.setClass(this, RegisterFirstActivity.class);
					} else {
						if (flag == 7) {
							String sid = result.get("sid").toString();
							String sidSignInfo = result.get("sidsigninfo")
									.toString();
							intent.putExtra("sid", sid);
							intent.putExtra("sidsigninfo", sidSignInfo);
							intent.setClass(this, UserInfoActivity.class);
						} else {
							intent.setClass(this, BindActivity.class);
						}
					}
					intent.putExtra("user", user);
					intent.putExtra("data", reserved.getSerializable("rdata"));
					// Whatever result this activity returns is forwarded by onActivityResult.
					startActivityForResult(intent, 100);
				} else {
					back(100, status, String.valueOf(result.get("message")),
							null);
				}
			} else if (action == 2) {
				Map<String, Object> result = JsonUtil.paraseRechargeDate(
						resValue);
				int status = (Integer) result.get("status");
				// 666 is the recharge success status; the user and saved card list are kept for
				// the bank-list request that follows.
				if (status == 666) {
					// 获取快捷支付银行列表
					User user = (User) result.get("user");
					List cardList = (List) result.get("cardList");
					Map<String, String> params = new HashMap<String, String>();
					// Fixed query values for the quick-pay bank list; the platform account comes
					// from the RechargeData saved under "rechargedata".
					params.put("phone", "1");
					params.put("cardtype", "0");
					params.put("act", "1");
					if (reserved == null) {
						reserved = new Bundle();
					}
					params.put("PlatformMoneymoremore", ((RechargeData) reserved
							.getSerializable("rechargedata")).getPlatformdd());
					// The same bundle now holds rechargedata, cardList and user, and is handed
					// back so that action 3 can build the RechargeActivity intent from it.
					reserved.putParcelableArrayList("cardList",
							(ArrayList) cardList);
					reserved.putSerializable("user", user);
					ConnectionUtil.getInstance(this).connPost(
							Conts.getFastBankAction(), params, 3);
					ConnectionUtil.getInstance(this).setBundle(reserved);
				} else {
					back(200, status, result.get("message").toString(), null);
				}
			} else if (action == 3) {
				loadingAnimation.stop();
				List bankList = JsonUtil.parseBank(resValue);
				// A null or empty bank list counts as failure, reported as code 104.
				if (bankList != null && bankList.size() > 0) {
					Intent intent = new Intent(this, RechargeActivity.class);
					intent.putExtra("user", reserved.getSerializable("user"));
					intent.putExtra("data",
							reserved.getSerializable("rechargedata"));
					intent.putParcelableArrayListExtra("cardlist", reserved.getParcelableArrayList("cardList"));
					intent.putParcelableArrayListExtra("banklist",
							(ArrayList) bankList);
					startActivityForResult(intent, 200);
				} else {
					back(200, 104, "快捷支付银行列表获取失败，请重试", null);
				}
			} else if (action == 4) {
				loadingAnimation.stop();
				Map<String, Object> tresult = JsonUtil.parseWithdrawDeposit(resValue);
				int tstatus = (Integer) tresult.get("status");
				if (tstatus == 666) {
					Intent intent = new Intent(this, WithdrawDepositActivity.class);
					intent.putExtra("user", (User) tresult.get("user"));
					// If no bundle was delivered, an empty one is used, so the "data" extra is
					// just null.
					if (reserved == null)
						reserved = new Bundle();
					intent.putExtra("data", reserved.getSerializable("widthdraw"));
					startActivityForResult(intent, 300);
				} else {
					back(300, tstatus,
							String.valueOf(tresult.get("message")), null);
				}
			} else if (action == 5) {
				loadingAnimation.stop();
				Map<String, Object> result = JsonUtil.parseLoan(resValue);
				int status = (Integer) result.get("status");
				// Transfer success is 888; any other status is passed to back as the error code.
				if (status == 888) {
					user = (User) result.get("user");
					Intent intent = new Intent(this, AccountActivity.class);
					intent.putExtra("user", user);
					intent.putExtra("tdata", reserved.getSerializable("transfer"));
					startActivityForResult(intent, 30);
				} else {
					back(400, status, String.valueOf(result.get("message")), null);
				}
			} else if (action == 6) {
				Map<String, Object> loanResult = JsonUtil.parseAuthorization(resValue);
				int loanStatus = (Integer) loanResult.get("status");
				// Authorization also uses 888 for success and carries only the parsed user onward.
				if (888 == loanStatus) {
					Intent intent = new Intent(this, AuthorizationActivity.class);
					intent.putExtra("user", (User) loanResult.get("user"));
					startActivityForResult(intent, 400);
				} else {
					back(500, loanStatus, String.valueOf(loanResult.get("message")), null);
				}
			} else if (action == 7) {
				Map<String, Object> result = JsonUtil.paraseThreeinone(resValue);
				// The status is parsed from its string form here instead of cast, so a stored
				// Integer or String both work; 88 means success.
				int status = Integer.parseInt(result.get("status").toString());
				if (88 == status) {
					Intent intent = new Intent(this, ThreeinoneActivity.class);
					intent.putExtra("user", (User) result.get("user"));
					intent.putExtra("terndata", reserved.getSerializable("terndata"));
					startActivityForResult(intent, 50);
				} else {
					back(600, status, result.get("message").toString(), null);
				}
			}
		} else if (-1 == resCode) {
			// Failed requests are grouped by action: actions 2 and 3 both belong to recharge and
			// report under 200, and every category uses error code 103.
			if (action == 1) {
				back(100, 103, "请求数据异常", null);
			} else if (action == 2 || action == 3) {
				back(200, 103, "请求数据异常", null);
			} else if (action == 4) {
				back(300, 103, "请求数据异常", null);
			} else if (action == 5) {
				back(400, 103, "请求数据异常", null);
			} else if (action == 6) {
				back(500, 103, "请求数据异常", null);
			} else if (action == 7) {
				back(600, 103, "请求数据异常", null);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The child's result code and data are passed on unchanged and this activity finishes,
		// whatever the request code was.
		setResult(resultCode, data);
		finish();
	}
}
