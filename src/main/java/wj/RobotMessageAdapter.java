/*
 * Shows the robot's questions and inflates each row with the activity's inflater. The list
 * reference is stored, not copied, so changes to it appear only after the owner notifies the
 * adapter; a null list shows no rows. A tap reports the holder's position read at tap time, and
 * the listener maps that position back to the list itself.
 */
package wj;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.message.bean.MessageRobotBean;

import java.util.List;

/** The feedback robot's questions, one row each; a tap reports the row's position. */
public class RobotMessageAdapter extends RecyclerView.Adapter<RobotMessageAdapter.Holder> {
    /**
     * Only the position is passed; it can be NO_POSITION (-1) for a row that is being removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView question;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.tv_question);
        }
    }

    private final Activity activity;
    private final List<MessageRobotBean> questions;
    private OnItemClickListener listener;

    public RobotMessageAdapter(Activity activity, List<MessageRobotBean> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_robot_question, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.question.setText(questions.get(position).getQuestion());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time instead of using the captured `position`, so it
                // stays correct after rows above are inserted or removed.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return questions == null ? 0 : questions.size();
    }
}
