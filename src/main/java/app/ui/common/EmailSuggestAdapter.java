/*
 * Suggests email domains for the text a user types and shows each one as a list row.
 * updateSuggestions stores the input and refills the suggestions list, getView builds a row from
 * that input plus one domain, and buildAddress turns a chosen row into a full address. inputText
 * is null until updateSuggestions runs, so updateSuggestions must be called before rows are drawn
 * or addresses are built.
 */
package app.ui.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The <code>EmailSuggestAdapter</code> is responsible to be able to suggest the different
 * possibilities for an email address.
 */
public final class EmailSuggestAdapter extends BaseAdapter 
{
  public final Context context;
  /**
   * Last text passed to updateSuggestions; getView and buildAddress read it.
   */
  public String inputText;
  /**
   * Domain strings without the leading @, rebuilt in place by each updateSuggestions call.
   */
  public final ArrayList suggestions;

  /**
   * Returns an integer count of total elements.
   * @return <i>int</i>
   */
  @Override
  public final int getCount() 
  {
    if (suggestions != null) return suggestions.size();
    return 0;
  }
  /**
   * Returns an object of an element.
   * @return <i>Object</i>
   */
  @Override
  public final Object getItem(int position) 
  {
    if (suggestions != null) return suggestions.get(position);
    return null;
  }

  /**
   * Returns ID for an element.
   * @return <i>long</i>
   */
  @Override
  public final long getItemId(int position) 
  {
      return position;
  }

