/*
 * Presenter contract with two list loaders, DoingList and FinshList, each taking an int type.
 */
package presenter;

public interface LoanPresenter {

    void DoingList(int type);

    void FinshList(int type);

}
