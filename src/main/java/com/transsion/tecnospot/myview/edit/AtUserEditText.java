/*
 * Colors mention tokens such as @name in an editable field and keeps them whole. Each text change
 * rebuilds the mention list and its color spans from regular expressions. onSelectionChanged then
 * snaps a caret or selection edge that falls inside a mention to its boundary. The wrapped input
 * connection turns backspace into two steps: first it selects the mention, then it deletes it. The
 * deletingMention flag and pendingDeleteRange carry state between the key handler and the
 * selection callback, and the span rebuild clears the flag.
 */
package com.transsion.tecnospot.myview.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

public class AtUserEditText extends AppCompatEditText {

  public interface OnMentionInputListener {
  }

  private void initView() {
    mentionRanges = new ArrayList<>(5);
    // The default trigger is '@', followed by one or more word characters, hyphens or characters
    // from the given Unicode block.
    setMentionPattern("@", "@[\\u4e00-\\u9fa5\\w\\-]+");
    mentionColor = Color.parseColor("#0082FF");
    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    addTextChangedListener(new MentionTextWatcher2());
  }

  /**
   * Holds the offsets of each matched token as [start, end), listed pattern by pattern in match
   * order; the list is rebuilt from scratch on each text change.
   */
  public List<MentionRange> mentionRanges;
  public boolean deletingMention;
  /**
   * Set by the first backspace into a mention; onSelectionChanged ignores a selection equal to
   * this range in either direction, so its own snapping leaves that selection alone.
   */
  public MentionRange pendingDeleteRange;
  public Map<String, Pattern> mentionPatterns = new HashMap<>();
  public int mentionColor;
  public Runnable selectEndRunnable;

  public AtUserEditText(Context context) {
    super(context);
    initView();
  }

  public AtUserEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AtUserEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void addMentionPattern(String trigger, String regex) {
    mentionPatterns.put(trigger, Pattern.compile(regex));
  }

  public class MentionRange {
    public int start;
    public int end;

    public MentionRange(int s, int e) {
      start = s;
      end = e;
    }

    /**
     * Both ends are inclusive: for a mention at 3..8, a caret at 3 or at 8 counts as contained.
     */
    public boolean contains(int selectionStart, int selectionEnd) {
      return start <= selectionStart && end >= selectionEnd;
    }

    /**
     * Only a point strictly inside counts: for 3..8, a caret at 5 overlaps, carets at 3 or 8 do
     * not, and neither does a selection 1..10 that covers the whole mention.
     */
    public boolean overlaps(int selectionStart, int selectionEnd) {
      return (selectionStart > start && selectionStart < end)
          || (selectionEnd > start && selectionEnd < end);
    }

    /**
     * Accepts the reversed order too, since the delete handler selects from the end back to the
     * start.
     */
    public boolean isSameRange(int selectionStart, int selectionEnd) {
      return (start == selectionStart && end == selectionEnd)
          || (start == selectionEnd && end == selectionStart);
    }

    /**
     * Ties go to the end. Example: for mention 3..8, caret 5 gives d1 2 and d2 3, so 3; caret 6
     * gives 3 and 2, so 8. For mention 2..6, caret 4 gives 2 and 2, so 6.
     */
    public int nearestEdge(int cursor) {
      int d1 = cursor - start;
      int d2 = end - cursor;
      return (d1 - d2) < 0 ? start : end;
    }
  }

