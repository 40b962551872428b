package com.privinex.movie.domain;

/**
 * 
 * 描述：影院详情（MovieCinemaDetailParser的解析对象，字段未被使用）
 */
public class MovieCinemaDetail {
}
