/*
 * Presenter contract for paging message content by page number and for deleting a list of selected
 * message entries.
 */
package presenter;

import com.telsabex.entity.MessaheListBeen;

import java.util.List;

public interface MessageListViewPresenter {

    /**
     * 获取消息内容
     *
     * @param pagenow
     */
    void getMessageData(int pagenow);


    /**
     * 删除选中的数据
     */
    void delMessageDate(List<MessaheListBeen.PageEntity.ContentEntity> list);


}
