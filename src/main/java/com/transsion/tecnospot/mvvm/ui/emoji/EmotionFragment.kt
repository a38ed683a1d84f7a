/*
 * Shows a grid of emotion items parsed from a JSON argument. When an item is tapped, it loads the
 * item's image with Glide, writes it as a PNG to app-private storage under the item's placeholder
 * name, and posts the item on EventBus. newInstance packs the JSON string and a comment flag into
 * the arguments, and initData reads them through initAdapter, which picks the small or large grid
 * adapter from the first item's type. In comment mode a tapped large item is also shown alone in a
 * review list, whose delete action hides that list and posts an Emoji(true) event. setData can
 * later swap the grid for a small-emoji adapter with its own tap handling.
 */
package com.transsion.tecnospot.mvvm.ui.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.transsion.lib_domain.Emoji
import com.transsion.lib_domain.EmotionBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmDataBindingFragment
import com.transsion.tecnospot.databinding.FragmentEmotionBinding
import com.transsion.tecnospot.listener.OnEmotionDeleteListener
import com.transsion.tecnospot.mvvm.adapter.EmoteAdapter
import com.transsion.tecnospot.mvvm.adapter.EmoteBigAdapter
import com.transsion.tecnospot.mvvm.adapter.ReviewEmoteAdapter
import com.transsion.tecnospot.mvvm.viewmodel.EmotionMainViewModel
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import java.io.FileOutputStream

class EmotionFragment : BaseMvvmDataBindingFragment<FragmentEmotionBinding, EmotionMainViewModel>() {
    private var emojiAdapter: EmoteAdapter? = null
    private var emojiBigAdapter: EmoteBigAdapter? = null
    private var reviewAdapter: ReviewEmoteAdapter? = null
    /**
     * Read from the arguments in initAdapter; when true, large-item taps also fill the review list
     * before posting.
     */
    private var isComment = false

    companion object {
        const val ARG_LIST = "LIST"
        const val ARG_IS_COMMENT = "isComment"

        /**
         * The id string is stored under ARG_LIST and later parsed as a JSON list of EmotionBean,
         * so it must hold that JSON rather than a plain identifier.
         */
        fun newInstance(id: String, isComment: Boolean): EmotionFragment {
            val fragment = EmotionFragment()
            fragment.arguments = bundleOf(ARG_LIST to id, ARG_IS_COMMENT to isComment)
            return fragment
        }
    }

    /**
     * Resolves a name inside the app's private files directory; with no attached activity the file
     * is null, and the null-safe toString returns the text "null" instead of a path.
     */
    private fun getBitmap(name: String): String {
        val file = activity?.getFileStreamPath(name)
        return file?.absolutePath.toString()
    }

    override fun initData() {
        initAdapter()
    }

