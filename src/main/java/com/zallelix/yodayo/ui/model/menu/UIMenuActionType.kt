/*
 * Three menu actions; ordinal and values() order follow declaration order.
 */
package com.zallelix.yodayo.ui.model.menu

enum class UIMenuActionType {
    COLLECT,
    SHARE,
    REPORT,
}
