/*
 * HomeActivity is the app's main screen. It inflates the home layout, checks that the required
 * views exist and wraps them in a binding, adds the four tab fragments, and sets up a card stack
 * that shows the play queue. It also starts and binds PlayerService, wires the mini player buttons
 * and listens on EventBus. The queue lives in queueAdapter.items, with the newest entry at index
 * 0. The mini player rises when the first item is added and resets once the queue is empty again.
 * Playback calls go through playerService, which stays null until onServiceConnected, so queue
 * changes made before then only update the UI.
 */
package app.ixsavex.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import app.ixsavex.R
import app.ixsavex.adapter.SpotAdapter
import app.ixsavex.binding.MainScreenBinding
import app.ixsavex.custom.SMButton
import app.ixsavex.custom.cardstackview.CardStackLayoutManager
import app.ixsavex.custom.cardstackview.CardStackView
import app.ixsavex.fragment.MixesFragment
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.HomeMeasureRunnable
import app.ixsavex.listeners.HomeMixesClickListener
import app.ixsavex.listeners.HomeNavListener
import app.ixsavex.listeners.HomePlayClickListener
import app.ixsavex.listeners.MiniPlayerCloseListener
import app.ixsavex.listeners.PlayPauseClickListener
import app.ixsavex.listeners.ShouldAutoPlayCoroutine
import app.ixsavex.listeners.SoundsFragment
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Mixes
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.service.DownloadService
import app.ixsavex.service.PlayerService
import app.ixsavex.utils.AppPreferences.preferences
import app.ixsavex.utils.NetworkUtils
import app.listeners.SettingsFragment
import app.listeners.StoriesFragment

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * As a CoroutineScope backed by MainScope, coroutines launched here are cancelled by the cancel()
 * call in onDestroy.
 */
class HomeActivity : BaseActivity(), ServiceConnection, CoroutineScope {
    private val coroutineScope = MainScope()

    /**
     * Delegating to coroutineScope means a plain launch runs on the main dispatcher;
     * onServiceConnected passes Dispatchers.IO explicitly.
     */
    override val coroutineContext get() = coroutineScope.coroutineContext


    lateinit var binding: MainScreenBinding
    /**
     * raiseMiniPlayer translates the mini player by the negative of this value, so 120f moves it
     * to translationY -120; at the initial 0 the raise animation moves nothing.
     */
    var miniPlayerOffset = 0f

    @JvmField
    var playerService: PlayerService? = null

    @JvmField
    val queueAdapter = SpotAdapter()

    /**
     * Assigned the Sounds fragment in onCreate; reading it before that throws, because it is
     * lateinit.
     */
    lateinit var currentFragment: Fragment


    // The four tabs, in the order of the bottom navigation: Sounds, Stories, Mixes, Settings.
    private val soundsFragmentHolder: Lazy<SoundsFragment> = lazy { SoundsFragment() }
    val storiesFragmentHolder: Lazy<StoriesFragment> = lazy { StoriesFragment() }
    val mixesFragmentHolder: Lazy<MixesFragment> = lazy { MixesFragment() }
    val settingsFragmentHolder: Lazy<SettingsFragment> = lazy { SettingsFragment() }

