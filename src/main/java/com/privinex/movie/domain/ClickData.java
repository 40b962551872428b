package com.privinex.movie.domain;

/**
 * 
 * 描述：记录影院电影列表中点击过的条目
 */
public class ClickData {
}
