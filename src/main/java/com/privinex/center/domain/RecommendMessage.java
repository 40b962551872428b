package com.privinex.center.domain;

/**
 * 推荐活动的消息，字段同评论动态，列表共用一个适配器。
 */
public class RecommendMessage extends CommendMessage {
}
