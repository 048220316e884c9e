/*
 * Models an account registration request: it builds the key-value map posted to the third party,
 * signs the request fields and validates them before sending. The map's SignInfo entry is read
 * from the signInfo field, which signDate() does not fill. A caller therefore stores signDate()'s
 * result with setSignInfo before calling signParam and constructRegisterData, and signParam itself
 * rejects a missing signInfo. The constant RegisterType 2 in the map and the leading 2 in the
 * signed text go together. Empty fields are left out of both the map and the signed text, except
 * AccountType, which the map always carries.
 */
package com.zentetec.more.bean;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * **************************************************************************************
 * <p/>
 * 注册参数
 * <p/>
 * **************************************************************************************
 */
public class RegisterData implements Serializable {

    /**
     * 开通类型
     */
    private String accountType;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 身份证号
     */
    private String identificationNo;
    /**
     * 借贷平台用户唯一标识
     */
    private String loanPlatAccount;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 异步通知路径
     */
    private String notifyUrl;
    /**
     * 平台用户号
     */
    private String platAccount;
    /**
     * 随机数
     */
    private String randomTimeStamp;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 备注字段
     */
    private String remark1;
    /**
     * 备注字段
     */
    private String remark2;
    /**
     * 备注字段
     */
    private String remark3;
    /**
     * 签名
     */
    private String signInfo;

    /**
     * **************************************************************************************
     * <p/>
     * 生成请求数据map
     *
     * @return
     *
     * **************************************************************************************
     */
    public Map constructRegisterData() {

        // Every entry except phone, RegisterType and AccountType is put only when non-empty, so a
        // null field leaves its key out of the map rather than mapping it to null.
        Map map = new HashMap();

        map.put("phone", "1");
        map.put("RegisterType", "2");
        if (!StringUtil.isEmpty(accountType)) {
            map.put("AccountType", accountType);
        } else {
            map.put("AccountType", "");
        }
        if (!StringUtil.isEmpty(mobile)) {
            map.put("Mobile", mobile);
        }
        if (!StringUtil.isEmpty(email)) {
            map.put("Email", email);
        }
        if (!StringUtil.isEmpty(realName)) {
            map.put("RealName", realName);
        }
        if (!StringUtil.isEmpty(identificationNo)) {
            map.put("IdentificationNo", identificationNo);
        }
        if (!StringUtil.isEmpty(loanPlatAccount)) {
            map.put("LoanPlatformAccount", loanPlatAccount);
        }
        if (!StringUtil.isEmpty(platAccount)) {
            map.put("PlatformMoneymoremore", platAccount);
        }
        if (!StringUtil.isEmpty(randomTimeStamp)) {
            map.put("RandomTimeStamp", randomTimeStamp);
        }

        if (!StringUtil.isEmpty(remark1)) {
            map.put("Remark1", remark1);
        }
        if (!StringUtil.isEmpty(remark2)) {
            map.put("Remark2", remark2);
        }
        if (!StringUtil.isEmpty(remark3)) {
            map.put("Remark3", remark3);
        }
        if (!StringUtil.isEmpty(notifyUrl)) {
            map.put("NotifyURL", notifyUrl);
        }
        // SignInfo is omitted until setSignInfo has stored a non-empty signature.
        if (!StringUtil.isEmpty(signInfo)) {
            map.put("SignInfo", signInfo);
        }

        return map;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentificationNo() {
        return identificationNo;
    }

    public String getLoanPlatAccount() {
        return loanPlatAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotifyURL() {
        return notifyUrl;
    }

    public String getPlatAccount() {
        return platAccount;
    }

    public String getRandomTimeStamp() {
        return randomTimeStamp;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentificationNo(String identificationNo) {
        this.identificationNo = identificationNo;
    }

    public void setLoanPlatAccount(String loanPlatAccount) {
        this.loanPlatAccount = loanPlatAccount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotifyURL(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPlatAccount(String platAccount) {
        this.platAccount = platAccount;
    }

    public void setRandomTimeStamp(String randomTimeStamp) {
        this.randomTimeStamp = randomTimeStamp;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * **************************************************************************************
     * <p/>
     * 签名参数
     *
     * @return
     * <p/>
     * **************************************************************************************
     */
    public String signDate() {

        // Concatenates with no separators, in the order: literal 2, accountType, mobile, email,
        // realName, identificationNo, loanPlatAccount, platAccount, randomTimeStamp, remark1 to
        // remark3, notifyUrl, each only when non-empty. It returns the signature RSAUtil computes
        // with the key from Conts.getMddPrivateKey. Example: mobile 138, loanPlatAccount L,
        // platAccount p1 and notifyUrl u, with all else empty, give 2138Lp1u.
        StringBuilder builder = new StringBuilder();

        // Matches the constant RegisterType 2 put by constructRegisterData, so change both
        // together.
        builder.append("2");

        //AccountType
        if (!StringUtil.isEmpty(accountType)) {
            builder.append(accountType);
        }

        //Mobile
        if (!StringUtil.isEmpty(mobile)) {
            builder.append(mobile);
        }
        //Email
        if (!StringUtil.isEmpty(email)) {
            builder.append(email);
        }

        //RealName
        if (!StringUtil.isEmpty(realName)) {
            builder.append(realName);
        }

        //IdentityNo
        if (!StringUtil.isEmpty(identificationNo)) {
            builder.append(identificationNo);
        }

        //LoanPlatFormAccount
        if (!StringUtil.isEmpty(loanPlatAccount)) {
            builder.append(loanPlatAccount);
        }

        //PlatFormMoneymoremore
        if (!StringUtil.isEmpty(platAccount)) {
            builder.append(platAccount);
        }

        //randomtime
        if (!StringUtil.isEmpty(randomTimeStamp)) {
            builder.append(randomTimeStamp);
        }

        //Remark1
        if (!StringUtil.isEmpty(remark1)) {
            builder.append(remark1);
        }
        //Remark2
        if (!StringUtil.isEmpty(remark2)) {
            builder.append(remark2);
        }
        //Remark3
        if (!StringUtil.isEmpty(remark3)) {
            builder.append(remark3);
        }
        //NotifyURL
        if (!StringUtil.isEmpty(notifyUrl)) {
            builder.append(notifyUrl);
        }

        String needSignData = builder.toString();

        return RSAUtil.getInstance().signData(needSignData,
                Conts.getMddPrivateKey());
    }

    /**
     * **************************************************************************************
     * <p/>
     * 校验输入参数
     *
     * @return
     * <p/>
     * **************************************************************************************
     */
    public String signParam() {

        // Validates the fields and returns the name of the first that fails, checked in the order
        // loanPlatAccount, platAccount, notifyUrl, signInfo, or null when all pass.
        if (StringUtil.isEmpty(loanPlatAccount)) {
            return "loanPlatAccount";
        }

        String platFormAccount = platAccount;
        // The value is tested with BaseUtil.regexString against a pattern of one lowercase p
        // followed by one or more digits, for example p123. When that check returns false, the
        // method returns platAccount.
        if (!BaseUtil.regexString(platFormAccount, "[p]{1}[0-9]+")) {
            return "platAccount";
        }

        if (StringUtil.isEmpty(notifyUrl)) {
            return "notifyURL";
        }

        // Because signInfo is required here, run this after setSignInfo(signDate()).
        if (StringUtil.isEmpty(signInfo)) {
            return "signInfo";
        }

        return null;
    }
}
