package com.telsabex.entity;

/**
 * One notice (common/noticeDetail): its HTML sits under dto.content.
 */
public class NewsConten extends BaseBean {

    private Dto dto;

    public Dto getDto() {
        return dto;
    }

    public static class Dto {
        /**
         * Null until the response sets it.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
