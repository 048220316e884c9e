/*
 * Presenter contract for fetching recommendations by page size and page.
 */
package presenter;

public interface RecommendPresenter {
    void getRecomInfo(int pageSize, int page);
}
