/*
 * Builds signed HTTP request parameters for the app's backend, and builds signed request objects
 * for a third-party fund escrow service. setParams0 picks a JSON body from a channel code and an
 * operation code, then adds User-Agent, Timestamp, Nonce and token headers. Each value placed in a
 * header or the body is also appended, in order, to listUrl, and getUsernameMD5 hashes their
 * concatenation into the Toe header. listUrl is shared state on the singleton: setParams0 clears
 * it at its start and reads it at its end, so the digest covers only values added within one call.
 * The escrow builders read the current user from MyApp and take their callback paths from
 * MangerAction.
 */
package com.telsabex.api;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.RechargeData;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.TernData;
import com.zentetec.more.bean.TransferData;
import com.zentetec.more.bean.WithdrawData;
import com.zentetec.more.utils.RSAUtil;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.custom.SHA1;
import com.telsabex.entity.CustomBean;
import com.telsabex.entity.HomeListBean1;
import com.telsabex.entity.UserInfo;
import com.telsabex.entity.VerBean;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.MD5;

import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class API {

    /**
     * Shared instance, created lazily by getInstance with no locking.
     */
    public static API instance;
    private String platform = "android";
    private String app = "1";
    /**
     * Digest inputs, in this order: nonce, timestamp, obj[2], the base from Config.getHttp,
     * User-Agent, then the JSON body when one was built, then the token when present. Changing the
     * order changes the Toe value.
     */
    List<String> listUrl = new ArrayList<>();

    public static API getInstance() {
        if (instance == null) {
            instance = new API();
        }
        return instance;
    }

    /**
     * 获得URl
     */
    public String getAction(String apitype) {
        // Appends apitype to TelsaBexUrlManager.http, so "login" yields that base followed by
        // "login". If a MalformedURLException is caught, null is returned.
        String url = null;
        TelsaBexUrlManager manager = new TelsaBexUrlManager(apitype);
        try {
            url = manager.GetUrl(1).toString();//http
        } catch (MalformedURLException e) {
        }
        return url;
    }

    /**
     * 获得URI
     */
    public String getActionUri(String action) {
        // Path only, with no host: action "login" gives "/tdfs3/auth/login", the same folder as
        // TelsaBexUrlManager.folder with a leading slash.
        String url = "/tdfs3/auth/" + action;
        return url;
    }

    /**
     * 参数头
     *
     * @param obj
     */
    public RequestParams setParams0(String... obj) {
        // obj[0] is the channel (1 or 2) and also selects the base from Config.getHttp; obj[1] is
        // the operation code; obj[2] goes only into the digest; obj[3] onward are the operation's
        // fields. Fewer than three elements throws ArrayIndexOutOfBoundsException, and a
        // non-numeric obj[0] throws NumberFormatException to the caller, because those reads sit
        // outside the try blocks.
        RequestParams param = new RequestParams();
        JSONObject json = new JSONObject();
        String time;
        String radom;
        String ua;
        // Cleared first so that values from the previous request on this shared instance do not
        // enter this request's digest.
        listUrl.clear();
        time = getTime();
        // The nonce is generated before the User-Agent because getUa embeds it as the last
        // segment.
        radom = getRadom();
        ua = getUa(radom);
        listUrl.add(radom);
        listUrl.add(time);
        listUrl.add(obj[2]);
        listUrl.add(Config.getHttp(Integer.valueOf(obj[0])));
        listUrl.add(ua);
        // A channel other than 1 or 2 sets no body and adds nothing more to listUrl, but the
        // headers below are still set.
        switch (Integer.valueOf(obj[0])) {
            case 1://api
                try {
                    // An unknown operation code falls through to default, so "{}" is still sent as
                    // the body and added to the digest.
                    switch (Integer.valueOf(obj[1])) {
                        case 909://绑定手机
                            json.put("phone", obj[3]);
                            json.put("password", SHA1.SHA1Digest(MD5.md5Encryption(obj[4]) + obj[3]));
                            json.put("verificationCode", obj[5]);
                            json.put("recommendId", obj[6]);
                            break;
                        case 904:  //获取借款列表
                            json.put("bengTime", obj[3]);
                            json.put("endTime", obj[4]);
                            json.put("pageNumber", obj[5]);
                            json.put("pageSize", obj[6]);
                            // getUserBean must return a user here; the token is read from it, not
                            // from obj.
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            json.put("type", obj[7]);
                            break;

                        case 910://意见反馈
                            json.put("userSuggestion", obj[3]);
                            json.put("userPhone", obj[4]);
                            json.put("title", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                        case 919:  //查询借款
                            json.put("pageNumber", obj[3]);
                            json.put("pageSize", obj[4]);
                            json.put("state", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            json.put("type", obj[6]);
                            break;

                        case 915:  //立即投资
                            json.put("investAmount", obj[3]);
                            json.put("loanID", obj[4]);
                            json.put("investPWD", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());

                            break;

                        case 920:  //快捷红包
                            json.put("loanID", obj[3]);
                            json.put("investAmount", obj[4]);
                            json.put("redEnvelopeId", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        default:
                            break;
                    }

                    // Reached only if every put and hash above succeeded. Any exception skips both
                    // lines, so the request goes without a body and the digest omits it, while the
                    // headers are still added.
                    listUrl.add(json.toString());
                    param.setBodyContent(json.toString());
                } catch (Exception e) {
                }
                break;
            case 2://represent
                try {
                    switch (Integer.valueOf(obj[1])) {
                        case 0://alogin
                            json.put("phone", obj[3]);
                            json.put("password", SHA1.SHA1Digest(MD5.md5Encryption(obj[4]) + obj[3]));
                            break;

                        case 3://重新生成token字端
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 906://邮箱注册
                            json.put("email", obj[3]);
                            json.put("code", obj[4]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 908://修改手机号
                            json.put("oldPhone", obj[3]);
                            json.put("oldPhoneCode", obj[4]);
                            json.put("newPhone", obj[5]);
                            json.put("newPhoneCode", obj[6]);
                            // Both entries hash the same password obj[7]; the old one is combined
                            // with the old phone obj[3], the new one with the new phone obj[5].
                            json.put("oldPassword", SHA1.SHA1Digest(MD5.md5Encryption(obj[7]) + obj[3]));
                            json.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption(obj[7]) + obj[5]));
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 909://忘记密码
                            json.put("userPhone", obj[3]);
                            json.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption(obj[4]) + obj[3]));
                            json.put("verificationCode", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());

                            break;
                        case 9060://实名认证
                            // The real name is URL-encoded as UTF-8 before being put into the
                            // JSON; any exception from this lands in the catch at the end of this
                            // block.
                            json.put("realName", URLEncoder.encode(obj[3], "UTF-8"));
                            json.put("identificationNo", obj[4]);
                            json.put("userType", obj[5]);
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                        case 916:   //更改用户信息
                            // Copies the current user bean's profile fields into the body, one key
                            // per field.
                            json.put("autoInvest", MyApp.getInstance().getUserBean().getAutoInvest());
                            json.put("autoRepay", MyApp.getInstance().getUserBean().getAutoRepay());
                            json.put("firstInvamount", MyApp.getInstance().getUserBean().getFirstInvamount());
                            json.put("firstInvtime", MyApp.getInstance().getUserBean().getFirstInvtime());
                            json.put("gender", MyApp.getInstance().getUserBean().getGender());
                            json.put("headImage", MyApp.getInstance().getUserBean().getHeadImage());
                            json.put("marriage", MyApp.getInstance().getUserBean().getMarriage());
                            json.put("qq", MyApp.getInstance().getUserBean().getQq());
                            json.put("source", MyApp.getInstance().getUserBean().getSource());
                            json.put("token", MyApp.getInstance().getUserBean().getToken());
                            json.put("userEmail", MyApp.getInstance().getUserBean().getUserEmail());
                            json.put("userName", MyApp.getInstance().getUserBean().getUserName());
                            json.put("userType", MyApp.getInstance().getUserBean().getUserType());
                            json.put("weibo", MyApp.getInstance().getUserBean().getWeibo());
                            LogUtil.e(json.toString());
                            break;

                        case 918://更改用户信息
                            // Replaces the whole body with the Gson form of the current user bean,
                            // so every serialized field of UserInfo is sent.
                            String jsons = new Gson().toJson(MyApp.getInstance().getUserBean());
                            json = new JSONObject(jsons);
                            break;
                    }
                    listUrl.add(json.toString());
                    param.setBodyContent(json.toString());
                } catch (Exception e) {

                }
                break;
        }
        // ua is null if getUa failed.
        param.addHeader("User-Agent", ua);
        param.addHeader("Timestamp", time);
        param.addHeader("Nonce", radom);
        // The token header and its digest entry are added only for a non-null, non-empty token,
        // and it is always the last digest entry.
        if (MyApp.getInstance().getUserBean().getToken() != null && !MyApp.getInstance().getUserBean().getToken().equals("")) {
            param.addHeader("token", MyApp.getInstance().getUserBean().getToken());
            listUrl.add(MyApp.getInstance().getUserBean().getToken());
        }
        // Computed last so the digest covers everything added to listUrl above.
        param.addHeader("Toe", getUsernameMD5());
        return param;
    }


    ///moneymoremore 开户注册
    public RegisterData getMoneyMoreRegister() {
        // Registration request for an escrow account, filled from the current user's phone, real
        // name and ID number. The phone is used both as the mobile number and as the loan account.
        UserInfo user = MyApp.getInstance().getUserBean();
        RegisterData command = new RegisterData();
        command.setAccountType("");//个人/企业类型
        command.setMobile(user.getUserPhone());//cellphone 手机号
        command.setRealName(user.getRealName());
        command.setIdentificationNo(user.getIdcardNo());
        command.setPlatAccount(Config.platmoneymore);//平台资金帐号
        command.setLoanPlatAccount(user.getUserPhone());//借款用平台资金账号
        command.setRemark1("Android");
        command.setRemark2("");
        command.setRemark3("");
        // The host and folder are written here rather than taken from TelsaBexUrlManager.http, so
        // the system property does not change this callback address. The same holds for the other
        // escrow builders.
        command.setNotifyURL("https://api.lender.example/tdfs3/auth/" + MangerAction.getManger().thirdEntrustNotify);
        // Signed only after every field is set, and the result is stored back on the same object.
        String signDate = command.signDate();
        Log.d("account_sign==>", signDate);
        command.setSignInfo(signDate);

        return command;
    }


    ///moneymoremore 授权三方资金托管
    public TernData getMoneyMoreThree() {
        // Authorization request for escrow, keyed by the user's escrow account name and the
        // platform account from Config.
        UserInfo user = MyApp.getInstance().getUserBean();
        TernData duodou = new TernData();
        duodou.setMddid(user.getEscrowName());//用户的多多帐号
        duodou.setPlatformmdd(Config.platmoneymore);//平台资金帐号
        duodou.setAction(2);//交易识别代号
        duodou.setCardno("");//银行卡号
        duodou.setRemark1("Android");
        duodou.setRemark2("");
        duodou.setRemark3("");
        duodou.setNotifyurl("https://api.lender.example/tdfs3/auth/" + MangerAction.getManger().bindBankCardNotify);
        String signDate = duodou.signData();
        duodou.setSignData(signDate);
        return duodou;
    }

    ///moneymoremore 存管充值到三方
    public RechargeData getMoneyMoreCharge(String repaymode) {
        UserInfo user = MyApp.getInstance().getUserBean();
        RechargeData duodou = new RechargeData();
        LogUtil.e("多多参数：" + user.getEscrowName());
        duodou.setRechargemdd(user.getEscrowName());//多多用户的平台账号
        duodou.setPlatformdd(Config.platmoneymore);//平台资金帐号
        // Each call takes a new order number from Config.getRandomNum.
        duodou.setOrderno(Config.getRandomNum());//OrderNo：平台订单号；
        duodou.setAmount(repaymode);//Amount：充值金额
        duodou.setFeeType("4");//feeType：手续费扣款类型
        duodou.setRemark1("Android");
        duodou.setRemark2("");
        duodou.setRemark3("");
        duodou.setNotifyURL("https://api.lender.example/tdfs3/auth/" + MangerAction.getManger().loanRechargeNotify);
        String signDate = duodou.signDate();
        duodou.setSignDate(signDate);
        return duodou;
    }

    ///moneymoremore 存管三方提现到银行
    public WithdrawData getMoneyMoreWithdrawals(boolean no_need_pwd, CustomBean bank, String repaymode) {
        UserInfo user = MyApp.getInstance().getUserBean();
        WithdrawData duodou = new WithdrawData();
        duodou.setWithdrawnum(user.getEscrowName());//提现多多用户的平台账号
        duodou.setPlatformmdd(Config.platmoneymore);//平台资金帐号
        duodou.setOrderno(Config.getRandomNum());//OrderNo：平台订单号；
        duodou.setAmount(repaymode);//Amount：提现金额
        duodou.setFeequota("");
        duodou.setCardno(bank.getWITHDRAWALS_CARD());
        duodou.setCardtype(Integer.parseInt("0"));
        // Bank, province and city codes must be numeric strings; parseInt throws
        // NumberFormatException for null or non-numeric values, so no request is built.
        duodou.setBankCode(Integer.parseInt(bank.getWITHDRAWALS_BANKCODE()));
        duodou.setBranchBankName(bank.getWITHDRAWALS_BANKNAME());
        duodou.setProvince(Integer.parseInt(bank.getWITHDRAWALS_PROVICECODE()));
        duodou.setCity(Integer.parseInt(bank.getWITHDRAWALS_CITYCODE()));
        duodou.setRemark1("2");
        duodou.setRemark2("Android");
        duodou.setRemark3(no_need_pwd ? "" : "100");//提现标志参数
        duodou.setNotifyURL("https://api.lender.example/tdfs3/auth/" + MangerAction.getManger().withdrawNotify);
        StringBuilder text = new StringBuilder();
        // Fixed-order concatenation with no separators. repaymode is the same value passed to
        // setAmount. Integer fields are appended as decimal text, so cardtype adds "0".
        text.append(duodou.getWithdrawnum()).append(duodou.getPlatformmdd())
                .append(duodou.getOrderno()).append(repaymode)
                .append(duodou.getFeequota()).append(duodou.getCardno())
                .append(duodou.getCardtype()).append(duodou.getBankCode())
                .append(duodou.getBranchBankName()).append(duodou.getProvince())
                .append(duodou.getCity()).append(duodou.getRemark1())
                .append(duodou.getRemark2()).append(duodou.getRemark3())
                .append(duodou.getNotifyURL());
        // Signed with the private key from Conts; the card number is then encrypted with Conts'
        // public key.
        String signDate = RSAUtil.getInstance().signData(text.toString(), Conts.getMddPrivateKey());
        duodou.setSignDate(signDate);
        duodou.setCardno(RSAUtil.getInstance().encryptData(bank.getWITHDRAWALS_CARD(), Conts.getMddPublicKey()));
        return duodou;
    }

    /**
     * ///moneymoremore 存管批量转账给三方
     *
     * @param repaymode  转账金额
     * @param re         第三方费用
     * @param trueEntity 标的信息
     * @param hbNo       红包
     */

    public TransferData getMoneyMoreTranster(double repaymode, VerBean re, HomeListBean1 trueEntity, String hbNo) {
        // Builds a transfer request whose LoanJsonList is a JSON string from
        // getMoneyMoreTransterList. The signature is set last, after all fields.
        UserInfo user = MyApp.getInstance().getUserBean();
        TransferData duodou = new TransferData();
        duodou.setLoanJsonList(getMoneyMoreTransterList(re, repaymode, trueEntity));//投资人借款执行转账请求明细集合
        duodou.setPlatformdd(Config.platmoneymore);//多多用户的平台账号
        duodou.setTransferAction(Integer.parseInt("1"));//TransferAction：转账类型
        duodou.setAction(Integer.parseInt("1"));
        duodou.setTransferType(Integer.parseInt("2"));//转账类型
        duodou.setNeedAudit(trueEntity.getIsNeedCheck());//是否需要审核
        duodou.setRandomTime("");
        // A null or empty hbNo becomes "".
        duodou.setRemark1(TextUtils.isEmpty(hbNo) ? "" : hbNo);//用加息利率币ID传过来
        duodou.setRemark2("");
        duodou.setRemark3("");
        // Unlike the other callbacks, this path is joined to "/tdfs3/" without "auth/".
        duodou.setNotifyurl("https://api.lender.example/tdfs3/" + MangerAction.getManger().loanInvestments);
        duodou.setSignData(duodou.signData());
        LogUtil.e( new Gson().toJson(duodou));
        return duodou;
    }

    //存管借款执行转账json请求明细
    public String getMoneyMoreTransterList(VerBean re, double repaymode, HomeListBean1 trueEntity) {
        // Returns a JSON array with exactly one order object. Amounts come from
        // String.valueOf(double), so 100 becomes "100.0". SecondaryJsonList is nested as an
        // escaped JSON string, not as an array.
        UserInfo user = MyApp.getInstance().getUserBean();
        List<Map<String, String>> entityList = new ArrayList<>();
        Map<String, String> orderMap;

        ///借出人的moneymoremore
        orderMap = new HashMap<>();
        orderMap.put("LoanOutMoneymoremore", user.getEscrowName());
        orderMap.put("LoanInMoneymoremore", trueEntity.getMoneymoremoreId());//借入人的moneymoremore
        orderMap.put("OrderNo", re.getMessage());//OrderNo：平台订单号； 返回的交易订单号
        orderMap.put("BatchNo", String.valueOf(trueEntity.getLoanId()));//BatchNo：平台系统内部的借款编号；标书id
        orderMap.put("Amount", String.valueOf(repaymode));//累计转账
        orderMap.put("FullAmount", String.valueOf(trueEntity.getLoanAmount()));//借款总金额
        orderMap.put("TransferName", "");//转账类型取值
        orderMap.put("Remark", "Android");//备注
        orderMap.put("SecondaryJsonList", getMoneyMoreSecondTransterList(re, repaymode, trueEntity));
        entityList.add(orderMap);
        return new Gson().toJson(entityList);
    }


    //存管借款执行转给平台json请求明细
    public String getMoneyMoreSecondTransterList(VerBean param, double repaymode, HomeListBean1 trueEntity) {
        List<Map<String, String>> entityList = new ArrayList<>();
        Map<String, String> orderMap;
        // Adds up to three fee entries: management fee, margin and invest reward. An entry is
        // skipped only when its value equals "0" exactly, so "0.00" or null is still included.
        // Example: fees "5", "0", "2" give two entries, loanManagementCost and bidAward. When all
        // three are "0" the result is "[]".
        if (!"0".equals(param.getManageFee())) {
            orderMap = new HashMap<>();
            orderMap.put("LoanInMoneymoremore", Config.platmoneymore);//    平台的moneymoremore
            orderMap.put("Amount", param.getManageFee());//        借款管理费 金额
            orderMap.put("TransferName", "loanManagementCost");//   转账类型
            orderMap.put("Remark", "loanId:" + trueEntity.getLoanId() + "-借款管理费:" +
                    param.getManageFee() + "-保证金:" + param.getMarginMoney());//    备注
            entityList.add(orderMap);
        }
        if (!"0".equals(param.getMarginMoney())) {
            orderMap = new HashMap<>();
            orderMap.put("LoanInMoneymoremore", Config.platmoneymore);// 平台moneymoremore
            orderMap.put("Amount", param.getMarginMoney());//        保证金额 marginMoney
            orderMap.put("TransferName", "platformDepositScale");//    平台投标保证金按比例    platformDepositScale  转账类型
            orderMap.put("Remark", "loanId:" + trueEntity.getLoanId() + "-保证金:" + param.getMarginMoney() + "-借款管理费:" + param.getManageFee());//    备注
            entityList.add(orderMap);
        }

        UserInfo user = MyApp.getInstance().getUserBean();
        if (!"0".equals(param.getInvestReward())) {
            orderMap = new HashMap<>();
            // The reward entry pays into the current user's escrow account, not the platform's.
            orderMap.put("LoanInMoneymoremore", user.getEscrowName());//           借入人moneymoremore  投资人
            orderMap.put("Amount", param.getInvestReward());//        JL的金额
            orderMap.put("TransferName", "bidAward");//   "转账类型：投标有奖励；
            orderMap.put("Remark", "loanId:" + trueEntity.getLoanId() + "-投标奖励");//    备注;
            entityList.add(orderMap);
        }
        return new Gson().toJson(entityList);
    }


    /**
     * 获得系统时间戳
     */
    public String getTime() {
        // Whole seconds since the epoch, as text: 12345678 ms gives "12345".
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * 生成MD5摘要
     */
    public String getUsernameMD5() {
        // Joins every listUrl entry with no separators and hashes the result with MD5; ["57",
        // "12345"] hashes "5712345". Entry boundaries are therefore not part of the digest.
        String[] key = new String[listUrl.size()];
        for (int i = 0; i < key.length; i++) {
            key[i] = listUrl.get(i);
        }
        String valueStrings = "";
        for (String value : key) {
            valueStrings += value;
        }
        String usernameMD5 = MD5.md5Encryption(valueStrings);
        return usernameMD5;
    }

    /**
     * 获得UA头
     *
     * @param radom 随机数
     */
    public String getUa(String radom) {
        // Format is platform_release_versionCode_versionName_model_sdkInt_nonce. With versionCode
        // 3 and nonce "57", the value ends in "_3_" followed by the version name, model, SDK level
        // and "_57". Any exception returns null.
        String user_agen = "";
        try {
            PackageInfo packageInfo = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            user_agen = platform + "_" + android.os.Build.VERSION.RELEASE + "_" + packageInfo.versionCode + "_" + packageInfo.versionName
                    + "_" + android.os.Build.MODEL + "_" + android.os.Build.VERSION.SDK_INT + "_" + radom;
        } catch (Exception e) {
            user_agen = null;
            e.printStackTrace(System.err);
        }
        return user_agen;
    }

    /**
     * 获得随机字符串
     */
    public String getRadom() {
        // Math.random is in [0, 1); times 100, truncated to int, gives "0" to "99". For example,
        // 0.573 gives "57".
        return String.valueOf((int) (Math.random() * 100));
    }
}
