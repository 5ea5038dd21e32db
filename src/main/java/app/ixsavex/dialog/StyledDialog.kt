/*
 * Shows a rounded dark dialog, either with a stock title, message and two-button layout or with a
 * caller-supplied layout, all set up from a Builder. Builder.build() creates the fragment, stores
 * itself in it and inflates rootView, so it must run before showInActivity(), which adds the
 * fragment to the builder's activity. onCreateView, onStart and showInActivity set the window
 * flags, size and position, and onViewCreated fills the stock layout through binding.
 */
package app.ixsavex.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ixsavex.R
import app.ixsavex.binding.StubRegularDialogBinding

class StyledDialog : DialogFragment() {
    /**
     * Set only by Builder.build(); onStart checks isInitialized before using it.
     */
    lateinit var builder: Builder
    private lateinit var binding: StubRegularDialogBinding
    // Public, so the dialogs that build a custom layout can look up its views (Java reads it as a
    // field or through getRootView()).
    lateinit var rootView: View

    fun showInActivity() {
        // The builder's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        val activity = builder.context as AppCompatActivity
        val fm = activity.supportFragmentManager
        // show() adds the fragment with no parent view, so the content appears only in the dialog
        // window.
        show(fm, "SMDialog")
        // Runs the show transaction now, so the dialog and its window exist before the next lines
        // reach them through dialog?.window.
        fm.executePendingTransactions()
        // Replaces the flags set in onCreateView with the activity's own system UI flags, then
        // clears FLAG_NOT_FOCUSABLE, so the window is non-focusable only while it is being shown.
        dialog?.window?.decorView?.systemUiVisibility =
            activity.window.decorView.systemUiVisibility
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A recreated instance has no builder or rootView (they are only set in build()), so it
        // is dismissed instead of restored, with no view.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }
        // Sticky immersive mode hides the status and navigation bars in the dialog window and lays
        // content out as if they were absent.
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // A recreated instance, dismissed in onCreateView, has no builder to style its window.
        if (!::builder.isInitialized) return
        dialog?.window?.apply {
            // A transparent window background leaves only the rounded GradientDrawable from
            // onViewCreated visible, so the corners show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.dimAmount = builder.dimAmount
            setGravity(builder.gravity)
            attributes.y = builder.yOffset
            // Width is a fraction of widthPixels in portrait and of heightPixels in landscape, so
            // on a 1080×2400 display with widthRatio 0.9 both orientations give 972 px.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                attributes.width = (resources.displayMetrics.widthPixels * builder.widthRatio).toInt()
            } else {
                attributes.width =
                    (resources.displayMetrics.heightPixels * builder.widthRatio).toInt()
            }
            // Assigning the attributes back to the window is what applies the changes made above.
            dialog?.window?.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stock and custom layouts both get the cancelable setting and the rounded background
        // built from the builder's corner radius and colour.
        isCancelable = builder.cancelable

        GradientDrawable().apply {
            cornerRadius = builder.cornerRadius
            setColor(builder.backgroundColor)
            view.background = this
        }
        // A custom layout stays as inflated; the rest fills binding, which build() sets only for
        // the stock layout.
        if (builder.layoutRes != null) {
            return
        }
        if (builder.context == null) {
            dismiss()
        }
        // TextUtils.isEmpty is also true for null, so a null or empty title leaves tvTitle as the
        // layout declares it.
        if (!TextUtils.isEmpty(builder.title)) {
            binding.tvTitle.visibility = View.VISIBLE
            // The title, message and button colours are colour resource ids, not colour values,
            // resolved here against the builder's context.
            binding.tvTitle.setTextColor(ContextCompat.getColor(builder.context, builder.titleColor))
            binding.tvTitle.text = builder.title
        }
        binding.tvBody.setTextColor(ContextCompat.getColor(builder.context, builder.messageColor))
        builder.run {
            binding.tvBody.isAllCaps = false
            binding.tvBody.text = message
        }
        // Each button appears only when its text is non-empty; its click listener gets this
        // fragment, not the builder's listener.
        if (builder.positiveText.isNotEmpty()) {
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = builder.positiveText
            binding.btnPositive.setTextColor(builder.context.getColor(builder.positiveColor))
            binding.btnPositive.setOnClickListener(PositiveButtonClickListener(this))
        }
        if (builder.negativeText.isNotEmpty()) {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = builder.negativeText
            binding.btnNegative.setTextColor(builder.context.getColor(builder.negativeColor))
            binding.btnNegative.setOnClickListener(NegativeButtonClickListener(this))
        }
    }

