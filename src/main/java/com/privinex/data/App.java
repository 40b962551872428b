package com.privinex.data;

import build.privinex.data.BuildApp;

/**
 * 推荐应用的一条记录，字段与房产模块的BuildApp相同。
 */
public class App extends BuildApp {
}
