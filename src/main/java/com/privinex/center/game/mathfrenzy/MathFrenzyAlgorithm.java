/*
 * Builds a list of random arithmetic questions. For each question getMathFrenzy picks an operator,
 * draws two operands and computes the true result with getCorrectResult. getDisplayResult then
 * either keeps that result or shifts it by one. Each helper call creates its own Random.
 */
package com.privinex.center.game.mathfrenzy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 疯狂口算算法
 * 
 */
public class MathFrenzyAlgorithm {
	/** 加数范围为1~COEFFICIENT*2-1 */
	private static int COEFFICIENT = 5;

	/**
	 * 疯狂口算算法
	 * 
	 * @param number
	 * @return
	 */
	public static List<MathFrenzy> getMathFrenzy(int number) {
		List<MathFrenzy> list = new ArrayList<MathFrenzy>();
		for (int i = 0; i < number; i++) {
			// 获取运算符
			MathFrenzy operation = new MathFrenzy();
			// A range of 1 makes nextInt return 0, so every question uses the first
			// OperationSymbol constant.
			operation.operationSymbol = getOperationSymbol(1);
			// 获取加数
			int[] operationNumber = getOperationNumber(COEFFICIENT * 2);
			operation.numberA = operationNumber[0];
			operation.numberB = operationNumber[1];
			// 获取正解
			operation.correctResult = getCorrectResult(operation.numberA,
					operation.numberB, operation.operationSymbol);
			// 获取答案
			operation.displayResult = getDisplayResult(operation.correctResult);
			list.add(operation);
		}
		return list;
	}

	/**
	 * 得到运算符
	 * 
	 * @param Range
	 *            运算符种类(0:+/1:-) 默认 0:+
	 * @return
	 */
	private static OperationSymbol getOperationSymbol(int Range) {
		// 得到随机运算符
		int nextInt = new Random().nextInt(Range);
		OperationSymbol values[] = OperationSymbol.values();
		OperationSymbol operationSymbol = values[nextInt];
		return operationSymbol;
	}

	/**
	 * 得到加减数(1~Range-1)
	 * 
	 * @param Range
	 *            上限(不含)
	 * 
	 * @return
	 */
	private static int[] getOperationNumber(int Range) {
		int[] arr = new int[2];
		Random random = new Random();
		// nextInt(10) yields 0 to 9, and the loops below redraw zeros, so each operand ends in 1
		// to 9.
		arr[0] = random.nextInt(Range);
		arr[1] = random.nextInt(Range);
		while (arr[0] == 0) {
			arr[0] = random.nextInt(Range);
		}
		while (arr[1] == 0) {
			arr[1] = random.nextInt(Range);
		}

		return arr;
	}

	/**
	 * 得到正解
	 * 
	 * @param numberA
	 * @param numberB
	 * @param symbol
	 * @return
	 */
	private static int getCorrectResult(int numberA, int numberB,
			OperationSymbol symbol) {
		int result = 0;
		// A symbol matching neither case leaves the result at 0.
		switch (symbol) {
		case plus:
			result = numberA + numberB;
			break;
		case subtract:
			result = numberA - numberB;
			break;
		}
		return result;
	}

	/**
	 * 获得答案(结果)
	 * 
	 * @param correctResult
	 * @return
	 */
	private static int getDisplayResult(int correctResult) {
		int result = 0;
		RightWrong rightWrong = getRightWrong();
		switch (rightWrong) {
		case right:
			result = correctResult;
			break;
		case wrong:
			// Picks one of the first two constants and applies it with 1, so a wrong answer
			// differs from the true one by one, e.g. 7 becomes 8 or 6.
			OperationSymbol operationSymbol = getOperationSymbol(2);
			result = getCorrectResult(correctResult, 1, operationSymbol);
			break;
		}

		return result;
	}

	/**
	 * 是否返回正解
	 * 
	 * @return
	 */
	private static RightWrong getRightWrong() {
		RightWrong rightWrong = RightWrong.wrong;
		// 得到随机0~100
		int nextInt = new Random().nextInt(101);
		if (nextInt % 2 == 0) {
			rightWrong = RightWrong.right;
		}

		return rightWrong;
	}

}
