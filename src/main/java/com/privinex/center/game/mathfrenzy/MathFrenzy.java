/*
 * Holds one generated question: two operands, the operator, the true result, and the result shown
 * to the player, which may or may not equal the true result.
 */
package com.privinex.center.game.mathfrenzy;

/**
 * 运算
 * 
 */
public class MathFrenzy {
	/**
	 * 加数
	 */
	public int numberA;
	/**
	 * 加数
	 */
	public int numberB;
	/**
	 * 运算符 '+' : '-'
	 */
	public OperationSymbol operationSymbol;
	/**
	 * 正确结果
	 */
	public int correctResult;
	/**
	 * 显示结果
	 */
	public int displayResult;

	@Override
	public String toString() {
		return "Operation [numberA=" + numberA + ", numberB=" + numberB
				+ ", operationSymbol=" + operationSymbol + ", correctResult="
				+ correctResult + ", displayResult=" + displayResult + "]";
	}

}
