/*
 * Carries one bank's id, name, code and image id, and can be passed between Android components as
 * a Parcelable. writeToParcel and the private Parcel constructor must keep the same field order
 * (int id, name, code, int imageId), because a Parcel is read back in the order it was written.
 */
package com.zentetec.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * **************************************************************************************
 * <p/>
 * 银行信息
 * <p/>
 * **************************************************************************************
 */
@SuppressWarnings("rawtypes")
public class Bank implements Parcelable {


    private int     id;
    private String  name;
    private String  code;
    private int     imageId;


    /**
     * Android uses this creator to rebuild Bank objects from a Parcel and to size typed arrays. It
     * is a raw Creator, so callers receive Object and must cast.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
             return new Bank(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Bank[size];
        }
    };

    public Bank(){

    }

    private Bank(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.imageId = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(imageId);
    }
}
