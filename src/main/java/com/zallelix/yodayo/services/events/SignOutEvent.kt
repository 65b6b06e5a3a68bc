/*
 * Sign-out event carrying an optional UIError that came with it.
 */
package com.zallelix.yodayo.services.events

import com.zallelix.yodayo.ui.model.UIError

data class SignOutEvent(val error: UIError?)
