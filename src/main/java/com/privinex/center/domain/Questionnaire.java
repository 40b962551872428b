package com.privinex.center.domain;

/**
 * 问卷(QuestionnaireParser的目标，没有界面读它的字段)。
 */
public class Questionnaire {
}
