package zj

import android.view.View
import com.transsion.tecnospot.bean.home.NormalCommonBean

/** The thread ranking: each thread's subject; the row opens it. */
class ArticleAdapter : RankingRowAdapter<NormalCommonBean>() {
    override fun bind(holder: Holder, item: NormalCommonBean) {
        holder.text.text = item.subject
        holder.button.visibility = View.GONE
    }
}
