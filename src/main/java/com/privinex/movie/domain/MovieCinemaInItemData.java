package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 描述：电影详情需构造的条目
 */
public class MovieCinemaInItemData implements Serializable {
}
