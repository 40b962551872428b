/*
 * String codes for two movie modes: "1" coming soon, "2" now playing.
 */
package com.privinex.movie.domain;

public class MovieMode {
    /**
     * 即将上映
     */
    public final static String coming = "1";
    /**
     * 正在热映
     */
    public final static String playing = "2";
}
