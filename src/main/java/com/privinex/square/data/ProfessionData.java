package com.privinex.square.data;

/**
 * 职业列表的一项(ProfessionAdapter)
 */
public class ProfessionData {
}
