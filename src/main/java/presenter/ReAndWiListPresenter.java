/*
 * Presenter contract for two lists filtered by time and status, each with a first load and a paged
 * load-more.
 */
package presenter;

public interface ReAndWiListPresenter {


    void getReList(String time, String status);

    void getWiList(String time, String status);

    void getReMoreList(String time, String status, String pagenow);

    void getWiMoreList(String time, String status, String pagenow);

}
