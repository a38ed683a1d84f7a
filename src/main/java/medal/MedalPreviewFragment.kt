/*
 * Shows one medal in a dialog drawn with Compose. newInstance stores the medal as JSON text in the
 * arguments. onCreateView parses it back into a Medal and lays out its picture, name and
 * description in a centered column. Tapping anywhere on the view dismisses the dialog.
 */
package medal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import coil3.compose.AsyncImage
import com.transsion.lib_domain.entity.Medal
import json.JsonUtils

/** Shows a medal that the member has just earned: its picture, name and description; a tap closes it. */
class MedalPreviewFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(medalJson: String?): MedalPreviewFragment =
            MedalPreviewFragment().apply { arguments = Bundle().apply { putString("medal", medalJson) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val medal = JsonUtils.fromJson(arguments?.getString("medal"), Medal::class.java) as Medal?
        return ComposeView(requireContext()).apply {
            setOnClickListener { dismiss() }
            setContent {
                Column(
                    Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // With no medal, the image gets a null model and both texts fall back to empty
                    // strings, so the column still draws.
                    AsyncImage(model = medal?.afImg, contentDescription = medal?.name, modifier = Modifier.size(96.dp))
                    BasicText(medal?.name ?: "")
                    BasicText(medal?.description ?: "")
                }
            }
        }
    }
}
