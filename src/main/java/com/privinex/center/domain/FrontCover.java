package com.privinex.center.domain;

/**
 * 个人中心封面(FrontCoverParser的目标，没有界面读它的字段)。
 */
public class FrontCover {
}
