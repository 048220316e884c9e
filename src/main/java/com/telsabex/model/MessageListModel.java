package com.telsabex.model;

import com.telsabex.entity.MessaheListBeen;
import com.telsabex.utils.HttpUtils;

import java.util.List;

/**
 * Loads message pages by index and deletes the messages in the given list.
 */
public interface MessageListModel {
    /**
     * 获取消息列表
     * @param index
     * @param callback
     */
    void getMessageList(int index, HttpUtils.httpCallback callback);

    /**
     * 删除列表
     * @param lists
     * @param httpCallback
     */
    void delMessageList(List<MessaheListBeen.PageEntity.ContentEntity> lists, HttpUtils.httpCallback httpCallback);
}