    /**
     * When entries are on the back stack, one is popped and the first visible fragment has its
     * rows refreshed; hidden tabs report isVisible false. With no entries, the task is moved to
     * the background and the activity is not finished.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            super.onBackPressed()
            val fragment: Fragment? = fm.fragments.firstOrNull {
                it.isVisible
            }
            if (fragment is SoundsFragment) {
                fragment.refreshVisibleItems()
            } else if (fragment is StoriesFragment) {
                fragment.refreshVisibleItems()
            }
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_home, null, false)

        // The chain tests the eight required views in a fixed order and yields the first ID that
        // is absent, or null when all are present.
        val missingId: Int? = if (ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.bottom_navigation
            ) == null
        ) R.id.bottom_navigation else if (ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.card_stack_view
            ) == null
        ) R.id.card_stack_view else if (ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.frame_container
            ) == null
        ) R.id.frame_container else if (ViewBindings.findChildViewById<View>(inflatedView, R.id.ivClose) == null
        ) R.id.ivClose else if (ViewBindings.findChildViewById<View>(inflatedView, R.id.ivHeart) == null
        ) R.id.ivHeart else if (ViewBindings.findChildViewById<View>(inflatedView, R.id.ivPlayPause) == null
        ) R.id.ivPlayPause else if (ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.mini_player_view
            ) == null
        ) R.id.mini_player_view else if (ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.mixesName
            ) == null
        ) R.id.mixesName else null
        if (missingId != null) {
            val resourceName = inflatedView.resources.getResourceName(missingId)
            // The casts below rely on this check: a missing view fails here with its resource name
            // rather than later as a null cast.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val bottomNavigation = ViewBindings.findChildViewById<View>(
            inflatedView,
            R.id.bottom_navigation
        ) as BottomNavigationView
        // The constructor arguments are the root ConstraintLayout followed by the eight views, in
        // the binding's parameter order; a view of the wrong class throws a ClassCastException
        // here.
        binding = MainScreenBinding(
            inflatedView as ConstraintLayout,
            bottomNavigation,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.card_stack_view
            ) as CardStackView,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.frame_container
            ) as FrameLayout,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.ivClose
            ) as SMButton,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.ivHeart
            ) as SMButton,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.ivPlayPause
            ) as SMButton,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.mini_player_view
            ) as ConstraintLayout,
            ViewBindings.findChildViewById<View>(
                inflatedView,
                R.id.mixesName
            ) as TextView
        )
        setContentView(binding.root)

        val fragmentManager = supportFragmentManager
        // All four fragments are added and hidden in one transaction, and only Sounds is shown. Tab
        // switches (HomeNavListener) then only toggle visibility, and each fragment keeps its state.
        with(
            fragmentManager.beginTransaction()
        ) {
            add(
                binding.frameContainer.id,
                soundsFragment
            )
            hide(
                soundsFragment
            )
            add(
                binding.frameContainer.id,
                storiesFragmentHolder.value
            )
            hide(
                storiesFragmentHolder.value
            )
            add(
                binding.frameContainer.id,
                mixesFragmentHolder.value
            )
            hide(
                mixesFragmentHolder.value
            )
            add(
                binding.frameContainer.id,
                settingsFragmentHolder.value
            )
            hide(
                settingsFragmentHolder.value
            )
            show(
                soundsFragment
            )
            commit()
            // commit() is asynchronous, so the fragments are not yet attached when currentFragment
            // is set.
            currentFragment = soundsFragment
        }
        // post queues the runnable on the view's message queue, so it runs after onCreate returns
        // and the view is attached.
        binding.miniPlayerView.post(
            HomeMeasureRunnable(
                this
            )
        )

        val manager = CardStackLayoutManager(this).apply {
            setting.visibleCount = 7
            setting.translationInterval = 4.0f
            setting.stackFrom = 4
        }
        binding.cardStackView.layoutManager = manager
        binding.cardStackView.adapter = queueAdapter

        // From API 26 getRunningServices returns only the caller's own services, which is all this
        // check looks for.
        val activityManager = getSystemService(ACTIVITY_SERVICE)
                as ActivityManager
        val iterator =
            activityManager.getRunningServices(
                Int.MAX_VALUE
            ).iterator()
        // Start the player service unless it already runs in the foreground
        while (true) {
            // Trace: a service entry that is not PlayerService is skipped; a foreground
            // PlayerService breaks without a start; a PlayerService that is not in the foreground,
            // or an exhausted iterator, falls through to the start below.
            if (iterator.hasNext()) {
                val service = iterator.next()
                if (PlayerService::class.java.name != service.service.className) {
                    continue
                }
                if (service.foreground) {
                    break
                }
            }
            val intent = Intent(
                this,
                PlayerService::class.java
            )
            // startForegroundService exists only from API 26, and the started service must then
            // call startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
            break
        }
        // The bind happens whether or not a start was needed; BIND_ADJUST_WITH_ACTIVITY ties the
        // service's process importance to this activity's visibility. onServiceConnected arrives
        // later.
        bindService(
            Intent(
                this,
                PlayerService::class.java
            ), this,
            BIND_ADJUST_WITH_ACTIVITY
        )

        binding.bottomNavigation.setOnNavigationItemSelectedListener(
            HomeNavListener(
                this
            )
        )
        binding.miniPlayerView.setOnClickListener(
            HomeMixesClickListener(
                this
            )
        )
        binding.ivClose.setOnClickListener(
            MiniPlayerCloseListener(
                this
            )
        )
        binding.ivHeart.setOnClickListener(
            HomePlayClickListener(
                this
            )
        )
        binding.ivPlayPause.setOnClickListener(
            PlayPauseClickListener(
                this
            )
        )

        // Registration comes last, after binding exists, because onEvent reads binding.
        EventBus.getDefault().register(this)
    }

    val soundsFragment: SoundsFragment
        get() = soundsFragmentHolder.value

    override fun onDestroy() {
        super.onDestroy()
        // This is the CoroutineScope extension, which cancels coroutineScope's job.
        cancel()
        EventBus.getDefault().unregister(this)
        // Pairs with the bindService in onCreate; the started service plays on.
        unbindService(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Receives every String posted on the default bus, and strings other than the two below are
     * ignored. Each play/pause event flips the selection: selected shows ic_play, unselected shows
     * ic_pause.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "erServiceDestroy" -> {
                finishAndRemoveTask()
            }
            "app.ixsavex.EVENT_PLAY_PAUSE" -> {
                binding.ivPlayPause.isSelected = !(binding.ivPlayPause.isSelected)
                if (binding.ivPlayPause.isSelected) {
                    binding.ivPlayPause.setDrawableStart(R.drawable.ic_play)
                } else {
                    binding.ivPlayPause.setDrawableStart(R.drawable.ic_pause)
                }
            }
        }
    }

    override fun onServiceConnected(
        className: ComponentName?,
        boundService: IBinder?
    ) {
        // A binder of any other type throws a ClassCastException here.
        playerService = (boundService as PlayerService.PlayerBinder).service
        // An autoplay_id of 0, also the default, means no autoplay. The task is launched only
        // after the service is bound. ShouldAutoPlayCoroutine is a Java SuspendLambda, which
        // launch starts like any suspend lambda (the cast only names its Kotlin type).
        if (preferences.getInt("autoplay_id", 0) > 0) {
            @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
            launch(
                Dispatchers.IO, CoroutineStart.DEFAULT,
                ShouldAutoPlayCoroutine(this, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        // The system calls this when the service's process is lost, not on unbindService.
        playerService = null
    }

    /**
     * raiseMiniPlayer runs before the insert because it acts only on an empty queue. From an empty
     * queue the player rises and the queue then holds 1 item; calling it after the insert would
     * skip the raise.
     */
    fun queueSound(sound: Sound) {
        raiseMiniPlayer()
        playerService?.let { sound.play(it) }
        // A sound with fewer than two colors throws an IndexOutOfBoundsException here.
        val queueItem = SpotAdapter.Spot(sound.name, sound.colors[0], sound.colors[1])
        queueAdapter.items.add(0, queueItem)
        queueAdapter.notifyDataSetChanged()
        if (binding.ivPlayPause.isSelected) {
            // When the button is selected, a tap is sent through PlayPauseClickListener so the new
            // item goes through the same path as a user press.
            binding.ivPlayPause.callOnClick()
        }
    }

