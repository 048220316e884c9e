/*
 * Presenter contract with one entry point that loads the main screen's data.
 */
package presenter;

public interface FragmentMainPresenter {
    /**
     * 获取banner、滚动新闻及标的信息
     */
    void initInfo();

}
