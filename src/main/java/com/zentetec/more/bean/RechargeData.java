/*
 * Models a recharge request: it validates the fields, builds a signature over them and converts
 * them into the key-value map posted to the third party. The expected order is checkDate, then
 * setSignDate(signDate()), then constructRechargeData, because the map's SignInfo entry comes from
 * the signInfo field, which signDate() does not write. The recharge type is not a field. The map
 * always carries RechargeType 2, and the signed text always contains the same 2 at the matching
 * position, so the two literals must change together.
 */
package com.zentetec.more.bean;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * *********************************************************************************
 * 
 * 充值数据模型
 * 
 * *********************************************************************************
 */
public class RechargeData implements Serializable {

    /**
     * 充值金额
     */
    private String amount;
    /**
     * 手续费类型
     */
    private String feeType;
    /**
     * 异步通知URL
     */
    private String notifyUrl;
    /**
     * 商户充值系统内订单号
     */
    private String orderNo;
    /**
     * 平台Money Money More ID
     */
    private String platformDd;
    /**
     * 随机时间戳
     */
    private String randomTime;
    /**
     * 充值用户在商户系统的MoneymoremoreId
     */
    private String rechargeMdd;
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
     * *********************************************************************************
     * 
     * 检查充值参数
     * 
     * @return
     * 
     *         *********************************************************************************
     */
    public String checkDate() {

        // Checks the fields in a fixed order and returns the name of the first that fails, or null
        // when all pass.
        if (StringUtil.isEmpty(rechargeMdd)) {
            return "rechargemdd";
        }

        if (StringUtil.isEmpty(platformDd)) {
            return "platformdd";
        }

        if (StringUtil.isEmpty(orderNo)) {
            return "OrderNo";
        }

        if (StringUtil.isEmpty(amount)) {
            return "amount";
        }

        // Float.valueOf rejects text that is not a float, so 12.50 passes while abc or 1,000 fails
        // and returns amount. It also accepts forms such as 1e3 or NaN, and no range or sign is
        // checked.
        try {
            Float.valueOf(amount);
        } catch (Exception e) {
            return "amount";
        }

        if (StringUtil.isEmpty(feeType)) {
            return "feeType";
        }

        if (StringUtil.isEmpty(notifyUrl)) {
            return "notifyURL";
        }

        return null;
    }

    /**
     * *********************************************************************************
     * 
     * 生成充值参数键值对
     * 
     * @return
     * 
     *         *********************************************************************************
     */
    public Map constructRechargeData() {

        // Required entries are put even when null. The time stamp and remarks appear only when
        // non-empty, and phone and RechargeType are constant literals.
        Map map = new HashMap();

        map.put("phone", "1");
        map.put("RechargeMoneymoremore", rechargeMdd);
        map.put("PlatformMoneymoremore", platformDd);
        map.put("OrderNo", orderNo);
        map.put("Amount", amount);
        map.put("RechargeType", "2");
        map.put("FeeType", feeType);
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
        map.put("SignInfo", this.signInfo);

        return map;
    }

    public String getAmount() {
        return amount;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getNotifyURL() {
        return notifyUrl;
    }

    public String getOrderno() {
        return orderNo;
    }

    public String getPlatformdd() {
        return platformDd;
    }

    public String getRandomTime() {
        return randomTime;
    }

    public String getRechargemdd() {
        return rechargeMdd;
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

    /**
     * Reads signInfo, the value constructRechargeData sends as SignInfo.
     */
    public String getSignDate() {
        return signInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setNotifyURL(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderno(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatformdd(String platformDd) {
        this.platformDd = platformDd;
    }

    public void setRandomTime(String randomTime) {
        this.randomTime = randomTime;
    }

    public void setRechargemdd(String rechargeMdd) {
        this.rechargeMdd = rechargeMdd;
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

    /**
     * Only way to set signInfo. Store the result of signDate() here before building the map.
     */
    public void setSignDate(String signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * *********************************************************************************
     * 
     * 签名参数
     * 
     * @return
     * 
     *         *********************************************************************************
     */
    public String signDate() {
        // Joins the values with no separators in the order rechargeMdd, platformDd, orderNo,
        // amount, the literal 2, feeType, randomTime, remark1 to remark3, notifyUrl, skipping any
        // that are empty. It then signs the text with RSAUtil using the key from
        // Conts.getMddPrivateKey. Example: m, p, o1, 10.00, feeType 1 and notifyUrl u, with the
        // rest empty, give mpo110.0021u.
        StringBuilder builder = new StringBuilder();

        // rechargeMdd + platformDd + orderNo + amount + rechargeType + feetype
        if (!StringUtil.isEmpty(rechargeMdd)) {
            builder.append(rechargeMdd);
        }

        if (!StringUtil.isEmpty(platformDd)) {
            builder.append(platformDd);
        }

        if (!StringUtil.isEmpty(orderNo)) {
            builder.append(orderNo);
        }

        if (!StringUtil.isEmpty(amount)) {
            builder.append(amount);
        }

        // Appended as the text 2, matching the constant RechargeType entry in
        // constructRechargeData.
        builder.append(2);

        if (!StringUtil.isEmpty(feeType)) {
            builder.append(feeType);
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

        if (!StringUtil.isEmpty(notifyUrl)) {
            builder.append(notifyUrl);
        }

        String needSign = builder.toString();

        return RSAUtil.getInstance().signData(needSign,
                Conts.getMddPrivateKey());
    }
}
