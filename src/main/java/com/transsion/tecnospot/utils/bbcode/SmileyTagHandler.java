/*
 * Turns smiley tags met while Android's Html parser builds a styled text into inline images. Each
 * opening tag leaves a zero-length marker span at the current end of the output. The matching
 * closing tag fetches the last ImageSpan, removes it and puts the chosen drawable's ImageSpan at
 * the marker's offset. Open and close must therefore come in order for the same tag, and a new
 * span is built for both events. Tags whose name is not in the table are ignored on both events.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.transsion.tecnospot.R;

import org.xml.sax.XMLReader;

public class SmileyTagHandler extends BaseTagHandler {

  /**
   * Used only to build the ImageSpans, so it must be able to resolve the app's drawables.
   */
  private Context context;

  public SmileyTagHandler(Context p_context) {
    context = p_context;
  }

  @Override
  public String getHandledTag() {
    // Registers under the composite handler's unhandled-tags constant rather than under one tag
    // name, which is why handleTag has to check the tag name itself.
    return CompositeHtmlTagHandler.UNHANDLEDTAGS_TAG;
  }

  @Override
  public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
    // The drawable is picked by an exact, case-sensitive name match. Two names share one image:
    // "embarrassedsmiley" and "redfacesmiley" both use R.drawable.redface.
    final ImageSpan span;

    if ("happysmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.smile);
    } else if ("sadsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.frown);
    } else if ("winksmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.wink);
    } else if ("grinsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.biggrin);
    } else if ("embarrassedsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.redface);
    } else if ("tonguesmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.tongue);
    } else if ("eeksmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.eek);
    } else if ("rolleyessmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.rolleyes);
    } else if ("confusedsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.confused);
    } else if ("coolsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.cool);
    } else if ("madsmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.mad);
    } else if ("redfacesmiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.redface);
    } else if ("a0x1f493smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f493);
    } else if ("a0x1f494smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f494);
    } else if ("a0x1f495smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f495);
    } else if ("a0x1f496smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f496);
    } else if ("a0x1f497smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f497);
    } else if ("a0x1f498smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f498);
    } else if ("a0x1f601smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f601);
    } else if ("a0x1f602smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f602);
    } else if ("a0x1f603smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f603);
    } else if ("a0x1f604smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f604);
    } else if ("a0x1f605smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f605);
    } else if ("a0x1f606smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f606);
    } else if ("a0x1f607smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f607);
    } else if ("a0x1f608smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f608);
    } else if ("a0x1f609smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f609);
    } else if ("a0x1f610smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f610);
    } else if ("a0x1f611smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f611);
    } else if ("a0x1f612smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f612);
    } else if ("a0x1f613smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f613);
    } else if ("a0x1f614smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f614);
    } else if ("a0x1f615smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f615);
    } else if ("a0x1f616smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f616);
    } else if ("a0x1f617smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f617);
    } else if ("a0x1f618smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f618);
    } else if ("a0x1f619smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f619);
    } else if ("a0x1f620smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f620);
    } else if ("a0x1f621smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f621);
    } else if ("a0x1f622smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f622);
    } else if ("a0x1f623smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f623);
    } else if ("a0x1f624smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f624);
    } else if ("a0x1f625smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f625);
    } else if ("a0x1f626smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f626);
    } else if ("a0x1f627smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f627);
    } else if ("a0x1f628smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f628);
    } else if ("a0x1f629smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f629);
    } else if ("a0x1f630smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f630);
    } else if ("a0x1f631smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f631);
    } else if ("a0x1f632smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f632);
    } else if ("a0x1f633smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f633);
    } else if ("a0x1f634smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f634);
    } else if ("a0x1f635smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f635);
    } else if ("a0x1f636smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f636);
    } else if ("a0x1f637smiley".equals(tag)) {
      span = new ImageSpan(context, R.drawable.a0x1f637);
    } else {
      // An unknown name leaves span null, so the block below is skipped and the output is left
      // untouched.
      span = null;
    }

    if (span != null) {
      final int len = output.length();
      if (opening) {
        // SPAN_MARK_MARK keeps this zero-length marker at the offset where the tag opened while
        // the text between the tags is appended after it.
        output.setSpan(span, len, len, Spanned.SPAN_MARK_MARK);
      } else {
        // The marker to close is fetched by getLast; its start is the opening offset.
        final Object obj = getLast(output, ImageSpan.class);

        // getSpanStart returns -1 when the span is not attached to the output.
        final int where = output.getSpanStart(obj);

        // The marker is removed before the real image span goes in, so it does not stay behind as
        // a stray empty ImageSpan.
        output.removeSpan(obj);

        // Skips a missing marker (-1) and an empty pair, where nothing was appended since the
        // opening. For example, open and close both at offset 10 gives no image. A "happysmiley"
        // pair opened at 10 gets a span over 10 to 21, the length of the tag name.
        if (where != -1 && where != len) {
          output.setSpan(span, where, where + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
  }
}
