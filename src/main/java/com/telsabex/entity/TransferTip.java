/*
 * Holds a status string, a message and one page of transfer records, nested three levels deep:
 * TransferTip owns a PageEntity, which owns a list of ContentEntity items. The page fields
 * describe position and extent (number, size, first, last and the totals) alongside the content
 * list, but nothing computes them or checks them against each other or against the content. All
 * methods are plain accessors that store or return fields as given. Unset references therefore
 * read as null, and unset numbers or flags read as 0 or false.
 */
package com.telsabex.entity;

import java.util.List;

public class TransferTip {

    private String ret;
    private String msg;
    /**
     * Null until setPage runs, so a chain such as getPage().getContent() must allow for a missing
     * page as well as a missing list.
     */
    private PageEntity page;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Non-static inner class: building one outside TransferTip needs an existing outer object, as
     * in tip.new PageEntity().
     */
    public class PageEntity {

        /**
         * The page index is stored as given. For example, first is not derived from number being
         * 0, and last is not derived from number and totalPages.
         */
        private int number;
        private boolean last;
        /**
         * numberOfElements, size, totalPages and totalElements are independent ints. A page with
         * size 10 and numberOfElements 3 is stored as is, and none of them must match
         * content.size().
         */
        private int numberOfElements;
        private int size;
        private int totalPages;

        private String sort;
        private boolean first;
        private int totalElements;
        private List<ContentEntity> content;

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public int getNumber() {
            return number;
        }

        /**
         * The boolean flags use is-prefixed getters, so bean-style tools see properties named last
         * and first.
         */
        public boolean isLast() {
            return last;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public int getSize() {
            return size;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public String getSort() {
            return sort;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        public boolean isFirst() {
            return first;
        }

        public int getTotalElements() {
            return totalElements;
        }

        /**
         * Also non-static, so an instance is tied to a PageEntity and, through it, to a
         * TransferTip: creating one takes page.new ContentEntity().
         */
        public class ContentEntity {

            /**
             * Money-like values use mixed types: transferAmount, transferRate and actualAmount are
             * float, expectMoney is double and loanTotal is int. Arithmetic that combines them
             * widens the floats to double.
             */
            private float transferAmount;
            private float transferRate;
            private int repayPhase;
            private String orderNo;
            private String endTime;
            private String loanNo;
            /**
             * The time values in this record are plain Strings and are neither parsed nor checked.
             */
            private String addTime;
            private String investUid;
            private String loanUid;
            private String transferName;
            private String loanEndTime;
            private int id;
            /**
             * The int values of state carry no meaning inside this class. When unset, state reads
             * 0.
             */
            private int state;
            private String transferTerm;
            private String transferIs;
            private double expectMoney;
            private float actualAmount;
            private int loanId;
            private int loanTotal;

            //联参 id
            private String invetsId;
            //转让人id
            private String transferUid;

            /**
             * Accessors here are not ordered like the fields. Each one only writes or reads its
             * own field, with no validation.
             */
            public void setRepayPhase(int repayPhase) {
                this.repayPhase = repayPhase;
            }

            public void setTransferUid(String transferUid) {
                this.transferUid = transferUid;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setInvetsId(String invetsId) {
                this.invetsId = invetsId;
            }

            public void setLoanNo(String loanNo) {
                this.loanNo = loanNo;
            }

            public void setActualAmount(float actualAmount) {
                this.actualAmount = actualAmount;
            }

            public void setTransferAmount(float transferAmount) {
                this.transferAmount = transferAmount;
            }

            public void setTransferTerm(String transferTerm) {
                this.transferTerm = transferTerm;
            }

            public void setInvestUid(String investUid) {
                this.investUid = investUid;
            }

            public void setTransferName(String transferName) {
                this.transferName = transferName;
            }

            public void setTransferRate(float transferRate) {
                this.transferRate = transferRate;
            }

            public void setLoanTotal(int loanTotal) {
                this.loanTotal = loanTotal;
            }

            public void setLoanUid(String loanUid) {
                this.loanUid = loanUid;
            }

            public void setLoanEndTime(String loanEndTime) {
                this.loanEndTime = loanEndTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setExpectMoney(double expectMoney) {
                this.expectMoney = expectMoney;
            }

            public void setLoanId(int loanId) {
                this.loanId = loanId;
            }

            public void setTransferIs(String transferIs) {
                this.transferIs = transferIs;
            }

            public int getRepayPhase() {
                return repayPhase;
            }

            public String getTransferUid() {
                return transferUid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getInvetsId() {
                return invetsId;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public float getActualAmount() {
                return actualAmount;
            }

            public float getTransferAmount() {
                return transferAmount;
            }

            public String getTransferTerm() {
                return transferTerm;
            }

            public String getInvestUid() {
                return investUid;
            }

            public String getTransferName() {
                return transferName;
            }

            public float getTransferRate() {
                return transferRate;
            }

            public int getLoanTotal() {
                return loanTotal;
            }

            public String getLoanUid() {
                return loanUid;
            }

            public String getLoanEndTime() {
                return loanEndTime;
            }

            public int getId() {
                return id;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getState() {
                return state;
            }

            public double getExpectMoney() {
                return expectMoney;
            }

            public int getLoanId() {
                return loanId;
            }

            public String getTransferIs() {
                return transferIs;
            }
        }
    }
}