  public class MentionTextWatcher2 implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Only a single newly added character is checked, such as a typed trigger; it is read at
      // offset start and compared with each trigger key.
      if (count == 1 && !TextUtils.isEmpty(s)) {
        Logger.log("onMentionCharacterInput:" + s);
        char c = s.toString().charAt(start);
        Iterator iterator = getMentionPatterns(AtUserEditText.this).entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, Pattern> entry = (Map.Entry<String, Pattern>) iterator.next();
          if (entry.getKey().equals(String.valueOf(c))) {
            getMentionListener(AtUserEditText.this);
          }
        }
      }
    }

    @Override public void afterTextChanged(Editable s) {
    }
  }

  public static boolean isDeletingMention(AtUserEditText editText) {
    return editText.deletingMention;
  }

  public static OnMentionInputListener getMentionListener(AtUserEditText editText) {
    return null;
  }

  public static Map getMentionPatterns(AtUserEditText editText) {
    return editText.mentionPatterns;
  }

  public static void setDeletingMention(AtUserEditText editText, boolean deletingMention) {
    editText.deletingMention = deletingMention;
  }

  public static void setPendingDeleteRange(AtUserEditText editText, MentionRange range) {
    editText.pendingDeleteRange = range;
  }

  public static MentionRange findMentionContaining(AtUserEditText editText, int start, int end) {
    return editText.findMentionContainingSelection(start, end);
  }

  public final void updateMentionSpans() {
    deletingMention = false;
    if (mentionRanges != null) {
      mentionRanges.clear();
    }
    Editable text = getText();
    if (text != null && !TextUtils.isEmpty(text.toString())) {
      // Every foreground color span over the whole text is removed, not only those added here, so
      // the spans are rebuilt from nothing.
      ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
      for (ForegroundColorSpan span : spans) {
        text.removeSpan(span);
      }
      String content = text.toString();
      for (Map.Entry<String, Pattern> entry : mentionPatterns.entrySet()) {
        Matcher matcher = entry.getValue().matcher(content);
        int lastEnd = -1;
        while (matcher.find()) {
          String match = matcher.group();
          // The position comes from searching the text for the matched string after the previous
          // match end. Example: in "@a @a" the first "@a" is found at 0, lastEnd becomes 2, and
          // the next search from 2 finds 3.
          int startIndex =
              lastEnd != -1 ? content.indexOf(match, lastEnd) : content.indexOf(match);
          int endIndex = startIndex + match.length();
          lastEnd = endIndex;
          text.setSpan(new ForegroundColorSpan(mentionColor), startIndex, endIndex,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          mentionRanges.add(new MentionRange(startIndex, endIndex));
        }
      }
    }
  }

  /**
   * Returns the first range in list order that holds both ends of the selection, or null when
   * there is none.
   */
  public final MentionRange findMentionContainingSelection(int selectionStart, int selectionEnd) {
    if (mentionRanges == null) {
      return null;
    }
    for (Iterator<MentionRange> it = mentionRanges.iterator(); it.hasNext(); ) {
      MentionRange range = it.next();
      if (range.contains(selectionStart, selectionEnd)) {
        return range;
      }
    }
    return null;
  }

  /**
   * Returns the first range with a selection end strictly inside it, or null.
   */
  public final MentionRange findMentionOverlapping(int selectionStart, int selectionEnd) {
    if (mentionRanges == null) {
      return null;
    }
    for (Iterator<MentionRange> it = mentionRanges.iterator(); it.hasNext(); ) {
      MentionRange range = it.next();
      if (range.overlaps(selectionStart, selectionEnd)) {
        return range;
      }
    }
    return null;
  }

  /**
   * 设置@ 符号添加的正则
   */
  public void setMentionPattern(String trigger, String regex) {
    // Clearing first leaves exactly one trigger after this call.
    mentionPatterns.clear();
    addMentionPattern(trigger, regex);
  }

  @Nullable @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    return new AtUserInputConnection(super.onCreateInputConnection(outAttrs), true, this);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    int textHeight = getHeight();

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // Skips the selection made by the first backspace, so it stays exactly on the mention.
    if (pendingDeleteRange != null && pendingDeleteRange.isSameRange(selStart, selEnd)) {
      return;
    }
    MentionRange containing = findMentionContainingSelection(selStart, selEnd);
    // A caret or selection ending exactly at a mention's end clears the pending-delete flag.
    if (containing != null && containing.end == selEnd) {
      deletingMention = false;
    }
    MentionRange overlapping = findMentionOverlapping(selStart, selEnd);
    // Example with mention 3..8: caret 5 moves to 3, selection 1..5 becomes 1..8, and selection
    // 5..10 becomes 3..10. Each setSelection runs this method again, and it stops adjusting once
    // no end lies strictly inside a mention.
    if (overlapping != null) {
      if (selStart == selEnd) {
        setSelection(overlapping.nearestEdge(selStart));
        return;
      }
      if (selEnd < overlapping.end) {
        setSelection(selStart, overlapping.end);
      }
      if (selStart > overlapping.start) {
        setSelection(overlapping.start, selEnd);
      }
    }
  }

  @Override public void onTextChanged(CharSequence text, int start, int lengthBefore,
      int lengthAfter) {
    // The superclass constructor can change text before this class's field initializers run, so
    // mentionPatterns may still be null here.
    if (mentionPatterns == null) {
      return;
    }
    updateMentionSpans();
  }

  public void setMentionTextColor(int color) {
    mentionColor = color;
  }

  @Override public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
    // One runnable is created and reused; posting it runs it after the current work, moving the
    // caret to the end of the new text.
    if (selectEndRunnable == null) {
      selectEndRunnable = new Runnable() {
        @Override public void run() {
          setSelection(getText().length());
        }
      };
    }
    post(selectEndRunnable);
  }

  public void setOnMentionInputListener(OnMentionInputListener listener) {
  }

  public class AtUserInputConnection extends InputConnectionWrapper {
    public EditText editText;

    public AtUserInputConnection(InputConnection target, boolean mutable, AtUserEditText editText) {
      super(target, mutable);
      this.editText = editText;
    }

    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // A single character deleted before the caret is replayed as a DEL key press and release, so
      // that sendKeyEvent applies the mention rules; other deletes pass straight through.
      if (beforeLength == 1 && afterLength == 0) {
        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      return super.deleteSurroundingText(beforeLength, afterLength);
    }

    // The first delete inside a mention selects it, the next one removes it.
    @Override public boolean sendKeyEvent(KeyEvent keyEvent) {
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
          && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
        // Example with a mention at 3..8 and the caret at 8: the range contains the caret, the
        // flag is off and 8 is not 3, so the flag is set, the mention is selected and the key is
        // consumed. The next DEL finds the flag set and passes on, deleting the selection. With
        // the caret at 3, the key passes on and deletes the character before the mention.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        MentionRange range = findMentionContaining(AtUserEditText.this, start, end);
        if (range == null) {
          setDeletingMention(AtUserEditText.this, false);
          return super.sendKeyEvent(keyEvent);
        }
        if (!isDeletingMention(AtUserEditText.this) && start != range.start) {
          setDeletingMention(AtUserEditText.this, true);
          setPendingDeleteRange(AtUserEditText.this, range);
          setSelection(range.end, range.start);
          return true;
        }
        setDeletingMention(AtUserEditText.this, false);
        return super.sendKeyEvent(keyEvent);
      }
      return super.sendKeyEvent(keyEvent);
    }
  }
}
