package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 描述：电影院详情
 */
public class Cinema implements Serializable{
    
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 8040807591722381634L;

}
