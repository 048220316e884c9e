/*
 * Presenter contract for fetching the reward list by page size and page.
 */
package presenter;

public interface RewardPresenter {
    void getReWardList(int pageSize, int page);
}
