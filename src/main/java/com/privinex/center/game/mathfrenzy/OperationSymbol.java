/*
 * Lists the two kinds of arithmetic operator, plus and subtract.
 */
package com.privinex.center.game.mathfrenzy;

/**
 * 操作数符号类别
 */
enum OperationSymbol {
	plus, subtract
}
