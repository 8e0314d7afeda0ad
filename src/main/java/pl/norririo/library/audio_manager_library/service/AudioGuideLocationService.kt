/*
 * Runs a started service that follows the device's location, offers audio points of the active
 * trip as the user reaches them, and plays a point's sound on request. onStartCommand either plays
 * a URL or records the order type and, on the first such start, subscribes to location updates.
 * Each successful fix goes to onLocation, which, one fix at a time under a mutex, takes the first
 * candidate unheard item within NEAR_METRES, marks it visited in the repository and emits it on
 * the companion's shared flow. Callers use startService, play and stopService from the companion.
 */
package pl.norririo.library.audio_manager_library.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.github.coneys.coroutineLocation.provider.observeLocation
import com.github.coneys.coroutineLocation.state.LocationState
import com.github.coneys.coroutinePermission.CoroutinePermissions
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.library.audio_utils_library.viewModel.Audio
import pl.norririo.library.audio_utils_library.viewModel.AudioController

/**
 * Follows the user's location while the audio guide is open. When the user comes within
 * [NEAR_METRES] of an unheard audio point of the active trip (see [AudioGuideOrderType]) it marks
 * the point heard and hands it out through [newAudioPoints]; a play intent plays a point's sound.
 */
class AudioGuideLocationService : Service() {

    /**
     * Runs on the main dispatcher; with SupervisorJob a failing child coroutine does not cancel
     * the location job or its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.Main)
    private val repository: AudioGuideRepository by inject()
    /**
     * Each location fix launches its own coroutine; this lock makes their read, mark and emit
     * steps run one after another, so two fixes close together cannot both pick and emit the same
     * unheard item.
     */
    private val checking = Mutex()
    private var orderType = AudioGuideOrderType.IN_ORDER
    /**
     * The location subscription; once set by the first non-play start, later starts only change
     * orderType.
     */
    private var following: Job? = null
    private var controller: AudioController? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A play request never changes the order type or starts following; any other intent,
        // including the null one a sticky restart delivers, takes the else branch.
        if (intent?.action == ACTION_PLAY) {
            intent.getStringExtra(EXTRA_URL)?.let(::play)
        } else {
            (intent?.getSerializableExtra(EXTRA_ORDER_TYPE) as? AudioGuideOrderType)?.let { orderType = it }
            if (following == null) {
                following = scope.launch {
                    // High-accuracy fixes about every 5 s, never more often than every 2 s.
                    val request = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(5000)
                        .setFastestInterval(2000)
                    // Only successful fixes are acted on; each is processed in its own coroutine,
                    // so the callback returns at once.
                    observeLocation(request, CoroutinePermissions.instance) { state ->
                        if (state is LocationState.Success) scope.launch { onLocation(state.location) }
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after killing it; the recreated
        // call gets a null intent, so orderType is back to IN_ORDER and following starts again.
        return START_STICKY
    }

    private suspend fun onLocation(location: Location) = checking.withLock {
        // Read on every fix, so a change of trip takes effect at the next fix.
        val tripId = AudioGuidePreferences.activeTripId
        val unheard = repository.getAudioItems(tripId).filter { !it.isVisited }
        // Example: items A (heard), B, C give unheard [B, C]; IN_ORDER tests only B, ANY tests B
        // then C and takes the first within range.
        val candidates = if (orderType == AudioGuideOrderType.IN_ORDER) unheard.take(1) else unheard
        // With no candidate within NEAR_METRES this fix ends with nothing marked.
        val near = candidates.firstOrNull { distanceTo(location, it) <= NEAR_METRES } ?: return@withLock
        // Marked before emitting, so the next fix no longer sees this item as unheard.
        repository.markVisited(tripId, near.id)
        // emit may suspend while the one-slot buffer is full, and the mutex stays held meanwhile.
        mutableNewAudioPoints.emit(near)
    }

    /**
     * Straight-line distance in metres from Location.distanceBetween, which writes its first
     * result into the one-element array.
     */
    private fun distanceTo(location: Location, item: AudioItem): Float {
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, item.position.latitude, item.position.longitude, result)
        return result[0]
    }

    private fun play(url: String) {
        // Only one sound plays at a time: the previous player is released first.
        controller?.release()
        controller = AudioController(Audio(ServerSetting.resolve(url).toString())).also { it.play() }
    }

    override fun onDestroy() {
        controller?.release()
        // Cancelling the scope stops the location subscription and any fix still being processed.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Radius in metres within which an audio point counts as reached.
         */
        const val NEAR_METRES = 30f
        private const val ACTION_PLAY = "pl.norririo.audioguide.PLAY"
        private const val EXTRA_URL = "URL"
        private const val EXTRA_ORDER_TYPE = "ORDER_TYPE"

        /**
         * Held in the companion, so it outlives service instances and collectors can subscribe
         * before the service starts.
         */
        private val mutableNewAudioPoints = MutableSharedFlow<AudioItem>(extraBufferCapacity = 1)

        /** The audio points the user has just come near, each handed out once. */
        val newAudioPoints: SharedFlow<AudioItem> = mutableNewAudioPoints

        /**
         * Repeated calls reach onStartCommand of the running service and only update the order
         * type.
         */
        fun startService(context: Context, orderType: AudioGuideOrderType) {
            context.startService(
                Intent(context, AudioGuideLocationService::class.java).putExtra(EXTRA_ORDER_TYPE, orderType)
            )
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, AudioGuideLocationService::class.java))
        }

        /** Plays the sound at [url] in the running service (starting it if it is not running). */
        fun play(context: Context, url: String) {
            context.startService(
                Intent(context, AudioGuideLocationService::class.java).setAction(ACTION_PLAY).putExtra(EXTRA_URL, url)
            )
        }
    }
}
