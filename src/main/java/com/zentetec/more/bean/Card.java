/*
 * Describes one bank card shown to the user: the bank's id, code, picture code and name, the card
 * number, its tail number, a mobile number and a selection flag. The private Parcel constructor
 * reads back what writeToParcel writes, in the same order: an int id followed by seven strings
 * from bankId to mobile. Adding a parcelled field means changing both methods at the same
 * position, or every later field is read into the wrong member.
 */
package com.zentetec.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public class Card implements Parcelable {

    private int     id;
    private String  bankId;
    private String  bankCode;//银行代码
    private String  bankPicCode;//银行图片标志
    private String  bankName;//银行名
    private String  tailNo;//尾号
    private String  cardNo;//卡号
    private String  mobile;//手机号
    private boolean choose;//是否选中

    /**
     * Raw Creator that Android calls to rebuild a Card from a Parcel or to make a Card array. Its
     * results are typed Object.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Card[size];
        }
    };

    public Card(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    private Card(Parcel parcel) {
        this.id = parcel.readInt();
        this.bankId = parcel.readString();
        this.bankCode = parcel.readString();
        this.bankPicCode = parcel.readString();
        this.bankName = parcel.readString();
        this.tailNo = parcel.readString();
        this.cardNo = parcel.readString();
        this.mobile = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankID() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankPicCode() {
        return bankPicCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTailNo() {
        return tailNo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankID(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankPicCode(String bankPicCode) {
        this.bankPicCode = bankPicCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTailNo(String tailNo) {
        this.tailNo = tailNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout, so keep it in step with the Parcel
        // constructor.
        dest.writeInt(this.id);
        dest.writeString(this.bankId);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankPicCode);
        dest.writeString(this.bankName);
        dest.writeString(this.tailNo);
        dest.writeString(this.cardNo);
        dest.writeString(this.mobile);
    }

}
