package com.telsabex.entity;

/**
 * 借款列表实体bean
 */
public class HomeListBean {
}
