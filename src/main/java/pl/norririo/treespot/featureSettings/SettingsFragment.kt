/*
 * Implements the settings screen, binding one database status section and five offline data
 * sections to view models that Koin shares across the host activity. onViewStateRestored builds
 * the database binder, subscribes to view states and one-off effects, and only then calls start on
 * every view model. Effects either become one Bundle of service tasks for the
 * BackgroundTaskExecutor, a no-internet toast, or the map area screen. The Wi-Fi and high contrast
 * switches write straight to their preference stores. Language buttons and the high contrast
 * switch rebuild the screen or the whole app so that the new setting takes effect.
 */
package pl.norririo.treespot.featureSettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsViewState
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureSettings.binder.DatabaseViewBinder
import pl.norririo.treespot.featureSettings.databinding.FragmentSettingsBinding
import pl.norririo.treespot.featureSettings.map_area.MapAreaScreen
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings
import pl.norririo.treespot.featureSettings.viewModels.OfflineAudioViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePanoramasViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflineQuestsViewModel

class SettingsFragment : Fragment() {

    /**
     * Built on first access by inflating the binding with the fragment's own layoutInflater;
     * onCreateView hands out its root.
     */
    private val viewBinding: FragmentSettingsBinding by lazyFragment { FragmentSettingsBinding.inflate(layoutInflater) }
    /**
     * Assigned in onViewStateRestored before the view state observer is attached, so
     * newDatabaseResponse never sees it uninitialised.
     */
    private lateinit var databaseViewBinder: DatabaseViewBinder
    private val synchronizationPreferences: SynchronizationPreferences by inject()
    /**
     * sharedViewModel scopes these to the activity, so their state outlives recreateFragment and
     * is visible to other fragments of the same activity.
     */
    private val databaseViewModel: SettingsDatabaseViewModel by sharedViewModel()
    private val offlinePhotosDataViewModel: OfflinePhotosViewModel by sharedViewModel()
    private val offlineMapsDataViewModel: OfflineMapViewModel by sharedViewModel()
    private val offlineQuestsDataViewModel: OfflineQuestsViewModel by sharedViewModel()
    private val offlineAudioDataViewModel: OfflineAudioViewModel by sharedViewModel()
    private val offlinePanoramasDataViewModel: OfflinePanoramasViewModel by sharedViewModel()
    private val backgroundTaskExecutor: BackgroundTaskExecutor by inject()
    /**
     * All navigation actions and the high contrast reload go through this provider.
     */
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * All wiring happens here, which runs each time the view is recreated; observers are bound to
     * viewLifecycleOwner so the old view's subscriptions end with it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        databaseViewBinder = DatabaseViewBinder(viewBinding.settingsLayout)

        databaseViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { newDatabaseResponse(it) }
        // Each offline section gets the file provider for its FileType; the photos section at the
        // next line is bound without one.
        viewBinding.offlineQuests.bindViewModel(
            viewModel = offlineQuestsDataViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            fileProvider = TreespotApplication.fileSettings.getFileProvider(FileType.QUEST)
        )
        viewBinding.offlinePhotos.bindViewModel(viewModel = offlinePhotosDataViewModel, viewLifecycleOwner = viewLifecycleOwner)
        viewBinding.offlineMaps.bindViewModel(
            viewModel = offlineMapsDataViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            fileProvider = TreespotApplication.fileSettings.getFileProvider(FileType.AMISTAD_MAP)
        )
        viewBinding.offlineAudio.bindViewModel(
            viewModel = offlineAudioDataViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            fileProvider = TreespotApplication.fileSettings.getFileProvider(FileType.AUDIO)
        )
        viewBinding.offlinePanorama.bindViewModel(
            viewModel = offlinePanoramasDataViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            fileProvider = TreespotApplication.fileSettings.getFileProvider(FileType.PANORAMA)
        )

