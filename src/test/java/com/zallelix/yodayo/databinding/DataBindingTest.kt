package com.zallelix.yodayo.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun theTavernCardShowsItsCharacterAndFollowsItsObservableFields() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_YoDayo)
        val binding = DataBindingUtil.inflate<ItemCharacterPreviewBinding>(
            LayoutInflater.from(context), R.layout.item_character_preview, FrameLayout(context), false
        )
        val character = UICharacter("Aria", "Mira")
        binding.state = character
        binding.executePendingBindings()

        assertEquals("Aria", binding.title.text.toString())
        val messages = binding.messageCountContainer.getChildAt(1) as TextView
        assertEquals("1M", messages.text.toString())
        assertEquals(View.GONE, binding.plus18.visibility)

        character.name.set("Aria the Second")
        character.nsfwVisibility.set(View.VISIBLE)
        character.messagesCount.set("2M")
        binding.executePendingBindings()
        assertEquals("2M", messages.text.toString())
        assertEquals("Aria the Second", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.plus18.visibility)
    }
}
