package photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.tecnospot.R

/**
 * The photos of an entry being published: a tap on a photo's remove mark reports action 0, a tap on
 * the photo itself action 1, each with the photo's position.
 */
class PhotoAdapter(private val photos: List<String>) : RecyclerView.Adapter<PhotoAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.ivPhoto)!!
        val remove: View = view.findViewById<View>(R.id.ivRemove)!!
    }

    private var photoAction: ((Int, Int) -> Unit)? = null

    fun setOnPhotoActionListener(listener: (position: Int, type: Int) -> Unit) {
        photoAction = listener
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_publish_photo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(photos[position]).into(holder.image)
        holder.remove.setOnClickListener { photoAction?.invoke(holder.bindingAdapterPosition, 0) }
        holder.image.setOnClickListener { photoAction?.invoke(holder.bindingAdapterPosition, 1) }
    }
}
