/*
 * Presenter contract for loading a repayment plan list by its bId.
 */
package presenter;

public interface RepaymentPlanPresenter {


    void getRePlanList(String bId);
}
