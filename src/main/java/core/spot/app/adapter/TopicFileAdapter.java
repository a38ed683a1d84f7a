/*
 * Lists a post's attachments and labels each row with the last path segment of the file's URL.
 */
package core.spot.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.FileDownloads;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/** A post's attachments, a row each: the file's name. */
public class TopicFileAdapter extends BaseRecyclerAdapter<FileDownloads> {

    public TopicFileAdapter(Context context, int layoutId, List<FileDownloads> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, FileDownloads item, int position) {
        android.widget.TextView name = holder.getView(R.id.tv_name);
        // A URL ending in /files/report.pdf shows report.pdf. A URL with no path segments gives
        // null, which leaves the text empty.
        name.setText(Uri.parse(item.getUrl()).getLastPathSegment());
    }
}
