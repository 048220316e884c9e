/*
 * Fetches pages of the finished and in-progress loan lists through the model and routes each raw
 * response string to the view. Both methods follow the same page rule: a page number above 1
 * appends to the list on screen, while page 1 or lower replaces it. The response is passed on
 * unparsed, so decoding it is the view's job. Failures are ignored and leave the view as it was.
 */
package presenter.impl;

import com.telsabex.model.LoanModel;
import com.telsabex.model.modleImpl.LoanModelImpl;
import com.telsabex.ui.view.LoanView;
import com.telsabex.utils.HttpUtils;

import presenter.LoanPresenter;

/**
 * 功能:已完成和进行中的借款界面
 */
public class LoanPresenterImpl implements LoanPresenter {

    LoanView view;
    LoanModel model;

    public LoanPresenterImpl (LoanView view){
        this.view=view;
        model=new LoanModelImpl();
    }

      @Override
      public void FinshList(final int pageNow){
          //已完成列表
          model.getLoanfinish(pageNow, new HttpUtils.httpCallback() {
              @Override
              public void onStart() {
              }

              @Override
              public void NetworkSuccess(String data) {
                  // pageNow is final so the callback can still read it when the reply arrives. For
                  // example, pageNow 2 calls FinishListUpMore, while pageNow 1 (or 0) calls
                  // FinishListUpdate.
                  if(pageNow>1){
                      view.FinishListUpMore(data);
                  }else{
                      view.FinishListUpdate(data);
                  }
              }

              @Override
              public void NetworkFail(String data) {
              }
          });

        }

    @Override
    public void DoingList(final int pageNow){
         //进行中列表
        model.getLoandoing(pageNow, new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                // Same page rule as the finished list: page 3 appends through DoingListUpMore and
                // page 1 replaces through DoingListUpdate.
                if(pageNow>1){
                    view.DoingListUpMore(data);
                }else{
                    view.DoingListUpdate(data);
                }
            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }


}
