package com.privinex.config;

/**
 * 违章查询的服务器地址
 */
public class IlleageConfig {
	/** 车辆类型列表 */
	public static String GET_CAR_TYPE_ADDRESS = "http://api.portal.example/index.php?c=illeage&a=getCarType";
	/** 一辆车的违章记录 */
	public static String GET_ILLEAGE_ADDRESS = "http://api.portal.example/index.php?c=illeage&a=getIlleage";
}
