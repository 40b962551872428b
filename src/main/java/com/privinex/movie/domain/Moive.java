package com.privinex.movie.domain;

/**
 * 
 * 描述：正在上映的电影（MovieParser的解析对象，字段未被使用）
 */
public class Moive {
}
