/*
 * Builds the pager in onCreate from two string arrays and keeps the state its listeners share:
 * items, currentPosition, the snap helper and the two indicator colours. Each title index yields
 * one page model and one bullet TextView in buttonBar, so page i and bullet i share an index. A
 * horizontal RecyclerView with a PagerSnapHelper shows one page at a time.
 * OnBoardingScrollListener and OnBoardingClickListener receive this activity and work through
 * these fields.
 */
package app.ixsavex.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ixsavex.R
import app.ixsavex.adapter.OnBoardingAdapter
import app.ixsavex.binding.ButtonListBinding
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.OnBoardingClickListener
import app.ixsavex.listeners.OnBoardingScrollListener
import app.ixsavex.model.OnBoardingPagerModel

/**
 * First-run pages, one per screen width. The next button and a swipe page through them, the
 * indicator under the list follows the page that snaps into place, and the last page's button
 * moves on (OnBoardingClickListener).
 */
class OnBoardingActivity : BaseActivity() {

    lateinit var binding: ButtonListBinding
    val items = ArrayList<OnBoardingPagerModel>()
    /**
     * Index of the page taken as shown; it starts at 0, so bullet 0 is drawn selected.
     */
    var currentPosition = 0
    val snapHelper = PagerSnapHelper()
    /**
     * Lazy because getColor needs the activity's resources, which are not ready while fields are
     * being initialised.
     */
    val selectedColor: Lazy<Int> = lazy { getColor(R.color.white) }
    val unselectedColor: Lazy<Int> = lazy { getColor(R.color.whiteAlpha30) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One page per title, on the model's default artwork and background, and one indicator
        // per page, the first one selected.
        val titles = resources.getStringArray(R.array.onboarding_title)
        val descriptions = resources.getStringArray(R.array.onboarding_description)
        // descriptions must hold at least as many entries as titles, or descriptions[i] throws.
        for (i in titles.indices) {
            items.add(OnBoardingPagerModel(0, 0, titles[i], descriptions[i], 3))
            binding.buttonBar.addView(TextView(this).apply {
                text = "\u2022"
                textSize = 24f
                setTextColor(if (i == currentPosition) selectedColor.value else unselectedColor.value)
            })
        }

        binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.adapter = OnBoardingAdapter(this, items)
        snapHelper.attachToRecyclerView(binding.itemList)
        binding.itemList.addOnScrollListener(OnBoardingScrollListener(this))
        binding.btnNext.setOnClickListener(OnBoardingClickListener(this))
    }
}