        // The five offline view models emit the same OfflineDataViewEffect type, so they share one
        // handler, while the database view model has its own.
        databaseViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewSettingsDatabaseViewEffect)
        offlineQuestsDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewOfflineDataViewEffect)
        offlinePhotosDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewOfflineDataViewEffect)
        offlineMapsDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewOfflineDataViewEffect)
        offlineAudioDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewOfflineDataViewEffect)
        offlinePanoramasDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, this::onNewOfflineDataViewEffect)

        // start is called only after every observer above is attached.
        databaseViewModel.start()
        offlinePhotosDataViewModel.start()
        offlineMapsDataViewModel.start()
        offlineQuestsDataViewModel.start()
        offlineAudioDataViewModel.start()
        offlinePanoramasDataViewModel.start()

        // Both switches are set before their listeners are attached at 119 and 121, so restoring
        // the stored values neither writes a preference nor reloads the app.
        viewBinding.overWifi.isChecked = synchronizationPreferences.synchronizeOverWifiOnly()
        viewBinding.highContrast.isChecked = ApplicationPreferences().highContrastEnabled
        prepareApplicationVersion(Core.APP_VERSION)

        viewBinding.aboutApp.onClick(this::navigateToAboutApp)
        viewBinding.policyPrivacy.onClick(this::navigateToPolicyPrivacy)
        viewBinding.accessibilityStatement.onClick(this::navigateToAccessibilityStatement)
        viewBinding.accessibilitySettings.onClick { openAccessibilitySettings() }
        viewBinding.overWifi.setOnCheckedChangeListener { _, newValue -> synchronizationPreferences.putSynchronizeOverWifi(newValue) }

        // A changed contrast mode is saved first and then the whole app is reloaded, so the reload
        // reads the new value.
        viewBinding.highContrast.setOnCheckedChangeListener { _, newValue ->
            ApplicationPreferences().highContrastEnabled = newValue
            appNavigationProvider.appNavigation.reloadApp()
        }
        // Keeps the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val params = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin equals the status bar inset, and the insets are returned unconsumed
            // so child views still receive them.
            params.topMargin = insets.systemWindowInsetTop
            viewBinding.root.layoutParams = params
            insets
        }
        // Throws if the fragment is not attached to an AppCompatActivity.
        val languageManager = LanguageManager(activity as AppCompatActivity)
        // Each language button stores its language code and then rebuilds this screen so its
        // strings are reloaded.
        viewBinding.languagePl.onClick {
            languageManager.setLanguage(requireContext(), "pl")
            recreateFragment()
        }
        viewBinding.languageEn.onClick {
            languageManager.setLanguage(requireContext(), "en")
            recreateFragment()
        }
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // The navigation icon opens the drawer only when the context implements DrawerMenuView;
        // otherwise the tap does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun navigateToPolicyPrivacy(view: View) {
       appNavigationProvider.appNavigation.openPolicyPrivacy()
    }

    private fun navigateToAccessibilityStatement(view: View) {
        appNavigationProvider.appNavigation.openAccessibilityStatement()
    }

    private fun navigateToAboutApp(view: View) {
        appNavigationProvider.appNavigation.openAboutApp()
    }

    private fun openAccessibilitySettings(){
        // NEW_TASK starts the system accessibility settings in a task of their own.
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        startActivity(intent)
    }

    // Reopens the settings screen so that the newly chosen language is shown
    private fun recreateFragment() {
        // The current entry is popped before feature_settings is pushed again, so the back stack
        // keeps one settings screen instead of stacking a copy on each language change.
        findNavController().popBackStack()
        val navOptions =
            NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_bottom)
                .setExitAnim(R.anim.slide_out_bottom)
                .setPopEnterAnim(R.anim.slide_in_bottom)
                .setPopExitAnim(R.anim.slide_out_bottom)
                .build()
        findNavController().navigate(R.id.feature_settings, null, navOptions)
    }

    /**
     * Branch order sets priority: a state with loadingType other than NONE and showError true
     * shows only loading, and an error is shown only when nothing is loading. The database info
     * with its update action appears only when neither holds.
     */
    private fun newDatabaseResponse(viewState: SettingsViewState) {
        // Animates the layout change between the loading, error and info panels.
        TransitionManager.beginDelayedTransition(viewBinding.root)
        when {
            viewState.loadingType != LoadingType.NONE -> {
                databaseViewBinder.hideError()
                databaseViewBinder.showLoading(viewState.loadingType)
            }
            viewState.showError -> {
                databaseViewBinder.hideLoading()
                // The retry action re-runs checkUpdateTime instead of starting an update.
                databaseViewBinder.showError(viewState.errorMessage) { databaseViewModel.checkUpdateTime() }
            }
            else -> {
                databaseViewBinder.hideLoading()
                databaseViewBinder.hideError()
                databaseViewBinder.showDbInfo(viewState.isDatabaseUpToDate) { databaseViewModel.onUpdateDatabaseClicked() }
            }
        }
    }

    /**
     * Synchronize is the only case handled, and its task list is passed on to the background
     * executor.
     */
    fun onNewSettingsDatabaseViewEffect(settingsDatabaseViewEffect: SettingsDatabaseViewEffect) {
        when (settingsDatabaseViewEffect) {
            is SettingsDatabaseViewEffect.Synchronize -> startBgService(settingsDatabaseViewEffect.tasks)
        }
    }

    fun onNewOfflineDataViewEffect(offlineDataViewEffect: OfflineDataViewEffect) {
        when (offlineDataViewEffect) {
            is OfflineDataViewEffect.Synchronize -> startBgService(offlineDataViewEffect.tasks)
            // A long toast tells the user there is no internet connection.
            OfflineDataViewEffect.NoInternetError -> Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            // Opens the map area screen, limited to the zoom range configured in SettingsSettings.
            OfflineDataViewEffect.MapCreator -> MapAreaScreen(SettingsSettings.minOfflineMapsZoom, SettingsSettings.maxOfflineMapsZoom).start(requireActivity())
        }
    }

    private fun prepareApplicationVersion(version: String) {
        // Shows the localised label, a colon and a space, then the version, e.g. label "Version"
        // and version 2.1 give "Version: 2.1".
        viewBinding.applicationVersion.text = getString(R.string.application_version) + ": " + version
    }

    private fun startBgService(tasks: List<Pair<ServiceTask, Int>>) {
        val bundle = Bundle()
        // Every task and its number go into the same Bundle, so a list of three pairs reaches the
        // executor as one execute call.
        tasks.forEach { bundle.putServiceTask(it.first, it.second) }
        backgroundTaskExecutor.execute(bundle)
    }

}
