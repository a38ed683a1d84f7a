/*
 * RecyclerView adapter for a fixed list of eight profile fields, each an edit text whose title is
 * both its hint and its floating label. The birthday row takes no typed input. A calendar icon, on
 * the left or the right depending on CommonUtils.isIconShouldRevert, opens a DatePicker in a
 * dialog that rejects dates after today. onDataChange fills rows by index from the fields of the
 * "Basic Information" category. Each row's text is copied into edMap under its row index, once on
 * bind and again after every edit, and getUpdateValue hands that map to the caller.
 */
package com.transsion.tecnospot.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.beans.ProfileCategory;
import com.transsion.tecnospot.model.beans.ProfileField;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EditProfileAdapter extends RecyclerView.Adapter {
    /**
     * Row titles in the order set by initList; the index is also the key in edMap and the index
     * into infoList.
     */
    private ArrayList<String> list;

    /**
     * Matched to rows by index only, so field i fills row i whatever its name.
     */
    private List infoList;

    private Context context;

    /**
     * The same pattern formats today and parses picked dates, so both compare on whole days.
     */
    private SimpleDateFormat mDateFormat;

    /**
     * Captured once at construction; the date picker compares picked dates against this value.
     */
    private String mCurrentTime;

    /**
     * Compared with equals, so the category title must match exactly, including case.
     */
    private static final String BASICINFORMATION = "Basic Information";

    /**
     * Row index to the text currently in that row.
     */
    private HashMap<Integer, String> edMap;


    public EditProfileAdapter(Context context) {
        this.context = context;
        list = initList();
        infoList = new ArrayList();
        edMap = new HashMap<Integer, String>();
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // mDateFormat is assigned first because getCurrentTime formats with it.
        mCurrentTime = getCurrentTime();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public EditProfileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.editprofile_info1, viewGroup, false);
        EditProfileViewHolder editProfileViewHolder = new EditProfileViewHolder(view);
        return editProfileViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final EditProfileViewHolder editProfileViewHolder = (EditProfileViewHolder) viewHolder;
        // The title doubles as hint and floating label.
        editProfileViewHolder.materialEditText.setHint(list.get(i));
        editProfileViewHolder.materialEditText.setFloatingLabelText(list.get(i));
        // The row index is kept in the tag so the text watcher can read which row it belongs to.
        editProfileViewHolder.materialEditText.setTag(Integer.valueOf(i));
        //set the calendar image
        if (getString(R.string.editprofile_birthday_title).equals(list.get(i))) {
            if (CommonUtils.isIconShouldRevert()) {
                // TYPE_NULL stops the keyboard, so the date can only come from the picker.
                editProfileViewHolder.materialEditText.setInputType(InputType.TYPE_NULL);
                editProfileViewHolder.calendarImgLeft.setVisibility(View.VISIBLE);
                editProfileViewHolder.calendarImgLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        final AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.show();

                        DatePicker picker = new DatePicker(context);
                        // Calendar.MONTH counts from 0, so 1 is added to give the month as a 1 to
                        // 12 number.
                        picker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                        picker.setMode(DPMode.SINGLE);
                        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                            @Override
                            public void onDatePicked(String date) {
                                try {
                                    // A picked date equal to today passes; only a strictly later
                                    // time is rejected.
                                    long current = mDateFormat.parse(mCurrentTime).getTime();
                                    long next = mDateFormat.parse(date).getTime();
                                    if (current < next) {
                                        // The dialog stays open so another date can be picked.
                                        ShowToastUtil.showToast(R.string.invalid_date);
                                    } else {
                                        editProfileViewHolder.materialEditText.setText(date);
                                        dialog.dismiss();
                                    }
                                } catch (ParseException e) {
                                    // An unparsable date leaves the field and the dialog
                                    // unchanged.
                                    e.printStackTrace();
                                }
                            }
                        });
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The content is replaced after show(), since showing the AlertDialog
                        // installs its own layout first.
                        dialog.getWindow().setContentView(picker, lp);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                });
            } else {
                // Same picker flow as the branch above, with the icon on the other side.
                editProfileViewHolder.materialEditText.setInputType(InputType.TYPE_NULL);
                editProfileViewHolder.calendarImg.setVisibility(View.VISIBLE);
                editProfileViewHolder.calendarImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        final AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.show();

                        DatePicker picker = new DatePicker(context);
                        picker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                        picker.setMode(DPMode.SINGLE);
                        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                            @Override
                            public void onDatePicked(String date) {
                                try {
                                    long current = mDateFormat.parse(mCurrentTime).getTime();
                                    long next = mDateFormat.parse(date).getTime();
                                    if (current < next) {
                                        ShowToastUtil.showToast(R.string.invalid_date);
                                    } else {
                                        editProfileViewHolder.materialEditText.setText(date);
                                        dialog.dismiss();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setContentView(picker, lp);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                });
            }

        } else {
            // Other rows take free text, and both calendar icons are hidden.
            editProfileViewHolder.materialEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            editProfileViewHolder.calendarImg.setVisibility(View.GONE);
            editProfileViewHolder.calendarImgLeft.setVisibility(View.GONE);
        }
        // Rows past the loaded fields, or with an empty value, keep showing only the hint.
        if (i < infoList.size() && !((ProfileField) infoList.get(i)).getValue().isEmpty()) {
            editProfileViewHolder.materialEditText.setText(((ProfileField) infoList.get(i)).getValue());
            // Right alignment is applied only when the icon layout is reverted.
            if (CommonUtils.isIconShouldRevert()) {
                editProfileViewHolder.materialEditText.setGravity(Gravity.RIGHT);
            }
        }

        // Both branches clear the helper text.
        if(i > 4){
            editProfileViewHolder.materialEditText.setHelperText(null);
        }else{
            editProfileViewHolder.materialEditText.setHelperText(null);
        }

        // Seeds the map with the current text so rows never edited still appear in getUpdateValue.
        edMap.put(i, editProfileViewHolder.materialEditText.getText().toString());
        // The previous watcher is removed so a reused holder never has two watchers writing the
        // map.
        if (editProfileViewHolder.textWatcher != null) {
            editProfileViewHolder.materialEditText.removeTextChangedListener(editProfileViewHolder.textWatcher);
        }
        editProfileViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Reads the row from the tag rather than the captured index, so it follows the
                    // holder's current binding.
                    int flag = (Integer) editProfileViewHolder.materialEditText.getTag();
                    edMap.put(flag, s.toString());
                }
            }
        };
        editProfileViewHolder.materialEditText.addTextChangedListener(editProfileViewHolder.textWatcher);

    }

    /**
     * Fields are appended without clearing infoList, so after repeated calls only the first eight
     * fields ever reach the rows.
     */
    public void onDataChange(MemberResponse memberResponse) {
        if ((null != memberResponse) && (null != memberResponse.getProfileCategories()) && !memberResponse.getProfileCategories().isEmpty()) {
            for (ProfileCategory category : (List<ProfileCategory>) memberResponse.getProfileCategories()) {
                if (category.getTitle().equals(BASICINFORMATION)) {
                    List<ProfileField> fieldList = (List<ProfileField>) category.getFields();
                    for (ProfileField field : fieldList) {
                        infoList.add(field);
                    }
                }
            }
        }
        // Called even when nothing was added, which redraws the rows.
        notifyDataSetChanged();
    }

    /**
     * Eight titles; their order fixes each row's index.
     */
    private ArrayList initList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.editprofile_birthday_title));
        list.add(getString(R.string.editprofile_biography_title));
        list.add(getString(R.string.editprofile_location_title));
        list.add(getString(R.string.editprofile_interests_title));
        list.add(getString(R.string.editprofile_occupation_title));
        list.add(getString(R.string.editprofile_country_title));
        list.add(getString(R.string.editprofile_name));
        list.add(getString(R.string.editprofile_model));
        return list;
    }

    private String getString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Returns the live map, not a copy; keys run from 0 to 7.
     */
    public HashMap<Integer, String> getUpdateValue() {
        return edMap;
    }

    private String getCurrentTime() {
        Date date = new Date();
        return mDateFormat.format(date);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused at
        // the same position.
        return position;
    }

    class EditProfileViewHolder extends RecyclerView.ViewHolder {
        private MaterialEditText materialEditText;
        private ImageView calendarImg;
        private ImageView calendarImgLeft;
        /**
         * The watcher currently attached to materialEditText, kept so the next bind can remove it.
         */
        private TextWatcher textWatcher;

        public EditProfileViewHolder(View view) {
            super(view);
            materialEditText = view.findViewById(R.id.materialedittext);
            calendarImg = view.findViewById(R.id.calendar_img);
            calendarImgLeft = view.findViewById(R.id.calendar_img_left);
        }

    }
}
