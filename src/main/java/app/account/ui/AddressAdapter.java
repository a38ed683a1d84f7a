/*
 * Binds a list of saved addresses into RecyclerView rows inflated from xn_item_address. Each row
 * shows the name with up to two tags (default and label), the phone wrapped as left-to-right text,
 * and one line joined from country, province, district and street. The activity and bidiFormatter
 * fields must be set before the first bind, since binding dereferences both. Each row's edit view
 * gets its position as a tag and an AddressEditClickListener, and the whole row gets an
 * AddressLongClickListener. Both listeners read this adapter's activityHolder and do nothing while
 * it is null.
 */
package app.account.ui;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import mask.CloudDataQuery;

import java.util.ArrayList;

import tech.belraria.lib.widget.TagTextView;

public final class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Holds the AddressesListRes.Address items. A null list counts as empty in getItemCount.
     */
    public ArrayList addresses;
    public MyAddressActivity activity;
    public AddressActivityHolder activityHolder;
    public BidiFormatter bidiFormatter;

    @Override
    public final long getItemId(final int n) {
        // The item id is just the position, so ids follow positions rather than the addresses
        // themselves.
        return n;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final AddressViewHolder holder = (AddressViewHolder) viewHolder;
        final AddressesListRes.Address address = (AddressesListRes.Address) this.addresses.get(n);
        final TagTextView tagTextView = holder.tagText;
        final View editView = holder.editView;
        tagTextView.setText((CharSequence) address.userName);
        String label = null;
        String defaultTag;
        // Counts the tags the name will carry: one for the default flag, plus one for a non-empty
        // label.
        int tagCount;
        if (address.defaultFlag) {
            defaultTag = this.activity.getString(R.string.xn_address_default);
            tagCount = 1;
        } else {
            defaultTag = null;
            tagCount = 0;
        }
        if (!TextUtils.isEmpty(address.label)) {
            label = address.label;
            ++tagCount;
        }
        // The tag style is reapplied on every bind: tag index 1, text size 10 and the tertiary
        // text colour.
        tagTextView.setTagsIndex(1);
        tagTextView.setTagTextSize(10);
        tagTextView.setTagTextColor(tagTextView.getContext().getColor(R.color.os_text_tertiary_color));
        // tag background drawable resource
        tagTextView.setTagsBackgroundStyle(2131231825);
        // Two tags show the label first, then the default text. One tag shows whichever of the two
        // is present, and zero tags calls neither tag setter. Example: a default address labelled
        // Home gives tagCount 2 and the tags "  Home  " and then the default string.
        if (tagCount != 1) {
            if (tagCount == 2) {
                final ArrayList list = new ArrayList();
                list.add("  " + label + "  ");
                list.add("  " + defaultTag + "  ");
                tagTextView.setMultiTagAndContent(list, (CharSequence) address.userName);
            }
        } else if (TextUtils.isEmpty((CharSequence) defaultTag)) {
            // With exactly one tag and no default text, the tag must be the label.
            tagTextView.setSingleTagAndContent("  " + label + "  ", (CharSequence) address.userName);
        } else {
            tagTextView.setSingleTagAndContent("  " + defaultTag + "  ", (CharSequence) address.userName);
        }
        // The LTR heuristic keeps the phone's digits and symbols in order inside right-to-left
        // layouts.
        holder.phoneView.setText((CharSequence) this.bidiFormatter.unicodeWrap(CloudDataQuery.formatPhone(address.phone), TextDirectionHeuristics.LTR));
        // The parts are joined with single spaces and each is trimmed, except the street, which is
        // appended as is with no trailing space. Example: country US, province CA, no district and
        // address 1 Main St give "US CA 1 Main St".
        final StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty((CharSequence) address.country)) {
            sb.append(address.country.trim());
            sb.append(" ");
        }
        // The three branches cover both province and district present, only province, or only
        // district. With neither, nothing is added.
        if (!TextUtils.isEmpty((CharSequence) address.province) && !TextUtils.isEmpty((CharSequence) address.district)) {
            sb.append(address.province.trim());
            sb.append(" ");
            sb.append(address.district.trim());
            sb.append(" ");
        } else if (!TextUtils.isEmpty((CharSequence) address.province) && TextUtils.isEmpty((CharSequence) address.district)) {
            sb.append(address.province.trim());
            sb.append(" ");
        } else if (TextUtils.isEmpty((CharSequence) address.province) && !TextUtils.isEmpty((CharSequence) address.district)) {
            sb.append(address.district.trim());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty((CharSequence) address.address)) {
            sb.append(address.address);
        }
        holder.addressView.setText((CharSequence) sb.toString());
        // Stores the position so AddressEditClickListener can look the address up again, parsing
        // it back with Integer.parseInt.
        editView.setTag((Object) n);
        editView.setOnClickListener(new AddressEditClickListener(this));
        // New listeners are made on every bind, and the long-click one holds this row's address
        // object directly.
        holder.itemView.setOnLongClickListener((View.OnLongClickListener) new AddressLongClickListener(this, address));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
        // child views are looked up once here and kept in the holder, so binding does not search
        // again.
        final View inflate = LayoutInflater.from(this.activity).inflate(R.layout.xn_item_address, viewGroup, false);
        final AddressViewHolder addressViewHolder = new AddressViewHolder(inflate);
        addressViewHolder.tagText = inflate.findViewById(R.id.fullName);
        addressViewHolder.phoneView = inflate.findViewById(R.id.phone);
        addressViewHolder.addressView = inflate.findViewById(R.id.address);
        addressViewHolder.editView = inflate.findViewById(R.id.edit);
        return addressViewHolder;
    }

    @Override
    public final int getItemCount() {
        final ArrayList addresses = this.addresses;
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }
}
