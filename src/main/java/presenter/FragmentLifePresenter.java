package presenter;

/**
 * Refresh and load-more calls for each product list; pageNow is the page to fetch next.
 */
public interface FragmentLifePresenter {
    /**
     * 爱安居刷新
     */
    void AAListUpData();

    /**
     * 爱安居加载更多
     *
     * @param pageNow
     */
    void AAListUpMore(int pageNow);

    /**
     * 北北基刷新
     */
    void BBListUpData();

    /**
     * 北北基加载更多
     *
     * @param pageNow
     */
    void BBListUpMore(int pageNow);

    /**
     * 债权转让刷新
     */
    void TTListUpData();

    /**
     * 债权转让加载更多
     *
     * @param pageNow
     */
    void TTListUpMore(int pageNow);


    /**
     * 房抵贷刷新
     */
    void FangListUpData();

    /**
     * 房抵贷加载更多
     *
     * @param pageNow
     */
    void FangListUpMore(int pageNow);


    /**
     * YI车贷刷新
     */
    void YiListUpData();

    /**
     * YI车贷加载更多
     *
     * @param pageNow
     */
    void YiListUpMore(int pageNow);
}
