/*
 * Shared string constants, each pairing an action name with an extra key: one pair for the
 * favorites list, one for categorized favorites.
 */
package com.privinex.center.interfaces;

public interface IReceiverString {

    /** 收藏 */
    public static final String STOREUP_LIST_ACTION = "StoreupListActivity";/* Action */
    public static final String STOREUP_LIST_EXTRA = "storeupListExtra";/* Extra */

    /** 分类收藏 */
    public static final String STORE_CATEGORY_ACTION = "StoreCategoryActivity";/* Action */
    public static final String STORE_CATEGORY_EXTRA = "storeCategoryExtra";/* Extra */
}
