/*
 * Shows one sub-section screen whose title, body and links come from the shared section detail
 * returned by getSectionDetailMemory. For most section types the stored HTML body is rendered
 * straight into the WebView. For section type "2", getLocation checks or requests location
 * permission and reads the last known location. requestToTrackingBuses then serializes the
 * coordinates to JSON and passes them, with the parent id, to the view model. The view model's
 * LiveData, observed from onCreate, reaches trackingBusesObserver, and a non-empty url from it is
 * appended to the section href and loaded by enableWebViewTracking.
 */
package com.example.ligup.ligup.ui.modules.sections.sub_sections

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.ligup.ligup.databinding.NActivityGeneralSubSectionBinding
import com.example.ligup.ligup.domain.entities.CoordinatesMemory
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.generalUtil.observe
import com.example.ligup.ligup.ui.util.staticVariables.getSectionDetailMemory
import com.example.ligup.ligup.viewModels.modules.sections.SectionsViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

class GeneralSubSectionsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and read by every other method, so none of them may run before onCreate
     * has inflated it.
     */
    lateinit var binding: NActivityGeneralSubSectionBinding
    private val viewModel: SectionsViewModel by viewModel()
    /**
     * Created in onCreate before the branch that can call getLocation, which reads it.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val locationRequestCode = 1000
    /**
     * Reads the parent id and title from getSectionDetailMemory at the moment of saving and stores
     * them under the companion object's keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(section_detail, getSectionDetailMemory()?.parent_id)
        outState.putString(section_name, getSectionDetailMemory()?.title)
        outState.putString(latitude, latitude)
        outState.putString(longitude, longitude)
        outState.putString(url, url)
        super.onSaveInstanceState(outState)
    }

    /**
     * Inflates and sets the binding before touching any view. It then picks the content path by
     * section type and registers the LiveData observer last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NActivityGeneralSubSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.titleTextView.text = getSectionDetailMemory()?.title ?: ""
        binding.backButton.setOnClickListener {
            finish()
        }
        // Lets pages loaded from the section href run their scripts.
        binding.webView.settings.javaScriptEnabled = true
        // Keeps link navigation inside this WebView. enableWebViewTracking later swaps in a client
        // that also toggles the spinner.
        binding.webView.webViewClient = WebViewClient()
        binding.titleTextView.text = getSectionDetailMemory()?.title ?: ""
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        // The spinner stays up on the tracking path until a tracking page finishes loading. The
        // HTML path hides it right after loadData.
        binding.progressBar.visibility = View.VISIBLE
        binding.backButton.setOnClickListener {
            finish()
        }
        // Section type "2" loads bus tracking based on the user's location
        if (getSectionDetailMemory()?.section_type?.id == "2") {
            getLocation()
        } else {
            // A null body becomes "", which renders an empty page rather than failing.
            binding.webView.loadData(
                getSectionDetailMemory()?.body ?: "",
                "text/html",
                "utf-8"
            )
            binding.progressBar.visibility = View.GONE
        }
        // trackingBusesObserver runs on each value sectionsBusesLiveData emits while this activity
        // is active.
        observe(viewModel.sectionsBusesLiveData, ::trackingBusesObserver)
    }

    /**
     * The request is made only when both fine and coarse are denied, so holding either one goes
     * straight to the last known location.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 2 is the one onRequestPermissionsResult treats as the first request.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                2
            )
        } else {
            // The listener is bound to this activity, so it is dropped if the activity stops
            // before the task completes.
            fusedLocationClient.lastLocation
                .addOnSuccessListener(
                    this
                ) { location: Location? ->
                    if (location != null) {
                        // Coordinates go out as Double strings, for example -12.0464 becomes
                        // "-12.0464".
                        requestToTrackingBuses(
                            getSectionDetailMemory()?.parent_id,
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    } else {
                        // With no cached location the request is still sent, with empty
                        // coordinates.
                        requestToTrackingBuses(
                            getSectionDetailMemory()?.parent_id,
                            "",
                            ""
                        )
                    }
                }
                .addOnFailureListener { _ ->
                    Toast.makeText(
                        this@GeneralSubSectionsActivity,
                        "Ocurrió un error al intentar obtener tu ubicación",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
        }
    }



    /**
     * The WebView is hidden whenever a page starts and shown again when it finishes, so redirects
     * flash the spinner each time. The URL is plain string concatenation with no separator, so
     * href "H" and token "T" load "HT".
     */
    private fun enableWebViewTracking(token : String){
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.webView.visibility  = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.webView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(getSectionDetailMemory()?.href + token)
    }

    private fun trackingBusesObserver(result: Result<GeneralHeaderMemory<SectionsBusesTrackingMemory>?>?) {
        if (result is Result.OnSuccess) {
            // Only a successful result with error set to false can load the tracking page; a failed
            // call completes with no value and loads nothing either.
            if (result.value?.error == true) {
                // TODO No se hace nada revisar posible modal
            } else {
                result.value?.let {
                    // A null or empty url loads nothing, so the WebView keeps whatever it showed
                    // before.
                    if(!it.data.url.isNullOrEmpty()){
                        enableWebViewTracking(it.data.url!!)
                    }
                }
            }
        }
    }


    /**
     * Coordinates are sent only as a complete pair. For example, latitude "1.5" with longitude ""
     * serializes both fields as "".
     */
    private fun requestToTrackingBuses(
        parentId: String?,
        latitude: String,
        longitude: String
    ) {
        val gson = Gson()
        val json = if(latitude.isNotEmpty() && longitude.isNotEmpty()){
            gson.toJson(
                CoordinatesMemory(
                    latitude = latitude,
                    longitude = longitude
                )
            )
        }else{
            gson.toJson(
                CoordinatesMemory(
                    latitude = "",
                    longitude = ""
                )
            )
        }
        // parentId is passed through as is, even when the section detail is null.
        viewModel.initTrackingBusesSections(
            parentId,
            json
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 is getLocation's request and locationRequestCode the one repeat; on a grant,
        // getLocation runs again and now reaches the last-location branch.
        if (requestCode == 2 || requestCode == locationRequestCode) {
            // Fine or coarse location is enough, as in getLocation.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                getLocation()
            }else if (requestCode == 2) {
                // On the first denial, fine location alone is requested once more, under
                // locationRequestCode, so a second denial asks no more.
                ActivityCompat.requestPermissions(
                    this@GeneralSubSectionsActivity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationRequestCode
                )
            }
        }
    }

    /**
     * Keys for the bundle written in onSaveInstanceState.
     */
    companion object{
        const val section_detail = "sectionDetail"
        const val section_name = "sectionName"
        const val latitude = "latitude"
        const val longitude = "longitude"
        var url = "url"

    }
}
