/*
 * Holds a message list response: ret and msg strings, a message count, an unread count and one
 * page object. The page carries paging figures (total pages and elements, page number and size,
 * first and last flags, sort, element count) plus the message rows in content. PageEntity is an
 * inner class of the outer bean and ContentEntity is an inner class of PageEntity, so a row can be
 * built only through a page, and a page only through an outer bean. All values are stored and
 * returned as given.
 */
package com.telsabex.entity;

import java.util.List;

public class MessaheListBeen {
    private String ret;
    private String msg;
    private int msgCount;
    /**
     * Stays null until setPage is called. Unlike the lazy getters in LoanBean and MessageBean,
     * getPage never creates a page, so callers must check for null.
     */
    private PageEntity page;
    /**
     * msgCount and noReadCount are separate ints, and nothing here keeps noReadCount at or below
     * msgCount.
     */
    private int noReadCount;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public PageEntity getPage() {
        return page;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public class PageEntity {
        /**
         * The paging figures are independent fields with no cross-checks. For example, a
         * totalElements of 45 with a size of 20 would describe 3 pages, yet totalPages holds
         * whatever value was set.
         */
        private int totalPages;
        private int totalElements;
        /**
         * Primitive flags default to false, so a page built without setting them reports neither
         * first nor last.
         */
        private boolean last;
        private int size;
        private int number;
        private boolean first;
        private String sort;
        private int numberOfElements;

        /**
         * Holds the list given to setContent; getContent returns it uncopied, or null if it was
         * never set.
         */
        private List<ContentEntity> content;

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public boolean isLast() {
            return last;
        }

        public int getSize() {
            return size;
        }

        public int getNumber() {
            return number;
        }

        public boolean isFirst() {
            return first;
        }

        public String getSort() {
            return sort;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        public class ContentEntity {
            private int id;
            /**
             * isdel and seldel are primitive booleans that default to false. The getter for isdel
             * is named isdel(), while its setter is setIsdel.
             */
            private boolean isdel;
            private boolean seldel;
            private int msgType;
            private String msgTitle;
            private String msgContent;
            /**
             * addTime is a long here, while MessageBean keeps its addTime as a String, so the two
             * row types do not hold the same data types.
             */
            private long addTime;
            private String msgSid;
            private String msgSname;
            /**
             * userId is a String here, unlike the UUID userId in MessageBean, so no format check
             * occurs when it is set.
             */
            private String userId;
            private int isReaded;

            public void setId(int id) {
                this.id = id;
            }

            public void setIsdel(boolean isdel) {
                this.isdel = isdel;
            }

            public void setSeldel(boolean seldel) {
                this.seldel = seldel;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public void setMsgTitle(String msgTitle) {
                this.msgTitle = msgTitle;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public void setMsgSid(String msgSid) {
                this.msgSid = msgSid;
            }

            public void setMsgSname(String msgSname) {
                this.msgSname = msgSname;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setIsReaded(int isReaded) {
                this.isReaded = isReaded;
            }

            public int getId() {
                return id;
            }

            public boolean isdel() {
                return isdel;
            }

            public boolean isSeldel() {
                return seldel;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public long getAddTime() {
                return addTime;
            }

            public String getMsgSid() {
                return msgSid;
            }

            public String getMsgSname() {
                return msgSname;
            }

            public String getUserId() {
                return userId;
            }

            public int getIsReaded() {
                return isReaded;
            }
        }
    }
}