  /**
   * Builds the row showing the typed name, broken every 25 characters, followed by the suggested domain.
   * @return
   * <i>View</i>
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) 
  {
    ItemHolder holder;
    if (convertView == null) 
    {
      // A new row is inflated once and its TextView is cached in an ItemHolder tag; recycled rows
      // reuse the holder.
      convertView = LayoutInflater.from(context).inflate(R.layout.xn_item_email_association,null, false);
      holder = new ItemHolder();
      holder.textView =  convertView.findViewById(R.id.item);
      convertView.setTag(holder);
    }
    else
    {
        holder = (ItemHolder) convertView.getTag();
    }
    String name;
    // Only the part before the first @ is shown as the name; for "bob@gm" the name is "bob".
    if (inputText.contains("@"))
    {
       	name = inputText.substring(0, inputText.indexOf("@"));
    } 
    else
    {
       	name = inputText.substring(0, inputText.length());
   	}
       // len ends as the index where "@" starts in the shown text, since each inserted newline
       // adds one character.
       int len = name.length();
   StringBuilder stringBuilder = new StringBuilder();
   int copyCount = 0;

   // Names are cut into lines of 25 characters, with at most three breaks. A 60-character name
   // yields lines of 25, 25 and 10 characters and len 62, so the domain colour starts at index 62.
   // A name of exactly 25 characters gets a trailing newline before the @.
   if (name.length()>24)
   {
       stringBuilder.append(name.substring(0,25));
       stringBuilder.append("\n");
       len = len + 1;
       copyCount = copyCount + 25;
   }

   if (name.length()>49)
   {
       stringBuilder.append(name.substring(copyCount,copyCount+25));
       stringBuilder.append("\n");
       len = len + 1;
       copyCount = copyCount + 25;
   }

   if (name.length()>74)
   {
       stringBuilder.append(name.substring(copyCount,copyCount+25));
       stringBuilder.append("\n");
       len = len + 1;
       copyCount = copyCount + 25;
   }

   // Whatever remains after the copied chunks, including everything past 75 characters, goes on
   // the last line without further breaks.
   if (copyCount<name.length())
   {
       stringBuilder.append(name.substring(copyCount));
   }
   try {
       String tempString = stringBuilder.toString();
       tempString = tempString + "@" + (String) suggestions.get(position);
       SpannableString builder = new SpannableString(tempString);
       // Colours only the "@domain" tail; the name part keeps the TextView's own colour.
       builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.os_text_primary_color)), len, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       holder.textView.setText(builder);
   }catch (Exception e) {
       Log.d("com.palm.id.log", Log.getStackTraceString(e));
   }
   return convertView;
}

/**
 * Rebuilds suggestions from the input and returns true exactly when the list ends non-empty, since
 * every branch that adds domains also sets flag.
 */
public final boolean updateSuggestions(String input)
{
    inputText = input;
	  suggestions.clear();
	  boolean flag = false;
	  if(TextUtils.isEmpty(input))
	  {
	      notifyDataSetChanged();
	      return flag;
	  }
	  // The four common domains are offered when no domain part is typed and are matched first;
	  // the long list is only used for prefix matching.
	  ArrayList<String> strings = new ArrayList<>(Arrays.asList("gmail.com","hotmail.com","yahoo.com","outlook.com"));
	  ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("msn.com","aol.com","ask.com","live.com","qq.com","0355.net","yeah.net","mail.com","walla.com","inbox.com","163.com",
	        "163.net","263.net","3721.net","126.com","sina.com","21cn.com","sohu.com","tom.com","etang.com","eyou.com","56.com","x.cn","chinaren.com","sogou.com","citiz.com",
	        "cyber.net.pk","omantel.net.om","libero.it","webmail.co.za","xtra.co.nz","pacific.net.sg","FASTMAIL.FM","emirates.net.ae","eim.ae","net.sy","scs-net.org","mail.sy","ttnet.net.tr",
	        "superonline.com","yemen.net.ye","y.net.ye","cytanet.com.cy","cyber.net.pk","vsnl.com","wilnetonline.net","cal3.vsnl.net.in","rediffmail.com","sancharnet.in","NDF.VSNL.NET.IN",
	        "DEL3.VSNL.NET.IN","yandex.ru","MAIL.RU","ADSL.LOXINFO.COM","SCS-NET.ORG","EMIRATES.NET.AE","QUALITYNET.NET","hn.vnn.vn","hcm.fpt.vn","hcm.vnn.vn","zamnet.zm","amet.com.ar",
	        "infovia.com.ar","mt.net.mk","sotelgui.net.gn","prodigy.net.mx","citechco.net","africaonline.co.zw","samara.co.zw","zol.co.zw","mweb.co.zw","aviso.ci","africaonline.co.ci",
	        "afnet.net","mti.gov.na","namibnet.com","iway.na","be-local.com","infoclub.com.np"));
	  if (input.contains("@"))
	  {
	      // Text ending in @, such as "bob@", lists the four common domains.
	      if(input.indexOf("@")==input.length()-1)
	      {
	          suggestions.addAll(strings);
	          flag =true;
	      }
	      else
	      {
	          // split drops trailing empty pieces, so "a@@" gives one piece and an empty src,
	          // while "a@b@c" uses only "b".
	          String[] wordPairSeq = input.split("@");
	          String.valueOf(wordPairSeq.length);
	          for(int j=0; j<wordPairSeq.length; j++) {
	              String str = wordPairSeq[j];
	          }
	          String src = "";
	          if (wordPairSeq.length == 1) {
	              src = "";
	          } else if (wordPairSeq.length >= 2) {
	              src = wordPairSeq[1];
	          }
	          if (TextUtils.isEmpty(src)) {
	              suggestions.addAll(strings);
	              flag = true;
	          }
	          else {
	              for (String string : strings) {
	                  // Matching is a case-sensitive prefix test; "h" yields hotmail.com, then
	                  // hn.vnn.vn, hcm.fpt.vn and hcm.vnn.vn in list order.
	                  if(string.startsWith(src))
	                  {
	                      suggestions.add(string);
	                  }
	              }
	              for (String domain : arrayList) {
	                  if(domain.startsWith(src))
	                  {
	                      suggestions.add(domain);
	                  }
	              }
	          }
	      }
	  }
	  else {
	      suggestions.addAll(strings);
	      flag =true;
	  }
      if(suggestions.size() > 0)
      {
          flag =true;
      }
	  notifyDataSetChanged();
	  return flag;
}

/**
 * Address suggestion adapter class.
 * @param mContext
 * <i>Context</i>
 */
  public EmailSuggestAdapter(Context mContext) 
  {
     	super();
  	  context = mContext;
  	  suggestions = new ArrayList<>();
  }

  public final String buildAddress(int position)
  {
      if(inputText.contains("@"))
      {
          return inputText.substring(0, inputText.indexOf("@")+1)+(String) suggestions.get(position);
      }
      else
      {
          return inputText+"@"+(String) suggestions.get(position);
      }
  }
}
