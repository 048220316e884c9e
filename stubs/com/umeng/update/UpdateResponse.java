/*
 * Stand-in for the Umeng update answer (see UmengUpdateAgent): the checksum of the newer version's
 * package.
 */
package com.umeng.update;

public class UpdateResponse {
    public String new_md5;
}
