package com.privinex.movie.domain;

/**
 * 
 * 描述：广告图（BannerParser的解析对象，字段未被使用）
 */
public class Banner {
}
