/*
 * Plain serializable holder for a city's code, name and type together with a list, with getters
 * and setters that read and store the fields directly.
 */
package com.zentetec.more.bean;

import java.io.Serializable;
import java.util.List;

/************************************************************************************
 * 城市信息
 *  
 ***********************************************************************************/
@SuppressWarnings("rawtypes")
public class City implements Serializable {


    /**
     * 城市列表
     */
    private List cityList;
    /**
     * 城市代码
     */
    private String code;
    /**
     * 城市名
     */
    private String name;
    /**
     * 城市类型
     */
    private int type;

    /**
     * 获取城市列表
     * 
     * @return
     */
    public List getCityList() {
        // Returns the stored list itself rather than a copy, so changes made through it are seen
        // by this City. The list is raw, so callers cast its elements.
        return cityList;
    }

    /**
     * 获取城市代码
     * 
     * @return
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取城市名
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取城市类型
     * 
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 设置城市列表
     * 
     * @param cityList
     */
    public void setCityList(List cityList) {
        // Stores the caller's list reference, so later changes to that list show here.
        this.cityList = cityList;
    }

    /**
     * 设置城市代码
     * 
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置城市名
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置城市类型
     * 
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

}
