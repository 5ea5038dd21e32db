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
import app.ixsavex.custom.SMButton
import app.ixsavex.custom.cardstackview.CardStackLayoutManager
import app.ixsavex.custom.cardstackview.CardStackView
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Mixes
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.service.PlayerService

import base.BaseActivity

import com.google.android.material.bottomnavigation.BottomNavigationView

import databinding.ActivityHomeBinding

import download.DownloadLauncher

import fragments.FavoritesFragment
import fragments.HomeFragment
import fragments.QueueFragment
import fragments.StoriesFragment

import home.AutoplayTask
import home.HomeClickListener

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import listeners.NavigationItemListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import prefs.preferences

import queue.QueueAdapter
import queue.QueueItem

import r2.c2_2
import r2.h_2

import s7.m_2

import y5.m0_2

class HomeActivity : BaseActivity(), ServiceConnection, CoroutineScope {
    private val coroutineScope = MainScope()

    override val coroutineContext get() = coroutineScope.coroutineContext


    lateinit var binding: ActivityHomeBinding
    var miniPlayerOffset = 0f

    var playerService: PlayerService? = null

    val queueAdapter = QueueAdapter()

    lateinit var currentFragment: Fragment


    private val homeFragmentHolder: Lazy<HomeFragment> = lazy { HomeFragment() }
    private val storiesFragmentHolder: Lazy<StoriesFragment> = lazy { StoriesFragment() }
    private val favoritesFragmentHolder: Lazy<FavoritesFragment> = lazy { FavoritesFragment() }
    private val queueFragmentHolder: Lazy<QueueFragment> = lazy { QueueFragment() }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            super.onBackPressed()
            // After the pop, the visible fragment is refreshed so its content matches the state it
            // returns to.
            val fragment: Fragment? = fm.fragments.firstOrNull {
                it.isVisible
            }
            if (fragment is HomeFragment) {
                fragment.refresh()
            } else if (fragment is StoriesFragment) {
                val first = fragment.layoutManager.I0()
                val last = fragment.layoutManager.v()
                fragment.storiesAdapter.notifyItemRangeChanged(first, last + first)
            }
        } else {
            // With nothing to pop, the task goes to the background instead of finishing, so the
            // activity and its service binding stay alive.
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_home, null, false)

        // The first required view that is absent, in this order, is reported by resource name
        // before any binding is built.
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
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // These casts rely on the check above having found every required view.
        val bottomNavigation = ViewBindings.findChildViewById<View>(
            inflatedView,
            R.id.bottom_navigation
        ) as BottomNavigationView
        binding = ActivityHomeBinding(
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
        // All four fragments are added and hidden in one transaction, and only home is shown. Tab
        // switches then only toggle visibility, and each fragment keeps its state.
        with(
            fragmentManager.beginTransaction()
        ) {
            add(
                binding.frameContainer.id,
                homeFragment
            )
            hide(
                homeFragment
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
                favoritesFragmentHolder.value
            )
            hide(
                favoritesFragmentHolder.value
            )
            add(
                binding.frameContainer.id,
                queueFragmentHolder.value
            )
            hide(
                queueFragmentHolder.value
            )
            show(
                homeFragment
            )
            commit()
            // commit() is asynchronous, so currentFragment is set before the transaction has
            // actually run.
            currentFragment = homeFragment
        }
        binding.miniPlayerView.post(
            androidx.activity.b_2(
                this,
                6
            )
        )

        val manager = CardStackLayoutManager(this).apply {
            setting.visibleCount = 7
            setting.translationInterval = 4.0f
            setting.stackFrom = 4
        }
        binding.cardStackView.layoutManager = manager
        binding.cardStackView.adapter = queueAdapter

        val activityManager = getSystemService(ACTIVITY_SERVICE)
                as ActivityManager
        val iterator =
            activityManager.getRunningServices(
                Int.MAX_VALUE
            ).iterator()
        // Start the player service unless it already runs in the foreground
        while (true) {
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
            // From API 26 a service started this way must call startForeground soon after, or the
            // system stops it.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
            break
        }
        // Binding is asynchronous, so playerService stays null until onServiceConnected. Until
        // then queueSound and playStory still add queue items but play nothing.
        bindService(
            Intent(
                this,
                PlayerService::class.java
            ), this,
            BIND_ADJUST_WITH_ACTIVITY
        )

        binding.bottomNavigation.setOnNavigationItemSelectedListener(
            NavigationItemListener(
                this,
                1
            )
        )
        binding.miniPlayerView.setOnClickListener(
            HomeClickListener(
                this, 0
            )
        )
        binding.ivClose.setOnClickListener(
            HomeClickListener(
                this, 1
            )
        )
        binding.ivHeart.setOnClickListener(
            HomeClickListener(
                this, 2
            )
        )
        binding.ivPlayPause.setOnClickListener(
            HomeClickListener(
                this, 3
            )
        )

        EventBus.getDefault().register(this)
    }

    val homeFragment: HomeFragment
        get() = homeFragmentHolder.value

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the MainScope, stopping every coroutine launched from this activity.
        cancel()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "erServiceDestroy" -> {
                // The player service posts this event when destroyed, and the whole task is closed
                // with it.
                finishAndRemoveTask()
            }
            "app.ixsavex.EVENT_PLAY_PAUSE" -> {
                binding.ivPlayPause.isSelected = !(binding.ivPlayPause.isSelected)
                // A selected button shows the play icon, so selected means playback is paused.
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
        playerService = (boundService as PlayerService.PlayerServiceBinder).service
        // An autoplay_id of 0, also the default, means no autoplay. The task is launched only
        // after the service is bound.
        if (preferences.getInt("autoplay_id", 0) > 0) {
            o6.l0_2.G(
                this, j8.f0_2.b,
                AutoplayTask(this, null), 2
            )
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        playerService = null
    }

    fun queueSound(sound: Sound) {
        // This runs before the item is added, while the queue may still be empty.
        hideMiniPlayer()
        playerService?.let { sound.play(it) }
        // Sound.colors must hold at least two entries.
        val queueItem = QueueItem(sound.name, sound.colors[0], sound.colors[1])
        // The newest item goes to index 0, the top of the card stack.
        queueAdapter.items.add(0, queueItem)
        queueAdapter.notifyDataSetChanged()
        // The play/pause handler runs only while the button is selected, that is, showing the
        // paused state.
        if (binding.ivPlayPause.isSelected) {
            binding.ivPlayPause.callOnClick()
        }
    }

    fun hideMiniPlayer() {
        // This acts only on an empty queue, so only the first queued item moves the mini player.
        // Later calls do nothing.
        if (queueAdapter.itemCount == 0) {
            binding.miniPlayerView.animate().translationY(-miniPlayerOffset)
                .setDuration(150).start()
        }
    }

    fun showMiniPlayer() {
        // The mini player resets only once the queue is empty: default title, empty heart, and no
        // mix in the tag.
        if (queueAdapter.itemCount <= 0) {
            binding.mixesName.text = getString(R.string.save_mix)
            binding.miniPlayerView.animate().translationY(0f).setDuration(150).start()
            binding.ivHeart.setDrawableStart(R.drawable.ic_heart)
            binding.miniPlayerView.tag = null
        }
    }

    fun applyMix(mix: Mixes) {
        // Closing first clears whatever is queued before the mix is loaded.
        binding.ivClose.callOnClick()
        val story = mix.story
        if (story != null) {
            DataProvider.stories.forEachIndexed { index, story1 ->
                if (story.id == story1.id) {
                    // The list entry with the same id is replaced, so DataProvider holds the mix's
                    // story instance.
                    DataProvider.stories[index] = story
                    playStory(story)
                }
            }
        }
        mix.sounds?.forEach {
            DataProvider.sounds.forEachIndexed { index, sound ->
                if (it == sound) {
                    // Sounds are matched by equality. The list then holds the mix's instance, and
                    // that instance is queued.
                    DataProvider.sounds[index] = it
                    queueSound(it)
                }
            }
        }
        binding.mixesName.text = mix.name
        // The tag marks that a saved mix is loaded, and showMiniPlayer clears it again.
        binding.miniPlayerView.tag = mix
        binding.ivHeart.setDrawableStart(R.drawable.ic_heart_filled)
    }

    fun playStory(story: Story) {
        story.isPlaying = true
        hideMiniPlayer()
        playerService?.apply {
            currentStory = story
            val variation =
                story.variations.find { variation -> variation.isSelected }
                    ?: m_2.J0(story.variations)
            var uri: String? = variation.url
            // Stories are cached under <external files dir>/Stories/<fileName>.
            val filePath =
                "${getExternalFilesDir(null)?.absolutePath}" +
                        "${File.separator}" +
                        "Stories${File.separator}${variation.fileName}"
            val storyFile = File(filePath)
            // A local file takes priority over the remote URL. Otherwise playback streams from the
            // URL while a download may start.
            if (storyFile.exists()) {
                uri = storyFile.absolutePath
            } else {
                if (i3.b0_2.S(this@apply)) {
                    DownloadLauncher.start(
                        this@apply, variation.url,
                        "Stories", false
                    )
                }
            }

            (player as h_2).n(m0_2.t(u1.h_2().apply {
                b = uri?.let { Uri.parse(it) }
            }.a()))
            player.t(story.volume)

            // narration_speed defaults to 1.0 when the preference is unset.
            player.b(
                c2_2(
                    preferences.getFloat("narration_speed", 1.0f)
                )
            )

            player.c()
            (player as h_2).d(true)
            // The notification shows the pause icon because the story is now playing.
            remoteViews.setImageViewResource(R.id.ivNotifyPlayPause, R.drawable.ic_pause)
            notificationManager.notify(
                notificationId,
                notificationBuilder?.a()
            )
        }

        val queueItem =
            QueueItem(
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

    fun removeSound(soundItem: Sound) {
        // Stopping needs the bound service. The queue entry is removed either way.
        if (playerService != null) {
            soundItem.stop()
        }
        // Queue items are created with the sound's name as id, so matching by name finds the
        // entry.
        queueAdapter.items.find { queueItem -> queueItem.id == soundItem.name }
            ?.let { item ->
                queueAdapter.items.remove(item)
            }
        queueAdapter.notifyDataSetChanged()
        // This runs after removal so the mini player resets when the last item goes.
        showMiniPlayer()
        if (binding.ivPlayPause.isSelected) {
            binding.ivPlayPause.callOnClick()
        }
    }

    fun stopStory() {
        playerService?.apply {
            currentStory?.apply {
                isPlaying = false
                // Story queue items use the story name as id.
                queueAdapter.items.find { queueItem -> queueItem.id == name }
                    ?.let { item ->
                        queueAdapter.items.remove(item)
                    }
                queueAdapter.notifyDataSetChanged()
            }
        }
        playerService?.stopStory()
        showMiniPlayer()
    }
}
