/*
 * Loads pages of message entries and deletes selected entries through the model, reporting the
 * results to the view. getMessageData parses each response into a MessaheListBeen and chooses
 * between replacing and appending by page number, with page 0 as the first page. delMessageDate
 * sends the chosen list entries for deletion. On success it passes a fixed success message to the
 * view; a failed delete is only logged.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.entity.MessaheListBeen;
import com.telsabex.model.MessageListModel;
import com.telsabex.model.modleImpl.MessageListModelImp;
import com.telsabex.ui.view.MessageListView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

import java.util.List;

import presenter.MessageListViewPresenter;

/**
 * 功能:消息阅读情况列表
 */
public class MessageListViewPresenterImpl implements MessageListViewPresenter {

    MessageListView view;
    MessageListModel model;
    Gson gson=new Gson();

    public MessageListViewPresenterImpl(MessageListView view){
        this.view=view;
        model=new MessageListModelImp();

    }


    @Override
    public void getMessageData(final int page){
       model.getMessageList(page, new HttpUtils.httpCallback() {
           @Override
           public void onStart() {
           }

           @Override
           public void NetworkSuccess(String data) {
               LogUtil.e("====[消息阅读情况]=="+data);

               MessaheListBeen been=gson.fromJson(data,MessaheListBeen.class);
               // Any page other than 0, negatives included, appends. For example, page 0 shows a
               // fresh list and page 1 adds to it. This differs from the loan and recommend
               // presenters, where only pages above 1 append.
               if(page!=0){
                   view.MessageListShwoMore(been);
               }else{
                   view.MessageListShow(been);
               }
           }

           @Override
           public void NetworkFail(String data) {

           }
       });
    }


    @Override
    public void delMessageDate(List<MessaheListBeen.PageEntity.ContentEntity> listData){
        view.hideLoading();
        // The entries are passed to the model as given; the presenter does not check for an empty
        // list before sending.
        model.delMessageList(listData, new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                view.hideLoading();
                view.DelSuccess("删除成功");
            }

            @Override
            public void NetworkFail(String data) {
                view.hideLoading();
                LogUtil.e("删除失败："+data);
            }
        });
    }
}
