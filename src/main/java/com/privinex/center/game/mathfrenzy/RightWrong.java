package com.privinex.center.game.mathfrenzy;

/**
 * 点击 对 或者 错
 * 
 */
enum RightWrong {
	/**
	 * Which answer button was pressed.
	 */
	wrong, right
}
