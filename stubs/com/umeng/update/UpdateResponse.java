/*
 * Stand-in for the Umeng update answer (see UmengUpdateAgent).
 */
package com.umeng.update;

public class UpdateResponse {
    public String new_md5;
}
