/*
 * Holds a paged list of user records: ret and msg strings plus a PageEntity, whose content is a
 * list of ContentEntity rows with many personal and money fields. Unlike the beans that extend
 * BaseBean, ret stays a String here and is never parsed to an int. Every class is a mutable holder
 * with one setter and one getter per field and no validation. Nothing is created lazily, so
 * getPage returns null until setPage runs, and getContent returns null until setContent runs.
 */
package com.telsabex.entity;

import java.util.List;

public class FriendListBean {
    /**
     * These are this class's own private copies, and they can be set from outside; BaseBean's ret
     * and msg have no setters.
     */
    private String ret;
    private String msg;

    /**
     * page stays null until setPage is called, and callers must check for that before reading page
     * fields.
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
     * A non-static inner class, so creating one needs an enclosing FriendListBean instance, for
     * example outer.new PageEntity().
     */
    public class PageEntity {
        /**
         * When unset, the boolean fields default to false and the int fields default to 0.
         */
        private boolean last;
        /**
         * No link between totalElements, totalPages, size, number and numberOfElements is checked;
         * each is stored as given, so totalPages 3 with number 5 is accepted.
         */
        private int totalElements;
        private int totalPages;
        private int size;
        private int number;
        private int numberOfElements;
        private boolean first;
        /**
         * sort is stored as plain text and is not parsed or applied to content.
         */
        private String sort;

        /**
         * content holds whatever list reference setContent received, so later changes to that list
         * also show through getContent.
         */
        private List<ContentEntity> content;

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        /**
         * The getters return the stored values unchanged; none derives a value from the others.
         */
        public int getNumber() {
            return number;
        }

        /**
         * The boolean fields use is-style getters, isLast and isFirst, instead of get.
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
         * Nested inside PageEntity and non-static, so each instance needs a PageEntity, which in
         * turn needs a FriendListBean.
         */
        public class ContentEntity {
            private String userName;
            private String userType;
            private String gender;
            private String qq;
            private String weibo;
            private String years;
            private String marriage;
            private String userEmail;
            private String userPhone;
            /**
             * Money-like fields such as userBalance, freezeMoney, creditMoney, userInterest,
             * userPrincipal and firstInvamount are strings, and nothing here converts them to
             * numbers.
             */
            private String idcardNo;
            private String realName;
            private String state;
            private String isVip;
            private String userBalance;
            private String freezeMoney;
            private String recommendName;
            private String recommendId;
            private String autoInvest;
            private String autoRepay;
            private String source;
            private String userScore;
            private String escrowName;
            private String firstInvamount;
            private String firstInvtime;
            /**
             * addTime is the only long field; it defaults to 0, so getAddTime never returns null,
             * unlike the string fields, which are null until set.
             */
            private long addTime;
            private String id;
            private String creditMoney;
            private String realNameTime;
            private String month;
            private String headImage;
            private String registerIp;
            private String userInterest;
            private String userPrincipal;

            /**
             * Each setter stores its argument as given, with no format check on phone, email,
             * id-card or other values.
             */
            public void setRecommendId(String recommendId) {
                this.recommendId = recommendId;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            /**
             * The long is stored as passed, with no unit or time-zone conversion here.
             */
            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public void setFreezeMoney(String freezeMoney) {
                this.freezeMoney = freezeMoney;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setAutoInvest(String autoInvest) {
                this.autoInvest = autoInvest;
            }

            public void setIdcardNo(String idcardNo) {
                this.idcardNo = idcardNo;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setUserScore(String userScore) {
                this.userScore = userScore;
            }

            public void setFirstInvtime(String firstInvtime) {
                this.firstInvtime = firstInvtime;
            }

            public void setYears(String years) {
                this.years = years;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }

            public void setMarriage(String marriage) {
                this.marriage = marriage;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUserBalance(String userBalance) {
                this.userBalance = userBalance;
            }

            public void setEscrowName(String escrowName) {
                this.escrowName = escrowName;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setFirstInvamount(String firstInvamount) {
                this.firstInvamount = firstInvamount;
            }

            public void setRegisterIp(String registerIp) {
                this.registerIp = registerIp;
            }

            public void setAutoRepay(String autoRepay) {
                this.autoRepay = autoRepay;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setCreditMoney(String creditMoney) {
                this.creditMoney = creditMoney;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserInterest(String userInterest) {
                this.userInterest = userInterest;
            }

            public void setUserPrincipal(String userPrincipal) {
                this.userPrincipal = userPrincipal;
            }

            public void setIsVip(String isVip) {
                this.isVip = isVip;
            }

            public void setRealNameTime(String realNameTime) {
                this.realNameTime = realNameTime;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            /**
             * Each getter returns the stored value as is; a string field never set returns null.
             */
            public String getRecommendId() {
                return recommendId;
            }

            public String getGender() {
                return gender;
            }

            public long getAddTime() {
                return addTime;
            }

            public String getFreezeMoney() {
                return freezeMoney;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getAutoInvest() {
                return autoInvest;
            }

            public String getIdcardNo() {
                return idcardNo;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public String getSource() {
                return source;
            }

            public String getUserScore() {
                return userScore;
            }

            public String getFirstInvtime() {
                return firstInvtime;
            }

            public String getYears() {
                return years;
            }

            public String getWeibo() {
                return weibo;
            }

            public String getMarriage() {
                return marriage;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public String getId() {
                return id;
            }

            public String getState() {
                return state;
            }

            public String getUserBalance() {
                return userBalance;
            }

            public String getEscrowName() {
                return escrowName;
            }

            public String getQq() {
                return qq;
            }

            public String getFirstInvamount() {
                return firstInvamount;
            }

            public String getRegisterIp() {
                return registerIp;
            }

            public String getAutoRepay() {
                return autoRepay;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getCreditMoney() {
                return creditMoney;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserInterest() {
                return userInterest;
            }

            public String getUserPrincipal() {
                return userPrincipal;
            }

            public String getIsVip() {
                return isVip;
            }

            public String getRealNameTime() {
                return realNameTime;
            }

            public String getRealName() {
                return realName;
            }

            public String getMonth() {
                return month;
            }

            public String getUserType() {
                return userType;
            }
        }
    }

}
