/*
 * Models an entrusted transfer request: checkData validates the fields, signData() builds and
 * signs the request text, and constructTernData turns the fields into the key-value map posted to
 * the third party. The map's SignInfo entry comes from the signData field, which only setSignData
 * writes, so the signature must be stored before the map is built. The card number, when present,
 * is signed in plain form but placed in the map encrypted with RSAUtil and the key from
 * Conts.getMddPublicKey.
 */
package com.zentetec.more.bean;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * **************************************************************************************
 * 
 * 委托转账数据
 * 
 * **************************************************************************************
 */
public class TernData implements Serializable {

    /**
     * 执行动作
     */
    private int    action;
    /**
     * 银行卡号
     */
    private String cardNo;
    /**
     * mddid
     */
    private String mddId;
    /**
     * 异步对账地址
     */
    private String notifyUrl;
    /**
     * 第三方平台的moneymoremore id
     */
    private String platformMdd;
    /**
     * 随机时间戳
     */
    private String randomTime;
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
     * Signature sent as SignInfo. It stays null until setSignData stores the output of signData().
     */
    private String signData;

    /**
     * **************************************************************************************
     * 
     * 校验需要提现参数
     * 
     * @return
     */
    public String checkData() {
        // Returns the name of the first failing check, or null when mddId is non-empty,
        // platformMdd passes StringUtil.isPlatform, action is 1, 2 or 5, and notifyUrl is
        // non-empty. For example, action 3 returns action before notifyUrl is looked at.
        if (StringUtil.isEmpty(mddId)) {
            return "mddid";
        }
        if (!StringUtil.isPlatform(platformMdd)) {
            return "platformmdd";
        }
        switch (action) {
            case 1:

                break;
            case 2:

                break;
            case 5:

                break;
            // Any action value other than 1, 2 or 5 is rejected. The three accepted cases only
            // break out of the switch.
            default:
                return "action";
        }

        if (StringUtil.isEmpty(notifyUrl)) {
            return "notifyurl";
        }

        return null;
    }

    /**
     * **************************************************************************************
     * 
     * 构造第三方请求数据
     * 
     * @return
     * 
     *         **************************************************************************************
     */
    public Map constructTernData() {

        // Required entries are put even when null, and Action is sent as its decimal text. Card
        // number, time stamp and remarks appear only when non-empty.
        Map map = new HashMap();

        map.put("phone", "1");
        map.put("MoneymoremoreId", mddId);
        map.put("PlatformMoneymoremore", platformMdd);
        map.put("Action", String.valueOf(this.action));
        if (!StringUtil.isEmpty(cardNo)) {
            // The map carries the encrypted card number from RSAUtil.encryptData, while signData()
            // appends the plain cardNo.
            map.put("CardNo",
                    RSAUtil.getInstance().encryptData(cardNo,
                            Conts.getMddPublicKey()));
        }
        if (!StringUtil.isEmpty(randomTime)) {
            map.put("RandomTimeStamp", randomTime);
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
        map.put("NotifyURL", notifyUrl);
        map.put("SignInfo", signData);

        return map;
    }

    public int getAction() {
        return action;
    }

    public String getCardno() {
        return cardNo;
    }

    public String getMddid() {
        return mddId;
    }

    public String getNotifyurl() {
        return notifyUrl;
    }

    public String getPlatformmdd() {
        return platformMdd;
    }

    public String getRandomTime() {
        return randomTime;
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

    public String getSignData() {
        return signData;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCardno(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMddid(String mddId) {
        this.mddId = mddId;
    }

    public void setNotifyurl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPlatformmdd(String platformMdd) {
        this.platformMdd = platformMdd;
    }

    public void setRandomTime(String randomTime) {
        this.randomTime = randomTime;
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

    public void setSignData(String signData) {
        this.signData = signData;
    }

    /**
     * **************************************************************************************
     * 
     * 签名
     * 
     * @return
     * 
     *         **************************************************************************************
     */
    public String signData() {
        // Concatenates mddId, platformMdd and the action number (action 2 appends 2), then cardNo,
        // randomTime and remark1 to remark3 when non-empty, and finally notifyUrl, with no
        // separators. It returns RSAUtil's signature made with the key from
        // Conts.getMddPrivateKey. Example: m, p, action 5, no card and notifyUrl u give mp5u. A
        // null mddId is written as the text null.
        StringBuilder builder = new StringBuilder();

        // MoneymoremoreId + PlatformMoneymoremore + Action + CardNo
        // RandomTimeStamp + Remark1 + Remark2 + Remark3 + NotifyURL
        builder.append(mddId + platformMdd + action);

        if (!StringUtil.isEmpty(cardNo)) {
            builder.append(cardNo);
        }
        if (!StringUtil.isEmpty(randomTime)) {
            builder.append(randomTime);
        }
        if (!StringUtil.isEmpty(remark1)) {
            builder.append(remark1);
        }
        if (!StringUtil.isEmpty(remark2)) {
            builder.append(remark2);
        }
        if (!StringUtil.isEmpty(remark3)) {
            builder.append(remark3);
        }

        builder.append(notifyUrl);
        String needSigin = builder.toString();

        return RSAUtil.getInstance().signData(needSigin,
                Conts.getMddPrivateKey());
    }
}
