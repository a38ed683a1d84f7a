/*
 * Resolves Android data binding objects for this module's layouts. Given a layout resource id and
 * an inflated root view, it picks and constructs the matching binding class. Given a view tag
 * string, it returns the layout resource id. Three tables must stay in step: a tag-to-resource map
 * in the nested lookup class, a resource-to-local-index sparse array, and the switch cases in the
 * two range builders that turn each local index into a binding. The single-view getDataBinder
 * finds the local index, requires a tag on the root view, and hands off to one of two builders by
 * blocks of fifty; each builder checks the tag text before constructing anything. Layouts outside
 * this module are not resolved here; collectDependencies returns five other mappers for them.
 */
package com.transsion.tecnospot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kj.ActivityActivityBinding;
import kj.ActivityAddTopicBinding;
import kj.ActivityAdvertisingBinding2;
import kj.ActivityBadgeBinding;
import kj.ActivityChooseLocationBinding;
import kj.ActivityDialogBinding;
import kj.ActivityEventBinding;
import kj.ActivityFeedbackBinding;
import kj.ActivityFollowerBinding;
import kj.ActivityHiOsBinding;
import kj.ActivityImagePreviewBinding;
import kj.ActivityMedalBinding;
import kj.ActivityMedalPreviewBinding;
import kj.ActivityMediaSelectBinding;
import kj.ActivityMessageBinding;
import kj.ActivityNewSelectUsersBinding;
import kj.ActivityOtherBinding;
import kj.ActivityPhoneBinding;
import kj.ActivityPhotographyDetailBinding;
import kj.ActivityPhotographyPublishBinding;
import kj.ActivityRankingBinding;
import kj.ActivitySelectCategoriesBinding;
import kj.ActivityTaskBinding;
import kj.ActivityTask2Binding;
import kj.ActivityTipsTricksBinding;
import kj.ActivityTopicBinding;
import kj.ActivityTopicDetailBinding;
import kj.ActivityTpointsDetailBinding2;
import kj.ActivityWarrantyCheckBinding;
import kj.ActivityWarrantyCheckResultBinding;
import kj.BottomSheetMedalBinding;
import kj.CommentVideoFragmentBinding;
import kj.CommentViewBinding2;
import kj.DialogCommentBottomBinding;
import kj.DialogCommentPostBinding;
import kj.DialogSharePostBinding;
import kj.ForYouHeaderBinding;
import kj.FragmentBadgeDialogBinding;
import kj.FragmentEmotionBinding;
import kj.FragmentEmotionMainBinding;
import kj.FragmentFeedbackBinding;
import kj.FragmentFollowerBinding;
import kj.FragmentForYouBinding;
import kj.FragmentItemDialogBinding;
import kj.FragmentListPhotographyBinding;
import kj.FragmentNewMyFragment2Binding;
import kj.FragmentPhotographyBinding;
import kj.FragmentRankingBinding;
import kj.FragmentTcoinsBinding;
import kj.FragmentTopicDetailBinding;
import kj.FragmentTpointsBinding;
import kj.FragmentUserGeneratedContentBinding;
import kj.ItemActivityBinding;
import kj.ItemActivityTabBinding;
import kj.ItemAppBinding;
import kj.ItemBadgeBinding;
import kj.ItemBigEmoteBinding;
import kj.ItemCategoriesBinding;
import kj.ItemChatRoomBinding;
import kj.ItemContactsBinding;
import kj.ItemContactsFollowingBinding;
import kj.ItemDialogBinding;
import kj.ItemEmoteBinding;
import kj.ItemEventBinding;
import kj.ItemFeedbackBinding;
import kj.ItemFollowerBinding;
import kj.ItemLevelInfoBinding;
import kj.ItemLocationBinding;
import kj.ItemMedalActivityBinding;
import kj.ItemMedalViewBinding;
import kj.ItemMedalViewMineBinding;
import kj.ItemPhotographyBinding;
import kj.ItemPhotographyImageBinding;
import kj.ItemPointsBinding;
import kj.ItemRankingComerBinding;
import kj.ItemRankingThreadBinding;
import kj.ItemRankingTopicBinding;
import kj.ItemReviewEmoteBinding;
import kj.ItemSearchDeleteBinding;
import kj.ItemSelectCatagoriesChildBinding;
import kj.ItemSelectCatagoriesChildRightBinding;
import kj.ItemSelectCatagoriesParentBinding;
import kj.ItemSelectCatagoriesParentRightBinding;
import kj.ItemSelectUsersBinding;
import kj.ItemSignBinding;
import kj.ItemSingleBinding;
import kj.ItemSingleNineBinding;
import kj.ItemSyetemReminderBinding;
import kj.ItemTaskBinding;
import kj.ItemTopicBinding;
import kj.ItemTpointsBinding;

