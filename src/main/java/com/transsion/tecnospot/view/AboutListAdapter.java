/*
 * Flattens a member profile response into one list for a ListView. A user-panel placeholder goes
 * at position 0 when member info exists. Then come each category that has fields, followed by its
 * fields. getItemViewType sorts positions into three kinds, and getView hands each kind to its own
 * view adapter. Only field rows are enabled for clicks.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.beans.ProfileCategory;
import com.transsion.tecnospot.model.beans.ProfileEntry;
import com.transsion.tecnospot.model.beans.ProfileField;

import java.util.ArrayList;
import java.util.List;

public class AboutListAdapter extends ArrayAdapter {

  /**
   * The view type values must stay within 0 to VIEW_TYPE_COUNT - 1, as ListView recycling
   * requires.
   */
  private static final int PROFILE_CATEGORY_VIEW_TYPE = 1;
  private static final int PROFILE_FIELD_VIEW_TYPE = 0;
  private static final int PROFILE_USER_VIEW_TYPE = 2;
  private static final int VIEW_TYPE_COUNT = 3;

  /**
   * The category and field row adapters use the application context, while the user row adapter
   * gets the context passed to the constructor.
   */
  private ProfileCategoryViewAdapter profileCategoryViewAdapter =
      new ProfileCategoryViewAdapter(MyApp.getGlobalContext());
  private ProfileFieldViewAdapter profileFieldViewAdapter =
      new ProfileFieldViewAdapter(MyApp.getGlobalContext());
  private ProfileUserViewAdapter profileUserViewAdapter;
  private MemberInfo memberInfo;

  public AboutListAdapter(Context context, DownloadImageListener avatarDownloadImageListener) {
    this(context, new ArrayList(), avatarDownloadImageListener);
  }

  public AboutListAdapter(Context context, List list,
      DownloadImageListener avatarDownloadImageListener) {
    // getView is overridden, so the base class never builds views from the resource id passed
    // here.
    super(MyApp.getGlobalContext(), R.id.title_text, list);
    this.profileUserViewAdapter =
        new ProfileUserViewAdapter(context, avatarDownloadImageListener);
  }

  private void addUserPanel() {
    // Only a placeholder to take up position 0. Its row is drawn from memberInfo, not from this
    // entry.
    add(new ProfileEntry() {
      @Override
      public boolean isCategory() {
        return false;
      }

      @Override
      public String getTitle() {
        return "USER_PANEL";
      }
    });
  }

  @Override
  public int getItemViewType(int position) {
    int result;

    // Position 0 gets the user view type when member info is present, whatever entry sits there.
    if (position == 0 && memberInfo != null) {
      result = PROFILE_USER_VIEW_TYPE;
    } else {
      // Any other position is typed by the entry itself, category or field.
      ProfileEntry entry = (ProfileEntry)getItem(position);

      if (entry.isCategory()) {
        result = PROFILE_CATEGORY_VIEW_TYPE;
      } else {
        result = PROFILE_FIELD_VIEW_TYPE;
      }
    }

    return (result);
  }

  @Override
  public int getViewTypeCount() {
    return (VIEW_TYPE_COUNT);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int viewType = getItemViewType(position);

    View result = convertView;
    ProfileEntry entry = (ProfileEntry)getItem(position);

    switch (viewType) {
      case PROFILE_USER_VIEW_TYPE:
        // The user row ignores the entry at position 0 and renders memberInfo.
        result = profileUserViewAdapter.getView(memberInfo, result, parent);
        break;
      case PROFILE_CATEGORY_VIEW_TYPE:
        result = profileCategoryViewAdapter.getView((ProfileCategory)entry, result, parent);
        break;
      case PROFILE_FIELD_VIEW_TYPE:
        result = profileFieldViewAdapter.getView((ProfileField)entry, result, parent);
        break;
    }

    return (result);
  }

  @Override
  public boolean isEnabled(int position) {
    ProfileEntry entry = (ProfileEntry)getItem(position);

    // Category headers are never clickable, and neither is position 0, whether it holds the user
    // panel or the first category.
    return (!entry.isCategory() && position > 0);
  }

  public void onDataChanged(MemberResponse reponse) {
    clear();

    if (reponse != null) {
      List profileCategories = reponse.getProfileCategories();
      memberInfo = reponse.getMemberInfo();

      // Automatic notification is turned off so each add below does not refresh the list. The
      // single notifyDataSetChanged at the end refreshes it once, and in ArrayAdapter that call
      // also turns automatic notification back on.
      setNotifyOnChange(false);

      clear();

      if (memberInfo != null) {
        addUserPanel();
      }

      if (profileCategories != null) {
        for (Object element : profileCategories) {
          ProfileCategory category = (ProfileCategory)element;
          List fields = category.getFields();

          // A category with null or empty fields is dropped together with its header, so no empty
          // headers appear.
          if (fields != null && !fields.isEmpty()) {
            add(category);

            for (Object element2 : fields) {
              ProfileField field = (ProfileField)element2;

              add(field);
            }
          }
        }
      }
    }

    notifyDataSetChanged();
  }
}
