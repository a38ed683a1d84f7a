/*
 * Lets the user create a topic by picking an avatar and a background image, entering a name and
 * description, and choosing a category, then submitting through AddTopicViewModel. Image picks and
 * the category screen return through two activity-result launchers held as fields, and picked
 * images go to the view model for upload. The view model's imageUri LiveData feeds back into the
 * image views, and uploadType is the shared state that tells that observer which view to fill. A
 * non-empty topic id from addTopicResult opens TopicDetailActivity and closes this screen.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.ui.selectCategories.SelectCategoriesActivity
import com.transsion.tecnospot.mvvm.viewmodel.AddTopicViewModel
import databinding.ActivityAddTopicBinding
import com.transsion.tecnospot.utils.CommonUtils
import java.io.File

class AddTopicActivity : BaseMvvmActivity<AddTopicViewModel>() {
    private lateinit var binding:ActivityAddTopicBinding

    /**
     * Receives the picked image. A cancelled pick gives a null uri and does nothing, and a null
     * path from CommonUtils.getPath also skips the upload.
     */
    private val imgPicker=  registerForActivityResult(ActivityResultContracts.GetContent()){ uri->
        uri?.let { selectUri->
             CommonUtils.getPath(this, selectUri)?.let { viewModel.upLoadImage(File(it),selectUri) }
        }
    }
    /**
     * The returned name goes into viewModel.cover, which is the field the submit check tests, and
     * is shown in tvCategory. The int id is stored as a string in viewModel.category, and a result
     * with no data intent keeps the previous choice.
     */
    private val categoryResult=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        it.data?.let {
             viewModel.cover= it.extras?.getString("name").toString();
             viewModel.category=it.extras?.getInt("id").toString()
            binding.tvCategory.text=viewModel.cover
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this, R.layout.activity_add_topic)

        binding.etTopicName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                // Shows the current length against 30, so 12 characters gives "12/30".
                binding.tvTopicNameCount.text=binding.etTopicName.text.length.toString() + "/30";
            }

            override fun afterTextChanged(s: Editable?) { }

        })

        binding.etDescription.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                binding.tvDescriptionCount.text=binding.etDescription.text.length.toString() + "/100";
            }

            override fun afterTextChanged(s: Editable?) { }

        })

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.ivAvatar.setOnClickListener{
             // Set this before launching, because the imageUri observer reads uploadType to decide
             // whether the avatar (1) or the background (2) receives the image.
             viewModel.uploadType=1
             imgPicker.launch("image/*")
        }

        binding.ivBackground.setOnClickListener{
            viewModel.uploadType=2
            imgPicker.launch("image/*")
        }

        binding.categoryLayout.setOnClickListener{
            var intent = SelectCategoriesActivity.createIntent(this@AddTopicActivity);
            categoryResult.launch(intent)

        }

        // Checks run in a fixed order: avatar, background, name, category, description. The first
        // missing value shows a toast and stops, and addTopic is called only when all of them
        // pass.
        binding.btnSubmit.setOnClickListener {
            // This activity never assigns icon or background itself, so the view model must have
            // filled them before submit can get past these checks.
            if (viewModel.icon.isNullOrEmpty()){
                Toast.makeText(this,"Please Choose Avatar",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (viewModel.background.isNullOrEmpty()){
                Toast.makeText(this,"Please Choose BackGround",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (binding.etTopicName.text.toString().isNullOrEmpty()){
                Toast.makeText(this,"Please Enter TopicName",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (viewModel.cover.isNullOrEmpty()){
                Toast.makeText(this,"Please Choose Category ",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (binding.etDescription.text.toString().isNullOrEmpty()){
                Toast.makeText(this,"Please Enter Description",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

             viewModel.addTopic(binding.etTopicName.text.toString(),binding.etDescription.text.toString())
        }
    }

    private fun onBackClick(view: View){
        this@AddTopicActivity.finish()
    }

    override fun getViewModelClass(): Class<AddTopicViewModel> {
        return AddTopicViewModel::class.java
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_add_topic
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun getScreenTitle(): String {
       return ""
    }

    override fun initContent() {
         // A uploadType other than 1 or 2 matches neither branch, and the image is not shown.
         viewModel.imageUri.observe(this){ uri->
              when( viewModel.uploadType){
                  1->binding.ivAvatar.setImageURI(uri)
                  2->binding.ivBackground.setImageURI(uri)
              }
         }

         viewModel.addTopicResult.observe(this){
             // A null or empty id leaves the form open. A non-empty id opens its detail page and
             // finishes this activity, so going back does not return to the form.
             it?.let { topicId->
                 if (topicId.isNotEmpty()){
                     var intent = TopicDetailActivity.createIntent(this@AddTopicActivity, topicId);
                     startActivity(intent)
                     this@AddTopicActivity.finish()
                 }
             }
         }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AddTopicActivity::class.java)
            return intent
        }
    }
}
