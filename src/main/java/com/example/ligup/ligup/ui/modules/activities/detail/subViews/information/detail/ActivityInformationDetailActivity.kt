/*
 * Shows details of the activity held in the shared activityMemory. The boolean extra
 * "commingSessions" picks the mode: true lists each session's formatted date in a container, and
 * false fills the title and the HTML description. If activityMemory is null, the screen shows only
 * its layout and the back button.
 */
package com.example.ligup.ligup.ui.modules.activities.detail.subViews.information.detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.example.ligup.ligup.R
import com.example.ligup.ligup.databinding.NActivityActivityInformationDetailBinding
import com.example.ligup.ligup.databinding.NCellActivityInformationSessionBinding
import com.example.ligup.ligup.ui.util.staticVariables.activityMemory

class ActivityInformationDetailActivity : AppCompatActivity() {
    lateinit var binding: NActivityActivityInformationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NActivityActivityInformationDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // When the extra is missing this is false, which picks the title and description mode.
        val commingSessions = intent.getBooleanExtra("commingSessions", false)

        // Without this, links in the HTML description would not respond to taps.
        binding.descriptionTextView.movementMethod = LinkMovementMethod.getInstance()


        binding.backButton.setOnClickListener {
            this.finish()
        }
        activityMemory?.let { activityData ->
            if (commingSessions) {
                if (!activityData.sessions.isNullOrEmpty()) {
                    activityMemory?.sessions?.forEach { session ->
                        val binding = NCellActivityInformationSessionBinding.inflate(layoutInflater)
                        val viewChild = binding.root

                        binding.keyTextView.text = session.formatDate
                        // Cells are appended in session order. The container and heading are set
                        // on every pass, always to the same values.
                        this.binding.activityInformationActivityTimeCellView.addView(viewChild)
                        this.binding.activityInformationActivityTimeCellView.visibility =
                            View.VISIBLE
                        this.binding.activityInformationListActivityTimeTextView.text =
                            this.getString(R.string.activity_module_session_title_string)

                    }
                }
            } else {
                // A null name falls back to a string resource.
                binding.titleTextView.text = activityData.name
                    ?: this.getString(R.string.activity_no_name_string)

                val description = activityData.description
                if (description != null) {
                    // Converts the HTML markup into styled text. A null description leaves the
                    // text view as the layout defines it.
                    binding.descriptionTextView.text = HtmlCompat.fromHtml(
                        description,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }
}
