/*
 * Keeps inserted user mentions and topics as whole, colored fragments. insert and setSaveText
 * place a fragment's text, record its span as a FormatRange in the MentionRangeManager, and color
 * it. onSelectionChanged asks the manager to keep the caret and selection edges out of fragments.
 * The save and post formats are built by handing the plain text to the manager.
 */
package com.transsion.tecnospot.myview.mentionedittext;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.transsion.tecnospot.myview.mentionedittext.bean.DynamicPostResult;
import com.transsion.tecnospot.myview.mentionedittext.bean.DynamicSaveResult;
import com.transsion.lib_domain.entity.FormatRange;
import com.transsion.lib_domain.entity.LableJson;
import com.transsion.lib_domain.entity.Range;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult;
import com.transsion.lib_domain.entity.InsertData;
import com.transsion.tecnospot.myview.mentionedittext.listener.MentionInputConnection;
import com.transsion.tecnospot.myview.mentionedittext.listener.MentionTextWatcher;

import java.util.List;

import logging.Logger;

import range.MentionRangeManager;
import range.RangeManager;

/**
 * 支持@XX @位置可自由插入 删除mention就删除整体(类似删除emoji) 插入的范围高亮显示
 */

public class MentionEditText extends AppCompatEditText {

    public MentionRangeManager rangeManager;
    public MentionEditText(Context context) {
        super(context);
        initRangeManager();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRangeManager();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRangeManager();
    }

    private void initRangeManager() {
        rangeManager = new MentionRangeManager();
        addTextChangedListener(new MentionTextWatcher(this));
    }

    /** 清空被管理的at片段 清空全部 */
    public void clearAll() {
        // Ranges are dropped before the text, so the manager holds no offsets for text that no
        // longer exists.
        rangeManager.clear();
        setText("");
    }