    /**
     * super only records that it was called; the width is then redone for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.window?.apply {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                attributes.width = (resources.displayMetrics.widthPixels * builder.widthRatio).toInt()
            } else {
                attributes.width =
                    (resources.displayMetrics.heightPixels * builder.widthRatio).toInt()
            }
            dialog?.window?.attributes = attributes
        }
    }

    /**
     * Holds the dialog's content and look; each setter returns the builder so calls can be
     * chained.
     */
    class Builder(val context: Context) {
        /**
         * Null selects the stock layout, which needs a non-empty message; a resource id selects a
         * custom layout, for which title, message and button settings are not used.
         */
        var layoutRes: Int? = null
        var title: String? = ""
        var titleColor = android.R.color.white
        var messageColor = android.R.color.white
        var message: String? = ""
        var positiveText = ""
        var positiveListener: DialogInterface.OnClickListener? = null
        var positiveColor = android.R.color.holo_blue_dark
        var negativeText = ""
        var negativeListener: DialogInterface.OnClickListener? = null
        var negativeColor = android.R.color.holo_red_light

        var dimAmount = 0.6f
        var cancelable = true
        /**
         * 16 density-independent units converted with the system display density, e.g. 44 px at
         * density 2.75.
         */
        var cornerRadius = Resources.getSystem().displayMetrics.density * 16f
        var backgroundColor = Color.parseColor("#262626")
        var widthRatio = 0.9f
        var gravity = Gravity.CENTER
        var yOffset = 0

        @JvmOverloads
        fun setNegativeButton(
            text: String,
            listener: DialogInterface.OnClickListener? = null,
            color: Int = negativeColor,
        ): Builder {
            negativeText = text
            negativeColor = color
            negativeListener = listener
            return this
        }

        @JvmOverloads
        fun setPositiveButton(
            text: String,
            listener: DialogInterface.OnClickListener? = null,
            color: Int = positiveColor,
        ): Builder {
            positiveText = text
            positiveColor = color
            positiveListener = listener
            return this
        }

        fun setLayoutRes(layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun build(): StyledDialog? {
            // Without a custom layout, a null or empty message makes build() return null instead
            // of a dialog.
            if (layoutRes == null) {
                val msg = message ?: return null
                if (msg.isEmpty()) return null
            }
            return StyledDialog().apply {
                builder = this@Builder
                if (layoutRes == null) {
                    LayoutInflater.from(this@Builder.context)
                        .inflate(R.layout.stub_regular_dialog, null, false)
                        .let {
                            // Each required view is looked up by id, and a missing one throws
                            // NullPointerException naming its resource, before binding is built
                            // from the four views and the root, which must be a ConstraintLayout.
                            val btnNegative =
                                it.findViewById<AppCompatButton>(R.id.btn_negative) ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        it.resources.getResourceName(
                                            R.id.btn_negative
                                        )
                                    )
                                )
                            val btnPositive =
                                it.findViewById<AppCompatButton>(R.id.btn_positive) ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        it.resources.getResourceName(
                                            R.id.btn_positive
                                        )
                                    )
                                )
                            val tvBody =
                                it.findViewById<AppCompatTextView>(R.id.tv_body) ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        it.resources.getResourceName(
                                            R.id.tv_body
                                        )
                                    )
                                )
                            val tvTitle =
                                it.findViewById<AppCompatTextView>(R.id.tv_title) ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        it.resources.getResourceName(
                                            R.id.tv_title
                                        )
                                    )
                                )
                            binding = StubRegularDialogBinding(
                                it as ConstraintLayout,
                                btnNegative,
                                btnPositive,
                                tvBody,
                                tvTitle
                            )
                            rootView = binding.root
                        }
                } else {
                    // layoutRes is a mutable property, so Kotlin cannot smart-cast it after the
                    // null check; the !! relies on this branch running only when it is non-null.
                    rootView = LayoutInflater.from(this@Builder.context).inflate(layoutRes!!, null)
                }
            }
        }
    }

    companion object {
        const val STYLE_NORMAL = 0
    }
}