    fun raiseMiniPlayer() {
        // Only the first item added to an empty queue lifts the mini player.
        if (queueAdapter.itemCount == 0) {
            binding.miniPlayerView.animate().translationY(-miniPlayerOffset)
                .setDuration(150).start()
        }
    }

    /**
     * The check is effectively == 0. It restores the default label, position and heart, and clears
     * the loaded-mix tag.
     */
    fun resetMiniPlayer() {
        if (queueAdapter.itemCount <= 0) {
            binding.mixesName.text = getString(R.string.save_mix)
            binding.miniPlayerView.animate().translationY(0f).setDuration(150).start()
            binding.ivHeart.setDrawableStart(R.drawable.ic_heart)
            binding.miniPlayerView.tag = null
        }
    }

    fun applyMix(mix: Mixes) {
        // The close button is tapped first through MiniPlayerCloseListener, so the mix is applied
        // after the mini player's close handling.
        binding.ivClose.callOnClick()
        val story = mix.story
        if (story != null) {
            // The mix's story instance replaces the listed story with the same id and is then
            // played, so its saved state (volume, selected variation) is the one used.
            DataProvider.stories.forEachIndexed { index, listedStory ->
                if (story.id == listedStory.id) {
                    DataProvider.stories[index] = story
                    playStory(story)
                }
            }
        }
        // Matching uses Sound equality. Each listed sound equal to a mix sound is replaced by the
        // mix instance and queued, so equal duplicates in the list would each be queued.
        mix.sounds?.forEach {
            DataProvider.sounds.forEachIndexed { index, sound ->
                if (it == sound) {
                    DataProvider.sounds[index] = it
                    queueSound(it)
                }
            }
        }
        binding.mixesName.text = mix.name
        // The tag marks that a saved mix is loaded, and resetMiniPlayer clears it again.
        binding.miniPlayerView.tag = mix
        binding.ivHeart.setDrawableStart(R.drawable.ic_heart_filled)
        // The Sounds rows on screen take the mix's instances, as they do when the tab is shown again.
        if (soundsFragment.isVisible) soundsFragment.onHiddenChanged(false)
    }