    /**
     * 插入格式化数据
     *
     * @param charSequence 数据
     * @param type 类型:0表示@某人,1表示话题
     * @param extra   服务器解析所需数据
     */
    public void insert(Context context, InsertData charSequence, int type, String extra) {
        if (charSequence == null) {
            return;
        }
        //第一步插入文字
        CharSequence sourceWithSpace = charSequence.charSequence();
        Logger.log( "==insertData.charSequence=="+charSequence.charSequence());
        Editable editable = getText();
        int start = getSelectionStart();
        // end excludes the space added after the fragment. Example: with the caret at 4, "@Ann" is
        // inserted as "@Ann " at 4, giving a range 4..8 and color over 4..8 only, so the space
        // stays outside.
        int end = start + sourceWithSpace.length();
        // Text is inserted at the selection start; a selected span is not replaced.
        editable.insert(start, sourceWithSpace + " ");

        //第二步保存其相关信息
        FormatRange.Convert anchor = charSequence.formatData();
        FormatRange result = new FormatRange(start, end);
        result.type = type;
        result.data = extra;
        result.setConvert(anchor);
        rangeManager.add(result);

        //第三步去标记字符串的颜色
        int spanColor = charSequence.color();
        ForegroundColorSpan spanColored = new ForegroundColorSpan(spanColor);
        editable.setSpan(spanColored, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void moveCursorToEnd() {
        setSelection(getText().length());
    }

    /** 重写set文本内容 自动将光标移动到末端 */
    @Override public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (selectEndRunnable == null) {
            // Created once and reused, so each post schedules the same caret move to the end of
            // the new text.
            selectEndRunnable = () -> moveCursorToEnd();
        }
        post(selectEndRunnable);
    }

    public Runnable selectEndRunnable;

    public DynamicSaveResult getFormatCharSequence() {
        // toString drops the spans; the manager builds the result from the plain text and its own
        // ranges.
        String source = getText().toString();
        return rangeManager.getFormatCharSequence(source);
    }

    public DynamicPostResult getFormatTarget() {
        String source = getText().toString();
        return rangeManager.getFormatTarget(source);
    }

    public RangeManager getRangeManager() {
        return rangeManager;
    }

    @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * @param selStart 起始
     * @param selEnd 结束点
     */
    @Override public void onSelectionChanged(int selStart, int selEnd) {
        // rangeManager stays null until initRangeManager runs after the superclass constructor, so
        // the checks below are skipped for selection changes that arrive earlier.
        super.onSelectionChanged(selStart, selEnd);

        //忽略setSelection回调的监听
        if (rangeManager != null) {
            if (rangeManager.isSameSelection(selStart, selEnd)) {
                return;
            }
            //左侧游标点是否侵入了at片段
            Range range = rangeManager.getContainingRange(selStart, selEnd);
            if (range != null) {
                //如果右侧游标点刚好在片段末位,则将整体字段设置为不被选中,直接修改未选中字段
                if (range.getTo() == selEnd) {
                    selected = false;
                }
            }
            //单个光标点 强制为边界点
            Range insideRange = rangeManager.getInsideRange(selStart, selEnd);
            if (insideRange != null) {
                if (selStart == selEnd) {
                    // If computing or applying the anchor throws, the error is logged and the
                    // caret stays where it is.
                    try {
                        setSelection(insideRange.getAnchorPosition(selStart));
                    } catch (Exception e) {
                        Logger.log("=MentionEditText exception=");
                        e.printStackTrace();
                    }
                    return;
                }
                //选中情况下,强制变成最大范围
                if (selEnd < insideRange.getTo()) {
                    // Example with a fragment at 3..8: selection 5..10 becomes 3..10, and 1..5
                    // becomes 1..8; each setSelection calls this method again.
                    setSelection(selStart, insideRange.getTo());
                }
                if (selStart > insideRange.getFrom()) {
                    setSelection(insideRange.getFrom(), selEnd);
                }
            }
        }
    }

    /** 主要用于满足选中状态下,光标仍未移动时,再次发现被大部分覆盖时,仍继续选中 */
    public boolean selected;

    /**
     * Stores the flag only and does not call View.setSelected, so the view's own selected state is
     * untouched.
     */
    @Override public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override public boolean isSelected() {
        return selected;
    }

    /** 根据回显的json回显字段 */
    public void setSaveText(DynamicSaveResult saveResult) {
        // Starts from an empty editor and manager, so restored ranges do not add to earlier ones.
        clearAll();
        String text = saveResult.text;
        Editable editable = getText();
        editable.insert(0, text);
        List<CharSequence> source = saveResult.list;
        for (CharSequence charSequence : source) {
            Gson convert = new GsonBuilder().create();
            // Each list entry is a JSON object read as LableJson: type 0 rebuilds a user mention,
            // type 1 a topic, and other types leave their text as saved.
            LableJson jsonBean = convert.fromJson(charSequence.toString(), LableJson.class);
            int type = jsonBean.type;
            if (type == 0) {
                UserSearchResult atData = new UserSearchResult(jsonBean.dataType, jsonBean.name, jsonBean.data);
                CharSequence userText = atData.charSequence();
                // The fragment is rebuilt from the saved fields and written over as many
                // characters, starting at from, as it is long. Example: from 6 and a rebuilt
                // length of 5 replace 6..11, so the saved text must reach at least that far.
                // Removing and re-inserting the same length leaves later offsets unchanged.
                int end = jsonBean.getFrom() + userText.length();
                editable.replace(jsonBean.getFrom(), end, "");
                editable.insert(jsonBean.getFrom(), userText + "");

                FormatRange.Convert convert1 = atData.formatData();
                FormatRange result = new FormatRange(jsonBean.getFrom(), end);
                result.type = 0;
                result.data = jsonBean.data;
                result.setConvert(convert1);
                rangeManager.add(result);

                //第三步去标记字符串的颜色
                int spanColor = atData.color();
                ForegroundColorSpan spanColored = new ForegroundColorSpan(spanColor);
                editable.setSpan(spanColored, jsonBean.getFrom(), end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (1 == type) {
                // TopicSearchResult takes the data first, then the name, while the user case
                // passes the name before the data.
                TopicSearchResult topicData = new TopicSearchResult(jsonBean.data, jsonBean.name);
                CharSequence userText = topicData.charSequence();
                int end = jsonBean.getFrom() + userText.length();
                editable.replace(jsonBean.getFrom(), end, "");
                editable.insert(jsonBean.getFrom(), userText + "");

                FormatRange.Convert convert1 = topicData.formatData();
                FormatRange result = new FormatRange(jsonBean.getFrom(), end);
                result.type = 1;
                result.data = jsonBean.data;
                result.setConvert(convert1);
                rangeManager.add(result);

                //第三步去标记字符串的颜色
                int spanColor = topicData.color();
                ForegroundColorSpan spanColored = new ForegroundColorSpan(spanColor);
                editable.setSpan(spanColored, jsonBean.getFrom(), end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


}
