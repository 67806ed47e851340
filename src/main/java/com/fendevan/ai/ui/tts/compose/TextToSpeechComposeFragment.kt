/*
 * Hosts the text-to-speech Compose screen inside a fragment by returning a ComposeView that
 * renders textToSpeechScreen in a dark theme.
 */
package com.fendevan.ai.ui.tts.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.fendevan.ai.ui.tts.TextToSpeechActivity
import theme.ThemeProvider

class TextToSpeechComposeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view tree's lifecycle, which for a fragment is its view
            // lifecycle, so the composition ends with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeProvider.ProvideTheme(dark = true) {
                    // The cast throws if the host is not a TextToSpeechActivity. Back navigation
                    // is handed to the activity.
                    textToSpeechScreen((requireActivity() as TextToSpeechActivity).viewModel, onBackPressed = { requireActivity().onBackPressed() })
                }
            }
        }
    }
}
