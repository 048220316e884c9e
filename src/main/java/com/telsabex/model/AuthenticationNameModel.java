package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Submits real-name data and keeps the accepted name and ID number locally.
 */
public interface AuthenticationNameModel {
    /**
     * 完善名字号码
     * @param parm
     * @param parms
     * @param call
     */
    void PutAuthen_carded_name(String parm,String parms,String type,HttpUtils.httpCallback call);
    void SetUserRelname(String name,String code);
}