    /**
     * The story is marked playing and queued even when the service is not connected; only the
     * player setup depends on playerService.
     */
    fun playStory(story: Story) {
        story.isPlaying = true
        raiseMiniPlayer()
        playerService?.apply {
            currentStory = story
            // The selected variation is used, else the first one; a story with no variations
            // throws a NoSuchElementException here.
            val variation =
                story.variations.find { variation -> variation.isSelected }
                    ?: story.variations.first()
            var uri: String? = variation.url
            // Stories are cached under <external files dir>/Stories/<fileName>, the name
            // DownloadService stores a download under (Variation.filenameFromUrl).
            val filePath =
                "${getExternalFilesDir(null)?.absolutePath}" +
                        "${File.separator}" +
                        "Stories${File.separator}${variation.filenameFromUrl}"
            val storyFile = File(filePath)
            // A cached file wins over the URL. Otherwise the URL is streamed and, when the network
            // is up, a download is queued so a later play finds the file.
            if (storyFile.exists()) {
                uri = storyFile.absolutePath
            } else {
                if (NetworkUtils.isNetworkAvailable(this@apply)) {
                    DownloadService.enqueueDownload(
                        this@apply, variation.url,
                        "Stories", false
                    )
                }
            }

            player.setMediaItem(MediaItem.Builder().apply {
                // A null URL gives the item a null URI.
                setUri(uri?.let { Uri.parse(it) })
            }.build())
            player.volume = story.volume

            // Playback speed comes from the narration_speed preference, 1.0 by default.
            player.setPlaybackParameters(
                PlaybackParameters(
                    preferences.getFloat("narration_speed", 1.0f)
                )
            )

            player.prepare()
            player.playWhenReady = true
            // The notification's play/pause icon is set to pause, and the notification is rebuilt
            // and re-posted under notificationId.
            remoteViews.setImageViewResource(R.id.ivNotifyPlayPause, R.drawable.ic_pause)
            notificationManager.notify(
                notificationId,
                notificationBuilder?.build()
            )
        }

        // Like queueSound, this needs at least two colors.
        val queueItem =
            SpotAdapter.Spot(
                story.name,
                story.colors[0],
                story.colors[1]
            )
        queueAdapter.items.add(0, queueItem)
        queueAdapter.notifyDataSetChanged()
        if (binding.ivPlayPause.isSelected) {
            binding.ivPlayPause.callOnClick()
        }
    }

    /**
     * The sound is stopped only while the service is connected. The first Spot with the same name
     * leaves the queue, and the mini player resets if the queue is now empty.
     */
    fun removeSound(soundItem: Sound) {
        if (playerService != null) {
            soundItem.stop()
        }
        queueAdapter.items.find { queueItem -> queueItem.name == soundItem.name }
            ?.let { item ->
                queueAdapter.items.remove(item)
            }
        queueAdapter.notifyDataSetChanged()
        resetMiniPlayer()
        if (binding.ivPlayPause.isSelected) {
            binding.ivPlayPause.callOnClick()
        }
    }

    fun stopStory() {
        // Only the service's current story is cleared: its isPlaying flag and its Spot (matched by
        // name) are removed before playback stops.
        playerService?.apply {
            currentStory?.apply {
                isPlaying = false
                queueAdapter.items.find { queueItem -> queueItem.name == name }
                    ?.let { item ->
                        queueAdapter.items.remove(item)
                    }
                queueAdapter.notifyDataSetChanged()
            }
        }
        // stopPlayback is called through ?. again, so with no service only resetMiniPlayer has an
        // effect.
        playerService?.stopPlayback()
        resetMiniPlayer()
    }

    /**
     * Saves what plays now as a mix. The heart passes null, and the mix is named after its story
     * and sounds; Now Playing passes the mix it named. The mini player then shows the saved mix.
     */
    fun saveMix(mix: Mixes?) {
        // A passed mix keeps its own name; a new one starts empty and gets its name from
        // updateName after its contents are set.
        val mixes = mix ?: Mixes(0, "", null, null, "", false)
        // The contents are every currently selected sound plus the service's current story, or
        // null when none is playing or the service is not bound.
        mixes.sounds = DataProvider.sounds.filter { it.isSelected }.toMutableList()
        mixes.story = playerService?.currentStory
        if (mix == null) {
            mixes.updateName()
        }
        // The Long returned by the DAO's insert is stored as the mix id, converted to Int.
        mixes.id = IxsaVexDatabase.getInstance(this).soundDao.insertMixes(mixes).toInt()
        binding.mixesName.text = mixes.name
        binding.miniPlayerView.tag = mixes
        binding.ivHeart.setDrawableStart(R.drawable.ic_heart_filled)
        // The "mixes_inserted" event goes to other subscribers, since this class's onEvent ignores
        // it.
        EventBus.getDefault().post("mixes_inserted")
    }
}