    @SuppressLint("CheckResult")
    private fun initAdapter() {
        val arguments = this.arguments
        val list = arguments?.getString(ARG_LIST)
        isComment = arguments?.getBoolean(ARG_IS_COMMENT) == true
        val listType = JsonUtils.fromJsonList(list, EmotionBean::class.java) as ArrayList<EmotionBean>

        // An empty list leaves rvEmotion without an adapter, and both grid adapters stay null, so
        // their tap listeners below are never registered.
        if (listType.size > 0) {
            // Type "1" holds small emojis shown in 8 columns, other types use 4
            val type = if (listType[0].type == "1") 8 else 4

            activity?.let { it ->
                val gridLayoutManager = GridLayoutManager(it, type)
                binding?.rvEmotion?.layoutManager = gridLayoutManager

                // Only one of the two grid adapters is created here, so only its listener block
                // below takes effect; the other is skipped by its null-safe call.
                if (type == 8) {
                    emojiAdapter = EmoteAdapter()
                    binding?.rvEmotion?.adapter = emojiAdapter
                    emojiAdapter?.setList(listType)
                } else {
                    emojiBigAdapter = EmoteBigAdapter()
                    binding?.rvEmotion?.adapter = emojiBigAdapter
                    emojiBigAdapter?.setList(listType)
                }
            }
        }
        reviewAdapter = ReviewEmoteAdapter()
        binding?.rvReview?.adapter = reviewAdapter


        // The load is asynchronous; the bitmap is written to disk before the item is posted, so
        // the file already exists when the event goes out.
        emojiAdapter?.setOnItemClickListener { _, item, _ ->
            activity?.let {
                Glide.with(it).asBitmap().load(item.img).into(
                    object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                            saveBitmap(item.placeholder, resource)
                            EventBus.getDefault().post(item)
                        }
                    }
                )
            }
        }

        emojiBigAdapter?.setOnItemClickListener { _, item, _ ->
            activity?.let {
                Glide.with(it).asBitmap().load(item.img).into(
                    object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                            saveBitmap(item.placeholder, resource)
                            // The review list is replaced with a one-item list each time, so at
                            // most the latest tapped item is previewed.
                            if (isComment) {
                                val list = ArrayList<EmotionBean>()
                                list.add(item)
                                reviewAdapter?.setList(list)
                                binding?.rvReview?.visibility = View.VISIBLE
                                EventBus.getDefault().post(item)
                            } else {
                                EventBus.getDefault().post(item)
                            }
                        }
                    }
                )
            }
        }

        // Taps on the previewed item are accepted but do nothing.
        reviewAdapter?.setOnItemClickListener { _, _, _ ->
        }

        reviewAdapter?.setOnDeleteListener(object : OnEmotionDeleteListener {
            override fun onDelete(item: EmotionBean) {
                // Position 0 is the only slot filled by setList above; the list is hidden and
                // Emoji(true) is posted to announce the removal.
                reviewAdapter?.notifyItemRemoved(0)
                binding?.rvReview?.visibility = View.GONE
                EventBus.getDefault().post(Emoji(true))
            }
        })
    }

    fun setData(list: ArrayList<EmotionBean>) {
        if (list.size > 0) {
            // Type "1" gives 8 columns, any other type gives 5, but both cases use the small
            // EmoteAdapter.
            val type = if (list[0].type == "1") 8 else 5

            activity?.let {
                val gridLayoutManager = GridLayoutManager(it, type)
                // The new adapter also replaces the emojiAdapter field, so the tap listener has to
                // be registered again here, because the one from initAdapter belongs to the old
                // instance.
                binding?.rvEmotion?.adapter = EmoteAdapter().also { adapter -> emojiAdapter = adapter }
                binding?.rvEmotion?.layoutManager = gridLayoutManager
                emojiAdapter?.setList(list)
                emojiAdapter?.setOnItemClickListener { _, item, _ ->
                    activity?.let { act ->
                        Glide.with(act).asBitmap().load(item.img).into(
                            object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                                    saveBitmap(item.placeholder, resource)
                                    EventBus.getDefault().post(item)
                                }
                            }
                        )
                    }
                }
            }
        }
    }


    private fun saveBitmap(strFileName: String, bitmap: Bitmap) {
        // MODE_PRIVATE overwrites any existing file with the same name, so tapping the same item
        // again replaces its saved image.
        val fos: FileOutputStream? = activity?.openFileOutput(strFileName, Context.MODE_PRIVATE)
        // Without an activity, the elvis return exits before anything is written; PNG is lossless,
        // so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos ?: return)
        fos?.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Layout resource inflated for this fragment's data binding.
     */
    override fun onBindLayout(): Int {
        return R.layout.fragment_emotion
    }

    override fun initView(mView: View) {

    }

    override fun onBindViewModel(): Class<EmotionMainViewModel> {
        return EmotionMainViewModel::class.java
    }

    override fun initViewObservable() {

    }

    override fun onBindVariableId(): MutableList<Pair<Int, Any>> {
        return arrayListOf()
    }
}
