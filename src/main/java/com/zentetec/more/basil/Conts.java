/*
 * Keeps the module's settings in static state behind static accessors, so every caller in the
 * process sees the same values. Only the service URL and the two keys can change; the action paths
 * are final constants. The setters are plain assignments with no locking, so they are meant to run
 * before any request thread reads the values.
 */
package com.zentetec.more.basil;

/**
 * Settings of the module: the service URL, the platform keys and the action paths that are
 * posted to. Paths are relative; ConnectionUtil and HttpClientUtil put the service URL in front.
 */
public class Conts {

	// Service address, set by the host app (MyApp.setServiceUrl); empty until then.
	private static String serviceUrl = "";

	// Platform keys as Base64 strings: the private key signs, the public key encrypts card
	// numbers. Empty until the host app sets them.
	private static String mddPrivateKey = "";
	/**
	 * Returned exactly as set; nothing here decodes it, so callers get the Base64 text itself.
	 */
	private static String mddPublicKey = "";

	// Account opening
	private static final String REGISTER_ACTION = "/register/register.action";
	/**
	 * Every path starts with "/", so the service URL put in front of it should not end with one,
	 * or the joined address gets a double slash.
	 */
	private static final String REGISTER_BIND = "/register/bind.action";
	private static final String REGISTER_ENTER_ACTION = "/register/registerEnter.action";

	// Recharge
	private static final String RECHARGE_ACTION = "/recharge/recharge.action";
	private static final String FAST_BANK_ACTION = "/recharge/fastBank.action";
	private static final String SEND_MESSAGE_ACTION = "/recharge/sendMessage.action";
	private static final String SEND_DK_MESSAGE_ACTION = "/recharge/sendDkMessage.action";
	private static final String FAST_PAY_ACTION = "/recharge/fastPay.action";

	// Withdraw
	private static final String WITHDRAW_ACTION = "/withdraw/withdraw.action";
	private static final String WITHDRAW_ENTER_ACTION = "/withdraw/withdrawEnter.action";

	// Transfer
	private static final String TRANSFER_ACTION = "/transfer/transfer.action";
	private static final String TRANSFER_ENTER_ACTION = "/transfer/transferEnter.action";

	// Authorization
	private static final String AUTHORIZATION_ACTION = "/authorize/authorize.action";
	private static final String AUTHORIZATION_ENTER_ACTION = "/authorize/authorizeEnter.action";

	// Three-in-one and name authentication
	private static final String THREEINONE_ACTION = "/threeinone/threeinone.action";
	private static final String THREEINONE_ENTER_ACTION = "/threeinone/threeinoneEnter.action";
	private static final String NAME_AUTH_ACTION = "/threeinone/nameAuth.action";

	// Province and city lists
	private static final String PROVINCE_ACTION = "/loan/province.action";
	private static final String CITY_ACTION = "/loan/city.action";

	/**
	 * Private and empty, and nothing in the class creates an instance, so Conts is used only
	 * through its statics.
	 */
	private Conts() {
	}

	public static String getServiceUrl() {
		return serviceUrl;
	}

	/**
	 * No check is made, so null or an empty string is stored as given and goes in front of every
	 * later action path.
	 */
	public static void setServiceUrl(String serviceUrl) {
		Conts.serviceUrl = serviceUrl;
	}

	public static String getMddPrivateKey() {
		return mddPrivateKey;
	}

	/**
	 * Replaces the signing key for every later caller; the value is stored without checking that
	 * it is valid Base64.
	 */
	public static void setMddPrivateKey(String mddPrivateKey) {
		Conts.mddPrivateKey = mddPrivateKey;
	}

	public static String getMddPublicKey() {
		return mddPublicKey;
	}

	public static void setMddPublicKey(String mddPublicKey) {
		Conts.mddPublicKey = mddPublicKey;
	}

	/**
	 * Each action getter returns its constant path alone; the service URL is not part of the
	 * result.
	 */
	public static String getRegisterAction() {
		return REGISTER_ACTION;
	}

	public static String getRegisterBind() {
		return REGISTER_BIND;
	}

	public static String getRegisterEnterAction() {
		return REGISTER_ENTER_ACTION;
	}

	public static String getRechargeAction() {
		return RECHARGE_ACTION;
	}

	public static String getFastBankAction() {
		return FAST_BANK_ACTION;
	}

	public static String getSendMessageAction() {
		return SEND_MESSAGE_ACTION;
	}

	public static String getSendDkmeassageAction() {
		return SEND_DK_MESSAGE_ACTION;
	}

	public static String getFastPayAction() {
		return FAST_PAY_ACTION;
	}

	/**
	 * The withdraw getters are spelled getWidthdraw..., so a search for "withdraw" finds the
	 * constants but not these methods.
	 */
	public static String getWidthdrawAction() {
		return WITHDRAW_ACTION;
	}

	public static String getWidthdrawActionEnter() {
		return WITHDRAW_ENTER_ACTION;
	}

	public static String getTransferAction() {
		return TRANSFER_ACTION;
	}

	public static String getTransferEnterAction() {
		return TRANSFER_ENTER_ACTION;
	}

	public static String getAuthorizationAction() {
		return AUTHORIZATION_ACTION;
	}

	public static String getAuthorizationEnterAction() {
		return AUTHORIZATION_ENTER_ACTION;
	}

	public static String getThreeinoneAction() {
		return THREEINONE_ACTION;
	}

	public static String getThreeinoneEnterAction() {
		return THREEINONE_ENTER_ACTION;
	}

	public static String getNameAuthAction() {
		return NAME_AUTH_ACTION;
	}

	public static String getProvinceAction() {
		return PROVINCE_ACTION;
	}

	public static String getCityAction() {
		return CITY_ACTION;
	}
}