/**
 * Has no instance fields, so every instance behaves the same and reads only the two static tables.
 * Those tables are built once, when each class is initialised. Adding a layout means touching all
 * three places in step: a tag entry in layoutIdsByTag, a local index in sparseLayoutIds, and a
 * case in the range builder that covers that index. Missing any one of them makes getLayoutId and
 * getDataBinder disagree, or makes a known layout resolve to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout resource id to a local index from 1 to 91, in the same order as the tag
     * map and the switch cases. SparseIntArray.get returns 0 for a missing key, so 0 doubles as
     * "not one of this module's layouts". That is why every index starts at 1 and must stay
     * positive. An index of 0 would make its layout indistinguishable from an unknown one.
     */
    public static final SparseIntArray sparseLayoutIds;

    /**
     * Keeps the tag map in its own nested class, so the map is filled only when LayoutTagLookup is
     * first used (by the first getLayoutId call), not when the outer class loads. Java initialises
     * a nested static class separately from its enclosing class. Declared abstract, so it cannot
     * be instantiated directly; it serves only as a holder for the static map.
     */
    public abstract static class LayoutTagLookup {

        /**
         * Keys are view tag strings of the form "layout/" plus the layout name plus "_0", and
         * values are the R.layout id for that layout; for example, "layout/item_task_0" maps to
         * R.layout.item_task. Every key must match, character for character, the literal the range
         * builder compares against for the same layout. Otherwise getLayoutId would accept a tag
         * that getDataBinder then rejects with an exception.
         */
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            // The capacity of 91 is the count of entries put below. In the standard
            // java.util.HashMap, a requested capacity of 91 becomes a table of 128 slots with a
            // resize threshold of 96 (128 × 0.75). All 91 puts therefore fit without a rehash. If
            // more than five layouts are added, the map simply grows.
            layoutIdsByTag = new HashMap<String, Integer>(91);
            // Entries follow the same order as the local indices in sparseLayoutIds, so the nth
            // entry here belongs to local index n; activity_activity is 1 here and there. The map
            // itself does not depend on order, but keeping the lists aligned makes the three
            // tables easy to cross-check when adding or removing a layout.
            layoutIdsByTag.put("layout/activity_activity_0", R.layout.activity_activity);
            layoutIdsByTag.put("layout/activity_add_topic_0", R.layout.activity_add_topic);
            // The binding class built for this layout, at local index 3, is
            // ActivityAdvertisingBinding2, whose name does not follow the layout name. The same
            // holds for activity_tpoints_detail (ActivityTpointsDetailBinding2) and comment_view
            // (CommentViewBinding2). Matching goes only by layout id and tag string, so the class
            // name plays no part in lookup.
            layoutIdsByTag.put("layout/activity_advertising_0", R.layout.activity_advertising);
            layoutIdsByTag.put("layout/activity_badge_0", R.layout.activity_badge);
            layoutIdsByTag.put("layout/activity_choose_location_0", R.layout.activity_choose_location);
            layoutIdsByTag.put("layout/activity_dialog_0", R.layout.activity_dialog);
            layoutIdsByTag.put("layout/activity_event_0", R.layout.activity_event);
            layoutIdsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
            layoutIdsByTag.put("layout/activity_follower_0", R.layout.activity_follower);
            layoutIdsByTag.put("layout/activity_hi_os_0", R.layout.activity_hi_os);
            layoutIdsByTag.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
            layoutIdsByTag.put("layout/activity_medal_0", R.layout.activity_medal);
            layoutIdsByTag.put("layout/activity_medal_preview_0", R.layout.activity_medal_preview);
            layoutIdsByTag.put("layout/activity_media_select_0", R.layout.activity_media_select);
            layoutIdsByTag.put("layout/activity_message_0", R.layout.activity_message);
            layoutIdsByTag.put("layout/activity_new_select_users_0", R.layout.activity_new_select_users);
            layoutIdsByTag.put("layout/activity_other_0", R.layout.activity_other);
            layoutIdsByTag.put("layout/activity_phone_0", R.layout.activity_phone);
            layoutIdsByTag.put("layout/activity_photography_detail_0", R.layout.activity_photography_detail);
            layoutIdsByTag.put("layout/activity_photography_publish_0", R.layout.activity_photography_publish);
            layoutIdsByTag.put("layout/activity_ranking_0", R.layout.activity_ranking);
            layoutIdsByTag.put("layout/activity_select_categories_0", R.layout.activity_select_categories);
            layoutIdsByTag.put("layout/activity_task_0", R.layout.activity_task);
            layoutIdsByTag.put("layout/activity_task2_0", R.layout.activity_task2);
            layoutIdsByTag.put("layout/activity_tips_tricks_0", R.layout.activity_tips_tricks);
            layoutIdsByTag.put("layout/activity_topic_0", R.layout.activity_topic);
            layoutIdsByTag.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
            layoutIdsByTag.put("layout/activity_tpoints_detail_0", R.layout.activity_tpoints_detail);
            layoutIdsByTag.put("layout/activity_warranty_check_0", R.layout.activity_warranty_check);
            layoutIdsByTag.put("layout/activity_warranty_check_result_0", R.layout.activity_warranty_check_result);
            layoutIdsByTag.put("layout/bottom_sheet_medal_0", R.layout.bottom_sheet_medal);
            layoutIdsByTag.put("layout/comment_video_fragment_0", R.layout.comment_video_fragment);
            layoutIdsByTag.put("layout/comment_view_0", R.layout.comment_view);
            layoutIdsByTag.put("layout/dialog_comment_bottom_0", R.layout.dialog_comment_bottom);
            layoutIdsByTag.put("layout/dialog_comment_post_0", R.layout.dialog_comment_post);
            layoutIdsByTag.put("layout/dialog_share_post_0", R.layout.dialog_share_post);
            layoutIdsByTag.put("layout/for_you_header_0", R.layout.for_you_header);
            layoutIdsByTag.put("layout/fragment_badge_dialog_0", R.layout.fragment_badge_dialog);
            layoutIdsByTag.put("layout/fragment_emotion_0", R.layout.fragment_emotion);
            layoutIdsByTag.put("layout/fragment_emotion_main_0", R.layout.fragment_emotion_main);
            layoutIdsByTag.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
            layoutIdsByTag.put("layout/fragment_follower_0", R.layout.fragment_follower);
            layoutIdsByTag.put("layout/fragment_for_you_0", R.layout.fragment_for_you);
            layoutIdsByTag.put("layout/fragment_item_dialog_0", R.layout.fragment_item_dialog);
            layoutIdsByTag.put("layout/fragment_list_photography_0", R.layout.fragment_list_photography);
            layoutIdsByTag.put("layout/fragment_new_my_fragment2_0", R.layout.fragment_new_my_fragment2);
            layoutIdsByTag.put("layout/fragment_photography_0", R.layout.fragment_photography);
            layoutIdsByTag.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
            layoutIdsByTag.put("layout/fragment_tcoins_0", R.layout.fragment_tcoins);
            layoutIdsByTag.put("layout/fragment_topic_detail_0", R.layout.fragment_topic_detail);
            layoutIdsByTag.put("layout/fragment_tpoints_0", R.layout.fragment_tpoints);
            layoutIdsByTag.put("layout/fragment_user_generated_content_0", R.layout.fragment_user_generated_content);
            layoutIdsByTag.put("layout/item_activity_0", R.layout.item_activity);
            layoutIdsByTag.put("layout/item_activity_tab_0", R.layout.item_activity_tab);
            layoutIdsByTag.put("layout/item_app_0", R.layout.item_app);
            layoutIdsByTag.put("layout/item_badge_0", R.layout.item_badge);
            layoutIdsByTag.put("layout/item_big_emote_0", R.layout.item_big_emote);
            layoutIdsByTag.put("layout/item_categories_0", R.layout.item_categories);
            layoutIdsByTag.put("layout/item_chat_room_0", R.layout.item_chat_room);
            layoutIdsByTag.put("layout/item_contacts_0", R.layout.item_contacts);
            layoutIdsByTag.put("layout/item_contacts_following_0", R.layout.item_contacts_following);
            layoutIdsByTag.put("layout/item_dialog_0", R.layout.item_dialog);
            layoutIdsByTag.put("layout/item_emote_0", R.layout.item_emote);
            layoutIdsByTag.put("layout/item_event_0", R.layout.item_event);
            layoutIdsByTag.put("layout/item_feedback_0", R.layout.item_feedback);
            layoutIdsByTag.put("layout/item_follower_0", R.layout.item_follower);
            layoutIdsByTag.put("layout/item_level_info_0", R.layout.item_level_info);
            layoutIdsByTag.put("layout/item_location_0", R.layout.item_location);
            layoutIdsByTag.put("layout/item_medal_activity_0", R.layout.item_medal_activity);
            layoutIdsByTag.put("layout/item_medal_view_0", R.layout.item_medal_view);
            layoutIdsByTag.put("layout/item_medal_view_mine_0", R.layout.item_medal_view_mine);
            layoutIdsByTag.put("layout/item_photography_0", R.layout.item_photography);
            layoutIdsByTag.put("layout/item_photography_image_0", R.layout.item_photography_image);
            layoutIdsByTag.put("layout/item_points_0", R.layout.item_points);
            layoutIdsByTag.put("layout/item_ranking_comer_0", R.layout.item_ranking_comer);
            layoutIdsByTag.put("layout/item_ranking_thread_0", R.layout.item_ranking_thread);
            layoutIdsByTag.put("layout/item_ranking_topic_0", R.layout.item_ranking_topic);
            layoutIdsByTag.put("layout/item_review_emote_0", R.layout.item_review_emote);
            layoutIdsByTag.put("layout/item_search_delete_0", R.layout.item_search_delete);
            layoutIdsByTag.put("layout/item_select_catagories_child_0", R.layout.item_select_catagories_child);
            layoutIdsByTag.put("layout/item_select_catagories_child_right_0", R.layout.item_select_catagories_child_right);
            layoutIdsByTag.put("layout/item_select_catagories_parent_0", R.layout.item_select_catagories_parent);
            layoutIdsByTag.put("layout/item_select_catagories_parent_right_0", R.layout.item_select_catagories_parent_right);
            layoutIdsByTag.put("layout/item_select_users_0", R.layout.item_select_users);
            layoutIdsByTag.put("layout/item_sign_0", R.layout.item_sign);
            layoutIdsByTag.put("layout/item_single_0", R.layout.item_single);
            layoutIdsByTag.put("layout/item_single_nine_0", R.layout.item_single_nine);
            layoutIdsByTag.put("layout/item_syetem_reminder_0", R.layout.item_syetem_reminder);
            layoutIdsByTag.put("layout/item_task_0", R.layout.item_task);
            layoutIdsByTag.put("layout/item_topic_0", R.layout.item_topic);
            // item_tpoints is the 91st and last entry. It pairs with local index 91, the highest,
            // which createSecondRangeBinder handles.
            layoutIdsByTag.put("layout/item_tpoints_0", R.layout.item_tpoints);
        }
    }

    static {
        // Runs when DataBinderMapperImpl is first initialised, so the table is complete before any
        // constructor or getDataBinder call can read it. The capacity of 91 matches the number of
        // puts below; SparseIntArray grows on its own if more keys are added. Keys are resource
        // ids, which are not small or contiguous, which is why a sparse array is used rather than
        // a plain int array.
        sparseLayoutIds = new SparseIntArray(91);
        // Local indices run consecutively from 1 and follow the tag map's order. getDataBinder
        // uses an index only through the block arithmetic (index - 1) / 50 and the builders' case
        // labels. A gap in the numbering would not break lookup by itself, but each index must sit
        // in the block whose builder has a case for it.
        sparseLayoutIds.put(R.layout.activity_activity, 1);
        sparseLayoutIds.put(R.layout.activity_add_topic, 2);
        sparseLayoutIds.put(R.layout.activity_advertising, 3);
        sparseLayoutIds.put(R.layout.activity_badge, 4);
        sparseLayoutIds.put(R.layout.activity_choose_location, 5);
        sparseLayoutIds.put(R.layout.activity_dialog, 6);
        sparseLayoutIds.put(R.layout.activity_event, 7);
        sparseLayoutIds.put(R.layout.activity_feedback, 8);
        sparseLayoutIds.put(R.layout.activity_follower, 9);
        sparseLayoutIds.put(R.layout.activity_hi_os, 10);
        sparseLayoutIds.put(R.layout.activity_image_preview, 11);
        sparseLayoutIds.put(R.layout.activity_medal, 12);
        sparseLayoutIds.put(R.layout.activity_medal_preview, 13);
        sparseLayoutIds.put(R.layout.activity_media_select, 14);
        sparseLayoutIds.put(R.layout.activity_message, 15);
        sparseLayoutIds.put(R.layout.activity_new_select_users, 16);
        sparseLayoutIds.put(R.layout.activity_other, 17);
        sparseLayoutIds.put(R.layout.activity_phone, 18);
        sparseLayoutIds.put(R.layout.activity_photography_detail, 19);
        sparseLayoutIds.put(R.layout.activity_photography_publish, 20);
        sparseLayoutIds.put(R.layout.activity_ranking, 21);
        sparseLayoutIds.put(R.layout.activity_select_categories, 22);
        sparseLayoutIds.put(R.layout.activity_task, 23);
        sparseLayoutIds.put(R.layout.activity_task2, 24);
        sparseLayoutIds.put(R.layout.activity_tips_tricks, 25);
        sparseLayoutIds.put(R.layout.activity_topic, 26);
        sparseLayoutIds.put(R.layout.activity_topic_detail, 27);
        sparseLayoutIds.put(R.layout.activity_tpoints_detail, 28);
        sparseLayoutIds.put(R.layout.activity_warranty_check, 29);
        sparseLayoutIds.put(R.layout.activity_warranty_check_result, 30);
        sparseLayoutIds.put(R.layout.bottom_sheet_medal, 31);
        sparseLayoutIds.put(R.layout.comment_video_fragment, 32);
        sparseLayoutIds.put(R.layout.comment_view, 33);
        sparseLayoutIds.put(R.layout.dialog_comment_bottom, 34);
        sparseLayoutIds.put(R.layout.dialog_comment_post, 35);
        sparseLayoutIds.put(R.layout.dialog_share_post, 36);
        sparseLayoutIds.put(R.layout.for_you_header, 37);
        sparseLayoutIds.put(R.layout.fragment_badge_dialog, 38);
        sparseLayoutIds.put(R.layout.fragment_emotion, 39);
        sparseLayoutIds.put(R.layout.fragment_emotion_main, 40);
        sparseLayoutIds.put(R.layout.fragment_feedback, 41);
        sparseLayoutIds.put(R.layout.fragment_follower, 42);
        sparseLayoutIds.put(R.layout.fragment_for_you, 43);
        sparseLayoutIds.put(R.layout.fragment_item_dialog, 44);
        sparseLayoutIds.put(R.layout.fragment_list_photography, 45);
        sparseLayoutIds.put(R.layout.fragment_new_my_fragment2, 46);
        sparseLayoutIds.put(R.layout.fragment_photography, 47);
        sparseLayoutIds.put(R.layout.fragment_ranking, 48);
        sparseLayoutIds.put(R.layout.fragment_tcoins, 49);
        sparseLayoutIds.put(R.layout.fragment_topic_detail, 50);
        // fragment_tpoints, at index 51, is the first layout of the second block: (51 - 1) / 50 =
        // 1, so createSecondRangeBinder builds its binding. fragment_topic_detail, one line above
        // at index 50, gives (50 - 1) / 50 = 0 and stays with createFirstRangeBinder. Renumbering
        // across this boundary means moving the case to the other builder as well.
        sparseLayoutIds.put(R.layout.fragment_tpoints, 51);
        sparseLayoutIds.put(R.layout.fragment_user_generated_content, 52);
        sparseLayoutIds.put(R.layout.item_activity, 53);
        sparseLayoutIds.put(R.layout.item_activity_tab, 54);
        sparseLayoutIds.put(R.layout.item_app, 55);
        sparseLayoutIds.put(R.layout.item_badge, 56);
        sparseLayoutIds.put(R.layout.item_big_emote, 57);
        sparseLayoutIds.put(R.layout.item_categories, 58);
        sparseLayoutIds.put(R.layout.item_chat_room, 59);
        sparseLayoutIds.put(R.layout.item_contacts, 60);
        sparseLayoutIds.put(R.layout.item_contacts_following, 61);
        sparseLayoutIds.put(R.layout.item_dialog, 62);
        sparseLayoutIds.put(R.layout.item_emote, 63);
        sparseLayoutIds.put(R.layout.item_event, 64);
        sparseLayoutIds.put(R.layout.item_feedback, 65);
        sparseLayoutIds.put(R.layout.item_follower, 66);
        sparseLayoutIds.put(R.layout.item_level_info, 67);
        sparseLayoutIds.put(R.layout.item_location, 68);
        sparseLayoutIds.put(R.layout.item_medal_activity, 69);
        sparseLayoutIds.put(R.layout.item_medal_view, 70);
        sparseLayoutIds.put(R.layout.item_medal_view_mine, 71);
        sparseLayoutIds.put(R.layout.item_photography, 72);
        sparseLayoutIds.put(R.layout.item_photography_image, 73);
        sparseLayoutIds.put(R.layout.item_points, 74);
        sparseLayoutIds.put(R.layout.item_ranking_comer, 75);
        sparseLayoutIds.put(R.layout.item_ranking_thread, 76);
        sparseLayoutIds.put(R.layout.item_ranking_topic, 77);
        sparseLayoutIds.put(R.layout.item_review_emote, 78);
        sparseLayoutIds.put(R.layout.item_search_delete, 79);
        sparseLayoutIds.put(R.layout.item_select_catagories_child, 80);
        sparseLayoutIds.put(R.layout.item_select_catagories_child_right, 81);
        sparseLayoutIds.put(R.layout.item_select_catagories_parent, 82);
        sparseLayoutIds.put(R.layout.item_select_catagories_parent_right, 83);
        sparseLayoutIds.put(R.layout.item_select_users, 84);
        sparseLayoutIds.put(R.layout.item_sign, 85);
        sparseLayoutIds.put(R.layout.item_single, 86);
        sparseLayoutIds.put(R.layout.item_single_nine, 87);
        sparseLayoutIds.put(R.layout.item_syetem_reminder, 88);
        sparseLayoutIds.put(R.layout.item_task, 89);
        sparseLayoutIds.put(R.layout.item_topic, 90);
        // Index 91 gives (91 - 1) / 50 = 1, so it is handled by the second block, which can take
        // indices up to 100. An index of 101 would give block 2; getDataBinder has no case for
        // that block, so such a layout would silently resolve to null until a third builder and
        // case exist.
        sparseLayoutIds.put(R.layout.item_tpoints, 91);
    }

    /**
     * Public no-argument constructor with nothing to set up; all lookups go through the static
     * tables initialised above.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Returns a fresh list holding five fresh mapper instances on each call, in the order they are
     * added. The first is the androidx base-adapters mapper, followed by mappers from four other
     * packages. These let layouts from those libraries be resolved alongside this module's, since
     * the methods below return null or 0 for any layout id or tag not listed in this file.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 5 equals the number of mappers added below, so the list never
        // grows while being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The androidx data binding base-adapters mapper, named by its fully qualified class
        // because its simple name clashes with this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.transsion.lib_base.DataBinderMapperImpl());
        result.add(new com.transsion.lib_domain.DataBinderMapperImpl());
        result.add(new com.transsion.lib_net.DataBinderMapperImpl());
        result.add(new net.quamebex.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
     * not one of this module's layouts. The component is passed unchanged into the binding
     * constructor. Two failure modes throw rather than return null: a known layout whose root view
     * has no tag, and a known layout whose root tag differs from the expected text.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId, for example a resource from one of the dependency modules, is
        // absent from the sparse array. get then returns 0, which fails the test below and leads
        // straight to the null return.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        // Any index greater than zero is one of the 91 entries, since every stored index is at
        // least 1.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be this module's, so views from
            // other layouts are never asked for a tag here. It is read once and passed to the
            // builder, so the builder and the error message see the same object.
            final Object tag = view.getTag();
            // A known layout cannot be checked without a tag. This case throws instead of
            // returning null, so the problem surfaces at this call rather than being mistaken for
            // "layout belongs to another mapper".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // binders are split into blocks of 50 layouts
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 covers local indices 1 to 50. For example, comment_view at index 33
                // gives (33 - 1) / 50 = 0 and is built here.
                case  0: {
                    return createFirstRangeBinder(component, view, localizedLayoutId, tag);
                }
                // Block 1 covers local indices 51 to 100. For example, item_ranking_comer at index
                // 75 gives (75 - 1) / 50 = 1. Only indices up to 91 have cases, so 92 to 100 would
                // reach the builder and come back null.
                case  1: {
                    return createSecondRangeBinder(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for a layoutId not in sparseLayoutIds. With indices limited to 1 through 91, a
        // known layout always falls into block 0 or 1, and each builder has a case for every index
        // routed to it. So in practice only unknown layouts produce null here.
        return null;
    }

    /**
     * Inverse lookup from a root-view tag string to its R.layout id. It returns 0 for a null or
     * unrecognised tag, the same "no match" value the sparse array uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once rather than being passed to HashMap.get.
        if (tag == null) {
            return 0;
        }
        // The first access to LayoutTagLookup triggers its static block, so the map is filled here
        // on first use. HashMap.get returns null for an absent key; for example,
        // "layout/item_task_1" finds nothing, because only keys ending in "_0" were put.
        Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
        // The null check comes before unboxing the Integer, so an unknown tag yields 0 rather than
        // a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for a binding whose layout has several root views, passed as an array. For this
     * module it returns null whenever it does not throw, because no branch here constructs a
     * binding. It still applies the same tag requirement as the single-view method.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup. This also guarantees
        // views[0] exists further down.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method: 0 means the layout is not listed in this file.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the remaining views in the array are not
            // examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both for unknown layouts and for known layouts whose first view carries a tag.
        // In both cases the result is null, since none of the 91 layouts here has a case that
        // builds from an array of views.
        return null;
    }

    /**
     * Builds the binding for local indices 1 to 50. It is normally called from getDataBinder with
     * a non-null tag read from the root view. Each case compares the expected tag literal against
     * the tag, calling equals on the literal, so a tag that is not a String simply compares false.
     * A mismatch throws IllegalArgumentException naming the layout. An index outside 1 to 50
     * matches no case and returns null.
     */
    public final ViewDataBinding createFirstRangeBinder(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Switches on the local index from sparseLayoutIds, not on the resource id, so the case
        // labels are small consecutive numbers that line up with the table above.
        switch(localizedLayoutId) {
            case  1: {
                // Example: a root view from activity_activity, tagged
                // "layout/activity_activity_0", produces a new ActivityActivityBinding. If the
                // layout id says activity_activity (index 1) but the view carries
                // "layout/item_task_0", the comparison fails and the exception below is thrown. A
                // wrong view is never bound to the wrong class.
                if ("layout/activity_activity_0".equals(tag)) {
                    return new ActivityActivityBinding(component, view);
                }
                // The message is built by string concatenation, so the received tag appears
                // through its toString value. This works for any tag type, since a null tag was
                // already rejected by the caller.
                throw new IllegalArgumentException("The tag for activity_activity is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_add_topic_0".equals(tag)) {
                    return new ActivityAddTopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_topic is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_advertising_0".equals(tag)) {
                    return new ActivityAdvertisingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_advertising is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_badge_0".equals(tag)) {
                    return new ActivityBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_choose_location_0".equals(tag)) {
                    return new ActivityChooseLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_dialog_0".equals(tag)) {
                    return new ActivityDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_event_0".equals(tag)) {
                    return new ActivityEventBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_follower_0".equals(tag)) {
                    return new ActivityFollowerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_follower is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_hi_os_0".equals(tag)) {
                    return new ActivityHiOsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_hi_os is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_image_preview_0".equals(tag)) {
                    return new ActivityImagePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_medal_0".equals(tag)) {
                    return new ActivityMedalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_medal_preview_0".equals(tag)) {
                    return new ActivityMedalPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal_preview is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_media_select_0".equals(tag)) {
                    return new ActivityMediaSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_media_select is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_message_0".equals(tag)) {
                    return new ActivityMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_new_select_users_0".equals(tag)) {
                    return new ActivityNewSelectUsersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_select_users is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_other_0".equals(tag)) {
                    return new ActivityOtherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_phone_0".equals(tag)) {
                    return new ActivityPhoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_photography_detail_0".equals(tag)) {
                    return new ActivityPhotographyDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_photography_detail is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_photography_publish_0".equals(tag)) {
                    return new ActivityPhotographyPublishBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_photography_publish is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_ranking_0".equals(tag)) {
                    return new ActivityRankingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_select_categories_0".equals(tag)) {
                    return new ActivitySelectCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_categories is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_task_0".equals(tag)) {
                    return new ActivityTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_task2_0".equals(tag)) {
                    return new ActivityTask2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_task2 is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_tips_tricks_0".equals(tag)) {
                    return new ActivityTipsTricksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tips_tricks is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_topic_0".equals(tag)) {
                    return new ActivityTopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_topic_detail_0".equals(tag)) {
                    return new ActivityTopicDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_tpoints_detail_0".equals(tag)) {
                    // Local index 28 builds ActivityTpointsDetailBinding2; the tag checked is
                    // still the one listed for activity_tpoints_detail in layoutIdsByTag.
                    return new ActivityTpointsDetailBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tpoints_detail is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_warranty_check_0".equals(tag)) {
                    return new ActivityWarrantyCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_warranty_check is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_warranty_check_result_0".equals(tag)) {
                    return new ActivityWarrantyCheckResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_warranty_check_result is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/bottom_sheet_medal_0".equals(tag)) {
                    return new BottomSheetMedalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_medal is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/comment_video_fragment_0".equals(tag)) {
                    return new CommentVideoFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_video_fragment is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/comment_view_0".equals(tag)) {
                    // Local index 33 builds CommentViewBinding2; as with every case, only the tag
                    // string decides whether construction goes ahead.
                    return new CommentViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_view is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/dialog_comment_bottom_0".equals(tag)) {
                    return new DialogCommentBottomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_comment_bottom is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/dialog_comment_post_0".equals(tag)) {
                    return new DialogCommentPostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_comment_post is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/dialog_share_post_0".equals(tag)) {
                    return new DialogSharePostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_post is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/for_you_header_0".equals(tag)) {
                    return new ForYouHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for for_you_header is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/fragment_badge_dialog_0".equals(tag)) {
                    return new FragmentBadgeDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_badge_dialog is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/fragment_emotion_0".equals(tag)) {
                    return new FragmentEmotionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_emotion is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/fragment_emotion_main_0".equals(tag)) {
                    return new FragmentEmotionMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_emotion_main is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/fragment_follower_0".equals(tag)) {
                    return new FragmentFollowerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_follower is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/fragment_for_you_0".equals(tag)) {
                    return new FragmentForYouBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_for_you is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/fragment_item_dialog_0".equals(tag)) {
                    return new FragmentItemDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_item_dialog is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/fragment_list_photography_0".equals(tag)) {
                    return new FragmentListPhotographyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_photography is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/fragment_new_my_fragment2_0".equals(tag)) {
                    return new FragmentNewMyFragment2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_my_fragment2 is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/fragment_photography_0".equals(tag)) {
                    return new FragmentPhotographyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photography is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/fragment_ranking_0".equals(tag)) {
                    return new FragmentRankingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/fragment_tcoins_0".equals(tag)) {
                    return new FragmentTcoinsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tcoins is invalid. Received: " + tag);
            }
            // Index 50 is the last this builder handles. A case for 51 or above placed here would
            // never be reached through getDataBinder, because (51 - 1) / 50 = 1 routes those
            // indices to createSecondRangeBinder.
            case  50: {
                if ("layout/fragment_topic_detail_0".equals(tag)) {
                    return new FragmentTopicDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_topic_detail is invalid. Received: " + tag);
            }
        }
        // Reached only when the index is outside 1 to 50; getDataBinder never routes such an index
        // here.
        return null;
    }

    /**
     * Same contract as createFirstRangeBinder, but for local indices 51 to 91. It returns the
     * binding when the tag matches, throws IllegalArgumentException when it does not, and returns
     * null for any index without a case, including the unused 92 to 100 that block 1 would route
     * here.
     */
    public final ViewDataBinding createSecondRangeBinder(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // The first case of the second block; its index, 51, must match fragment_tpoints'
            // value in sparseLayoutIds.
            case  51: {
                if ("layout/fragment_tpoints_0".equals(tag)) {
                    return new FragmentTpointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tpoints is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/fragment_user_generated_content_0".equals(tag)) {
                    return new FragmentUserGeneratedContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_generated_content is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/item_activity_0".equals(tag)) {
                    return new ItemActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/item_activity_tab_0".equals(tag)) {
                    return new ItemActivityTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_activity_tab is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/item_app_0".equals(tag)) {
                    return new ItemAppBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/item_badge_0".equals(tag)) {
                    return new ItemBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/item_big_emote_0".equals(tag)) {
                    return new ItemBigEmoteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_big_emote is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/item_categories_0".equals(tag)) {
                    return new ItemCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_categories is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/item_chat_room_0".equals(tag)) {
                    return new ItemChatRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_room is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/item_contacts_0".equals(tag)) {
                    return new ItemContactsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contacts is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/item_contacts_following_0".equals(tag)) {
                    return new ItemContactsFollowingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contacts_following is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/item_dialog_0".equals(tag)) {
                    return new ItemDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/item_emote_0".equals(tag)) {
                    return new ItemEmoteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_emote is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/item_event_0".equals(tag)) {
                    return new ItemEventBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/item_feedback_0".equals(tag)) {
                    return new ItemFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/item_follower_0".equals(tag)) {
                    return new ItemFollowerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_follower is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/item_level_info_0".equals(tag)) {
                    return new ItemLevelInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_level_info is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/item_location_0".equals(tag)) {
                    return new ItemLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/item_medal_activity_0".equals(tag)) {
                    return new ItemMedalActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_activity is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/item_medal_view_0".equals(tag)) {
                    return new ItemMedalViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_view is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/item_medal_view_mine_0".equals(tag)) {
                    return new ItemMedalViewMineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_view_mine is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/item_photography_0".equals(tag)) {
                    return new ItemPhotographyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photography is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/item_photography_image_0".equals(tag)) {
                    return new ItemPhotographyImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photography_image is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/item_points_0".equals(tag)) {
                    return new ItemPointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_points is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/item_ranking_comer_0".equals(tag)) {
                    return new ItemRankingComerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_comer is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/item_ranking_thread_0".equals(tag)) {
                    return new ItemRankingThreadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_thread is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/item_ranking_topic_0".equals(tag)) {
                    return new ItemRankingTopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_topic is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/item_review_emote_0".equals(tag)) {
                    return new ItemReviewEmoteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_emote is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/item_search_delete_0".equals(tag)) {
                    return new ItemSearchDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_delete is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/item_select_catagories_child_0".equals(tag)) {
                    return new ItemSelectCatagoriesChildBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_catagories_child is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/item_select_catagories_child_right_0".equals(tag)) {
                    return new ItemSelectCatagoriesChildRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_catagories_child_right is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/item_select_catagories_parent_0".equals(tag)) {
                    return new ItemSelectCatagoriesParentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_catagories_parent is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/item_select_catagories_parent_right_0".equals(tag)) {
                    return new ItemSelectCatagoriesParentRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_catagories_parent_right is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/item_select_users_0".equals(tag)) {
                    return new ItemSelectUsersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_users is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/item_sign_0".equals(tag)) {
                    return new ItemSignBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/item_single_0".equals(tag)) {
                    return new ItemSingleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_single is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/item_single_nine_0".equals(tag)) {
                    return new ItemSingleNineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_single_nine is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/item_syetem_reminder_0".equals(tag)) {
                    return new ItemSyetemReminderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_syetem_reminder is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/item_task_0".equals(tag)) {
                    return new ItemTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/item_topic_0".equals(tag)) {
                    return new ItemTopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
            }
            // Index 91, the highest assigned. New layouts numbered 92 to 100 belong in this
            // switch; beyond 100, getDataBinder would need another block case.
            case  91: {
                if ("layout/item_tpoints_0".equals(tag)) {
                    return new ItemTpointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tpoints is invalid. Received: " + tag);
            }
        }
        // Reached only for an index outside 51 to 91, which getDataBinder routes here only for
        // values 92 to 100, none of which is assigned in sparseLayoutIds.
        return null;
    }
}
