/*
 * Summary row data holding whether the character is public.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

class UISummaryPublishStatus(val public: Boolean)
