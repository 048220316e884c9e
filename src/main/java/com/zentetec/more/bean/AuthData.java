/*
 * Holds the fields of an automatic bid authorization request, checks them, signs them and turns
 * them into the key-value map sent to the third party. A caller fills the fields through the
 * setters, calls checkDate, then passes the result of signData() to setSignData, and only then
 * calls constructAuthData. That order matters because the map's SignInfo entry is read from the
 * signData field, and signData() does not store what it returns. constructAuthData and signData()
 * skip the same optional fields when they are empty, so the signed text matches the values sent.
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
 * <p/>
 * 自动投标授权需要的数据
 * <p/>
 * **************************************************************************************
 */
public class AuthData implements Serializable {

    private String  mddId;
    private String  platformDd;
    private String  openType;
    private String  closeType;
    private String  randomTime;
    private String  remark1;
    private String  remark2;
    private String  remark3;
    private String  notifyUrl;
    /**
     * Signature sent as SignInfo. It is set only through setSignData, so it stays null until the
     * caller stores the result of signData().
     */
    private String  signData;

    /**
     * Returns the name of the first required field that is null or empty, checked in the order
     * mddId, platformDd, notifyUrl, or null when all three are present. For example, with mddId
     * set and platformDd empty it returns platformdd and never looks at notifyUrl.
     */
    public String checkDate() {
        if (StringUtil.isEmpty(mddId)) {
            return "mddid";
        }
        if (StringUtil.isEmpty(platformDd)) {
            return "platformdd";
        }
        if (StringUtil.isEmpty(notifyUrl)) {
            return "notifyURL";
        }
        return null;
    }

    /**
     *
     * **************************************************************************************
     *
     * 生成提交到第三方的数据
     * @return
     *
     * **************************************************************************************
     */
    public Map constructAuthData() {

        // Required entries are put even when null. The optional type, time stamp and remark
        // entries appear only when non-empty, mirroring the skips in signData().
        Map map = new HashMap();

        map.put("phone", "1");
        map.put("MoneymoremoreId", mddId);
        map.put("PlatformMoneymoremore", platformDd);
        if (!StringUtil.isEmpty(openType)) {
            map.put("AuthorizeTypeOpen", openType);
        }
        if (!StringUtil.isEmpty(closeType)) {
            map.put("AuthorizeTypeClose", closeType);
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

    public String getClosetype() {
        return closeType;
    }

    public String getMddid() {
        return mddId;
    }

    public String getNotifyURL() {
        return notifyUrl;
    }

    public String getOpentype() {
        return openType;
    }

    public String getPlatformdd() {
        return platformDd;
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

    public void setClosetype(String closeType) {
        this.closeType = closeType;
    }

    public void setMddid(String mddId) {
        this.mddId = mddId;
    }

    public void setNotifyURL(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOpentype(String openType) {
        this.openType = openType;
    }

    public void setPlatformdd(String platformDd) {
        this.platformDd = platformDd;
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
     * Concatenates the values with no separators in the fixed order mddId, platformDd, openType,
     * closeType, randomTime, remark1 to remark3, notifyUrl, skipping empty optional ones, and
     * signs the text with RSAUtil using the key from Conts.getMddPrivateKey. Example: mddId m1,
     * platformDd p1, openType 1 and notifyUrl u, with the rest empty, give m1p11u. A null mddId,
     * platformDd or notifyUrl is appended as the text null, so checkDate should pass first.
     */
    public String signData() {

        StringBuilder builder = new StringBuilder();

        //MoneymoremoreId + PlatformMoneymoremore
        builder.append(mddId).append(platformDd);
        //opentype
        if (!StringUtil.isEmpty(openType)) {
            builder.append(openType);
        }
        //closetype
        if (!StringUtil.isEmpty(closeType)) {
            builder.append(closeType);
        }
        //randomtime
        if (!StringUtil.isEmpty(randomTime)) {
            builder.append(randomTime);
        }
        //remark1
        if (!StringUtil.isEmpty(remark1)) {
            builder.append(remark1);
        }
        //remark2
        if (!StringUtil.isEmpty(remark2)) {
            builder.append(remark2);
        }
        //remark3
        if (!StringUtil.isEmpty(remark3)) {
            builder.append(remark3);
        }

        builder.append(notifyUrl);

        String singParam = builder.toString();

        return RSAUtil.getInstance().signData(singParam,
                Conts.getMddPrivateKey());
    }
}
