/*
 * Presenter contract for three trading-list loads filtered by time, type and page number.
 */
package presenter;

public interface TradingsPresenter {

    void getTradingsALLList(String time, String type, int pageNow);

    void getTradingsList(String time, String type, int pageNow, int isMore);

    void getTradingsMyList(String time, String type, int pageNow);

}
