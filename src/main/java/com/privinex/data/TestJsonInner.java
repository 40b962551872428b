package com.privinex.data;

/**
 * 测试用的内层数组元素，没有已知字段。
 */
public class TestJsonInner {

}
